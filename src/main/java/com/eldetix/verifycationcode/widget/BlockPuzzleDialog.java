/*
 * Builds a captcha dialog entirely in code: a title row with a refresh link, a background image
 * with a piece image laid over it in a FrameLayout, a SeekBar and a tip line. loadCaptcha fetches
 * both images and a token, showCaptcha scales and shows them, dragging moves the piece through
 * movePiece, and releasing the thumb sends the piece's x to checkCaptcha. token, both bitmaps and
 * imageWidth are shared by these steps, and imageWidth is set in onCreate before any load. Each
 * request's Disposable is collected and all of them are disposed on dismiss.
 */
package com.eldetix.verifycationcode.widget;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Base64;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.eldetix.network.func.VerifycationStatusFunc;
import com.eldetix.network.module.LoginApi;
import com.eldetix.network.vo.CaptchaCheckIt;
import com.eldetix.network.vo.CaptchaGetIt;
import com.google.gson.Gson;
import com.valsavan.base.api.network.Network;
import com.valsavan.base.api.subscriber.ProgressSubscriber;
import com.valsavan.base.api.subscriber.SubscriberListener;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 滑块拼图验证码：captcha/get 取背景图和拼图块，拖动滑块把拼图块移到缺口，松手后 captcha/check 校验，
 * 成功后关闭并回调 captchaVerification，失败则换一张
 */
public class BlockPuzzleDialog extends Dialog {

    /**
     * Sent as captchaType in both the get and the check request.
     */
    private static final String CAPTCHA_TYPE = "blockPuzzle";
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * Progress runs 0 to 1000, finer than the image's pixel width; pieceX maps it linearly onto
     * the piece's travel.
     */
    private static final int SEEK_MAX = 1000;

    private final Activity activity;
    private OnCheckListener onCheckListener;
    /**
     * Lets the dismiss listener cancel replies that would otherwise update views or reload after
     * the dialog is gone.
     */
    private final List<Disposable> disposables = new ArrayList<>();
    private final Gson gson = new Gson();

    private ImageView ivBackground;
    private ImageView ivPiece;
    private SeekBar seekBar;
    private TextView tvTip;
    /**
     * Display width of the image area in pixels: 90% of the screen minus left and right padding.
     */
    private int imageWidth;
    /**
     * Token of the captcha now shown; null while loading or after a failed load, which makes
     * checkCaptcha ignore a release.
     */
    private String token;
    private Bitmap backgroundBitmap;
    private Bitmap pieceBitmap;

    public interface OnCheckListener {
        void checkSuccess(String captchaVerification);
    }

    public BlockPuzzleDialog(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    public void setOnCheckListener(OnCheckListener onCheckListener) {
        this.onCheckListener = onCheckListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature has to run before any content is set, hence before super.onCreate
        // and setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);
        int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
        // Example: a 1080 px screen gives a 972 px dialog; 16dp at density 3 is 48 px, so
        // imageWidth is 972 - 96 = 876.
        int dialogWidth = (int) (screenWidth * 0.9);
        int padding = dp(16);
        imageWidth = dialogWidth - 2 * padding;

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);
        root.setPadding(padding, padding, padding, padding);

        LinearLayout titleRow = new LinearLayout(activity);
        titleRow.setOrientation(LinearLayout.HORIZONTAL);
        TextView tvTitle = new TextView(activity);
        tvTitle.setText("请完成安全验证");
        tvTitle.setTextColor(Color.parseColor("#333333"));
        tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        titleRow.addView(tvTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        TextView tvRefresh = new TextView(activity);
        tvRefresh.setText("换一张");
        tvRefresh.setTextColor(Color.parseColor("#3D8DFF"));
        tvRefresh.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        tvRefresh.setOnClickListener(v -> loadCaptcha());
        titleRow.addView(tvRefresh);
        root.addView(titleRow);

        FrameLayout imageFrame = new FrameLayout(activity);
        ivBackground = new ImageView(activity);
        ivBackground.setScaleType(ImageView.ScaleType.FIT_XY);
        // A 2:1 placeholder size; showCaptcha replaces it with the real image ratio.
        imageFrame.addView(ivBackground, new FrameLayout.LayoutParams(imageWidth, imageWidth / 2));
        ivPiece = new ImageView(activity);
        ivPiece.setScaleType(ImageView.ScaleType.FIT_XY);
        // The piece starts 0 by 0, so nothing shows until showCaptcha sizes it.
        imageFrame.addView(ivPiece, new FrameLayout.LayoutParams(0, 0));
        LinearLayout.LayoutParams frameParams = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        frameParams.topMargin = dp(12);
        root.addView(imageFrame, frameParams);

        seekBar = new SeekBar(activity);
        seekBar.setMax(SEEK_MAX);
        LinearLayout.LayoutParams seekParams = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        seekParams.topMargin = dp(12);
        root.addView(seekBar, seekParams);

        tvTip = new TextView(activity);
        tvTip.setTextColor(Color.parseColor("#999999"));
        tvTip.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        tvTip.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams tipParams = new LinearLayout.LayoutParams(imageWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
        tipParams.topMargin = dp(8);
        root.addView(tvTip, tipParams);

        setContentView(root);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // The window gets the same dialogWidth used to compute imageWidth, so the images fit
        // inside the padding exactly.
        params.width = dialogWidth;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        getWindow().setAttributes(params);

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // fromUser is not checked, so setProgress(0) in loadCaptcha also moves the piece
                // back to the left.
                movePiece(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                // Every release sends a check; checkCaptcha drops it while token is null.
                checkCaptcha(bar.getProgress());
            }
        });
        setOnDismissListener(dialog -> {
            for (Disposable d : disposables) {
                if (d != null && !d.isDisposed()) {
                    d.dispose();
                }
            }
            disposables.clear();
        });
        // The first captcha is fetched as soon as the views exist.
        loadCaptcha();
    }

    private void loadCaptcha() {
        // Clearing the token and disabling the bar first keeps a drag during loading from checking
        // against the old captcha.
        token = null;
        seekBar.setEnabled(false);
        // Besides resetting the thumb, this fires onProgressChanged, returning the old piece to
        // the left edge.
        seekBar.setProgress(0);
        tvTip.setText("加载中...");
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("captchaType", CAPTCHA_TYPE);
        // Body is {"captchaType":"blockPuzzle"}; the request runs on the io scheduler and
        // callbacks on the main thread, where they may touch views.
        Network.createService(LoginApi.class)
                .getCaptcha(RequestBody.create(JSON, gson.toJson(body)))
                .map(new VerifycationStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CaptchaGetIt>(new SubscriberListener<CaptchaGetIt>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Tracked so the dismiss listener can cancel it.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CaptchaGetIt captcha) {
                        showCaptcha(captcha);
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The bar stays disabled after a failed load; only the refresh link starts
                        // a new attempt.
                        tvTip.setText("验证码加载失败，请点击换一张");
                    }
                }, activity).showProgress(false));
    }

    private void showCaptcha(CaptchaGetIt captcha) {
        // decode yields null for a missing, non-base64 or undecodable image; either null stops
        // here with the bar still disabled.
        backgroundBitmap = decode(captcha.getOriginalImageBase64());
        pieceBitmap = decode(captcha.getJigsawImageBase64());
        if (backgroundBitmap == null || pieceBitmap == null) {
            tvTip.setText("验证码加载失败，请点击换一张");
            return;
        }
        // The token is stored only after both images decode, so a failed decode never leaves a
        // checkable captcha.
        token = captcha.getToken();
        // Both images are shown at the same scale: the background fills imageWidth.
        float scale = (float) imageWidth / backgroundBitmap.getWidth();
        // Height keeps the image's own ratio. Example: a 310 px wide background in an 876 px area
        // gives scale about 2.826, and a 47 px piece is drawn about 133 px wide.
        ivBackground.setLayoutParams(new FrameLayout.LayoutParams(imageWidth, Math.round(backgroundBitmap.getHeight() * scale)));
        ivBackground.setImageBitmap(backgroundBitmap);
        ivPiece.setLayoutParams(new FrameLayout.LayoutParams(Math.round(pieceBitmap.getWidth() * scale), Math.round(pieceBitmap.getHeight() * scale)));
        ivPiece.setImageBitmap(pieceBitmap);
        // Puts the piece at the left edge, matching progress 0.
        movePiece(0);
        tvTip.setText("向右拖动滑块填充拼图");
        seekBar.setEnabled(true);
    }

    private void movePiece(int progress) {
        // Guards calls made before the first captcha has decoded.
        if (backgroundBitmap == null || pieceBitmap == null) {
            return;
        }
        float scale = (float) imageWidth / backgroundBitmap.getWidth();
        // pieceX is in background-bitmap pixels, so it is multiplied by scale to get the on-screen
        // offset.
        ivPiece.setTranslationX(pieceX(progress) * scale);
    }

    /**
     * 拼图块左边缘在背景图上的横坐标（背景图像素）
     */
    private float pieceX(int progress) {
        // Progress 0 gives 0 and progress 1000 gives the spot where the piece's right edge meets
        // the background's. Example: 310 px background, 47 px piece, progress 500 gives 0.5 * 263
        // = 131.5.
        return (float) progress / SEEK_MAX * (backgroundBitmap.getWidth() - pieceBitmap.getWidth());
    }

    private void checkCaptcha(int progress) {
        if (token == null) {
            return;
        }
        // Kept disabled until the reply; success dismisses, while failure reloads and re-enables
        // only once a new captcha shows.
        seekBar.setEnabled(false);
        Map<String, Object> point = new LinkedHashMap<>();
        // Rounded to two decimals in background pixels, e.g. progress 437 gives 114.931, sent as
        // 114.93; y is always 5.0.
        point.put("x", Math.round(pieceX(progress) * 100) / 100.0);
        point.put("y", 5.0);
        Map<String, Object> body = new LinkedHashMap<>();
        body.put("captchaType", CAPTCHA_TYPE);
        // pointJson is a JSON string nested in the body, not an object, so the point map is
        // serialized on its own first.
        body.put("pointJson", gson.toJson(point));
        body.put("token", token);
        Network.createService(LoginApi.class)
                .checkCaptcha(RequestBody.create(JSON, gson.toJson(body)))
                .map(new VerifycationStatusFunc<>())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ProgressSubscriber<CaptchaCheckIt>(new SubscriberListener<CaptchaCheckIt>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(CaptchaCheckIt result) {
                        if (result.isResult()) {
                            Toast.makeText(activity, "验证成功", Toast.LENGTH_SHORT).show();
                            // dismiss runs first and disposes every tracked request; the listener
                            // is then given the captchaVerification string.
                            dismiss();
                            if (onCheckListener != null) {
                                onCheckListener.checkSuccess(result.getCaptchaVerification());
                            }
                        } else {
                            Toast.makeText(activity, "验证失败，请重试", Toast.LENGTH_SHORT).show();
                            // A wrong position fetches a new captcha instead of retrying the same
                            // one.
                            loadCaptcha();
                        }
                    }

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(activity, "验证失败，请重试", Toast.LENGTH_SHORT).show();
                        loadCaptcha();
                    }
                }, activity).showProgress(false));
    }

    /**
     * Returns null for a null string, invalid base64, or bytes BitmapFactory cannot decode;
     * callers treat all three alike.
     */
    private static Bitmap decode(String base64) {
        if (base64 == null) {
            return null;
        }
        try {
            byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    private int dp(float dp) {
        // Converts dp to pixels with the activity's density and truncates; 16dp at density 2.75 is
        // 44 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, activity.getResources().getDisplayMetrics());
    }
}
