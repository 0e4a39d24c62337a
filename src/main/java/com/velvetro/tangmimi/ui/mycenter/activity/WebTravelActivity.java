/*
 * Shows a titled screen that loads a web address taken from the launching intent's extras.
 * onReceiveRequestIntent reads type and MsgUrl and picks the title from type, where types 6 and 7
 * accept an optional title extra that replaces their default. It then calls init, which sets up
 * the WebView and loads the address. onCreateViewAfter sets the status bar style, and onDestroy
 * empties, detaches and destroys the WebView.
 */
package com.velvetro.tangmimi.ui.mycenter.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;

import com.gyf.immersionbar.ImmersionBar;
import com.velvetro.tangmimi.R;
import com.velvetro.tangmimi.base.BaseActivity;

public class WebTravelActivity extends BaseActivity {
    /**
     * Created in init and set to null in onDestroy; the null check there covers a screen that
     * never ran init.
     */
    private WebView mWebView;
    private String MsgUrl;
    private int type;
    private ImageButton idMenu;
    private ImageButton mButtonConsult2;
    private ImageButton ib_communityDetail_back;
    private WebSettings webSettings;
    private String newsId;
    private String infoUrl;
    private String isRecommend;
    private String imageInfo;
    private String Title;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_web_travel;
    }


    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setImmerseLayout();
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
    }


    @Override
    protected void onReceiveRequestIntent(Intent intent) {
        super.onReceiveRequestIntent(intent);
        Bundle bundle = intent.getExtras();
        type = bundle.getInt("type");
        MsgUrl = bundle.getString("MsgUrl");
        // Type values outside 1 to 7 leave the navigation title unchanged.
        if (type == 1) {
            setNavigationCenter("帮助反馈");
        } else if (type == 2) {
            setNavigationCenter("往期回顾");
        } else if (type == 3) {
            setNavigationCenter("活动须知");
        } else if (type == 4) {
            setNavigationCenter("使用帮助");
        }else if (type == 5){
            setNavigationCenter("用户协议");
        }else if (type == 6){
            String title = bundle.getString("title");
            // A missing or empty title extra falls back to the default, so type 6 without a title
            // shows the fixed privacy-policy label.
            setNavigationCenter(TextUtils.isEmpty(title) ? "隐私政策" : title);
        }else if (type == 7){
            String title = bundle.getString("title");
            setNavigationCenter(TextUtils.isEmpty(title) ? "伴尤旅行会员协议" : title);
        }
        // Runs after MsgUrl has been read, because init loads that address immediately.
        init();
    }

    /**
     * 初始化WebView
     */
    private void init() {
        mWebView = (WebView) findViewById(R.id.web_travel);
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load every link itself, instead of handing it
                // to another app.
                return false;
            }
        });
        webSettings = mWebView.getSettings();
        //支持Js
        webSettings.setJavaScriptEnabled(true);
        // Used together with overview mode, the page is laid out at its viewport width and scaled
        // down to fit the screen.
        webSettings.setUseWideViewPort(true);
        //自适应屏幕
        webSettings.setLoadWithOverviewMode(true);
        //不使用内置缩放控件
        webSettings.setBuiltInZoomControls(false);
        //不缩放
        webSettings.setSupportZoom(false);
        //不使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        mWebView.loadUrl(MsgUrl);
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            // Loads blank content to stop the current page, then clears history and removes the
            // view from its parent before destroy() is called.
            mWebView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            mWebView.clearHistory();
            ((ViewGroup) mWebView.getParent()).removeView(mWebView);
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
