// Stand-in for SlideAdapter (not served): the ViewHolder of a row, with cached child lookup.
package com.wyh.slideAdapter;

import android.util.SparseArray;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class ItemView extends RecyclerView.ViewHolder {
    private final SparseArray<View> views = new SparseArray<>();

    public ItemView(View itemView) {
        super(itemView);
    }

    public View getView(int id) {
        View v = views.get(id);
        if (v == null) {
            v = itemView.findViewById(id);
            views.put(id, v);
        }
        return v;
    }
}
