/*
 * A Glide transformation that centre-crops the bitmap and then passes it to BlurBitmapUtil. The
 * cache key and equality depend only on a fixed ID, so Glide treats all instances as the same
 * transformation.
 */
package com.eldetix.driver.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    private static final String ID = "com.eldetix.driver.utils.GlideBlurTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Key.CHARSET);
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int srcWidth, int srcHeight) {
        Bitmap result = super.transform(pool, src, srcWidth, srcHeight);
        // Calls blurBitmap with 25f and half of the target size: a 400×300 target gives 200×150.
        return BlurBitmapUtil.blurBitmap(result, 25f, (int) (srcWidth * 0.5), (int) (srcHeight * 0.5));
    }
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        // Must match equals and hashCode so that images cached on disk are found again for any
        // instance.
        messageDigest.update(ID_BYTES);
    }
    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }
    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
