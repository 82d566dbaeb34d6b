/*
 * A custom view that draws one string, shrinking the font until the text fits within maxLine lines
 * of the padded width. If the text is still too long at the minimum size, it is cut and ends with
 * an ellipsis. The result is centred in the padded area. init reads the attributes, and onDraw
 * does all the layout again on every draw.
 */
package com.eldetix.driver.utils;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.eldetix.driver.R;

public class FixedTextView extends View {

    private int mMaxLine;
    private int mTextColor;
    private TextPaint mPaint;
    private float mMinTextSize;
    private String mText;

    public FixedTextView(Context context) {
        super(context);
        init(context, null);
    }

    public FixedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public FixedTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public FixedTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FixedTextView);
        // The defaults are one line, colour #333333, and -1 for the minimum size, where -1 means
        // there is no lower bound.
        mMaxLine = a.getInt(R.styleable.FixedTextView_maxLine, 1);
        mTextColor = a.getColor(R.styleable.FixedTextView_textColor, Color.parseColor("#333333"));
        mMinTextSize = a.getDimension(R.styleable.FixedTextView_miniTextSize, -1);
        mText = a.getString(R.styleable.FixedTextView_text);
        a.recycle();

        mPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(mTextColor);
        // Only a starting value; onDraw sets the real size on every pass.
        mPaint.setTextSize(mMinTextSize);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = canvas.getWidth();
        int height = canvas.getHeight();
        int liveWidth = (int) Math.floor(width - getPaddingLeft() - getPaddingRight());
        int liveHeight = (int) Math.floor(height - getPaddingTop() - getPaddingBottom());
        double textLineHeight = Math.floor(liveHeight / mMaxLine);
        // Shrinking starts from the larger of the minimum size and the full content height: a
        // content height of 60 px with a minimum of 20 starts at 60.
        float textSize = Math.max(mMinTextSize, liveHeight);

        // Shrink the text size until it fits into mMaxLine lines or reaches the minimum size
        StaticLayout staticLayout;
        // Each pass builds a layout and then lowers the size by 0.1, so going from 60 to 40 takes
        // about 200 layouts. After the loop, textSize is 0.1 below the size the layout actually
        // used.
        do {
            mPaint.setTextSize(textSize);
            staticLayout = new StaticLayout(mText, mPaint, liveWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            textSize -= 0.1f;
        } while ((mMinTextSize == -1 || !(textSize <= mMinTextSize)) && staticLayout.getLineCount() > mMaxLine);

        // Still too long at minimum size: cut the text and append an ellipsis
        if ( mMinTextSize != -1 && textSize <= mMinTextSize && staticLayout.getLineCount() > mMaxLine) {
            int lineCount = staticLayout.getLineCount();
            // The layout line that lies at the bottom of the content height sets how many lines
            // the cut text may take.
            int lineForVertical = staticLayout.getLineForVertical(liveHeight);
            int subLength = mText.length();
            // Drops one character at a time until the layout has no more than that many lines.
            do {
                subLength--;
                String subText = mText.substring(0, subLength);
                staticLayout = new StaticLayout(subText, mPaint, liveWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
            } while (staticLayout.getLineCount() > lineForVertical);
            // Drops one more character to make room for the ellipsis.
            String subText = mText.substring(0, subLength-1) + "…";
            staticLayout = new StaticLayout(subText, mPaint, liveWidth, Layout.Alignment.ALIGN_NORMAL, 1.0f, 0.0f, false);
        }

        float textCenterOfWidth = getPaddingLeft();
        Rect textRect = new Rect();
        String text = staticLayout.getText().toString();
        mPaint.getTextBounds(text, 0, text.length(), textRect);
        // Centres the text horizontally only when its measured single-run bounds are narrower than
        // the content. For example, with a content width of 300 and text 200 wide, x becomes
        // paddingLeft + 50.
        if (textRect.width() < liveWidth){
            textCenterOfWidth = (float) (getPaddingLeft() + Math.floor(liveWidth - textRect.width()) / 2);
        }
        // Centres vertically by splitting the space the layout does not use between top and
        // bottom.
        canvas.translate(textCenterOfWidth, getPaddingTop() + (liveHeight - staticLayout.getHeight()) / 2.0f);
        staticLayout.draw(canvas);
    }
}
