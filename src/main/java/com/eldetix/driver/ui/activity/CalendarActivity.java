package com.eldetix.driver.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.CalendarView;
import android.widget.TimePicker;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.systembar.StatusBarUtil;

import java.util.Calendar;

/**
 * 选择日期（showTime 为 true 时同时选择时间），通过 extra "calendarDay"（Calendar）返回结果
 */
public class CalendarActivity extends MBaseActivity {

    private final Calendar calendarDay = Calendar.getInstance();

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
        calendarDay.set(Calendar.SECOND, 0);
        calendarDay.set(Calendar.MILLISECOND, 0);

        CalendarView calendarView = (CalendarView) findViewById(R.id.calendarView);
        calendarView.setDate(calendarDay.getTimeInMillis());
        calendarView.setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
            @Override
            public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
                calendarDay.set(year, month, dayOfMonth);
            }
        });

        TimePicker timePicker = (TimePicker) findViewById(R.id.timePicker);
        if (showTime) {
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(calendarDay.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(calendarDay.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    calendarDay.set(Calendar.HOUR_OF_DAY, hourOfDay);
                    calendarDay.set(Calendar.MINUTE, minute);
                }
            });
        } else {
            timePicker.setVisibility(View.GONE);
            calendarDay.set(Calendar.HOUR_OF_DAY, 0);
            calendarDay.set(Calendar.MINUTE, 0);
        }

        findViewById(R.id.tvConfirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent data = new Intent();
                data.putExtra("calendarDay", calendarDay);
                setResult(RESULT_OK, data);
                finish();
            }
        });
    }
}
