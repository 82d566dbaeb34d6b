/*
 * Adds nothing beyond the three standard view constructors, so it behaves exactly like
 * EmptyRecyclerView, empty-view switching included.
 */
package com.valsavan.base.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 可侧滑条目的列表，空数据处理同EmptyRecyclerView
 */
public class EmptySwipeRecyclerView extends EmptyRecyclerView {

    public EmptySwipeRecyclerView(Context context) {
        super(context);
    }

    public EmptySwipeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmptySwipeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
