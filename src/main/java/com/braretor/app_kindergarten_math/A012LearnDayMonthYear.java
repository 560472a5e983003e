/*
 * Shows one date selected on a calendar, with a caption underneath. newInstance stores the
 * "dd/MM/yyyy" date and the caption as fragment arguments, and onCreate reads them back.
 * onCreateView inflates the layout, and initView then derives a range that runs from the date to
 * one month later. It starts the calendar on that range with the date selected, disables the view
 * and lets initData set the caption.
 */
package com.braretor.app_kindergarten_math;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalsara.dalsara_lib.base.BaseInit;
import com.braretor.calendarlib.CalendarPickerView;
import com.braretor.log.DLog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class A012LearnDayMonthYear extends Fragment implements BaseInit {

    private String text;
    private String date;
    private CalendarPickerView calendarView;
    private TextView dayMonthYearText;

    public static A012LearnDayMonthYear newInstance(String date, String text) {
        A012LearnDayMonthYear f = new A012LearnDayMonthYear();
        Bundle bdl = new Bundle();
        bdl.putString("text", text);
        bdl.putString("date", date);
        f.setArguments(bdl);
        return f;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        text = getArguments().getString("text");
        date = getArguments().getString("date");
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.a012_learn_number_fragment_daymonthyear, container, false);
        initView(v);
        return v;
    }

    @Override
    public void initView(View v) {
        // The calendar range ends one month after the given date
        String [] dateParts = date.split("/");
        // The parts are day, month and year. Month 12, or any higher value, rolls over to month 1
        // of the next year; month 3 becomes 4 in the same year. The day stays the same.
        if (Integer.parseInt(dateParts[1]) >= 12 ){
            dateParts[2] = String.valueOf(Integer.parseInt(dateParts[2]) + 1);
            dateParts[1] = "1";
        }else {
            dateParts[1] = String.valueOf(Integer.parseInt(dateParts[1]) + 1);
        }
        // The month may now be a single digit such as "1", which the MM pattern still parses.
        // SimpleDateFormat is lenient by default, so day 31 in a 30-day month rolls into the month
        // after.
        Date maxDate = parseDate(dateParts[0] + "/" + dateParts[1] + "/" + dateParts[2]);
        // The same date is both the start of the calendar's range and its selection; if parsing
        // fails this is null.
        Date selectedDate = parseDate(date);
        calendarView = (CalendarPickerView) v.findViewById(R.id.calendar_view);
        calendarView.init(selectedDate, maxDate).inMode(CalendarPickerView.SelectionMode.SINGLE).withSelectedDate(selectedDate);
        calendarView.setEnabled(false);
        dayMonthYearText = (TextView) v.findViewById(R.id.a012_daymonthyear_tv);
        initData();
    }

    @Override
    public void initView() {
    }

    @Override
    public void initData() {
        dayMonthYearText.setText(text);
    }

    /**
     * A new formatter is built on each call, with the pattern fixed to day/month/year. A
     * ParseException is logged and null is returned, so callers get null on bad input.
     */
    private Date parseDate(String date) {
        final String inputFormat = "dd/MM/yyyy";
        SimpleDateFormat inputParser = new SimpleDateFormat(inputFormat);
        Date parsedDate = null;
        try {
            parsedDate = inputParser.parse(date);
        } catch (ParseException e) {
            DLog.e("A012LearnDayMonthYear", e.getMessage());
        }
        return parsedDate;
    }
}
