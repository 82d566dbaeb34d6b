package com.eldetix.driver.utils;

import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;

import java.security.MessageDigest;

public class GlideBlurTransformation extends CenterCrop {
    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap src, int srcWidth, int srcHeight) {
        Bitmap result = super.transform(pool, src, srcWidth, srcHeight);
        return BlurBitmapUtil.blurBitmap(result, 25f, (int) (srcWidth * 0.5), (int) (srcHeight * 0.5));
    }
    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) { }
}
