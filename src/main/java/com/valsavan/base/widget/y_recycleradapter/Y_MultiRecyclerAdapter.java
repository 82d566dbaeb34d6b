/*
 * RecyclerView adapter over a Y_ItemEntityList. Each position's layout id doubles as its view
 * type, so onCreateViewHolder inflates that layout directly. Binding is handed to the binder
 * registered for that layout.
 */
package com.valsavan.base.widget.y_recycleradapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.List;

/**
 * 多布局Adapter：条目类型即布局id，数据和绑定方法都取自Y_ItemEntityList
 */
public class Y_MultiRecyclerAdapter extends RecyclerView.Adapter<GeneralRecyclerViewHolder> {

    private final Context context;
    private final Y_ItemEntityList itemEntityList;

    public Y_MultiRecyclerAdapter(Context context, Y_ItemEntityList itemEntityList) {
        this.context = context;
        this.itemEntityList = itemEntityList;
    }

    @Override
    public int getItemViewType(int position) {
        return itemEntityList.getLayoutId(position);
    }

    @Override
    public GeneralRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is always a layout resource, since getItemViewType returns layout ids.
        return new GeneralRecyclerViewHolder(LayoutInflater.from(context).inflate(viewType, parent, false));
    }

    @Override
    public void onBindViewHolder(GeneralRecyclerViewHolder holder, int position) {
        // Routes the plain bind through the payload version with no payloads, so a binder has one
        // entry point.
        onBindViewHolder(holder, position, Collections.emptyList());
    }

    @Override
    public void onBindViewHolder(GeneralRecyclerViewHolder holder, int position, List<Object> payloads) {
        Y_OnBind onBind = itemEntityList.getOnBind(itemEntityList.getLayoutId(position));
        // Rows whose layout has no binder are shown as inflated, with no data bound.
        if (onBind != null) {
            onBind.onBindChildViewData(holder, itemEntityList.getItemData(position), position, payloads);
        }
    }

    @Override
    public int getItemCount() {
        return itemEntityList.getItemCount();
    }
}
