/*
 * Base activity for the app's screens. On create it sets app status 2 for the splash screen, makes
 * an optional back button finish the screen, and overlays a rotated text watermark. restartApp
 * checks the shared AppStatusManager status. When that status is -1, every screen except splash
 * and login sets it to 0 and routes to the login screen with key_home_action 1. The title-bar
 * helpers look views up by id and do nothing when the current layout lacks them.
 */
package com.eldetix.logisticsbase.base;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.eldetix.logisticsbase.R;
import com.eldetix.logisticsbase.utils.watermark.Watermark;
import com.valsavan.base.AppStatusManager;
import com.valsavan.base.BasePresenter;
import com.valsavan.base.utils.Log;

/**
 * 所有App activity基类，基类可以配置一些状态
 */
public abstract class MBaseActivity<P extends BasePresenter> extends com.valsavan.base.MBaseActivity<P> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.d("getAppStatus::" + AppStatusManager.getInstance().getAppStatus()+"..."+this.getClass().getSimpleName());
        // The splash screen is recognised by its simple class name, so renaming that class changes
        // the behaviour; the status is set before super.onCreate runs.
        if("SplashActivity".equals(this.getClass().getSimpleName())
                ){
            AppStatusManager.getInstance().setAppStatus(2);
        }
        super.onCreate(savedInstanceState);

        ImageView imgbtnBack = (ImageView) findViewById(R.id.imgbtnBack);

        // Layouts without a back button are left alone.
        if (imgbtnBack != null) {
            imgbtnBack.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
        // The colour is ARGB black with alpha 0x30, drawn at size 14 and rotated -30 degrees; it
        // is applied on every screen derived from this class.
        Watermark.getInstance()
                .setTextColor(0x30000000)
                .setTextSize(14)
                .setRotation(-30)
                .show(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public boolean restartApp(){
        Log.d("getAppStatus::" + AppStatusManager.getInstance().getAppStatus());
        // Status -1 always returns true; only screens other than splash and login also navigate to
        // the login screen.
        if(AppStatusManager.getInstance().getAppStatus() == -1){
            if(!"SplashActivity".equals(this.getClass().getSimpleName())
                    && !"LoginActivity".equals(this.getClass().getSimpleName()) ){

                Log.d("getAppStatus::main");
                AppStatusManager.getInstance().setAppStatus(0);
                // key_home_action 1 is passed to the login screen along with the route.
                ARouter.getInstance().build("/logis_app/LoginActivity")
                        .withInt("key_home_action", 1)
                        .navigation();
            }
            return true;
        }
        return false;
    }

    /**
     * Both overloads end up here; the title is silently skipped if the layout has no tvTitle.
     */
    public void setTitle(String title) {
        TextView tvTitle = (TextView) findViewById(R.id.tvTitle);
        if (tvTitle != null) {
            tvTitle.setText(title);
        }
    }

    @Override
    public void setTitle(int stringId) {
        String title = getResources().getString(stringId);
        setTitle(title);
    }

    /**
     * 设置导航栏背景颜色
     *
     * @param colorId
     */
    @Override
    public void setTitleColor(int colorId) {

        // colorId is a color resource id, resolved here, not a raw color value.
        RelativeLayout rlHead = (RelativeLayout) findViewById(R.id.rlTitle);
        if (rlHead != null) {
            rlHead.setBackgroundColor(getResources().getColor(colorId));
        }
    }

    /**
     * 设置导航栏右侧文字
     *
     * @param title
     */
    public void setRightText(String title) {
        // Right-side text and right-side icon are mutually exclusive: showing the text hides the
        // icon.
        TextView tvRightBtn = (TextView) findViewById(R.id.tvRight);
        if (tvRightBtn != null) {
            tvRightBtn.setVisibility(View.VISIBLE);
            tvRightBtn.setText(title);
        }
        ImageView imgbtnRight = (ImageView) findViewById(R.id.imgbtnRight);
        if (imgbtnRight != null) {
            imgbtnRight.setVisibility(View.GONE);
        }
    }

    public void setRightText(int stringId) {
        String title = getResources().getString(stringId);
        setRightText(title);
    }

    /**
     * 设置导航栏右侧图标
     *
     * @param srcId
     */
    public void setRightBitmap(Bitmap srcId) {
        // The reverse of setRightText: showing the icon hides the text view.
        ImageView imgbtnRight = (ImageView) findViewById(R.id.imgbtnRight);
        if (imgbtnRight != null) {
            imgbtnRight.setVisibility(View.VISIBLE);
            imgbtnRight.setImageBitmap(srcId);
        }

        TextView tvRightBtn = (TextView) findViewById(R.id.tvRight);
        if (tvRightBtn != null) {
            tvRightBtn.setVisibility(View.GONE);
        }
    }

    public void setRightBitmap(int srcId) {
        // Decodes the drawable resource into a Bitmap, then reuses the Bitmap overload.
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), srcId);
        setRightBitmap(bitmap);
    }

    /**
     * 隐藏左侧返回图标
     */
    public void hideBack() {
        // Only hides the button; the click listener from onCreate stays attached.
        ImageView imgbtnBack = (ImageView) findViewById(R.id.imgbtnBack);
        if (imgbtnBack != null) {
            imgbtnBack.setVisibility(View.GONE);
        }
    }
}
