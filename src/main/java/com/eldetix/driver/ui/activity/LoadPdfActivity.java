/*
 * Shows a PDF by loading the bundled asset page index.html in a WebView, with the PDF address as
 * its query string. A progress bar follows the load and hides at 100. onDestroy blanks, detaches
 * and destroys the WebView before the base teardown.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.valsavan.base.widget.LollipopFixedWebView;

public class LoadPdfActivity extends MBaseActivity {

    @BindView(R.id.wvPdf)
    LollipopFixedWebView wvPdf;
    @BindView(R.id.pbPdf)
    ProgressBar pbPdf;
    /**
     * Both are set by the ARouter injector. title becomes the screen title.
     */
    String pdfUrl;
    String title;


    private WebSettings webSettings;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.activity_load_pdf;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(title);
        pbPdf.setMax(100);
        wvPdf.setScrollBarStyle(WebView.SCROLLBARS_OUTSIDE_OVERLAY);
        webSettings = wvPdf.getSettings();
        // Scripts in pages loaded from file URLs get no access to other file or cross-origin
        // content.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        //允许使用js
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        //支持缩放
        webSettings.setSupportZoom(true);
        //启用内置缩放装置
        webSettings.setBuiltInZoomControls(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        wvPdf.getSettings().setTextZoom(100);
        wvPdf.setWebViewClient(new WebViewClient() {
            // Every link is kept inside this WebView instead of opening a browser.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                //使用WebView加载显示url
                view.loadUrl(url);
                //返回true
                return true;
            }
        });
        wvPdf.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                pbPdf.setProgress(newProgress);
                // Once the bar is gone at 100 it is never shown again, even if a later page loads.
                if (newProgress == 100) {
                    // gone the progress bar
                    pbPdf.setVisibility(View.GONE);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        if(pdfUrl!=null) {
            // pdfUrl is appended unencoded after "?", so the asset page receives it as the whole
            // query string.
            wvPdf.loadUrl("file:///android_asset/index.html?" + pdfUrl);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onDestroy() {
        if (wvPdf != null) {
            // Loads a blank page and clears history first. The WebView is then removed from its
            // parent, because destroy expects it to be out of the view hierarchy. Setting the
            // field to null makes a repeated call skip this block.
            wvPdf.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            wvPdf.clearHistory();
            ((ViewGroup) wvPdf.getParent()).removeView(wvPdf);
            wvPdf.destroy();
            wvPdf = null;
        }
        super.onDestroy();
    }
}
