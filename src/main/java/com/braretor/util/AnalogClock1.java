/*
 * Draws a static clock face scaled to the smaller of the padded width and height. It paints a
 * filled circle and rim, twelve radial ticks, the hour and minute hands and a centre dot, all
 * sized as fractions of the radius. setTimeClock stores the time and invalidates, so the next
 * onDraw repaints from the stored fields; nothing schedules later redraws. The three paints are
 * reused on every draw, and handPaint's colour and width are changed before each stroke.
 */
package com.braretor.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A clock face with twelve ticks and hour and minute hands, showing the time given to
 * setTimeClock. It does not run.
 */
public class AnalogClock1 extends View {

    private final Paint facePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    /**
     * These read 0:00:00 until setTimeClock is called. second has no hand of its own; it only
     * nudges the minute and hour hands.
     */
    private int hour, minute, second;

    public AnalogClock1(Context context) {
        this(context, null);
    }

    public AnalogClock1(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AnalogClock1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        facePaint.setColor(Color.WHITE);
        facePaint.setStyle(Paint.Style.FILL);
        rimPaint.setColor(Color.DKGRAY);
        rimPaint.setStyle(Paint.Style.STROKE);
        // Round caps give ticks and hands rounded ends; width and colour are set per stroke in
        // drawLine and onDraw.
        handPaint.setStrokeCap(Paint.Cap.ROUND);
    }

    /**
     * Sets the time shown; hour may be 0-23 (read on a 12-hour face).
     */
    public void setTimeClock(int hour, int minute, int second) {
        this.hour = hour;
        this.minute = minute;
        this.second = second;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        int w = getWidth() - getPaddingLeft() - getPaddingRight();
        int h = getHeight() - getPaddingTop() - getPaddingBottom();
        // Half the smaller side, so the face always fits. For example, 200x300 of content gives
        // radius 100.
        float radius = Math.min(w, h) / 2f;
        // A view with no room left after padding draws nothing.
        if (radius <= 0) {
            return;
        }
        float cx = getPaddingLeft() + w / 2f;
        float cy = getPaddingTop() + h / 2f;
        // All widths scale with the size; radius 100 gives a stroke of 4.
        float stroke = radius / 25f;

        // face and rim
        canvas.drawCircle(cx, cy, radius - stroke, facePaint);
        rimPaint.setStrokeWidth(stroke);
        canvas.drawCircle(cx, cy, radius - stroke, rimPaint);

        // twelve tick marks, longer at 12, 3, 6 and 9
        handPaint.setColor(Color.DKGRAY);
        for (int i = 0; i < 12; i++) {
            float tick = (i % 3 == 0) ? radius * 0.15f : radius * 0.08f;
            // Each tick ends just inside the rim, at radius - 2 * stroke, and reaches inward by
            // its length.
            drawLine(canvas, cx, cy, i * 30f, radius - 2 * stroke - tick, radius - 2 * stroke, stroke);
        }

        // hour hand: 30 degrees an hour plus the share of the minutes
        float minutes = minute + second / 60f;
        // For example, 14:30:00 gives minutes 30 and hourAngle 2 * 30 + 30 * 0.5 = 75 degrees,
        // halfway between 2 and 3.
        float hourAngle = (hour % 12) * 30f + minutes * 0.5f;
        handPaint.setColor(Color.BLACK);
        drawLine(canvas, cx, cy, hourAngle, 0, radius * 0.5f, stroke * 2.5f);

        // minute hand: 6 degrees a minute
        handPaint.setColor(Color.BLUE);
        // For example, 30.5 minutes gives 183 degrees.
        drawLine(canvas, cx, cy, minutes * 6f, 0, radius * 0.75f, stroke * 1.5f);

        // centre dot
        handPaint.setColor(Color.BLACK);
        canvas.drawCircle(cx, cy, stroke * 2f, handPaint);
    }

    /**
     * Draws a radial line at the given clockwise angle from 12 o'clock, between two distances
     * from the centre.
     */
    private void drawLine(Canvas canvas, float cx, float cy, float degrees, float from, float to, float width) {
        double rad = Math.toRadians(degrees);
        float sin = (float) Math.sin(rad);
        float cos = (float) Math.cos(rad);
        handPaint.setStrokeWidth(width);
        // Screen y grows downward, so y subtracts cos. Angle 0 then points up to 12 and 90 points
        // right to 3.
        canvas.drawLine(cx + sin * from, cy - cos * from, cx + sin * to, cy - cos * to, handPaint);
    }
}
