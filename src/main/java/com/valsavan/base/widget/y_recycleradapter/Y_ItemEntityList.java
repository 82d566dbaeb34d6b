/*
 * Ordered list of (layout id, data) items plus a map from layout id to its binder.
 * Y_MultiRecyclerAdapter reads view types, data and binders from it. Mutators change only this
 * list and the adapter is not notified, so callers must call its notify methods after a change.
 */
package com.valsavan.base.widget.y_recycleradapter;

import android.util.SparseArray;

import java.util.ArrayList;
import java.util.List;

/**
 * 多布局列表的数据：每一项是（布局id，数据），每种布局用addOnBind登记绑定方法
 */
public class Y_ItemEntityList {

    /**
     * One row: the layout it is shown with and its data object.
     */
    private static class Entry {
        int layoutId;
        Object data;

        Entry(int layoutId, Object data) {
            this.layoutId = layoutId;
            this.data = data;
        }
    }

    private final List<Entry> entries = new ArrayList<>();
    /**
     * Keyed by layout id; registering a second binder for the same id replaces the first.
     */
    private final SparseArray<Y_OnBind> onBinds = new SparseArray<>();

    public Y_ItemEntityList addItem(int layoutId, Object data) {
        entries.add(new Entry(layoutId, data));
        return this;
    }

    public Y_ItemEntityList addItem(int position, int layoutId, Object data) {
        // position must be in 0..size, otherwise ArrayList throws IndexOutOfBoundsException.
        entries.add(position, new Entry(layoutId, data));
        return this;
    }

    public Y_ItemEntityList addItems(int layoutId, List<?> list) {
        // A null list adds nothing, and every element uses the same layout.
        if (list != null) {
            for (Object data : list) {
                entries.add(new Entry(layoutId, data));
            }
        }
        return this;
    }

    public Y_ItemEntityList addOnBind(int layoutId, Y_OnBind onBind) {
        onBinds.put(layoutId, onBind);
        return this;
    }

    public void replace(int position, int layoutId, Object data) {
        entries.set(position, new Entry(layoutId, data));
    }

    public void remove(int position) {
        entries.remove(position);
    }

    /**
     * 删除数据为list中对象的各项
     */
    public void removeAll(List<Object> list) {
        // Walks backward so that removing index i does not shift entries not yet checked.
        for (int i = entries.size() - 1; i >= 0; i--) {
            Object data = entries.get(i).data;
            for (Object o : list) {
                // Identity, not equals, decides. With entries [a, b, a] and list [a], both a
                // entries go, while an equal but distinct object removes nothing.
                if (o == data) {
                    entries.remove(i);
                    break;
                }
            }
        }
    }

    public void clear() {
        entries.clear();
    }

    public int getItemCount() {
        return entries.size();
    }

    public Object getItemData(int position) {
        return entries.get(position).data;
    }

    /**
     * 各项的数据，按顺序
     */
    public List<Object> getItems() {
        // A fresh copy on each call, so changing it does not change the entries.
        List<Object> items = new ArrayList<>();
        for (Entry entry : entries) {
            items.add(entry.data);
        }
        return items;
    }

    int getLayoutId(int position) {
        return entries.get(position).layoutId;
    }

    Y_OnBind getOnBind(int layoutId) {
        return onBinds.get(layoutId);
    }
}
