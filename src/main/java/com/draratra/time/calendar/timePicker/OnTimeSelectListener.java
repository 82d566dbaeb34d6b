/*
 * Callback interface that hands over the date a user picked.
 */
package com.draratra.time.calendar.timePicker;

import java.util.Date;

/**
 * 时间选择后回调
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date);
}
