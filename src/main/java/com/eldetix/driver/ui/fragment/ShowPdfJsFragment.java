/*
 * Displays a PDF in a WebView by loading the bundled index.html from assets with the "pdfUrl"
 * argument appended as its query string. The page needs JavaScript and local file access, and
 * zooming works by gesture. When the "isSingle" argument is true, each finished page load posts an
 * EVENT_TYPE_SINGLE_SIGN event on the default EventBus. onDestroyView detaches and destroys the
 * WebView so it doesn't outlive the fragment's view.
 */
package com.eldetix.driver.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.eldetix.driver.R;
import com.eldetix.logisticsbase.event.MessageEvent;
import com.eldetix.logisticsbase.event.MessageType;
import com.valsavan.base.BaseFragment;

import org.greenrobot.eventbus.EventBus;

/**
 * 用 assets 中的 pdf.js 页面（index.html?pdf地址）显示 "pdfUrl"；"isSingle" 为单车签署时，
 * 显示完成后通知签署页允许签收
 */
public class ShowPdfJsFragment extends BaseFragment {

    private WebView webView;

    public static ShowPdfJsFragment newInstance(Bundle args) {
        ShowPdfJsFragment fragment = new ShowPdfJsFragment();
        if (args != null) {
            fragment.setArguments(args);
        }
        return fragment;
    }

    @Override
    protected View getRootView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_show_pdf_js, container, false);
        webView = view.findViewById(R.id.wvPdf);
        return view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Without arguments pdfUrl stays null and nothing is loaded, leaving the WebView blank.
        String pdfUrl = null;
        boolean isSingle = false;
        if (getArguments() != null) {
            pdfUrl = getArguments().getString("pdfUrl");
            isSingle = getArguments().getBoolean("isSingle", false);
        }
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        // Zoom works by pinch only; the on-screen zoom buttons stay hidden.
        webSettings.setDisplayZoomControls(false);
        // The anonymous client needs an effectively final copy of the flag.
        final boolean single = isSingle;
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Links open in this same WebView rather than being handed to another app.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // PDF 展示完成后才允许签收
                if (single) {
                    // onPageFinished can run more than once, for example after a link is followed,
                    // and each run posts again. The event carries a null payload.
                    EventBus.getDefault().post(new MessageEvent<>(MessageType.EVENT_TYPE_SINGLE_SIGN, null));
                }
            }
        });
        if (pdfUrl != null) {
            // The PDF address goes after "?" exactly as given, without encoding.
            webView.loadUrl("file:///android_asset/index.html?" + pdfUrl);
        }
    }

    @Override
    public void onDestroyView() {
        if (webView != null) {
            webView.stopLoading();
            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroyView();
    }
}
