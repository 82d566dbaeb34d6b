/*
 * Shows a dropdown with a fixed set of 13 TextViews whose labels come from the layout. It
 * highlights the view whose text equals types, and a tap on any view reports that view's text.
 * showPopupwindow reuses or creates the static window and shows it. It then sets a dismiss
 * listener that reports "-1" and clears the static fields, collects the views and hands them to
 * initViews for styling and click wiring before calling popupShow. Because a tap reports its text
 * and then dismisses, the callback receives the text followed by "-1".
 */
package com.eldetix.driver.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.eldetix.driver.R;
import com.wyh.slideAdapter.SlideAdapter;

import java.util.ArrayList;

/**
 * 油品选择
 */
public class PopuUtil_code {

    private static PopupWindow popupWindow;
    private static View inflate;
    private static SlideAdapter adapter;

    /**
     * Rebuilt on each show from that show's inflated layout; cleared on dismiss.
     */
    private static TextView[] views;

    public static void showPopupwindow(final Context context, ArrayList<String> list, final View view, final String types, final PopuStatus popuStatus) {
        // A held window is reused without checking context, and the listeners set below replace
        // the earlier ones.
        if (popupWindow == null && inflate == null) {
            inflate = LayoutInflater.from(context).inflate(R.layout.item_oil_setoil, null);
            popupWindow = new PopupWindow(inflate, -1, -2);
        }
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAsDropDown(view);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // "-1" is reported before the fields are cleared, on every dismiss, including one
                // that follows a tap.
                popuStatus.popupDismiss("-1");
                popupWindow = null;
                inflate = null;
                views = null;
            }
        });
        // Matching is done by text, not by position, so the order of these ids has no effect on
        // which view is highlighted.
        views = new TextView[]{
                (TextView) inflate.findViewById(R.id.item_oil_poputext1),
                (TextView) inflate.findViewById(R.id.item_oil_poputext2),
                (TextView) inflate.findViewById(R.id.item_oil_poputext3),
                (TextView) inflate.findViewById(R.id.item_oil_poputext4),
                (TextView) inflate.findViewById(R.id.item_oil_poputext5),
                (TextView) inflate.findViewById(R.id.item_oil_poputext6),
                (TextView) inflate.findViewById(R.id.item_oil_poputext7),
                (TextView) inflate.findViewById(R.id.item_oil_poputext8),
                (TextView) inflate.findViewById(R.id.item_oil_poputext9),
                (TextView) inflate.findViewById(R.id.item_oil_poputext10),
                (TextView) inflate.findViewById(R.id.item_oil_poputext11),
                (TextView) inflate.findViewById(R.id.item_oil_poputext12),
                (TextView) inflate.findViewById(R.id.item_oil_poputext13),
        };
        initViews(context, views, popuStatus, types);
        popuStatus.popupShow();
    }


    /**
     * Restyles every view from scratch, selected if its current text equals types and normal
     * otherwise, then replaces each click listener. A null types matches no view.
     */
    private static void initViews(final Context context, final TextView[] views, final PopuStatus popuStatus, final String types) {
        for (final TextView view : views) {
            if (view.getText().toString().equals(types)) {
                view.setTextColor(context.getResources().getColor(R.color.white));
                view.setBackground(context.getResources().getDrawable(R.drawable.item_shape_popu_click));
            } else {
                view.setTextColor(context.getResources().getColor(R.color.color_333333));
                view.setBackground(context.getResources().getDrawable(R.drawable.item_shape_popu_norml));
            }
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rerunning initViews first restores the highlight on the view matching types,
                    // and then the tapped view is highlighted. If types matches view 2 and view 5
                    // is tapped, both stay highlighted until the window closes.
                    initViews(context, views, popuStatus, types);
                    view.setTextColor(context.getResources().getColor(R.color.white));
                    view.setBackground(context.getResources().getDrawable(R.drawable.item_shape_popu_click));
                    // The label text itself, not an index, is what the caller receives.
                    popuStatus.popupDismiss(view.getText().toString());
                    // The null check guards against a tap arriving after onDismiss has already
                    // cleared the static window.
                    if (popupWindow != null) {
                        popupWindow.dismiss();
                    }
                }
            });
        }
    }


    public interface PopuStatus {
        void popupShow();

        /**
         * str is either the tapped label or "-1" from the dismiss listener.
         */
        void popupDismiss(String str);
    }

    /**
     * Sets the alpha of the whole activity window, from 0 (transparent) to 1 (opaque).
     */
    public static void backgroundAlpha(float bgAlpha, Activity activity) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);

    }
}
