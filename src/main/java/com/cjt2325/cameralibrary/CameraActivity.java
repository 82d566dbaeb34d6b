/*
 * Photo capture screen: the CameraView follows the activity lifecycle, a button switches the flash
 * between off and torch, and a capture button added in code takes a picture. When the picture
 * arrives, Listener writes it to the file at savePath, which ARouter injects from the launching
 * intent. It then finishes, returning RESULT_OK with savePath as an extra when a file was
 * produced. Destroying the screen clears the select listener shared through Setting.
 */
package com.cjt2325.cameralibrary;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.cjt2325.cameralibrary.listener.CaptureListener;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.FileCallback;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.controls.Flash;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.utils.AndroidUtil;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class CameraActivity extends MBaseActivity {
    /**
     * Torch is one below off, so the click handler's increment can cycle through both values.
     */
    private static final int TYPE_FLASH_OFF = 0x22;
    private static final int TYPE_FLASH_TORCH = 0x21;

    @BindView(R.id.camera)
    CameraView cameraView;
    @BindView(R.id.image_flash)
    ImageView imageFlash;
    @BindView(R.id.image_sel)
    ImageView image_sel;
    @BindView(R.id.llButton)
    LinearLayout llButton;
    @BindView(R.id.tvBack)
    TextView tvBack;

    /**
     * new File(savePath) in Listener throws NullPointerException if this was never set.
     */
    @Autowired
    String savePath;
    /**
     * Starts off; initView applies it through setFlashRes before any click.
     */
    private int type_flash = TYPE_FLASH_OFF;

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_camera;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Lets the CameraView open and close the camera with this activity's lifecycle.
        cameraView.setLifecycleOwner(this);
        cameraView.addCameraListener(new Listener());
        cameraView.setPlaySounds(false);
        setFlashRes();

        imageFlash.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From TORCH (0x21) the increment gives 0x22, which is OFF. From OFF it gives
                // 0x23, which is past OFF and is reset to TORCH.
                ++type_flash;
                if (type_flash > TYPE_FLASH_OFF) {
                    type_flash = TYPE_FLASH_TORCH;
                }
                setFlashRes();
            }
        });

        FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
        layout.gravity = Gravity.CENTER;
        // The size is 80dp converted to pixels for this device.
        CaptureButton captureButton = new CaptureButton(activity, AndroidUtil.dp2px(80));
        captureButton.setLayoutParams(layout);
        captureButton.setCaptureLisenter(new CaptureListener() {
            @Override
            public void takePictures() {
                // Taps during a capture are ignored, so only one picture request is pending at a
                // time.
                if (cameraView.isTakingPicture()) {
                    return;
                }
                cameraView.takePicture();
            }

            @Override
            public void recordShort(long time) {
            }

            @Override
            public void recordStart() {
            }

            @Override
            public void recordEnd(long time) {
            }

            @Override
            public void recordZoom(float zoom) {
            }

            @Override
            public void recordError() {
            }
        });
        llButton.addView(captureButton);

        tvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Updates the icon and the camera flash mode together so they stay in step. Any value other
     * than the two constants leaves both unchanged.
     */
    private void setFlashRes() {
        switch (type_flash) {
            case TYPE_FLASH_TORCH:
                imageFlash.setImageResource(R.drawable.ic_flash_on);
                cameraView.setFlash(Flash.TORCH);
                break;
            case TYPE_FLASH_OFF:
                imageFlash.setImageResource(R.drawable.ic_flash_off);
                cameraView.setFlash(Flash.OFF);
                break;
        }
    }

    /**
     * Writes bm as a JPEG at quality 80 and returns the file. fileName is joined to the directory
     * path without a separator, so it needs its own leading slash to land inside the folder.
     */
    public File saveFile(Bitmap bm, String fileName) throws IOException {
        String path = Environment.getExternalStorageDirectory() + "/Ask";
        File dirFile = new File(path);
        if(!dirFile.exists()){
            dirFile.mkdir();
        }
        File myCaptureFile = new File(path + fileName);
        BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(myCaptureFile));
        bm.compress(Bitmap.CompressFormat.JPEG, 80, bos);
        bos.flush();
        bos.close();
        return myCaptureFile;
    }

    private class Listener extends CameraListener {
        @Override
        public void onPictureTaken(PictureResult result) {
            super.onPictureTaken(result);
            // finish() runs whether or not a file came back. With a null file, no result is set
            // and the caller gets the default canceled result.
            result.toFile(new File(savePath), new FileCallback() {
                @Override
                public void onFileReady(File file) {
                    Intent intent = new Intent();
                    intent.putExtra("savePath", savePath);
                    if (file != null) {
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the static listener so it does not outlive this screen.
        Setting.selectListener = null;
        super.onDestroy();
    }
}
