/*
 * Produces a blurred copy of a bitmap: it scales the input to the requested size, runs
 * RenderScript's intrinsic Gaussian blur from the scaled pixels into a second bitmap, then
 * destroys every RenderScript object it created and returns that second bitmap.
 */
package com.eldetix.driver.utils;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import com.valsavan.base.app.App;

public class BlurBitmapUtil {

    /**
     * @param image      需要模糊的图片
     * @param radius     模糊半径
     * @param outWidth   输出图片宽度
     * @param outHeight  输出图片高度
     * @return  模糊后的图像
     */
    @SuppressLint("NewApi")
    public static Bitmap blurBitmap(Bitmap image, float radius, int outWidth, int outHeight) {
        //得到缩放后的Bitmap对象
        Bitmap bmp = Bitmap.createScaledBitmap(image, outWidth, outHeight, false);
        Bitmap outputBitmap = Bitmap.createBitmap(bmp);
        RenderScript renderScript = RenderScript.create(App.mContext);
        // U8_4 means four 8-bit channels per pixel, which matches ARGB_8888 bitmaps.
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));
        Allocation intIn = Allocation.createFromBitmap(renderScript, bmp);
        Allocation intOut = Allocation.createFromBitmap(renderScript, outputBitmap);

        // Below API 17 setRadius is skipped and the script keeps its default radius; where it is
        // called, radius must lie in (0, 25].
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            blurScript.setRadius(radius);
        }
        blurScript.setInput(intIn);
        blurScript.forEach(intOut);
        // The blur writes into the output Allocation, so this copy is what moves the result back
        // into outputBitmap before the Allocations are destroyed.
        intOut.copyTo(outputBitmap);
        intIn.destroy();
        intOut.destroy();
        blurScript.destroy();
        renderScript.destroy();
        return outputBitmap;
    }
}
