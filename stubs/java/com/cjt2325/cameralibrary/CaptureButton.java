// Stand-in for JCameraView's CaptureButton (cjt2325 cameralibrary, not served; the in-tree module lacks it): a round shutter button, a tap takes a picture.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import com.cjt2325.cameralibrary.listener.CaptureListener;

/** Recording is not offered: only a tap, which calls takePictures(). */
public class CaptureButton extends View {
    private final int size;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CaptureListener listener;

    public CaptureButton(Context context, int size) {
        super(context);
        this.size = size;
        setClickable(true);
        setOnClickListener(v -> {
            if (listener != null) {
                listener.takePictures();
            }
        });
    }

    public void setCaptureLisenter(CaptureListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = size / 2f;
        paint.setColor(0xEEDDDDDD);
        canvas.drawCircle(cx, cy, r, paint);
        paint.setColor(isPressed() ? 0xFFCCCCCC : Color.WHITE);
        canvas.drawCircle(cx, cy, r * 0.75f, paint);
    }
}
