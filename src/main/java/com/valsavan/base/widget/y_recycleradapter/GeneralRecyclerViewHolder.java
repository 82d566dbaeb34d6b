/*
 * ViewHolder that looks up child views by id in the item view and caches them in a SparseArray,
 * with shortcuts for setting text on a TextView.
 */
package com.valsavan.base.widget.y_recycleradapter;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 通用ViewHolder：按id取条目中的控件（取过的会缓存）
 */
public class GeneralRecyclerViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();

    public GeneralRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getChildView(int viewId) {
        // A miss stores the findViewById result. A null result is stored too but reads back as a
        // miss, so that lookup is repeated.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong target type fails with ClassCastException at the caller's
        // assignment.
        return (T) view;
    }

    public void setText(int viewId, String text) {
        TextView textView = getChildView(viewId);
        textView.setText(text);
    }

    public void setText(int viewId, int stringId) {
        TextView textView = getChildView(viewId);
        textView.setText(stringId);
    }
}
