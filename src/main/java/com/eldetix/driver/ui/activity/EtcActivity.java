/*
 * Shows an ETC QR code image. A long press opens a bottom popup whose single choice saves that
 * image as a PNG. The save first asks FileUtil.insertFileIntoPictures for a content Uri and writes
 * through the ContentResolver. When that Uri is null, it writes etc.png under FileUtil.getImgPath
 * instead, but only while external storage is mounted. Either path asks the system to scan the
 * file and shows a success toast.
 */
package com.eldetix.driver.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;

import butterknife.OnLongClick;

import com.eldetix.driver.R;
import com.eldetix.driver.utils.PopUtils;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.Log;

import java.io.BufferedOutputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class EtcActivity extends MBaseActivity {

    /**
     * No presenter is set, since the screen only displays and saves a bundled image.
     */
    @Override
    public void initPresenter() {
    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_etc;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(R.string.home_etc);
        //设置状态栏深色文字
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
    }

    @OnLongClick(R.id.ivEtcQrCode)
    public void onEtcQrCodeClick(View view) {
        List<String> data = new ArrayList<>();
        data.add(getResources().getString(R.string.save_pic));
        // The popup is anchored to the first child of the content frame, which is the root of this
        // activity's own layout.
        ViewGroup contentView = activity.findViewById(android.R.id.content);
        ViewGroup layout = (ViewGroup) contentView.getChildAt(0);
        new PopUtils().showBottomPops(activity, data, "", layout, layout, null, item -> {
            // The chosen text is compared with the same string resource that built the list, so
            // the label also serves as the key.
            if (getResources().getString(R.string.save_pic).equals(item)) {
                // The image is decoded from resources on each save, not taken from the ImageView,
                // so it is always the packaged image.
                Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.etc_qrcode);
                // Any exception in either branch is only logged or printed, so a failed save shows
                // no message.
                try {
                    Uri uri = FileUtil.insertFileIntoPictures("etc");
                    OutputStream fOut = null;
                    try {
                        // In the Uri branch, a null stream from openOutputStream means nothing is
                        // written and no toast appears.
                        if (uri != null) {
                            fOut = App.mContext.getContentResolver().openOutputStream(uri);
                            if (fOut != null) {
                                BufferedOutputStream bos = new BufferedOutputStream(fOut);
                                // PNG is lossless, so the quality value of 100 has no effect on
                                // the output.
                                bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                bos.flush();
                                bos.close();
                                FileUtil.notifySystemToScan((uri.getPath()));
                                showToast(R.string.save_pic_success);
                            }
                        } else {
                            //老的保存方式
                            try {
                                String storage = Environment.getExternalStorageState();
                                if (storage.equals(Environment.MEDIA_MOUNTED)) {
                                    String path = FileUtil.getImgPath();
                                    // The fixed name means each save on this path replaces the
                                    // previous etc.png, and the result of getImgPath must end with
                                    // a separator for the file to land inside that directory.
                                    fOut = new FileOutputStream(path + "etc.png");
                                    BufferedOutputStream bos = new BufferedOutputStream(fOut);
                                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, bos);
                                    bos.flush();
                                    bos.close();
                                    FileUtil.notifySystemToScan(path + "etc.png");
                                    showToast(R.string.save_pic_success);
                                }
                            } catch (Exception e) {
                                Log.d("an error occured while writing file...", e);
                            }
                        }

                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Closes fOut even when writing threw, so the stream is not left open
                        // after an error.
                        try {
                            if (fOut != null)
                                fOut.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }
}
