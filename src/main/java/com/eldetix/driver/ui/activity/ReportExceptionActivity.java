/*
 * Collects an exception report for one waybill. The screen shows the waybill number and the
 * driver's plate, name and phone, lets the user pick a reason, and gathers photos in three grids,
 * then submits everything through ReportExceptionPresenter. Each grid is a Y_ItemEntityList that
 * starts with one null placeholder entry. Tapping that placeholder or the slot's large image opens
 * a camera-or-album chooser; onActivityResult hands the chosen file to the presenter's uploadPic
 * with slot 1, 2 or 3, and uploadPicSuccess adds the returned UploadVo to that slot's list. The
 * lists hold at most 3, 9 and 3 entries. On save the three lists, with any null placeholder, go to
 * addAccident, and addAccidentSuccess posts an event and closes the screen.
 */
package com.eldetix.driver.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cjt2325.cameralibrary.CameraBuilder;
import com.cjt2325.cameralibrary.JCamera;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.huantansheng.easyphotos.utils.GlideEngine;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.app.ActivityManager;
import com.eldetix.driver.ui.presenter.ReportExceptionPresenter;
import com.eldetix.driver.ui.view.ReportExceptionView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.CustomDialog;
import com.eldetix.driver.utils.ImageLoadUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.logisticsbase.app.App;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.eldetix.network.vo.UploadVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.AndroidUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.widget.EmptyRecyclerView;
import com.valsavan.base.widget.ProgressImageView;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;
import com.valsavan.base.widget.y_recycleradapter.Y_ItemEntityList;
import com.valsavan.base.widget.y_recycleradapter.Y_MultiRecyclerAdapter;
import com.valsavan.base.widget.y_recycleradapter.Y_OnBind;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Implements ReportExceptionView so that the presenter attached in initPresenter can call back
 * uploadPicSuccess and addAccidentSuccess.
 */
public class ReportExceptionActivity extends MBaseActivity<ReportExceptionPresenter> implements ReportExceptionView {

    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvPlateNum)
    TextView tvPlateNum;
    @BindView(R.id.tvDriverName)
    TextView tvDriverName;
    @BindView(R.id.tvDriverPhone)
    TextView tvDriverPhone;
    @BindView(R.id.tvAccidentReason)
    TextView tvAccidentReason;
    /**
     * Each large image imgN is shown while its slot has no photo and is swapped with rcViewPhotosN
     * when the first upload arrives. If the slot is later emptied by deletion, the large image is
     * shown again.
     */
    @BindView(R.id.img1)
    ImageView img1;
    @BindView(R.id.rcViewPhotos1)
    EmptyRecyclerView rcViewPhotos1;
    @BindView(R.id.img2)
    ImageView img2;
    @BindView(R.id.rcViewPhotos2)
    EmptyRecyclerView rcViewPhotos2;
    @BindView(R.id.img3)
    ImageView img3;
    @BindView(R.id.rcViewPhotos3)
    EmptyRecyclerView rcViewPhotos3;
    @BindView(R.id.tvSave)
    TextView tvSave;

    /**
     * These are assigned directly by the ARouter injector class in the same package, so they must
     * not be private. Only waybillId is displayed unchanged; the other three go through
     * AESOperator.decryptECB before display.
     */
    String waybillId;
    String platNum;
    String driverName;
    String driverMobile;

    /**
     * Each adapter renders the list with the same number into rcViewPhotosN. Every change to a
     * list, in addListN or in the delete dialog, is followed by notifyDataSetChanged on the
     * matching adapter.
     */
    private Y_MultiRecyclerAdapter adapter1;
    private Y_MultiRecyclerAdapter adapter2;
    private Y_MultiRecyclerAdapter adapter3;
    /**
     * Each field holds the ivLoadWeight view of the item most recently bound in its grid, because
     * every bind overwrites it. onActivityResult passes it to uploadPic, and the placeholder tap
     * handler reads its progress flag.
     */
    private ProgressImageView progressImageView1;
    private ProgressImageView progressImageView2;
    private ProgressImageView progressImageView3;
    /**
     * These are the backing data of the three grids. An entry is either an UploadVo for an
     * uploaded photo or null for the add-photo placeholder. Lists 1 and 3 are capped at 3 entries
     * and list 2 at 9.
     */
    private Y_ItemEntityList itemEntityList1 = new Y_ItemEntityList();
    private Y_ItemEntityList itemEntityList2 = new Y_ItemEntityList();
    private Y_ItemEntityList itemEntityList3 = new Y_ItemEntityList();


    @Override
    public void initPresenter() {
        // The presenter gets this activity both as context and as its view. Every later uploadPic
        // and addAccident call goes through mPresenter.
        mPresenter = new ReportExceptionPresenter();
        mPresenter.attachView(this, this);
    }

    /**
     * Fills the header texts, then builds the three photo grids the same way. Each grid gets a
     * 3-column layout manager, its adapter and a single null placeholder from addListN(null). The
     * grid is then hidden, so the large image shows until the first upload.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        setTitle(R.string.waybill_operate_report);
        // A null or empty extra is shown as "--" instead of being displayed or decrypted.
        if (!TextUtils.isEmpty(waybillId))
            tvNum.setText(waybillId);
        else
            tvNum.setText("--");
        if (!TextUtils.isEmpty(platNum))
            tvPlateNum.setText(AESOperator.decryptECB(platNum));
        else
            tvPlateNum.setText("--");

        if (!TextUtils.isEmpty(driverName)) {
            tvDriverName.setText(AESOperator.decryptECB(driverName));
        } else {
            tvDriverName.setText("--");
        }
        if (!TextUtils.isEmpty(driverMobile)) {
            tvDriverPhone.setText(AESOperator.decryptECB(driverMobile));
        } else {
            tvDriverPhone.setText("--");
        }


        // The anonymous subclass turns off vertical scrolling for this grid's own RecyclerView.
        GridLayoutManager layoutManager1 = new GridLayoutManager(App.mContext, 3) {//禁止纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPhotos1.setLayoutManager(layoutManager1);
        adapter1 = new Y_MultiRecyclerAdapter(activity, itemEntityList1);
        rcViewPhotos1.setAdapter(adapter1);
        rcViewPhotos1.setHasFixedSize(true);
        rcViewPhotos1.setFocusableInTouchMode(false);
        // The list is empty here, so addList1 inserts null at index 0 and registers the bind
        // callback. The grid stays hidden until uploadPicSuccess shows it.
        addList1(null);
        rcViewPhotos1.setVisibility(View.GONE);

        GridLayoutManager layoutManager2 = new GridLayoutManager(App.mContext, 3) {//禁止纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPhotos2.setLayoutManager(layoutManager2);
        adapter2 = new Y_MultiRecyclerAdapter(activity, itemEntityList2);
        rcViewPhotos2.setAdapter(adapter2);
        rcViewPhotos2.setHasFixedSize(true);
        rcViewPhotos2.setFocusableInTouchMode(false);
        // Same setup for slot 2, whose list allows 9 entries instead of 3.
        addList2(null);
        rcViewPhotos2.setVisibility(View.GONE);

        GridLayoutManager layoutManager3 = new GridLayoutManager(App.mContext, 3) {//禁止纵向滚动
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        rcViewPhotos3.setLayoutManager(layoutManager3);
        adapter3 = new Y_MultiRecyclerAdapter(activity, itemEntityList3);
        rcViewPhotos3.setAdapter(adapter3);
        rcViewPhotos3.setHasFixedSize(true);
        rcViewPhotos3.setFocusableInTouchMode(false);
        // Same setup for slot 3, which allows 3 entries like slot 1.
        addList3(null);
        rcViewPhotos3.setVisibility(View.GONE);

    }

    /**
     * Puts a new photo at the front of slot 1. Trace from the seeded [null]: the first upload
     * gives [A, null] and the second gives [B, A, null]. The third finds 3 entries, so the
     * placeholder at index 2 is overwritten, giving [B, A, C] with no placeholder left. Called
     * with null only from initView, on the empty list.
     */
    private void addList1(UploadVo uploadVo) {
        // At the cap the placeholder found by placeholderIndex is overwritten in place; if there
        // is no null entry, the last entry is overwritten. The count stays 3, so the insert branch
        // below is skipped.
        if (itemEntityList1.getItemCount() == 3) {
            itemEntityList1.replace(placeholderIndex(itemEntityList1), R.layout.logis_item_report_pic, uploadVo);
        }

        // Below the cap the entry goes to index 0, shifting older photos and the placeholder
        // right. addOnBind is registered again on every insert, always for the same layout id.
        if (itemEntityList1.getItemCount() < 3) {
            itemEntityList1.addItem(0, R.layout.logis_item_report_pic, uploadVo).addOnBind(R.layout.logis_item_report_pic, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object o, int position, List<Object> payloads) {
                    // Each bind sizes the thumbnail, shows or hides the delete icon, and attaches
                    // click listeners that capture this position and this item.
                    holder.setIsRecyclable(false);

                    View childView1 = holder.getChildView(R.id.ivLoadWeight);
                    // The thumbnail is half of (window width minus 44dp) wide, with a 69:43
                    // aspect. Example: a 1080px window with 44dp = 132px gives width 948 / 2 = 474
                    // and height 474 * 43 / 69 ≈ 295.39, cast to 295.
                    double windowWidth = AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(44);//padding
                    ViewGroup.LayoutParams layoutParams1 = childView1.getLayoutParams();
                    layoutParams1.width = (int) (windowWidth / 2);
                    double v = windowWidth / 2 * 43.0 / 69.0;
                    layoutParams1.height = (int) v;
                    childView1.setLayoutParams(layoutParams1);

                    ImageView ivDel = (ImageView) holder.getChildView(R.id.ivDel);
                    // Placeholders get no delete icon, so only real photos can be removed.
                    if (o == null) {
                        ivDel.setVisibility(View.GONE);
                    } else {
                        ivDel.setVisibility(View.VISIBLE);
                    }
                    ViewDoubleHelper.hookView(ivDel);
                    ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //弹出提示框
                            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                            // The dialog is built on the activity ActivityManager reports as
                            // foreground. Only the positive button removes the entry.
                            builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                    .setMessage(R.string.dialog_del_pic)
                                    .setLineShow(true)
                                    .setPositive(App.mContext.getResources().getString(R.string.confirm),
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                //删除
                                                itemEntityList1.remove(position);
                                                adapter1.notifyDataSetChanged();
                                                // One entry left means only the placeholder remains;
                                                // for example, deleting A from [A, null] leaves
                                                // [null]. In that case the grid is hidden and the
                                                // large image comes back.
                                                if (itemEntityList1.getItemCount() == 1) {//删除的照片只有一张，则恢复插图
                                                    rcViewPhotos1.setVisibility(View.GONE);
                                                    img1.setVisibility(View.VISIBLE);
                                                }
                                                // Any null entry, or any UploadVo with an empty
                                                // public path, counts as an existing placeholder.
                                                boolean isHaveNull = false;
                                                for (int i = 0; i < itemEntityList1.getItemCount(); i++) {
                                                    if (itemEntityList1.getItemData(i) == null || TextUtils.isEmpty(((UploadVo) itemEntityList1.getItemData(i)).getPathPub())) {
                                                        isHaveNull = true;
                                                        break;
                                                    }
                                                }

                                                // A placeholder is put back only when the list held
                                                // nothing but photos. For example, deleting A from a
                                                // full [B, A, C] leaves two photos and no null, so
                                                // null is inserted at the deleted index, giving [B,
                                                // null, C]. A list that still has a placeholder is
                                                // left as it is.
                                                if (itemEntityList1.getItemCount() < 3 && itemEntityList1.getItemCount() > 0 && !isHaveNull) {//最多3个
                                                    itemEntityList1.addItem(position, R.layout.logis_item_report_pic, null);
                                                }
                                            });
                            // Tapping outside the dialog or pressing back cancels it without
                            // deleting.
                            CustomDialog createLeft = builder.create();
                            createLeft.setCanceledOnTouchOutside(true);
                            createLeft.setCancelable(true);
                            createLeft.show();
                        }
                    });


                    // o is null for the placeholder. Only real entries load their public path into
                    // the thumbnail through ImageLoadUtil.
                    UploadVo uploadVo = (UploadVo) o;
                    // This is overwritten on every bind, so after a full rebind it points at the
                    // last item bound in this grid.
                    progressImageView1 = (ProgressImageView) holder.getChildView(R.id.ivLoadWeight);
                    if (uploadVo != null) {
                        ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_next);
                    }

                    // An entry with a public path opens full size in a PopUtils popup. Otherwise
                    // the tap is on a placeholder, and it opens the chooser with slot 1's codes,
                    // but not while the last-bound ProgressImageView shows progress.
                    holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点击查看大图
                            if (uploadVo != null && !TextUtils.isEmpty(uploadVo.getPathPub())) {
                                PopUtils popUtils = new PopUtils();
                                popUtils.showPhotoPop(activity, uploadVo.getPathPub());
                            } else {//选择图片
                                if (progressImageView1 == null || !progressImageView1.getShowProgress()) {
                                    selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_REPORT_INSURANCE, ActivityManager.REQUEST_CODE_CAMERA_REPORT_INSURANCE, FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                                }
                            }
                        }
                    });
                }
            });
        }

        // This runs after either branch, including the in-place replace at the cap, so the grid
        // redraws on every call.
        adapter1.notifyDataSetChanged();
    }

    /**
     * Same flow as addList1 for slot 2, with a cap of 9. For example, eight photos plus a
     * placeholder make 9 entries, so the ninth upload overwrites the placeholder. The bind uses
     * adapter2, img2, rcViewPhotos2, progressImageView2 and the SENCE request codes.
     */
    private void addList2(UploadVo uploadVo) {
        if (itemEntityList2.getItemCount() == 9) {
            itemEntityList2.replace(placeholderIndex(itemEntityList2), R.layout.logis_item_report_pic, uploadVo);
        }
        if (itemEntityList2.getItemCount() < 9) {
            itemEntityList2.addItem(0, R.layout.logis_item_report_pic, uploadVo).addOnBind(R.layout.logis_item_report_pic, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object o, int position, List<Object> payloads) {
                    holder.setIsRecyclable(false);

                    View childView1 = holder.getChildView(R.id.ivLoadWeight);
                    // Same sizing as slot 1: half of (window width minus 44dp) wide, with the
                    // height scaled by 43/69.
                    double windowWidth = AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(44);//padding
                    ViewGroup.LayoutParams layoutParams1 = childView1.getLayoutParams();
                    layoutParams1.width = (int) (windowWidth / 2);
                    double v = windowWidth / 2 * 43.0 / 69.0;
                    layoutParams1.height = (int) v;
                    childView1.setLayoutParams(layoutParams1);

                    ImageView ivDel = (ImageView) holder.getChildView(R.id.ivDel);
                    if (o == null) {
                        ivDel.setVisibility(View.GONE);
                    } else {
                        ivDel.setVisibility(View.VISIBLE);
                    }
                    ViewDoubleHelper.hookView(ivDel);
                    ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //弹出提示框
                            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                            builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                    .setMessage(R.string.dialog_del_pic)
                                    .setLineShow(true)
                                    .setPositive(App.mContext.getResources().getString(R.string.confirm),
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                //删除
                                                itemEntityList2.remove(position);
                                                adapter2.notifyDataSetChanged();
                                                // Only the placeholder remains, so the grid hides
                                                // and img2 returns.
                                                if (itemEntityList2.getItemCount() == 1) {//删除的照片只有一张，则恢复插图
                                                    rcViewPhotos2.setVisibility(View.GONE);
                                                    img2.setVisibility(View.VISIBLE);
                                                }

                                                boolean isHaveNull = false;
                                                for (int i = 0; i < itemEntityList2.getItemCount(); i++) {
                                                    if (itemEntityList2.getItemData(i) == null || TextUtils.isEmpty(((UploadVo) itemEntityList2.getItemData(i)).getPathPub())) {
                                                        isHaveNull = true;
                                                        break;
                                                    }
                                                }

                                                // A slot that held nine photos and lost one gets a
                                                // placeholder back at the deleted index.
                                                if (itemEntityList2.getItemCount() < 9 && itemEntityList2.getItemCount() > 0 && !isHaveNull) {//最多9个
                                                    itemEntityList2.addItem(position, R.layout.logis_item_report_pic, null);
                                                }

                                            });
                            CustomDialog createLeft = builder.create();
                            createLeft.setCanceledOnTouchOutside(true);
                            createLeft.setCancelable(true);
                            createLeft.show();
                        }
                    });


                    UploadVo uploadVo = (UploadVo) o;
                    // Points at the most recently bound thumbnail of slot 2; slot-2 results in
                    // onActivityResult pass it to uploadPic.
                    progressImageView2 = (ProgressImageView) holder.getChildView(R.id.ivLoadWeight);
                    if (uploadVo != null) {
                        ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_next);
                    }

                    holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点击查看大图
                            if (uploadVo != null && !TextUtils.isEmpty(uploadVo.getPathPub())) {
                                PopUtils popUtils = new PopUtils();
                                popUtils.showPhotoPop(activity, uploadVo.getPathPub());
                            } else {//选择图片
                                // A slot-2 placeholder opens the chooser with the SENCE codes
                                // unless the tracked view shows upload progress.
                                if (progressImageView2 == null || !progressImageView2.getShowProgress()) {
                                    selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_REPORT_SENCE, ActivityManager.REQUEST_CODE_CAMERA_REPORT_SENCE, FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                                }
                            }
                        }
                    });

                }
            });
        }


        // This redraws slot 2 whether the entry was inserted or overwritten at the cap.
        adapter2.notifyDataSetChanged();
    }

    /**
     * Same flow as addList1 for slot 3, capped at 3, using adapter3, img3, rcViewPhotos3,
     * progressImageView3 and the POLICE request codes.
     */
    private void addList3(UploadVo uploadVo) {
        if (itemEntityList3.getItemCount() == 3) {
            itemEntityList3.replace(placeholderIndex(itemEntityList3), R.layout.logis_item_report_pic, uploadVo);
        }

        if (itemEntityList3.getItemCount() < 3) {
            itemEntityList3.addItem(0, R.layout.logis_item_report_pic, uploadVo).addOnBind(R.layout.logis_item_report_pic, new Y_OnBind() {
                @Override
                public void onBindChildViewData(GeneralRecyclerViewHolder holder, Object o, int position, List<Object> payloads) {
                    holder.setIsRecyclable(false);

                    View childView1 = holder.getChildView(R.id.ivLoadWeight);
                    double windowWidth = AndroidUtil.getWindowWidth(activity) - AndroidUtil.dp2px(44);//padding
                    ViewGroup.LayoutParams layoutParams1 = childView1.getLayoutParams();
                    layoutParams1.width = (int) (windowWidth / 2);
                    double v = windowWidth / 2 * 43.0 / 69.0;
                    layoutParams1.height = (int) v;
                    childView1.setLayoutParams(layoutParams1);

                    ImageView ivDel = (ImageView) holder.getChildView(R.id.ivDel);
                    if (o == null) {
                        ivDel.setVisibility(View.GONE);
                    } else {
                        ivDel.setVisibility(View.VISIBLE);
                    }
                    ViewDoubleHelper.hookView(ivDel);
                    ivDel.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            //弹出提示框
                            CustomDialog.Builder builder = new CustomDialog.Builder(ActivityManager.getForegroundActivity());
                            builder.setTitle(App.mContext.getResources().getString(R.string.dialog_title))
                                    .setMessage(R.string.dialog_del_pic)
                                    .setLineShow(true)
                                    .setPositive(App.mContext.getResources().getString(R.string.confirm),
                                            (dialog, which) -> {
                                                dialog.dismiss();
                                                //删除
                                                itemEntityList3.remove(position);
                                                adapter3.notifyDataSetChanged();
                                                // Only the placeholder remains, so the grid hides
                                                // and img3 returns.
                                                if (itemEntityList3.getItemCount() == 1) {//删除的照片只有一张，则恢复插图
                                                    rcViewPhotos3.setVisibility(View.GONE);
                                                    img3.setVisibility(View.VISIBLE);
                                                }

                                                boolean isHaveNull = false;
                                                for (int i = 0; i < itemEntityList3.getItemCount(); i++) {
                                                    if (itemEntityList3.getItemData(i) == null || TextUtils.isEmpty(((UploadVo) itemEntityList3.getItemData(i)).getPathPub())) {
                                                        isHaveNull = true;
                                                        break;
                                                    }
                                                }

                                                // A full slot 3 that lost a photo gets a placeholder
                                                // back at the deleted index.
                                                if (itemEntityList3.getItemCount() < 3 && itemEntityList3.getItemCount() > 0 && !isHaveNull) {//最多3个
                                                    itemEntityList3.addItem(position, R.layout.logis_item_report_pic, null);
                                                }

                                            });
                            CustomDialog createLeft = builder.create();
                            createLeft.setCanceledOnTouchOutside(true);
                            createLeft.setCancelable(true);
                            createLeft.show();
                        }
                    });


                    UploadVo uploadVo = (UploadVo) o;
                    // Points at the most recently bound thumbnail of slot 3, which slot-3 results
                    // pass to uploadPic.
                    progressImageView3 = (ProgressImageView) holder.getChildView(R.id.ivLoadWeight);
                    if (uploadVo != null) {
                        ImageLoadUtil.load(uploadVo.getPathPub(), (ImageView) holder.getChildView(R.id.ivLoadWeight), R.mipmap.upload_next);
                    }

                    holder.getChildView(R.id.ivLoadWeight).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {//点击查看大图
                            if (uploadVo != null && !TextUtils.isEmpty(uploadVo.getPathPub())) {
                                PopUtils popUtils = new PopUtils();
                                popUtils.showPhotoPop(activity, uploadVo.getPathPub());
                            } else {//选择图片
                                // A slot-3 placeholder opens the chooser with the POLICE codes
                                // unless upload progress is showing.
                                if (progressImageView3 == null || !progressImageView3.getShowProgress()) {
                                    selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_REPORT_POLICE, ActivityManager.REQUEST_CODE_CAMERA_REPORT_POLICE, FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                                }
                            }
                        }
                    });

                }
            });
        }

        adapter3.notifyDataSetChanged();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and hooks onViewClicked to its listed ids, after
        // super.onCreate has returned.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.img1, R.id.img2, R.id.img3, R.id.imgbtnBack, R.id.tvAccidentReason, R.id.tvSave})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                finish();
                break;
            case R.id.img1:
                // All three slots pass the same save path, taken from FileUtil.getWeightPaperFile.
                selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_REPORT_INSURANCE, ActivityManager.REQUEST_CODE_CAMERA_REPORT_INSURANCE, FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                break;
            case R.id.img2:
                selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_REPORT_SENCE, ActivityManager.REQUEST_CODE_CAMERA_REPORT_SENCE, FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                break;
            case R.id.img3:
                selectOrCamera(ActivityManager.REQUEST_CODE_SELECT_REPORT_POLICE, ActivityManager.REQUEST_CODE_CAMERA_REPORT_POLICE, FileUtil.getWeightPaperFile(App.mContext).getAbsolutePath());
                break;
            case R.id.tvAccidentReason:
                // Opens the reason picker by ARouter path. Its result returns to onActivityResult
                // under REQUEST_CODE_REASON_EX.
                ARouter.getInstance().build("/logis_app/SelectExpectionReasonActivity").navigation(activity, ActivityManager.REQUEST_CODE_REASON_EX);
                break;
            case R.id.tvSave:
                // Each list is copied into a new ArrayList, keeping any null placeholder entries.
                // The reason is sent as the text currently on screen, and waybillId is sent as it
                // came from the intent.
                ArrayList<Object> listAll1 = new ArrayList<>(itemEntityList1.getItems());
                ArrayList<Object> listAll2 = new ArrayList<>(itemEntityList2.getItems());
                ArrayList<Object> listAll3 = new ArrayList<>(itemEntityList3.getItems());
                mPresenter.addAccident(waybillId, tvAccidentReason.getText().toString(), listAll1, listAll2, listAll3);
                break;
        }
    }

    /**
     * Called by the presenter after an upload. requestCode here is the slot number 1, 2 or 3
     * passed to uploadPic, not an activity request code. Only the first UploadVo is used, and a
     * null or empty list changes nothing.
     */
    @Override
    public void uploadPicSuccess(List<UploadVo> data, int requestCode) {
        if (data != null && data.size() > 0) {
            UploadVo uploadVo = data.get(0);
            // The large image is hidden and the grid shown around the add, so the first upload
            // switches the slot from image to grid.
            if (1 == requestCode) {
                img1.setVisibility(View.GONE);
                addList1(uploadVo);
                rcViewPhotos1.setVisibility(View.VISIBLE);
            }
            if (2 == requestCode) {
                img2.setVisibility(View.GONE);
                addList2(uploadVo);
                rcViewPhotos2.setVisibility(View.VISIBLE);
            }
            if (3 == requestCode) {
                img3.setVisibility(View.GONE);
                addList3(uploadVo);
                rcViewPhotos3.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void addAccidentSuccess() {
        // Posts EVENT_TYPE_ACCIDENT with a null payload on the default EventBus for any
        // subscriber, then closes the screen.
        EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_ACCIDENT, null));
        finish();
    }

    @Override
    protected int getLayoutId(@Nullable Bundle savedInstanceState) {
        return R.layout.activity_report_exception;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * Routes each result to the presenter by request code and ignores results that are not
     * RESULT_OK, as well as null intents. Camera results carry a path in "savePath"; album results
     * carry a list of EasyPhotos Photo objects under "keyOfEasyPhotosResult". Each upload passes
     * the slot's tracked ProgressImageView and slot number 1, 2 or 3, and uploadPicSuccess uses
     * that number to pick the list.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_REPORT_INSURANCE && resultCode == RESULT_OK) {
            if (data != null) {
                String resultPhoto = data.getStringExtra("savePath");
                mPresenter.uploadPic(resultPhoto, progressImageView1, 1);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_REPORT_INSURANCE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                // Only the first selected photo is uploaded; a missing or empty list does nothing.
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, progressImageView1, 1);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_REPORT_SENCE && resultCode == RESULT_OK) {
            if (data != null) {
                String resultPhoto = data.getStringExtra("savePath");
                mPresenter.uploadPic(resultPhoto, progressImageView2, 2);
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_REPORT_SENCE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, progressImageView2, 2);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_CAMERA_REPORT_POLICE && resultCode == RESULT_OK) {
            if (data != null) {
                if (data != null) {
                    String resultPhoto = data.getStringExtra("savePath");
                    mPresenter.uploadPic(resultPhoto, progressImageView3, 3);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_SELECT_REPORT_POLICE && resultCode == RESULT_OK) {
            if (data != null) {
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResult");
                if (resultPhotos != null && resultPhotos.size() > 0) {
                    Photo photo = resultPhotos.get(0);
                    mPresenter.uploadPic(photo.path, progressImageView3, 3);
                }
            }
        } else if (requestCode == ActivityManager.REQUEST_CODE_REASON_EX && resultCode == RESULT_OK) {
            // The reason picker returns the chosen text in "dictValue", and it replaces whatever
            // tvAccidentReason showed.
            if (data != null) {
                String dictValue = data.getStringExtra("dictValue");
                tvAccidentReason.setText(dictValue);
            }
        }
    }

    /**
     * Returns the index of the first null placeholder, or the last index when there is none. For
     * [B, null, C] it returns 1, and for [B, A, C] it returns 2. Callers use it only when a list
     * is at its cap, so it is never called on an empty list.
     */
    private int placeholderIndex(Y_ItemEntityList list) {
        for (int i = 0; i < list.getItemCount(); i++) {
            if (list.getItemData(i) == null) {
                return i;
            }
        }
        return list.getItemCount() - 1;
    }

    /**
     * Shows a bottom popup with take-photo and pick-from-album options, anchored on the first
     * child of the content view. Both request codes come back through onActivityResult.
     */
    private void selectOrCamera(int selectCode, int cameraCode, String savePath) {
        List<String> list = new ArrayList<>();
        list.add(getResources().getString(R.string.driver_auth_photo_take));
        list.add(getResources().getString(R.string.driver_auth_photo_sel));

        Activity activity = this.activity;
        ViewGroup root = (ViewGroup) activity.findViewById(android.R.id.content);
        ViewGroup view = (ViewGroup) root.getChildAt(0);
        PopUtils popUtils = new PopUtils();
        popUtils.showBottomPops(this.activity, list, "", view, view, null, new PopUtils.OnPopItemClickListener() {
            @Override
            public void onItemClick(String item) {
                // The tapped item is matched by its displayed string, read from the same resource
                // used to build the list. Any other item falls through to the album.
                if (getResources().getString(R.string.driver_auth_photo_take).equals(item)) {
                    // 拍照
                    JCamera.createCamera(ReportExceptionActivity.this)
                            .setOnSelectListener(new CameraBuilder.OnSelectListener() {
                        @Override
                        public void onSelect() {
                            EasyPhotos.createAlbum(ReportExceptionActivity.this, false, GlideEngine.getInstance())
                                    .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                                    .setPuzzleMenu(false)
                                    .setCleanMenu(false)
                                    .start(selectCode);
                        }
                    }).start(cameraCode, savePath);
                } else {
                    // For the album option, the result arrives under selectCode.
                    EasyPhotos.createAlbum(ReportExceptionActivity.this, false, GlideEngine.getInstance())
                            .setFileProviderAuthority("com.huantansheng.easyphotos.demo.fileprovider")
                            .setPuzzleMenu(false)
                            .setCleanMenu(false)
                            .start(selectCode);
                }
            }
        });
    }


}
