/*
 * Binder for one item layout, called with holder, item data, position and payloads.
 */
package com.valsavan.base.widget.y_recycleradapter;

import java.util.List;

/**
 * 某一种条目布局的数据绑定
 */
public abstract class Y_OnBind {

    public abstract void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemData, int position, List<Object> payloads);
}
