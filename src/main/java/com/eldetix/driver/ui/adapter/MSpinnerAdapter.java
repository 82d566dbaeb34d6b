/*
 * Supplies the dropdown rows for a material spinner while hiding whichever item is currently
 * selected. notifyItemSelected stores the index that getCount and getItem use to shrink the list
 * by one and shift later positions past the hidden entry. get reads the raw list unshifted.
 * getView inflates a row once and keeps its TextView in a ViewHolder tag, so recycled rows only
 * get new text.
 */
package com.eldetix.driver.ui.adapter;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.eldetix.driver.R;
import com.xuexiang.xui.widget.spinner.materialspinner.MaterialSpinnerAdapter;

import java.util.List;

public class MSpinnerAdapter<T> extends MaterialSpinnerAdapter {

    private final List<T> mItems;
    private int selectedIndex;
    private final Context context;

    public MSpinnerAdapter(Context context, List items) {
        super(context, items);
        mItems = items;
        this.context = context;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewgroup) {

        TextView tv;
        if (view == null) {
            // Colour, size and RTL text direction are set only when a row is first inflated;
            // recycled rows keep that styling and receive just the new text.
            view = LayoutInflater.from(context).inflate(R.layout.ms_layout_list_item, viewgroup, false);

            tv = view.findViewById(R.id.tv_tinted_spinner);
            tv.setTextColor(context.getResources().getColor(R.color.color_333333));
            tv.setTextSize(16);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && context.getResources().getConfiguration()
                    .getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                tv.setTextDirection(View.TEXT_DIRECTION_RTL);
            }

            ViewHolder holder = new ViewHolder(tv);
            view.setTag(holder);
        } else {
            ViewHolder holder = (ViewHolder) view.getTag();
            tv = holder.textView;
        }

        tv.setText(getItem(position).toString());

        return view;
    }

    @Override
    public int getCount() {
        // One fewer than the list size, because the selected item is left out of the dropdown.
        return mItems != null ? mItems.size() - 1 : 0;
    }

    @Override
    public T getItem(int i) {
        // The selected item is skipped in the dropdown list
        if (i >= getSelectedIndex()) {
            // Positions at or past the selected index shift by one: with items [A, B, C] and
            // selected index 1, position 0 gives A and position 1 gives C.
            return mItems.get(i + 1);
        }

        return mItems.get(i);
    }

    @Override
    public T get(int i) {
        // Unlike getItem, this indexes the full list directly and returns null for a null list or
        // an out-of-range index.
        return mItems != null && i >= 0 && i <= mItems.size() - 1 ? mItems.get(i) : null;
    }

    @Override
    public List<T> getItems() {
        return mItems;
    }

    @Override
    public int getSelectedIndex() {
        return selectedIndex;
    }

    @Override
    public void notifyItemSelected(int index) {
        // Only records the index; getCount and getItem use it on their next call.
        selectedIndex = index;
    }

    private static class ViewHolder {

        private ViewHolder(TextView t) {
            textView = t;
        }

        private TextView textView;
    }
}
