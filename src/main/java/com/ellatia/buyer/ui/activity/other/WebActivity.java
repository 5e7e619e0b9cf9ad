/*
 * Shows a web page in a WebView that is created in code and placed in the binding's webLayout,
 * using the url and title passed in the extras. getExtras fills the two fields, initViews builds
 * the WebView and sets the header, and doAction loads the url, so initViews must run before
 * doAction or mWebView is still null. Back first walks the WebView history, and onDestroy detaches
 * and destroys the WebView.
 */
package com.ellatia.buyer.ui.activity.other;

import android.os.Bundle;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.databinding.BuyerActivityWebBinding;

/**
 * 网页页面：打开路由传入的 url，标题取传入的 title，没有时取网页标题
 */
public class WebActivity extends BaseActivity<BuyerActivityWebBinding> {

    private String mUrl;
    private String mTitle;
    private WebView mWebView;

    @Override
    protected BuyerActivityWebBinding initActivityBinding() {
        return BuyerActivityWebBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void getExtras(Bundle extras) {
        mUrl = extras.getString("url");
        mTitle = extras.getString("title");
    }

    @Override
    protected void initViews() {
        mBinding.title.setText(StrUtils.noNullString(mTitle));
        click(mBinding.back, unit -> onBackPressed());
        mWebView = new WebView(mActivity);
        mBinding.webLayout.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        WebSettings settings = mWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mWebView.setWebViewClient(new WebViewClient());
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // A page title replaces the header only when no title came in the extras; an empty
                // or absent extra lets the title of every loaded page show.
                if (StrUtils.isEmpty(mTitle)) {
                    mBinding.title.setText(title);
                }
            }
        });
    }

    @Override
    protected void doAction() {
        if (StrUtils.isNotEmpty(mUrl)) {
            mWebView.loadUrl(mUrl);
        }
    }

    @Override
    public void onBackPressed() {
        if (mWebView != null && mWebView.canGoBack()) {
            mWebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            mBinding.webLayout.removeView(mWebView);
            // The view is removed from its parent before destroy, and the field is nulled so that
            // onBackPressed, which checks for null, no longer touches it.
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }
}
