/*
 * Contract for showing toasts and building fragment tags.
 */
package com.valsavan.base;

public interface BaseView{
    void showToast(int text);

    void showToast(String text);
    String makeFragmentName(int viewId, long id);
}
