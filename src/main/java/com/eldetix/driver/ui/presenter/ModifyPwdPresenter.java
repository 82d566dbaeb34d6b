/*
 * Changes the user's password in one request chain after local validation. The chain fetches an
 * RSA public key, checks the old password encrypted with that key, then submits the new password
 * encrypted with the same key. The key is cached in publicKeyStr by the first step and read by the
 * second, so the two steps must keep that order inside the chain. On success the saved password is
 * cleared and the activity closes. On failure the view shows the server's message or a fallback
 * text.
 */
package com.eldetix.driver.ui.presenter;

import android.text.TextUtils;

import com.eldetix.driver.R;
import com.eldetix.driver.ui.view.ModifyPwdView;
import com.eldetix.driver.utils.PasswordHelper;
import com.eldetix.network.func.LogisApiException;
import com.eldetix.network.func.LogisStatusFunc;
import com.eldetix.network.func.LogisStatusVo;
import com.eldetix.network.module.LoginApi;
import com.valsavan.base.BaseActivity;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;
import com.valsavan.base.utils.RSAUtil;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Holds the public key between the chain's first and second flatMap steps.
 */
public class ModifyPwdPresenter extends BasePresenter<ModifyPwdView, BaseActivity> {
    /**
     * 公钥
     */
    private String publicKeyStr;

    public void modify(final String oldPwd, final String newPwd, String repeatPwd) {
        if (TextUtils.isEmpty(oldPwd)) {
            mView.showToast(R.string.account_old_pwd_isnull);
            return;
        } else {
            // Length is checked after emptiness with a minimum of 6, so "abc12" (5 characters)
            // gets the too-short toast.
            if (oldPwd.length() < 6) {
                mView.showToast(R.string.account_old_pwd_too_short);
                return;
            }
        }

        if (TextUtils.isEmpty(newPwd)) {
            mView.showToast(R.string.account_new_pwd_isnull);
            return;
        } else {
            if (newPwd.length() < 6) {
                mView.showToast(R.string.account_new_pwd_too_short);
                return;
            }
        }

        // The PasswordHelper rule is applied only to the new password, after its length check; the
        // old password only needs 6 or more characters.
        if (!PasswordHelper.isPassword(newPwd)) {
            mView.showToast(R.string.hint_verify_password);
            return;
        }

        if (TextUtils.isEmpty(repeatPwd)) {
            mView.showToast(R.string.account_new_pwd_repeat_isnull);
            return;
        } else {
            if (repeatPwd.length() < 6) {
                mView.showToast(R.string.account_new_pwd_repeat_too_short);
                return;
            }
        }

        // The repeat field is compared only after its own empty and length checks. A 4-character
        // repeat therefore gets the length toast rather than the mismatch toast.
        if (!repeatPwd.equals(newPwd)) {
            mView.showToast(R.string.password_not_equals);
            return;
        }

        // createStringService yields the public key as a plain string, not wrapped in
        // LogisStatusVo.
        Network.createStringService(LoginApi.class)
                .getPublicKey()
                .flatMap(new Function<String, ObservableSource<LogisStatusVo<String>>>() {
                    @Override
                    public ObservableSource<LogisStatusVo<String>> apply(String publicKey) throws Exception {
                        // The key is stored so the second flatMap can encrypt the new password
                        // with it. That step's own parameter is not the key.
                        publicKeyStr = publicKey;
                        String oldPasswordEncrypt = RSAUtil.encrypt(publicKeyStr, oldPwd);
                        return Network.createService(LoginApi.class).checkOldPwd(oldPasswordEncrypt);
                    }
                })
                .map(new LogisStatusFunc<String>())
                .flatMap(new Function<String, ObservableSource<LogisStatusVo<String>>>() {
                    // The input here is the data unwrapped from the checkOldPwd response, despite
                    // its name, and it is not used. An error signalled at any earlier step ends
                    // the chain, so modifyPwd is not sent after a failed old-password check.
                    @Override
                    public ObservableSource<LogisStatusVo<String>> apply(String publicKey) throws Exception {
                        String newPasswordEncrypt = RSAUtil.encrypt(publicKeyStr, newPwd);
                        return Network.createService(LoginApi.class).modifyPwd(newPasswordEncrypt);
                    }
                })
                .map(new LogisStatusFunc<String>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<>(new SubscriberListener<String>() {
                    @Override
                    public void onSubscribe(Disposable subscription) {
                        disposables.add(subscription);
                    }

                    @Override
                    public void onNext(String result) {
                        mView.showToast(R.string.account_pwd_modify_success);
                        // Clearing the saved password before finishing means the stored credential
                        // no longer matches the server after the change.
                        PasswordHelper.clearPassword(mActivity);
                        mActivity.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (mView == null) return;
                        if (e instanceof LogisApiException) {
                            LogisStatusVo vo = ((LogisApiException) e).getLogisStatusVo();
                            if (vo != null && vo.getMsg() != null) {
                                mView.showToast(vo.getMsg());
                            } else {
                                mView.showToast(R.string.account_pwd_modify_failure);
                            }
                        } else {
                            mView.showToast(R.string.account_pwd_modify_failure);
                        }
                    }

                    @Override
                    public void onCompleted() {

                    }
                }, mActivity));
    }
}
