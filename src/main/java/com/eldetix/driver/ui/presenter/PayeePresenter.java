/*
 * Drives the payee management screen. It binds each payee row with decrypted and masked details,
 * and it calls WalletApi to list payees, set a default payee and delete a payee. All three
 * requests follow the same pattern: read the driver ID from DataHolder, or use an empty string if
 * there is none; serialize a parameter object with Gson under the "json" key; fetch on the io
 * scheduler and observe on the main thread. Results go to the view only when mView is non-null.
 * Row listeners call setDefaultPayee and delPayee directly, so the view learns the outcome through
 * its success and failure callbacks.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.Gson;
import com.liys.doubleclicklibrary.ViewDoubleHelper;
import com.eldetix.driver.R;
import com.eldetix.driver.base.DataHolder;
import com.eldetix.driver.ui.view.PayeeView;
import com.eldetix.driver.utils.AESOperator;
import com.eldetix.driver.utils.HideDataUtil;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.WalletApi;
import com.eldetix.network.paramvo.AddPayeeParamVo;
import com.eldetix.network.paramvo.DelPayeeParamVo;
import com.eldetix.network.paramvo.SetDefaultPayeeParamVo;
import com.eldetix.network.vo.PayeeVo;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.widget.y_recycleradapter.GeneralRecyclerViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PayeePresenter extends BasePresenter<PayeeView, BaseActivity> {

    /**
     * Fills one row of the payee list and attaches its tap, default-icon and long-press actions.
     * The position and items parameters are not read here.
     */
    public void setList(GeneralRecyclerViewHolder holder, PayeeVo itemData, int position, List<Object> items, RelativeLayout rlCard) {
        StringBuilder stringBuilder = new StringBuilder();
        // A card number is shown only if it is non-empty and the payee is bound; otherwise the
        // placeholder string appears.
        if (!TextUtils.isEmpty(itemData.getBankCard()) && itemData.isBind()) {
            String cardNum = AESOperator.decryptECB(itemData.getBankCard());
            cardNum = HideDataUtil.hideCardNo(cardNum);

            // Inserts a space after every fourth character of the masked number. For example,
            // "abcdefghij" becomes "abcd efgh ij", and a length that is a multiple of four ends
            // with a trailing space.
            int cardCharIndex = 0;
            for (int i = 0; i < cardNum.length(); i++) {
                cardCharIndex++;
                stringBuilder.append(cardNum.charAt(i));
                if (cardCharIndex == 4) {
                    cardCharIndex = 0;
                    stringBuilder.append(" ");
                }
            }
        } else {
            String placeholder = mActivity.getResources().getString(R.string.placeholder);
            stringBuilder.append(placeholder);
        }


        holder.setText(R.id.tvCardNum, stringBuilder.toString());
        // Name, mobile and ID number arrive encrypted. Each is decrypted with AESOperator, then
        // masked by HideDataUtil before display.
        String payeeName = AESOperator.decryptECB(itemData.getPayeeName());
        String hidePayeeName = HideDataUtil.hideName(payeeName);
        holder.setText(R.id.tvName, hidePayeeName);
        String mobile = AESOperator.decryptECB(itemData.getMobile());
        String hideMobile = HideDataUtil.hidePhoneNo(mobile);
        holder.setText(R.id.tvMobile, hideMobile);
        String identityCard = AESOperator.decryptECB(itemData.getIdCard());
        String hideIdentityCard = HideDataUtil.hideCardNo(identityCard);
        holder.setText(R.id.tvIdNum, hideIdentityCard);


        ImageView ivDefault = holder.getChildView(R.id.ivDefault);
        // Only defaultType 1 counts as the default payee; every other value shows the off icon.
        if (itemData.getDefaultType() == 1) {
            ivDefault.setImageResource(R.mipmap.default_on);
        } else {
            ivDefault.setImageResource(R.mipmap.default_off);
        }

        // Tapping the icon sends a set-default request for this row's payee, even if it is already
        // the default.
        ivDefault.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setDefaultPayee(itemData.getPayeeId());
            }
        });
        View rlPayee = holder.getChildView(R.id.rlCard);
        ViewDoubleHelper.hookView(rlPayee);
        // A tap opens AddPayee2Activity with the whole PayeeVo as the "payeeVo" parcelable.
        rlPayee.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/logis_app/AddPayee2Activity").withParcelable("payeeVo", itemData).navigation(mActivity);
            }
        });

        rlPayee.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                //默认收款人不能删除
                if (itemData.getDefaultType() == 1) return false;
                // For a default payee, the check above returns false without showing a menu, so
                // the long press is not consumed. Other payees get a one-item bottom menu anchored
                // on rlCard.
                List<String> strList = new ArrayList<>();
                strList.add(mActivity.getResources().getString(R.string.delete));
                PopUtils popUtils = new PopUtils();
                popUtils.showBottomPops(mActivity, strList, mActivity.getResources().getString(R.string.delete), rlCard, rlCard, null, new PopUtils.OnPopItemClickListener() {
                    @Override
                    public void onItemClick(String text) {
                        // Deletion is sent as soon as the menu item is picked, with no further
                        // prompt.
                        delPayee(itemData.getPayeeId(), itemData.getIdCard());
                    }
                });
                return true;
            }
        });
    }

    /**
     * 获取收款人列表
     */
    public void getPayeeList() {

        // Starts empty rather than null, so the JSON always carries a driver ID string.
        String driverId = "";
        //获取司机ID
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            driverId = DataHolder.getInstance().getLoginVo().getDriver().getDriverId();
        }

        Map<String, String> map = new HashMap<>();
        AddPayeeParamVo addPayeeParamVo = new AddPayeeParamVo();
        addPayeeParamVo.setDriverId(driverId);
        // Sends AES flag "1" with the list request; what the server does with it is not shown
        // here.
        addPayeeParamVo.setAesFlag("1");
        String json = new Gson().toJson(addPayeeParamVo);
        map.put("json", json);
        Network.createService(WalletApi.class)
                .getPayeeList(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<ArrayList<PayeeVo>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(ArrayList<PayeeVo> payeeVo) {
                        if (mView != null) {
                            mView.getPayListSuccess(payeeVo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;

                        // The view is told about the failure before the toast, whichever branch
                        // picks the message.
                        mView.getPayListFailure();
                        if (e instanceof LogisApiException) {

                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_my_payee_list_get_failure);
                            }
                        } else {
                            mView.showToast(R.string.me_my_payee_list_get_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));


    }


    /**
     * Asks the server to make payeeId the driver's default. On success the view gets payeeId, so
     * it can update its rows locally.
     */
    public void setDefaultPayee(String payeeId) {

        String driverId = "";
        //获取司机ID
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            driverId = DataHolder.getInstance().getLoginVo().getDriver().getDriverId();
        }
        Map<String, String> map = new HashMap<>();
        SetDefaultPayeeParamVo setDefaultPayeeParamVo = new SetDefaultPayeeParamVo();
        setDefaultPayeeParamVo.setPayeeId(payeeId);
        setDefaultPayeeParamVo.setDriverId(driverId);

        String json = new Gson().toJson(setDefaultPayeeParamVo);
        map.put("json", json);


        Network.createService(WalletApi.class)
                .setDefaultPayee(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String api) {
                        if (mView != null) {
                            mView.setDefaultPayeeSuccess(payeeId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;

                        mView.setDefaultPayeeFailure();
                        if (e instanceof LogisApiException) {

                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_my_payee_set_default_failure);
                            }
                        } else {
                            mView.showToast(R.string.me_my_payee_set_default_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }

    /**
     * Deletes a payee for the current driver. On success the view gets payeeId back. Unlike the
     * other two requests, a failure only shows a toast and makes no view callback.
     */
    public void delPayee(String payeeId, String idCard) {
        Map<String, String> map = new HashMap<>();
        DelPayeeParamVo delPayeeParamVo = new DelPayeeParamVo();
        delPayeeParamVo.setPayeeId(payeeId);
        // The idCard argument is passed through AESOperator.encryptECB before it is placed in the
        // request.
        delPayeeParamVo.setIdCard(AESOperator.encryptECB(idCard));

        String driverId = "";
        if (DataHolder.getInstance().getLoginVo() != null && DataHolder.getInstance().getLoginVo().getDriver() != null) {
            driverId = DataHolder.getInstance().getLoginVo().getDriver().getDriverId();
        }
        delPayeeParamVo.setDriverId(driverId);
        String json = new Gson().toJson(delPayeeParamVo);
        map.put("json", json);


        Network.createService(WalletApi.class)
                .delPayee(map)
                .map(new LogisStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(String api) {

                        if (mView != null) {
                            mView.delPayeeSuccess(payeeId);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;

                        // A server message from LogisApiException is preferred. The generic
                        // delete-failure string is used when it is absent or for other errors.
                        if (e instanceof LogisApiException) {

                            LogisStatusVo logisStatusVo = ((LogisApiException) e).getLogisStatusVo();
                            if (logisStatusVo != null && logisStatusVo.getMsg() != null) {
                                mView.showToast(logisStatusVo.getMsg());
                            } else {
                                mView.showToast(R.string.me_my_payee_del_failure);
                            }
                        } else {
                            mView.showToast(R.string.me_my_payee_del_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }
                }, mActivity).cancleable(true).showProgress(false).showUnConnectedToast(false));
    }


}
