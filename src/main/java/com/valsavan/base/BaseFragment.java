/*
 * Abstract fragment base whose onCreateView runs a fixed setup sequence. It gets the root view
 * from the subclass, binds ButterKnife to it, then calls initData and initView. It keeps a typed
 * reference to its host activity from onCreate until onDestroy. onDestroy also unregisters the
 * fragment from the default EventBus if it was registered.
 */
package com.valsavan.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.valsavan.base.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

public abstract class BaseFragment extends Fragment implements BaseView {
    public BaseActivity activity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException unless the host activity extends BaseActivity.
        activity = (BaseActivity) getActivity();
    }

    //返回布局根视图，ButterKnife绑定由onCreateView完成
    protected abstract View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = getRootView(inflater, container, savedInstanceState);
        // Binding happens before initData and initView, so both can already use the bound view
        // fields.
        ButterKnife.bind(this, rootView);
        initData(savedInstanceState);
        initView(savedInstanceState);
        return rootView;
    }

    //初始化默认数据
    protected abstract void initData(Bundle savedInstanceState);

    //初始化控件
    protected abstract void initView(Bundle savedInstanceState);


    @Override
    public void onDestroy() {
        activity = null;
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showToast(int msg) {
        // Exceptions from the resource lookup, for example when the fragment is detached, are
        // swallowed and no toast is shown.
        try {
            ToastUtil.showShortlToast(getResources().getString(msg));
        } catch (Exception e) {
        }
    }

    @Override
    public void showToast(String msg) {
        ToastUtil.showShortlToast(msg);
    }

    @Override
    public String makeFragmentName(int viewId, long id) {
        // Builds a tag like "android:switcher:2131:0", the shape FragmentPagerAdapter gives its
        // page fragments, so a page can be found with findFragmentByTag.
        return "android:switcher:" + viewId + ":" + id;
    }

}
