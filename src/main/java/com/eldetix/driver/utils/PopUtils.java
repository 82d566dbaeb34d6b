/*
 * Builds and shows EasyPopup windows: bottom and top pick lists backed by a RecyclerView, and a
 * full-screen photo viewer. Each list method creates a new popup and fills a Y_ItemEntityList
 * whose rows are bound by a Y_OnBind callback. Each row is wired so a tap first reports the item
 * text to the OnPopItemClickListener and then dismisses the popup. Click handlers capture the
 * local popup, so each popup owns its listeners and no state is shared between calls. Null or
 * empty data, or an empty url, returns before any popup is built.
 */
package com.eldetix.driver.utils;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.cjt2325.cameralibrary.util.ScreenUtils;
import com.github.chrisbanes.photoview.PhotoView;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.network.vo.DataVo;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;
import com.zyyoona7.popup.EasyPopup;

import java.util.List;

public class PopUtils {

    /**
     * 底部菜单pop
     *
     * @param activity
     * @param data               pop中显示用的数据
     * @param defValue           默认选中值
     * @param anchor             依附view
     * @param dimView            背景以这个解析
     * @param headerView         头部添加视图
     * @param onPopItemClickListener
     *
     */
    public void showBottomPops(Activity activity, List<String> data, String defValue, View anchor, ViewGroup dimView, View headerView, OnPopItemClickListener onPopItemClickListener) {

        if (data == null || data.size() == 0) {
            return;
        }
        // Full-width, wrap-content popup that closes on outside touch; setDimView limits the 40%
        // black dimming to dimView.
        final EasyPopup mBottomPop = EasyPopup.create().setContentView(activity, R.layout.logis_view_pop_bottom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.BottomPopAnim).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.4f).setDimColor(Color.BLACK).setDimView(dimView).apply();

        if (headerView != null) {
            LinearLayout llContentView = (LinearLayout) mBottomPop.findViewById(R.id.llContentView);
            // Index 0 puts the header above the list inside llContentView.
            llContentView.addView(headerView, 0);
        }

        EmptyRecyclerView recyclerView = (EmptyRecyclerView) mBottomPop.findViewById(R.id.rcItems);
        Y_ItemEntityList entityList = new Y_ItemEntityList();
        recyclerView.setLayoutManager(new LinearLayoutManager(App.mContext));
        recyclerView.setAdapter(new Y_MultiRecyclerAdapter(activity, entityList));

        // Items added under R.layout.logis_item_pop are bound by the Y_OnBind registered under
        // that same layout id.
        entityList.addItems(R.layout.logis_item_pop, data).addOnBind(R.layout.logis_item_pop, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemData, int position, List<Object> list) {
                TextView textView = (TextView) holder.getChildView(R.id.tvItem);
                View tvLine = holder.getChildView(R.id.line);
                String s = (String) itemData;
                textView.setText(s);
                // Only the row equal to defValue is drawn in color_4977fc and every other row in
                // color_333333, so a null or unmatched defValue highlights nothing.
                if (defValue != null && defValue.equals(s)) {
                    textView.setTextColor(ContextCompat.getColor(App.mContext, R.color.color_4977fc));
                } else {
                    textView.setTextColor(ContextCompat.getColor(App.mContext, R.color.color_333333));
                }
                // The background shape follows the row's place in the list. A lone row gets the
                // single shape; otherwise the last row gets the bottom shape, row 0 the top shape
                // and the rest the middle shape. Three items give top, middle, bottom.
                if (data.size() == 1) {
                    textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_single_btn));
                } else if (data.size() > 0) {
                    if (position == data.size() - 1) {
                        textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_bottom_btn));
                    } else if (position == 0) {
                        textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_top_btn));
                    } else {
                        textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_middle_btn));
                    }
                } else {
                    textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_bottom_btn));
                }

                ViewDoubleHelper.hookView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener gets the item text before the popup closes, and with a null
                        // listener the tap still dismisses.
                        if (onPopItemClickListener != null) {
                            onPopItemClickListener.onItemClick(s);
                        }
                        if (mBottomPop.isShowing()) {
                            mBottomPop.dismiss();
                        }
                    }
                });
                // Hides the divider under the last row only.
                if (position == data.size() - 1) {
                    tvLine.setVisibility(View.GONE);
                } else {
                    tvLine.setVisibility(View.VISIBLE);
                }
            }
        });
        // Cancel only dismisses; the item listener is not called.
        View tvCancle = mBottomPop.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomPop.isShowing()) {
                    mBottomPop.dismiss();
                }
            }
        });
        // The anchor only supplies the window to attach to; the popup sits at the bottom of the
        // screen with no offset.
        mBottomPop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }

    /**
     * 底部菜单new pop
     *
     * @param activity
     * @param data               pop中显示用的数据
     * @param defValue           默认选中值
     * @param anchor             依附view
     * @param dimView            背景以这个解析
     * @param headerView         头部添加视图
     * @param onPopItemClickListener
     *
     */
    public void showBottomPopsNew(Activity activity, List<DataVo> data, String defValue, View anchor, ViewGroup dimView, View headerView, OnPopItemClickListener onPopItemClickListener) {

        // Same flow as showBottomPops, but rows are DataVo entries shown and matched by
        // getDictDataName, and the window height is fixed.
        if (data == null || data.size() == 0) {
            return;
        }
        final EasyPopup mBottomPop = EasyPopup.create().setContentView(activity, R.layout.logis_view_pop_bottom, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.BottomPopAnim).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.4f).setDimColor(Color.BLACK).setDimView(dimView).apply();

        if (headerView != null) {
            LinearLayout llContentView = (LinearLayout) mBottomPop.findViewById(R.id.llContentView);
            llContentView.addView(headerView, 0);
        }

        EmptyRecyclerView recyclerView = (EmptyRecyclerView) mBottomPop.findViewById(R.id.rcItems);
        Y_ItemEntityList entityList = new Y_ItemEntityList();
        recyclerView.setLayoutManager(new LinearLayoutManager(App.mContext));
        Y_MultiRecyclerAdapter adapter = new Y_MultiRecyclerAdapter(activity, entityList);
        // setHasFixedSize tells RecyclerView that content changes don't resize it, which fits the
        // fixed popup height set below.
        recyclerView.setHasFixedSize(true);
        recyclerView.setFocusableInTouchMode(false);
        recyclerView.setAdapter(adapter);

        entityList.addItems(R.layout.logis_item_pop, data).addOnBind(R.layout.logis_item_pop, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemData, int position, List<Object> list) {
                TextView textView = (TextView) holder.getChildView(R.id.tvItem);
                View tvLine = holder.getChildView(R.id.line);
                DataVo viewData = (DataVo) itemData;
                textView.setText(viewData.getDictDataName());
                // defValue is compared with the display name only.
                if (defValue != null && defValue.equals(viewData.getDictDataName())) {
                    textView.setTextColor(ContextCompat.getColor(App.mContext, R.color.color_4977fc));
                } else {
                    textView.setTextColor(ContextCompat.getColor(App.mContext, R.color.color_333333));
                }
                if (data.size() == 1) {
                    textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_single_btn));
                } else if (data.size() > 0) {
                    if (position == data.size() - 1) {
                        textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_bottom_btn));
                    } else if (position == 0) {
                        textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_top_btn));
                    } else {
                        textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_middle_btn));
                    }
                } else {
                    textView.setBackground(ContextCompat.getDrawable(App.mContext, R.drawable.selector_pop_bottom_btn));
                }

                ViewDoubleHelper.hookView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPopItemClickListener != null) {
                            // Only the display name reaches the listener, so the caller can't tell
                            // apart two entries that share a name.
                            onPopItemClickListener.onItemClick(viewData.getDictDataName());
                        }
                        if (mBottomPop.isShowing()) {
                            mBottomPop.dismiss();
                        }
                    }
                });
                if (position == data.size() - 1) {
                    tvLine.setVisibility(View.GONE);
                } else {
                    tvLine.setVisibility(View.VISIBLE);
                }
            }
        });
        View tvCancle = mBottomPop.findViewById(R.id.tvCancle);
        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mBottomPop.isShowing()) {
                    mBottomPop.dismiss();
                }
            }
        });
        // Height is 60% of the screen height whatever the item count; 1920 px gives
        // (int)(1920*0.6) = 1152 px. It is set before showAtLocation so the first display already
        // uses it.
        mBottomPop.getPopupWindow().setHeight((int) (ScreenUtils.getScreenHeight(activity)*0.6));
        mBottomPop.showAtLocation(anchor, Gravity.BOTTOM, 0, 0);
    }


    /**
     * 头部菜单pop
     *
     * @param activity
     * @param data               pop中显示用的数据
     * @param defaultValue       默认选中值
     * @param anchor             依附view
     * @param dimView            背景以这个解析
     * @param onPopItemClickListener
     *
     */
    public void showTopPops(Activity activity, List<String> data, String defaultValue, View anchor, ViewGroup dimView, OnPopItemClickListener onPopItemClickListener) {
        // Drop-down list with no header and no cancel row; the current value is marked by a check
        // image instead of a text color.
        if (data == null || data.size() == 0) {
            return;
        }
        // Uses the top layout and CenterPopAnim; dimming works as in the bottom lists.
        final EasyPopup mBottomPop = EasyPopup.create().setContentView(activity, R.layout.logis_view_pop_top, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT).setAnimationStyle(R.style.CenterPopAnim).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(0.4f).setDimColor(Color.BLACK).setDimView(dimView).apply();

        EmptyRecyclerView recyclerView = (EmptyRecyclerView) mBottomPop.findViewById(R.id.rcItems);
        Y_ItemEntityList entityList = new Y_ItemEntityList();
        recyclerView.setLayoutManager(new LinearLayoutManager(App.mContext));
        recyclerView.setAdapter(new Y_MultiRecyclerAdapter(activity, entityList));
        entityList.addItems(R.layout.logis_item_pop_top, data).addOnBind(R.layout.logis_item_pop_top, new Y_OnBind() {
            @Override
            public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object itemData, int position, List<Object> list) {
                TextView textView = (TextView) holder.getChildView(R.id.tvItem);
                ImageView imageView = (ImageView) holder.getChildView(R.id.ivSel);
                String s = (String) itemData;
                textView.setText(s);
                // INVISIBLE rather than GONE keeps the image's space in unmarked rows, so the row
                // layout doesn't shift with the selection.
                if (defaultValue != null && defaultValue.equals(s)) {
                    imageView.setVisibility(View.VISIBLE);
                } else {
                    imageView.setVisibility(View.INVISIBLE);
                }
                ViewDoubleHelper.hookView(textView);
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onPopItemClickListener != null) {
                            onPopItemClickListener.onItemClick(s);
                        }
                        if (mBottomPop.isShowing()) {
                            mBottomPop.dismiss();
                        }
                    }
                });
            }
        });
        // showAsDropDown places the popup directly below anchor.
        mBottomPop.showAsDropDown(anchor);
    }


    /**
     * 显示照片dialog
     *
     * @param activity
     * @param url      图片地址
     */
    public void showPhotoPop(Activity activity, String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // Fills the screen and dims the activity's content view with fully opaque black (dim value
        // 1f), so only the photo shows.
        final EasyPopup mPhotoPop = EasyPopup.create().setContentView(activity, R.layout.logis_activity_photo_view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT).setAnimationStyle(R.style.CenterPopAnim).setFocusAndOutsideEnable(true).setBackgroundDimEnable(true).setDimValue(1f).setDimColor(Color.BLACK).setDimView((ViewGroup) activity.findViewById(android.R.id.content)).apply();

        PhotoView photoView = (PhotoView) mPhotoPop.findViewById(R.id.photoView);
        // Shows load_pic_bg while loading and the transparent image on failure or null url,
        // leaving only the black backdrop.
        ImageLoadUtil.load(url, photoView, R.mipmap.transparent);
        // A tap on the photo closes the viewer.
        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mPhotoPop.isShowing()) {
                    mPhotoPop.dismiss();
                }
            }
        });
        // The content view is both the dim target and the parent whose window the centered popup
        // attaches to.
        mPhotoPop.showAtLocation(activity.findViewById(android.R.id.content), Gravity.CENTER, 0, 0);
    }

    /**
     * Receives the text of the tapped row; for DataVo lists that is getDictDataName.
     */
    public interface OnPopItemClickListener {
        void onItemClick(String itemName);
    }
}
