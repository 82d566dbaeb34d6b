// Stand-in for SlideAdapter (not served): binds one item's data to its row.
package com.wyh.slideAdapter;

public abstract class ItemBind<T> {
    public abstract void onBind(ItemView itemView, T data, int position);
}
