// Stand-in for XUI's MaterialSpinner adapter (not served): a list adapter that leaves the selected item out of the drop-down.
package com.xuexiang.xui.widget.spinner.materialspinner;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class MaterialSpinnerAdapter<T> extends BaseAdapter {
    private final Context context;
    private final List<T> items;
    private int selectedIndex;

    public MaterialSpinnerAdapter(Context context, List<T> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items == null || items.isEmpty() ? 0 : items.size() - 1;
    }

    @Override
    public T getItem(int position) {
        return items.get(position >= selectedIndex ? position + 1 : position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setText(String.valueOf(getItem(position)));
        return view;
    }

    public T get(int position) {
        return items.get(position);
    }

    public List<T> getItems() {
        return items;
    }

    public int getSelectedIndex() {
        return selectedIndex;
    }

    public void notifyItemSelected(int index) {
        selectedIndex = index;
    }
}
