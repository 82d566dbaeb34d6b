/*
 * Every activity's onCreate injects route parameters, sets the layout, binds views, then calls
 * initData and initView, while the lifecycle callbacks keep ActivityManager's live, visible and
 * foreground lists in step with the activity. onDestroy also unregisters the activity from
 * EventBus if it was registered.
 */
package com.valsavan.base;

import android.os.Bundle;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.alibaba.android.arouter.launcher.ARouter;
import com.valsavan.base.utils.ToastUtil;

import org.greenrobot.eventbus.EventBus;

/**
 * 所有Activity的根，结构与BaseFragment一致：布局、绑定控件，再依次initData、initView。
 */
public abstract class BaseActivity extends AppCompatActivity implements BaseView {
    public BaseActivity activity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // Added before the restart check, so an activity finished at once stays listed until
        // onDestroy removes it.
        ActivityManager.addLiveActivity(this);
        // 进程被回收后重建：restartApp已转去登录，本页不再初始化
        if (restartApp()) {
            finish();
            return;
        }
        // $$ARouter$$Autowired 注入路由参数，initData/initView 可直接使用
        ARouter.getInstance().inject(this);
        setContentView(getLayoutId(savedInstanceState));
        // 不解绑：子类在super.onDestroy()之后仍会用到控件
        ButterKnife.bind(this);
        // initData runs before initView, so views can be set up from data already prepared.
        initData(savedInstanceState);
        initView(savedInstanceState);
    }

    //布局id
    protected abstract int getLayoutId(Bundle savedInstanceState);

    //初始化默认数据
    protected abstract void initData(Bundle savedInstanceState);

    //初始化控件
    protected abstract void initView(Bundle savedInstanceState);

    /**
     * 进程被回收后重建时返回true，本页随即关闭。默认不重启。
     */
    public boolean restartApp() {
        return false;
    }

    /**
     * 软键盘弹出时内容区随之缩小
     */
    public void reSizeContent() {
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }

    @Override
    protected void onStart() {
        super.onStart();
        ActivityManager.addVisibleActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        ActivityManager.addForegroundActivity(this);
    }

    @Override
    protected void onPause() {
        // Removal comes before the super call here and in onStop, mirroring onResume and onStart,
        // which add after theirs.
        ActivityManager.removeForegroundActivity(this);
        super.onPause();
    }

    @Override
    protected void onStop() {
        ActivityManager.removeVisibleActivity(this);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        ActivityManager.removeLiveActivity(this);
        //反注册EventBus
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroy();
    }

    @Override
    public void showToast(int msg) {
        // A missing string resource is swallowed, so no toast shows instead of a crash.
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
        // Builds the tag FragmentPagerAdapter gives its fragments, e.g. viewId 2131 and id 0 give
        // "android:switcher:2131:0", so a page's fragment can be found by tag.
        return "android:switcher:" + viewId + ":" + id;
    }
}
