/*
 * Draws a repeating, rotated block of text lines over an Activity's content as a watermark. The
 * process-wide singleton holds the current lines and style, set through the chained setters, and
 * show copies them into a new WatermarkDrawable. That drawable becomes the background of a
 * full-size View appended to android.R.id.content. Because each drawable gets its own copies,
 * later setter calls do not change layers that are already showing. The drawable tiles the text
 * across a square as wide as the screen diagonal, so the rotated pattern leaves no bare corners.
 */
package com.eldetix.logisticsbase.utils.watermark;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 页面水印：登录后把司机姓名、编号等多行文字斜铺在内容之上，不拦截点击
 */
public class Watermark {

    private static final Watermark instance = new Watermark();

    private List<String> lines = new ArrayList<>();
    /**
     * ARGB value with alpha 0x30, so the default is faint black text.
     */
    private int textColor = 0x30000000;
    private float textSize = 14;
    private float rotation = -30;

    private Watermark() {
    }

    public static Watermark getInstance() {
        return instance;
    }

    public Watermark setMultiLine(List<String> lines) {
        // Copies the caller's list so later changes to it do not leak in; null becomes an empty
        // list, which makes show return without drawing.
        this.lines = lines == null ? new ArrayList<>() : new ArrayList<>(lines);
        return this;
    }

    public Watermark setTextColor(int color) {
        this.textColor = color;
        return this;
    }

    public Watermark setTextSize(float sp) {
        this.textSize = sp;
        return this;
    }

    public Watermark setRotation(float degrees) {
        this.rotation = degrees;
        return this;
    }

    public void show(Activity activity) {
        if (lines.isEmpty()) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            return;
        }
        View layer = new View(activity);
        // The lines are copied again so the drawable keeps its own list; textSize, held in sp,
        // goes through ConvertUtils.spToPx and the result is used as the paint's pixel size.
        layer.setBackground(new WatermarkDrawable(new ArrayList<>(lines), textColor, ConvertUtils.spToPx(textSize), rotation));
        // Appended last, so the layer is drawn above the page's existing children.
        content.addView(layer, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private static class WatermarkDrawable extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final List<String> lines;
        private final float rotation;

        WatermarkDrawable(List<String> lines, int color, int textSizePx, float rotation) {
            this.lines = lines;
            this.rotation = rotation;
            paint.setColor(color);
            paint.setTextSize(textSizePx);
        }

        @Override
        public void draw(Canvas canvas) {
            Rect bounds = getBounds();
            int width = bounds.width();
            int height = bounds.height();
            // Lines within one tile are spaced at 1.4 times the text size, e.g. 56 px for a 40 px
            // size.
            float lineHeight = paint.getTextSize() * 1.4f;
            float textWidth = 0;
            for (String line : lines) {
                textWidth = Math.max(textWidth, paint.measureText(line));
            }
            // The gap between tiles is four text sizes in each direction, added to the widest line
            // and to the block height; e.g. a 40 px size with 3 lines gives stepY = 56 * 3 + 160 =
            // 328.
            float stepX = textWidth + paint.getTextSize() * 4;
            float stepY = lineHeight * lines.size() + paint.getTextSize() * 4;
            // A diagonal-sized square centred on the view keeps the rotated grid over every
            // corner; e.g. 1080x1920 gives a diagonal of 2202, so y runs from -141 up to 2061.
            int diagonal = (int) Math.sqrt(width * width + height * height);
            // The rotation about the centre is undone by restore so it does not affect later
            // drawing on this canvas.
            canvas.save();
            canvas.rotate(rotation, width / 2f, height / 2f);
            for (float y = (height - diagonal) / 2f; y < (height + diagonal) / 2f; y += stepY) {
                for (float x = (width - diagonal) / 2f; x < (width + diagonal) / 2f; x += stepX) {
                    for (int i = 0; i < lines.size(); i++) {
                        // y is the text baseline, and each further line of a tile sits lineHeight
                        // lower.
                        canvas.drawText(lines.get(i), x, y + lineHeight * i, paint);
                    }
                }
            }
            canvas.restore();
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
