/*
 * TextView that paints its own text: onDraw does not call super, so only the lines it draws
 * appear. Each frame it asks autoSplit to break the text by measured width, character by
 * character, then draws each line at x 0, one line height below the last.
 */
package com.eldetix.driver.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.widget.TextView;

import java.util.Arrays;

public class AutoTextView extends TextView {
    public AutoTextView(Context context) {
        super(context);
    }

    public AutoTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        TextPaint textPaint = getPaint();
        textPaint.setColor(getCurrentTextColor());
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        // Line height is descent minus ascent; the first baseline sits one full height down and
        // each later one adds leading as well.
        float textHeight = fontMetrics.descent - fontMetrics.ascent;
        float textOffY = textHeight;
        String textStr = getText().toString();
        // Leaves a 20 pixel margin; before layout getWidth is 0, the limit is negative and every
        // character lands on its own line.
        String[] indexs = autoSplit(textStr, textPaint, getWidth() - 20);
        System.out.printf("line indexs: %s\n", Arrays.toString(indexs));
        for (String temp : indexs) {
            canvas.drawText(temp, 0, textOffY, textPaint);
            textOffY += fontMetrics.leading + textHeight;
        }
    }


    /**
     * Breaks at any character, not at words; the result holds only the lines actually produced.
     */
    private String[] autoSplit(final String content, final Paint p, final float width) {
        int length = content.length();
        float textWidth = p.measureText(content);
        if (textWidth <= width) {
            return new String[]{content};
        }
        int start = 0, end = 1, i = 0;
        int line = length;
        // Each line holds at least one character, so length slots always suffice.
        String[] result = new String[line];
        while (start < length) {
            // Cuts before the character that overflowed: with room for three characters, "abcdef"
            // at end 4 emits "abc" and restarts at index 3.
            if (p.measureText(content, start, end) > width && end - 1 > start) {
                result[i++] = (String) content.subSequence(start, end - 1);
                start = end - 1;
            }
            if (end == length) {
                result[i] = (String) content.subSequence(start, end);
                break;
            }
            end += 1;
        }
        return Arrays.copyOf(result, Math.min(i + 1, line));
    }
}
