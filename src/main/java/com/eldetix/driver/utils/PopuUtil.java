/*
 * Shows a single-choice dropdown list under an anchor view and reports the choice through
 * PopuStatus. showPopupwindow reuses or creates the static window and layout, shows it, and sets a
 * dismiss listener that clears the static state. It then binds the strings into a vertical
 * RecyclerView through SlideAdapter and finally calls popupShow. A row tap reports that row's
 * index and dismisses the window, after which the dismiss listener reports -1, so a selection
 * reaches the callback as the position followed by -1. backgroundAlpha changes the alpha of a
 * whole activity window.
 */
package com.eldetix.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.eldetix.driver.R;
import com.wyh.slideAdapter.ItemBind;
import com.wyh.slideAdapter.ItemView;
import com.wyh.slideAdapter.SlideAdapter;

import java.util.ArrayList;

public class PopuUtil {

    /**
     * One window and its inflated layout are kept in static fields while shown and cleared on dismiss.
     */
    private static PopupWindow popupWindow;
    private static View inflate;
    private static SlideAdapter adapter;

    /**
     * types is compared with each item through item.equals, so a null types marks no row, and the
     * list must hold no null items.
     */
    public static void showPopupwindow(final Context context, ArrayList<String> list, View view, final String types, final PopuStatus popuStatus) {
        // Inflation happens when no window is held for this context; otherwise the new list is
        // bound into the same layout.
        if (popupWindow == null || inflate == null || inflate.getContext() != context) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_popu_oil, null);
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT: the window spans the parent's width and
            // is as tall as its content.
            popupWindow = new PopupWindow(inflate, -1, -2);
        }
        // A background drawable together with focusable and outside-touchable lets a tap outside
        // the window or the back key close it, which routes through the dismiss listener below.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);
        // The listener is replaced on every call, so only the latest popuStatus receives the -1.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Nulling the fields here makes the next call inflate a fresh layout.
                popupWindow = null;
                inflate = null;
                adapter = null;
                popuStatus.popupDismiss(-1);
            }
        });

        RecyclerView recyclerView = inflate.findViewById(R.id.item_popu_recycler);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        final ItemBind<String> itemBind = new ItemBind<String>() {
            @Override
            public void onBind(ItemView itemView, String item, final int position) {
                TextView view1 = (TextView) itemView.getView(R.id.item_popuitem_text);
                final ImageView img = (ImageView) itemView.getView(R.id.popup_img);


                // Only the row whose text equals types shows the marker image; INVISIBLE keeps the
                // image's space so rows stay aligned.
                if (item.equals(types)) {
                    img.setVisibility(View.VISIBLE);
                } else {
                    img.setVisibility(View.INVISIBLE);
                }

                view1.setText(item);
                itemView.getView(R.id.item_populistiem_layout).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        img.setVisibility(View.VISIBLE);
                        // position is the adapter index, which is the index into list.
                        popuStatus.popupDismiss(position);
                        popupWindow.dismiss();
                    }
                });
            }
        };
        // The adapter is kept in a static field and is cleared on dismiss together with the
        // window.
        adapter = SlideAdapter.load(list).bind(itemBind).item(R.layout.item_popu_listitem).into(recyclerView);
        // popupShow runs last, after the window is visible and its rows are bound.
        popuStatus.popupShow();
    }


    public interface PopuStatus {
        void popupShow();

        void popupDismiss(int position);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        // alpha runs from 0 (transparent) to 1 (opaque) and applies to the entire window, so 0.5f
        // renders it half transparent. setAttributes is needed for the edited params to take
        // effect.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);

    }
}
