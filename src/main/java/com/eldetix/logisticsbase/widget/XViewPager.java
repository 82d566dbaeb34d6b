/*
 * A ViewPager whose swiping can be switched off at runtime. While isEnableScroll is false, both
 * touch hooks return false, so the pager neither intercepts nor consumes touches; otherwise the
 * stock ViewPager handling applies.
 */
package com.eldetix.logisticsbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * 自定义控制滑动ViewPager
 */

public class XViewPager extends ViewPager {

    // 默认可以滑动
    private boolean isEnableScroll = true;

    public XViewPager(Context context) {
        super(context);
    }

    public XViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 设置是否可以滑动
    public void setEnableScroll(boolean enableScroll) {
        isEnableScroll = enableScroll;
    }

    // 根据isEnableScroll判断是否分发事件  拦截事件
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!isEnableScroll) {
            // Returning false leaves the whole gesture to the child views, so taps inside a page
            // still reach them while paging is disabled.
            return false;
        } else {
            return super.onInterceptTouchEvent(ev);
        }
    }

    // 根据isEnableScroll判断是否消费事件
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnableScroll) {
            // Not consuming the event here means a touch that lands on the pager itself does
            // nothing, so no drag can start while scrolling is off.
            return false;
        } else {
            return super.onTouchEvent(ev);
        }
    }

}
