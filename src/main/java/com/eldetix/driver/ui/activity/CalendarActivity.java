/*
 * Lets the user pick a date, and also a time unless the "showTime" extra is false. It returns the
 * choice as a Calendar in the "calendarDay" extra with RESULT_OK and closes. Leaving without
 * confirming sets no result here.
 */
package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

import java.util.Calendar;

/**
 * 选择日期（showTime 为 true 时同时选择时间），通过 extra "calendarDay"（Calendar）返回结果
 */
public class CalendarActivity extends MBaseActivity {

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.calendar_title);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        // 调用方都按 yyyy-MM-dd HH:mm:ss 使用结果，未传 showTime 时默认选择时间
        boolean showTime = getIntent().getBooleanExtra("showTime", true);
        final DatePicker datePicker = (DatePicker) findViewById(R.id.datePicker);
        final TimePicker timePicker = (TimePicker) findViewById(R.id.timePicker);
        timePicker.setIs24HourView(true);
        if (!showTime) {
            timePicker.setVisibility(View.GONE);
        }

        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendarDay = Calendar.getInstance();
                // clear() zeroes every field, milliseconds included, so seconds and milliseconds
                // are always 0. DatePicker months are 0-based like Calendar's, so they pass
                // through unchanged. With showTime false, the time is set to hour 0, minute 0.
                calendarDay.clear();
                calendarDay.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
                        showTime ? timePicker.getCurrentHour() : 0, showTime ? timePicker.getCurrentMinute() : 0, 0);
                Intent data = new Intent();
                // Calendar is Serializable, so it travels in the Intent as a Serializable extra.
                data.putExtra("calendarDay", calendarDay);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
