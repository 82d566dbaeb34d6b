/*
 * Wraps Glide so callers can load a drawable resource, a URL string or a custom target with one
 * static call. Each variant picks its own placeholder, error and fallback images and an optional
 * transformation. Every request starts from the application context App.mContext, so loads follow
 * the application lifecycle rather than that of the screen holding the ImageView.
 */
package com.eldetix.driver.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.eldetix.driver.R;
import com.valsavan.base.app.App;
import com.valsavan.base.utils.AndroidUtil;

public class ImageLoadUtil {

    public static void load(int resource, ImageView img) {
        Glide.with(App.mContext).load(resource).into(img);
    }

    /**
     * 加载图片
     *
     * @param url
     * @param img
     */
    public static void load(String url, ImageView img) {
        // Shows load_pic_bg while loading, and load_pic_failure_bg both when the load fails
        // (error) and when url is null (fallback).
        Glide.with(App.mContext).load(url).placeholder(R.mipmap.load_pic_bg).error(R.mipmap.load_pic_failure_bg).fallback(R.mipmap.load_pic_failure_bg).into(img);
    }
    /**
     * 加载图片
     *
     * @param url
     * @param img
     */
    public static void load(String url, ImageView img, int defResourceId) {
        // Same as the two-argument form, except the caller's defResourceId replaces the failure
        // image for both a failed load and a null url.
        Glide.with(App.mContext).load(url).error(defResourceId).placeholder(R.mipmap.load_pic_bg).fallback(defResourceId).into(img);
    }

    /**
     * 加载图片
     *
     * @param url
     * @param img
     */
    public static void loadOnly(String url, ImageView img) {
        Glide.with(App.mContext).load(url).into(img);
    }


    /***
     * 为图片加载圆形
     *
     * @param url       图片地址
     * @param img       视图
     * @param resouceID 占位图
     */
    public static void loadCircle(String url, ImageView img, int resouceID) {
        // CircleCrop crops the bitmap to a circle, and the one resource id serves as placeholder,
        // error and null-url image.
        Glide.with(App.mContext).load(url).error(resouceID).placeholder(resouceID).fallback(resouceID).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(img);
    }

    /**
     * 为图片加载圆角
     *
     * @param url       图片地址
     * @param img       视图
     * @param resouceID 占位图
     */
    public static void loadCorner(String url, ImageView img, int resouceID) {
        // The 6dp radius is converted to pixels, so the corners keep the same physical size on
        // every screen density.
        CornerTransform transformation = new CornerTransform(App.mContext, AndroidUtil.dp2px(6));
        //四个角都做圆角
        transformation.setExceptCorner(false, false, false, false);
        // skipMemoryCache(true) keeps the rounded result out of Glide's memory cache, while the
        // disk cache is still used.
        Glide.with(App.mContext).load(url).skipMemoryCache(true).error(resouceID).placeholder(resouceID).fallback(resouceID).transform(transformation).into(img);
    }

    /**
     * 给图片加模糊背景
     *
     * @param url       图片地址
     * @param img       视图
     */
    public static void loadBlurry(String url, ImageView img) {
        // Cross-fades the blurred image in, and sets no placeholder or error image.
        Glide.with(App.mContext).load(url).skipMemoryCache(false).transition(DrawableTransitionOptions.withCrossFade()).apply(RequestOptions.bitmapTransform(new GlideBlurTransformation())).into(img);

    }

    /***
     * 加载图片
     *
     * @param url     图片地址
     * @param target 图片Target
     */
    public static void loadPic(String url, CustomTarget<Drawable> target){
        // Glide passes the loaded Drawable to the caller's CustomTarget instead of a view, so that
        // target does the showing and clearing.
        Glide.with(App.mContext).load(url).into(target);
    }


}
