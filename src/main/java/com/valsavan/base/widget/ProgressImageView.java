/*
 * Image view that paints a progress mask and a percentage over its image after the normal drawing.
 * Its state is two fields: the show flag and a percent clamped to 0..1. Every change requests a
 * redraw with postInvalidate, so updates may come from any thread.
 */
package com.valsavan.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 上传图片用：showProgress(true)时在图片上盖一层半透明遮罩，遮罩随进度（0~1）从下往上退去并显示百分比
 */
public class ProgressImageView extends AppCompatImageView {

    private boolean showProgress;
    private float percent;
    private final Paint maskPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressImageView(Context context) {
        this(context, null);
    }

    public ProgressImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ProgressImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maskPaint.setColor(0x99000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(14 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void showProgress(boolean show) {
        this.showProgress = show;
        if (show) {
            // Showing always restarts from 0. Hiding keeps the last value, but onDraw stops
            // painting it.
            percent = 0;
        }
        postInvalidate();
    }

    public boolean getShowProgress() {
        return showProgress;
    }

    /**
     * 可在上传线程调用
     */
    public void setCurrentPercent(float percent) {
        // Math.min and Math.max would pass NaN through, so it is dropped here.
        if (Float.isNaN(percent)) {
            return;
        }
        // Clamped, e.g. 1.3 draws as 100% and -0.2 as 0%.
        this.percent = Math.max(0f, Math.min(1f, percent));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showProgress) {
            return;
        }
        int width = getWidth();
        int height = getHeight();
        // The mask covers the top part, e.g. height 200 and percent 0.25 give a mask from 0 to
        // 150, leaving the bottom 50 clear.
        canvas.drawRect(0, 0, width, height * (1 - percent), maskPaint);
        // Subtracting half of ascent plus descent centres the glyphs vertically on the view's
        // middle rather than on the baseline.
        float y = height / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        // Truncated, so 0.999 shows 99% until the value reaches 1.
        canvas.drawText((int) (percent * 100) + "%", width / 2f, y, textPaint);
    }
}
