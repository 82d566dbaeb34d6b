/*
 * Lets the user review and sign a bill confirmation. The presenter is asked for the data of
 * settlementId. billConfirmSuccess turns the returned BillConfirmVo into HTML based on the
 * sign.html asset and loads it into webViewSign. onPageFinished then writes that page to a PDF
 * file, whose path comes from FileUtil.getSavePdfFileNew with the shared time value. A PDF
 * callback turns the sign button on or off, and a click with the agreement box ticked passes
 * settlementId and time to the presenter. downloadBill shows a PDF from a URL in flContent,
 * signBill posts an event and closes the screen, and onDestroy deletes the PDF file.
 */
package com.eldetix.driver.haier.ui.activity;

import android.os.Bundle;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.driver.haier.ui.presenter.HaierSignBillPresenter;
import com.eldetix.driver.haier.ui.view.HaierBillSignView;
import com.eldetix.driver.ui.fragment.ShowPdfJsFragment;
import com.eldetix.driver.utils.H5ToPdf;
import com.eldetix.driver.utils.HarmonyUtils;
import com.eldetix.driver.utils.Html2PdfUtil;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.network.vo.BillConfirmVo;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.FileUtil;
import com.valsavan.base.utils.ProgressDialogManager;
import com.valsavan.base.utils.ToastUtil;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;

import org.greenrobot.eventbus.EventBus;

public class HaierBillSignActivity extends MBaseActivity<HaierSignBillPresenter> implements HaierBillSignView {
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.cbAgreement)
    CheckBox cbAgreement;
    @BindView(R.id.tvSign)
    TextView tvSign;
    @BindView(R.id.flContent)
    FrameLayout flContent;
    @BindView(R.id.webViewSign)
    WebView webViewSign;
    @Autowired
    String settlementId;
    /**
     * The filled confirmation HTML. It is set in billConfirmSuccess and read again in
     * onPageFinished as the source for the Html2PdfUtil branch.
     */
    private String htmlStr;
    private ProgressDialogManager mProgressDialogManager;
    //pdf生成接口
    private PrintDocumentAdapter printAdapter;
    /**
     * Key for the PDF file. Every getSavePdfFileNew call and the toSign call use this one value,
     * so it must not change after initView sets it.
     */
    private long time;
    private PrintAttributes.MediaSize isoA4;
    /**
     * Page count for the print branch, derived from the WebView height in onPageFinished.
     */
    private int numberOfPages;

    @Override
    public void initPresenter() {
        mPresenter = new HaierSignBillPresenter();
        ((HaierSignBillPresenter) mPresenter).attachView(this, this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        tvTitle.setText("签署确认书");
        // Read once per screen. Here it only serves as the file key, so it just has to stay the
        // same for as long as the screen lives.
        time = SystemClock.currentThreadTimeMillis();
        mPresenter.getPdfData(settlementId);
        StatusBarUtil.setStatusBarDarkTheme(activity, true);
        //屏幕适配
        reSizeContent();
        mProgressDialogManager = new ProgressDialogManager(this);
        WebSettings webSettings = webViewSign.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持JS弹窗
        webSettings.setDomStorageEnabled(true);
        webSettings.setAppCacheMaxSize(1024 * 1024 * 8);
        String appCachePath = getApplicationContext().getCacheDir().getAbsolutePath();
        webSettings.setAppCachePath(appCachePath);
        // File access and the app cache are turned off, because the page comes from a string
        // rather than from files.
        webSettings.setAllowFileAccess(false);
        webSettings.setAppCacheEnabled(false);
        webSettings.setDefaultTextEncodingName("utf-8");
        webViewSign.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                String harmonyVer = HarmonyUtils.getHarmonyVersion();
                //判断是否鸿蒙 是否是鸿蒙4.0及以上
                String version = TextUtils.isEmpty(harmonyVer) ? null : harmonyVer.substring(0, 1);
                // Only the first character of the version is parsed. For example, "4.0.0" gives 4
                // and picks Html2PdfUtil with htmlStr; otherwise the rendered WebView is printed
                // to PDF. Both branches write to the same path.
                if (HarmonyUtils.isHarmonyOs() && !TextUtils.isEmpty(version) && Integer.valueOf(version) >= 4) {
                    // On success the wait dialog closes and tvSign is enabled. On error a toast is
                    // shown, any file at that path is deleted and tvSign is disabled.
                    Html2PdfUtil.createPDF(htmlStr, FileUtil.getSavePdfFileNew(activity, time).getAbsolutePath(),
                            activity, new Html2PdfUtil.OnResultCallBack() {
                                @Override
                                public void onFinish() {
                                    mProgressDialogManager.cancelWaiteDialog();
                                    tvSign.setEnabled(true);
                                }

                                @Override
                                public void onError(String error) {
                                    mProgressDialogManager.cancelWaiteDialog();
                                    ToastUtil.showShortlToast(error);
                                    if (FileUtil.getSavePdfFileNew(activity, time).exists()) {
                                        FileUtil.getSavePdfFileNew(activity, time).delete();
                                    }
                                    tvSign.setEnabled(false);
                                }
                            });
                } else {
                    printAdapter = webViewSign.createPrintDocumentAdapter();
                    isoA4 = PrintAttributes.MediaSize.ISO_A4;// pdf 页面刻度大小
                    // Integer division of the WebView height times 240 by the A4 height in mils.
                    // For example, a height of 2338 px gives 2338 * 240 / 11690 = 48.
                    numberOfPages = webViewSign.getHeight() * 240 / isoA4.getHeightMils();// 页码
                    //html生成pdf方法调用
                    new H5ToPdf().webViewToPdf(FileUtil.getSavePdfFileNew(activity, time).getAbsolutePath(), printAdapter, numberOfPages, isoA4, new H5ToPdf.OnFinishListener() {
                        @Override
                        public void callBack() {
                            mProgressDialogManager.cancelWaiteDialog();
                            tvSign.setEnabled(true);
                        }

                        @Override
                        public void onError(String error) {
                            mProgressDialogManager.cancelWaiteDialog();
                            ToastUtil.showShortlToast(error);
                            if (FileUtil.getSavePdfFileNew(activity, time).exists()) {
                                FileUtil.getSavePdfFileNew(activity, time).delete();
                            }
                            tvSign.setEnabled(false);
                        }
                    });

                }
                super.onPageFinished(view, url);
            }
        });

    }

    @Override
    public void downloadBill(String pdfUrl) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        Bundle bundle = new Bundle();
        bundle.putString("pdfUrl", pdfUrl);
        // Each call replaces the ShowPdfJsFragment in flContent.
        fragmentTransaction.replace(R.id.flContent, ShowPdfJsFragment.newInstance(bundle));
        // commit is applied on a later main-thread pass, and it throws if the activity state has
        // already been saved.
        fragmentTransaction.commit();
    }

    @Override
    public void signBill() {
        showToast(getResources().getString(R.string.driver_sign_success));
        // Posts the same event code as the back button before closing, so listeners hear of the
        // screen ending either way.
        EventBus.getDefault().post(new MessageEvent<>(131096, null));
        finish();
    }

    @Override
    protected void onDestroy() {
        //释放资源
        webViewSign = null;
        printAdapter = null;
        // The file is found again through the same time key that was used to write it.
        if (FileUtil.getSavePdfFileNew(activity, time).exists()) {
            FileUtil.getSavePdfFileNew(activity, time).delete();
        }
        super.onDestroy();
    }

    @Override
    public void billConfirmSuccess(BillConfirmVo billConfirmVo) {
        // A null result loads no page and shows no wait dialog, so tvSign is never enabled by a
        // PDF callback.
        if (billConfirmVo != null) {
            StringBuilder stringBuilder = new StringBuilder();
            // Each table entry becomes one <tr> with nine <td> cells, str0 to str8. Null or empty
            // values give empty cells, and a null list gives no rows. Values are inserted as they
            // are, without escaping.
            if (billConfirmVo.getBillConfirmTableList() != null) {
                for (BillConfirmVo.BillConfirmTableListBean bean : billConfirmVo.getBillConfirmTableList()) {
                    stringBuilder.append("<tr><td>").append(TextUtils.isEmpty(bean.getStr0()) ? "" : bean.getStr0()).append("</td>")
                            .append("<td>").append(TextUtils.isEmpty(bean.getStr1()) ? "" : bean.getStr1()).append("</td>")
                            .append("<td>").append(TextUtils.isEmpty(bean.getStr2()) ? "" : bean.getStr2()).append("</td>")
                            .append("<td>").append(TextUtils.isEmpty(bean.getStr3()) ? "" : bean.getStr3()).append("</td>")
                            .append("<td>").append(TextUtils.isEmpty(bean.getStr4()) ? "" : bean.getStr4()).append("</td>")
                            .append("<td>").append(TextUtils.isEmpty(bean.getStr5()) ? "" : bean.getStr5()).append("</td>")
                            .append("<td>").append(TextUtils.isEmpty(bean.getStr6()) ? "" : bean.getStr6()).append("</td>")
                            .append("<td>").append(TextUtils.isEmpty(bean.getStr7()) ? "" : bean.getStr7()).append("</td>")
                            .append("<td>").append(TextUtils.isEmpty(bean.getStr8()) ? "" : bean.getStr8()).append("</td>")
                            .append("</tr>");
                }
            }
            //读取html文件
            InputStream is = null;
            try {
                is = activity.getResources().getAssets().open("sign.html");
                BufferedInputStream buffInput = new BufferedInputStream(is);
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                int len = 0;
                byte[] buffer = new byte[1024];
                // Reads the whole asset in 1 KB chunks; read returns -1 at the end, which ends the
                // loop.
                while ((len = buffInput.read(buffer)) > 0) {
                    baos.write(buffer, 0, len);
                }
                String content = new String(baos.toByteArray(), "UTF-8");
                // The replacements run in order over the whole text, including rows already
                // inserted. realTotalPriceChinese must be replaced before realTotalPrice.
                // Otherwise the shorter key would match inside the longer one and leave "Chinese"
                // behind. Null or empty fields become "".
                htmlStr = content.replace("rowData", stringBuilder.toString())
                        .replace("companyName", TextUtils.isEmpty(billConfirmVo.getCompanyName()) ? "" : billConfirmVo.getCompanyName())
                        .replace("centerDepartment", TextUtils.isEmpty(billConfirmVo.getCenterDepartment()) ? "" : billConfirmVo.getCenterDepartment())
                        .replace("realTotalPriceChinese", TextUtils.isEmpty(billConfirmVo.getRealTotalPriceChinese()) ? "" : billConfirmVo.getRealTotalPriceChinese())
                        .replace("realTotalPrice", TextUtils.isEmpty(billConfirmVo.getRealTotalPrice()) ? "" : billConfirmVo.getRealTotalPrice())
                        .replace("vehicleNumber", TextUtils.isEmpty(billConfirmVo.getVehicleNumber()) ? "" : billConfirmVo.getVehicleNumber())
                        .replace("confirmTime", TextUtils.isEmpty(billConfirmVo.getConfirmTime()) ? "" : billConfirmVo.getConfirmTime())
                        .replace("confirmDay", TextUtils.isEmpty(billConfirmVo.getConfirmDay()) ? "" : billConfirmVo.getConfirmDay())
                        .replace("year", billConfirmVo.getYear() + "")
                        .replace("month", billConfirmVo.getMonth() + "");
            } catch (UnsupportedEncodingException e) {
                // On a read failure, htmlStr keeps its previous value, and that value is still
                // loaded below.
                e.printStackTrace();
                ToastUtil.showShortlToast("读取html文件失败");
            } catch (IOException e) {
                e.printStackTrace();
                ToastUtil.showShortlToast("读取html文件失败");
            } finally {
                if (is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
            // With a null base URL the page comes only from htmlStr. Its load then reaches
            // onPageFinished, which writes the PDF and closes the dialog shown next.
            webViewSign.loadDataWithBaseURL(null, htmlStr, "text/html", "utf-8", "");
            mProgressDialogManager.showWaiteDialog();
            // Touching outside cannot dismiss the dialog, so it stays up until a PDF callback
            // cancels it.
            mProgressDialogManager.setCanceledOnTouchOutside(false);
        }
    }

    @OnClick({R.id.imgbtnBack, R.id.tvSign})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.imgbtnBack:
                EventBus.getDefault().post(new MessageEvent<>(131096, null));
                finish();
                break;
            case R.id.tvSign:
                // Signing needs the agreement box ticked. time is passed as the same key that
                // names the PDF file.
                if (cbAgreement.isChecked()) {
                    mPresenter.toSign(settlementId, time);
                } else {
                    showToast(getResources().getString(R.string.bill_check_hint));
                }
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the WebView's history; only with no history left does the key
        // go to the inherited handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webViewSign != null && webViewSign.canGoBack()) {
                webViewSign.goBack();
                return true;
            } else {
                return super.onKeyDown(keyCode, event);
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_bill_sign;
    }
}
