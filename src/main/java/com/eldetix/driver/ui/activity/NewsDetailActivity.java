/*
 * Shows one news item in a WebView by filling an HTML template from the app assets with the item's
 * escaped title, a publisher label, a reformatted creation time and the content HTML. The filled
 * page is loaded into the WebView and also written to tmp.html under the app data path. The back
 * key and the back button first step back through the WebView history, and close the screen only
 * when no history is left.
 */
package com.eldetix.driver.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.eldetix.driver.R;
import com.eldetix.logisticsbase.base.MBaseActivity;
import com.eldetix.network.vo.NewsVo;
import com.valsavan.base.app.App;
import com.valsavan.base.systembar.StatusBarUtil;
import com.valsavan.base.utils.DateUtil;
import com.valsavan.base.utils.FileUtil;

import java.io.FileOutputStream;
import java.util.Date;

/**
 * 消息详情
 */
public class NewsDetailActivity extends MBaseActivity {
    @BindView(R.id.webView)
    WebView webView;
    @Autowired
    NewsVo.ListBean newsVo;

    @Override
    public void initPresenter() {

    }

    @Override
    protected int getLayoutId(Bundle savedInstanceState) {
        return R.layout.logis_activity_news_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setTitle(App.mContext.getString(R.string.home_news));
        StatusBarUtil.setStatusBarDarkTheme(activity, true);

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setJavaScriptCanOpenWindowsAutomatically(true);
        settings.setDomStorageEnabled(true);
        // 1024 * 1024 * 8 gives 8,388,608 bytes, kept in the application cache directory.
        settings.setAppCacheMaxSize(1024 * 1024 * 8); // 设置缓存大小
        settings.setAppCachePath(getApplicationContext().getCacheDir().getAbsolutePath());
        settings.setAllowFileAccess(true); // 设置可以访问文件
        settings.setAppCacheEnabled(true);

        try {
            // Starts from the raw creation string, or an empty string. The string is replaced only
            // when it parses as yyyy-MM-dd HH:mm:ss and formats to a non-null value, which drops
            // the seconds. A parse failure is printed and the raw text is kept.
            String time = newsVo.getCreateTime() == null ? "" : newsVo.getCreateTime();
            try {
                Date date = DateUtil.getDate(newsVo.getCreateTime(), "yyyy-MM-dd HH:mm:ss");
                String formatted = DateUtil.format(date, "yyyy-MM-dd HH:mm");
                if (formatted != null) {
                    time = formatted;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            String newsContent = newsVo.getContent() == null ? "" : newsVo.getContent();
            // The markers are replaced in order. Only the title is HTML-escaped. The content goes
            // in as markup, with every x-large; removed from it.
            String content = FileUtil.getFromAssets("news/index.html");

            String htmlContent = content.replace("#title", TextUtils.htmlEncode(newsVo.getTitle()));
            htmlContent = htmlContent.replace("#publisher", App.mContext.getString(R.string.news_publisher));
            htmlContent = htmlContent.replace("#time", time);
            htmlContent = htmlContent.replace("#contentHtml", newsContent.replace("x-large;", ""));
            // The last argument is the history URL, which names the same file the page is saved to
            // next.
            webView.loadDataWithBaseURL(null, htmlContent, "text/html", "utf-8", FileUtil.getAppDataPath() + "/tmp.html");
            FileOutputStream out = new FileOutputStream(FileUtil.getAppDataPath() + "/tmp.html");
            out.write(htmlContent.getBytes());
            out.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key first walks back through the WebView history; only when none is left does
        // the activity handle it.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView != null && webView.canGoBack()) {
                webView.goBack();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    /**
     * The back-button listener is set each time the screen resumes. It goes back in the WebView
     * when it can, and finishes otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();

        //返回上一页
        findViewById(R.id.imgbtnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (webView != null && webView.canGoBack()) {
                    webView.goBack();
                } else {
                    finish();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the WebView after the base teardown.
        webView.destroy();
    }
}
