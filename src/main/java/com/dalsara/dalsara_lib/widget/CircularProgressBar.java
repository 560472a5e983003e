/*
 * Draws a progress ring: a light grey full circle under a green arc that starts at twelve o'clock
 * and sweeps clockwise in proportion to progress, with a bold title centred inside. All geometry,
 * stroke width and text size are recomputed from the current size and padding on every draw, so
 * the ring scales with the view. setProgress and animateProgressTo both end in showProgress, which
 * clamps and invalidates. The animator field holds the latest animation, and setProgress detaches
 * its listeners before cancelling it, so a superseded animation never calls back.
 */
package com.dalsara.dalsara_lib.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with progress out of 100, with a title in its centre.
 */
public class CircularProgressBar extends View {

	/**
	 * Full scale of progress; the sweep is 360 * progress / MAX degrees, so 25 gives a quarter
	 * ring.
	 */
	private static final int MAX = 100;

	private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Arc bounds, reused rather than allocated in onDraw; onDraw resets them on every pass.
	 */
	private final RectF circle = new RectF();

	/**
	 * Stays within 0..MAX because every write goes through showProgress.
	 */
	private int progress = 0;
	private String title = "";
	/**
	 * The latest animation, kept so setProgress can stop it; it stays set after the animation ends
	 * on its own.
	 */
	private ValueAnimator animator;

	public CircularProgressBar(Context context) {
		this(context, null);
	}

	public CircularProgressBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public CircularProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		// Only styles, caps, colours and alignment are fixed here; stroke widths and text size
		// depend on the view's size and are set in onDraw.
		backgroundPaint.setStyle(Paint.Style.STROKE);
		backgroundPaint.setColor(Color.LTGRAY);
		progressPaint.setStyle(Paint.Style.STROKE);
		progressPaint.setStrokeCap(Paint.Cap.ROUND);
		progressPaint.setColor(Color.rgb(0x4C, 0xAF, 0x50));
		titlePaint.setColor(Color.DKGRAY);
		titlePaint.setTextAlign(Paint.Align.CENTER);
		titlePaint.setFakeBoldText(true);
	}

	/** Without an exact size from the layout, the ring is 48dp across. */
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Converts 48dp to pixels, e.g. 96 px at density 2; resolveSize keeps it when unspecified,
		// caps it under AT_MOST and uses the given size under EXACTLY.
		int size = (int) (48 * getResources().getDisplayMetrics().density);
		setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// The ring fits the smaller padded side, so a 200x100 view without padding gets a 100 px
		// ring centred horizontally.
		float diameter = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
				getHeight() - getPaddingTop() - getPaddingBottom());
		float stroke = diameter / 10f;
		float cx = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		// The radius runs to the stroke's centre line, so taking one stroke off keeps the outer
		// edge inside the diameter: diameter 100 gives stroke 10, radius 45, and the stroke spans
		// 40 to 50 from the centre.
		float radius = (diameter - stroke) / 2f;
		circle.set(cx - radius, cy - radius, cx + radius, cy + radius);

		backgroundPaint.setStrokeWidth(stroke);
		progressPaint.setStrokeWidth(stroke);
		canvas.drawCircle(cx, cy, radius, backgroundPaint);
		// Angle 0 points right, so -90 starts at the top; a positive sweep runs clockwise, and
		// progress 50 sweeps 180 degrees.
		canvas.drawArc(circle, -90, 360f * progress / MAX, false, progressPaint);

		// The text is centred on its baseline so it sits in the middle of the ring.
		titlePaint.setTextSize(diameter / 3.5f);
		// Ascent is negative and descent positive, so with ascent -30 and descent 8 the baseline
		// sits 11 px below cy.
		float baseline = cy - (titlePaint.descent() + titlePaint.ascent()) / 2f;
		canvas.drawText(title, cx, baseline, titlePaint);
	}

	public void setTitle(String title) {
		// Null is stored as an empty title so onDraw never draws null.
		this.title = title == null ? "" : title;
		invalidate();
	}

	/**
	 * Sets progress out of 100, kept within 0 and 100, and stops a running animation, which then
	 * reports no finish.
	 */
	public void setProgress(int progress) {
		if (animator != null) {
			// Listeners go first because cancel still reports an end, which would otherwise reach
			// the old listener as a finish.
			animator.removeAllListeners();
			animator.cancel();
			animator = null;
		}
		showProgress(progress);
	}

	private void showProgress(int progress) {
		this.progress = Math.max(0, Math.min(MAX, progress));
		invalidate();
	}

	/** Animates progress from start to end over one second, cancelling any running animation. */
	public void animateProgressTo(int start, int end, final ProgressAnimationListener listener) {
		// Stops any earlier animation and shows the start value before the first frame.
		setProgress(start);
		// Counts down when start is above end; animated values outside 0..100 reach the listener
		// as they are but are drawn clamped.
		animator = ValueAnimator.ofInt(start, end);
		animator.setDuration(1000);
		animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
			@Override
			public void onAnimationUpdate(ValueAnimator animation) {
				int value = (Integer) animation.getAnimatedValue();
				showProgress(value);
				if (listener != null) {
					listener.onAnimationProgress(value);
				}
			}
		});
		animator.addListener(new AnimatorListenerAdapter() {
			@Override
			public void onAnimationStart(Animator animation) {
				if (listener != null) {
					listener.onAnimationStart();
				}
			}

			@Override
			public void onAnimationEnd(Animator animation) {
				if (listener != null) {
					listener.onAnimationFinish();
				}
			}
		});
		animator.start();
	}

	/** Steps of animateProgressTo. */
	public interface ProgressAnimationListener {

		void onAnimationStart();

		void onAnimationProgress(int progress);

		void onAnimationFinish();
	}
}
