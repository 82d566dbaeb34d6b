/*
 * Shrinks a single-line TextView's font one pixel at a time until the text fits the width inside
 * the padding, never going above the size the view was created with. The fit is redone when text
 * is set through setText(String) and whenever the view's width changes.
 */
package com.eldetix.logisticsbase.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行文字放不下时缩小字号，直到整行可见
 */
public class AutoScaleTextView extends AppCompatTextView {

    private float maxTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The size from XML or the theme becomes the upper limit for every refit.
        maxTextSize = getTextSize();
        setMaxLines(1);
    }

    public void setText(String text) {
        super.setText(text);
        refit(getWidth());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        if (w != oldw) {
            refit(w);
        }
    }

    private void refit(int width) {
        if (maxTextSize <= 0) {
            return;
        }
        int available = width - getPaddingLeft() - getPaddingRight();
        if (available <= 0) {
            // Before layout the width is 0, so the fit waits for onSizeChanged to supply a real
            // width.
            return;
        }
        String text = getText().toString();
        float size = maxTextSize;
        getPaint().setTextSize(size);
        // Starting from the maximum each time lets the text grow back when it gets shorter; the 1
        // px floor ends the loop for text that never fits.
        while (size > 1 && getPaint().measureText(text) > available) {
            size -= 1;
            getPaint().setTextSize(size);
        }
        setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
