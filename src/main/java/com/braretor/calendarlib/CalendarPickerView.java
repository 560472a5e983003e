/*
 * Gives the times-square calendar picker a name in this package; its one constructor is the
 * layout-inflation constructor and adds nothing.
 */
package com.braretor.calendarlib;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The calendar of the day/month/year lesson: the times-square calendar picker under this name.
 */
public class CalendarPickerView extends com.squareup.timessquare.CalendarPickerView {

    public CalendarPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
