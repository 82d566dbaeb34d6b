/*
 * Multi-select brand picker that shows OilBrandVo entries in a four-column grid. A tap toggles an
 * entry's click flag and sets "1" or "0" at the same index in list_click_item; a select-all
 * checkbox does the same for every entry. Each show resets the working list from list_clicks.
 * Confirm needs at least one selected entry, sets type_where to 1 and reports list_click_item with
 * 1. Cancel, an outside tap or the back key report the unchanged list_clicks with 0. The dismiss
 * listener reports again according to type_where and then clears the static window state.
 */
package com.eldetix.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.driver.R;
import com.eldetix.network.vo.OilBrandVo;
import com.valsavan.base.utils.ToastUtil;
import com.wyh.slideAdapter.ItemBind;
import com.wyh.slideAdapter.ItemView;
import com.wyh.slideAdapter.SlideAdapter;

import java.util.ArrayList;
import java.util.List;

import me.grantland.widget.AutofitTextView;

/**
 * 多选品牌
 */
public class PopuUtil_Brand {

    private static PopupWindow popupWindow;
    private static View inflate;
    private static SlideAdapter adapter;
    private static int type_where = -1;             // 1、点击了确定按钮，-1、点击了取消按钮
    /**
     * Working copy of the selection flags, index-aligned with data. It is shared by every listener
     * of the current show and is cleared and refilled at each show.
     */
    private static List<String> list_click_item = new ArrayList<>();


    /**
     * list_clicks must have at least as many entries as data, because a tap calls
     * list_click_item.set at the tapped data index. list_clicks itself is only read, since its
     * elements are copied into list_click_item.
     */
    public static void showPopupwindow(final Context context, final List<OilBrandVo.DataBean> data, final List<String> list_clicks, View view, String s, final PopuStatus popuStatus) {
        // Starting at -1 means any dismiss counts as a cancel unless the confirm button sets 1.
        type_where = -1;
        list_click_item.clear();
        list_click_item.addAll(list_clicks);
        // A held window is reused without checking context. Every listener below is set again on
        // each call, so each one captures the current arguments.
        if (popupWindow == null && inflate == null) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_popu_oil_brand, null);
            popupWindow = new PopupWindow(inflate, -1, -2);
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Only the confirm button sets 1. Every other dismiss, including an outside tap,
                // reports the original list_clicks with 0.
                if (type_where == 1) {
                    popuStatus.popupDismiss(list_click_item, 1);
                } else {        // 点击取消或空白
                    popuStatus.popupDismiss(list_clicks, 0);
                }
                popupWindow = null;
                inflate = null;
                adapter = null;
            }
        });
        TextView tv_submit = (TextView) inflate.findViewById(R.id.item_popu_brand_sure);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Selection is counted from the flags in data, not from list_click_item. For
                // example, with 3 brands and none selected the toast is shown and the window stays
                // open.
                int a = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isClick()) {
                        a = a + 1;
                    }
                }
                if (a == 0) {
                    ToastUtil.showShortlToast("请至少选择一个品牌");
                } else {
                    // This must be set before dismiss(), so that onDismiss sees 1 and reports the
                    // confirmed list.
                    type_where = 1;
                    popuStatus.popupDismiss(list_click_item, 1);
                    popupWindow.dismiss();
                }
            }
        });

        TextView tv_cannel = (TextView) inflate.findViewById(R.id.item_popu_brand_cancle);
        tv_cannel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset to -1 so that onDismiss also reports the original list.
                type_where = -1;
                popuStatus.popupDismiss(list_clicks, 0);
                popupWindow.dismiss();
            }
        });


        final CheckBox item_popu_checkbox = (CheckBox) inflate.findViewById(R.id.item_popu_checkbox);
        item_popu_checkbox.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // By the time onClick runs, the click has already toggled the checkbox, so
                // isChecked gives the new state to apply to all entries.
                if (item_popu_checkbox.isChecked()) {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setClick(true);
                    }
                    // Only indices inside list_click_item are written, so entries beyond its
                    // length keep their value.
                    for (int i = 0; i < list_click_item.size(); i++) {
                        list_click_item.set(i, "1");
                    }
                } else {
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setClick(false);
                    }
                    for (int i = 0; i < list_click_item.size(); i++) {
                        list_click_item.set(i, "0");
                    }
                }
                // Rebinding every row refreshes the cell colors.
                adapter.notifyDataSetChanged();
            }
        });

        RecyclerView recyclerView = inflate.findViewById(R.id.item_popu_recycler);
        // With 4 columns, 10 brands lay out as rows of 4, 4 and 2.
        GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        recyclerView.setLayoutManager(layoutManager);
        final ItemBind<OilBrandVo.DataBean> itemBind = new ItemBind<OilBrandVo.DataBean>() {
            @Override
            public void onBind(ItemView itemView, final OilBrandVo.DataBean item, final int position) {
                final AutofitTextView status = (AutofitTextView) itemView.getView(R.id.item_poputext1);
                if (item.isClick()) {
                    status.setTextColor(context.getResources().getColor(R.color.white));
                    status.setBackground(context.getResources().getDrawable(R.drawable.item_shape_popu_click));
                } else {
                    status.setTextColor(context.getResources().getColor(R.color.color_333333));
                    status.setBackground(context.getResources().getDrawable(R.drawable.item_shape_popu_norml));
                }
                // Concatenating with "" turns a null name into the text "null" rather than
                // throwing.
                status.setText(item.getGasBrandName() + "");
                itemView.getView(R.id.item_populistiem_layouts).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag in data and the string at the same index in list_click_item are
                        // toggled together, which keeps the two lists aligned.
                        if (data.get(position).isClick()) {
                            data.get(position).setClick(false);
                            list_click_item.set(position, "0");
                            status.setTextColor(context.getResources().getColor(R.color.color_333333));
                            status.setBackground(context.getResources().getDrawable(R.drawable.item_shape_popu_norml));
                        } else {
                            list_click_item.set(position, "1");
                            data.get(position).setClick(true);
                            status.setTextColor(context.getResources().getColor(R.color.white));
                            status.setBackground(context.getResources().getDrawable(R.drawable.item_shape_popu_click));
                        }

                        // A full rebind reruns the count below for each row, which keeps the
                        // select-all checkbox in step with the new selection.
                        adapter.notifyDataSetChanged();
                    }
                });

                // The checkbox is checked only when every entry is selected: 5 of 5 checks it and
                // 4 of 5 unchecks it. With empty data the count 0 equals the size 0, so the box
                // ends up checked.
                int a = 0;
                for (int i = 0; i < data.size(); i++) {
                    if (data.get(i).isClick()) {
                        a = a + 1;
                    }
                }
                if (a == data.size()) {
                    item_popu_checkbox.setChecked(true);
                } else {
                    item_popu_checkbox.setChecked(false);
                }
            }
        };
        adapter = SlideAdapter.load(data).bind(itemBind).item(R.layout.item_popu_listbrand).into(recyclerView);
        adapter.notifyDataSetChanged();
        popuStatus.popupShow();
    }


    public interface PopuStatus {
        void popupShow();

        /**
         * where is 1 for a confirmed selection and 0 for a cancel; list_clicks is the working copy
         * in the first case and the caller's original list in the second.
         */
        void popupDismiss(List<String> list_clicks, int where);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        // Same window-wide alpha change as in PopuUtil: 1 is opaque and lower values are more
        // transparent.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);

    }
}
