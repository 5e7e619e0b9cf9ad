package com.ellatia.seller.widgets;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.glide.RefererUtils;
import com.ellatia.seller.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RichEditor extends WebView {

    public interface OnTextChangeListener {
        void onTextChange(String text);
    }

    private Context mContext;
    /**
     * Asset page loaded at construction. The styleable url value 1 selects this same asset.
     */
    private String SETUP_HTML = "file:///android_asset/editor.html";
    /**
     * Last known HTML, set by setHtml and by page callbacks. getHtml returns it without querying
     * the page.
     */
    private String mContents;
    private OnTextChangeListener mTextChangeListener;

    private static final String CALLBACK_SCHEME = "re-callback://";

    public RichEditor(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "addJavascriptInterface"})
    public RichEditor(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @SuppressLint("SetJavaScriptEnabled")
    public RichEditor(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        getSettings().setLoadWithOverviewMode(true);
        getSettings().setJavaScriptEnabled(true);
        WebView.setWebContentsDebuggingEnabled(true);
        setWebViewClient(new EditorWebViewClient());
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RichEditor);
        if (typedArray != null) {
            int resourceId = typedArray.getInt(R.styleable.RichEditor_url, 0);
            if (resourceId == 1) {
                SETUP_HTML = "file:///android_asset/editor.html";
            }
        }
        typedArray.recycle();
        loadUrl(SETUP_HTML);
    }

    public void setHtml(String contents) {
        if (contents == null) {
            contents = "";
        }
        mContents = contents;
        try {
            // URLEncoder applies form encoding, so "<b>hi</b>" is sent as %3Cb%3Ehi%3C%2Fb%3E and
            // no quote in the content can end the JavaScript string. Null content is sent as an
            // empty string.
            exec("javascript:setHtml('" + URLEncoder.encode(mContents, "UTF-8") + "');");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public String getHtml() {
        return mContents;
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        mTextChangeListener = listener;
    }

    public void insertImage(String imgUrl) {
        // escape so the url stays inside the quoted JS string
        String safeUrl = imgUrl == null ? null : imgUrl.replace("\\", "\\\\").replace("'", "\\'");
        exec("javascript:insertImage('" + safeUrl + "');");
    }

    protected void exec(String trigger) {
        load(trigger);
    }

    private void load(String trigger) {
        evaluateJavascript(trigger, null);
    }

    private void callback(String text) {
        mContents = text.replaceFirst(CALLBACK_SCHEME, "");
        if (mTextChangeListener != null) {
            mTextChangeListener.onTextChange(mContents);
        }
    }

    protected class EditorWebViewClient extends WebViewClient {

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String decode;
            try {
                // Decoding happens before the scheme check. If it fails, returning false lets the
                // WebView load the URL itself.
                decode = URLDecoder.decode(url, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                return false;
            }

            // Only URLs that start with the callback scheme are consumed, and returning true stops
            // the navigation. The test uses the raw url, while the stored text comes from the
            // decoded one.
            if (TextUtils.indexOf(url, CALLBACK_SCHEME) == 0) {
                Logger.e("接受到回调:" + decode);
                callback(decode);
                return true;
            }

            return super.shouldOverrideUrlLoading(view, url);
        }


        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            // Both shouldInterceptRequest overloads apply the same substring test, so the
            // deprecated String form and the WebResourceRequest form behave alike.
            if (url.contains("public-read-bkt-oss") || url.contains("private-read-bkt-oss") || url.contains("cdn.shop-assets.example")) {
                return getNewResponse(url);
            } else {
                return super.shouldInterceptRequest(view, url);
            }
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            if (url.contains("public-read-bkt-oss") || url.contains("private-read-bkt-oss") || url.contains("cdn.shop-assets.example")) {
                return getNewResponse(url);
            } else {
                return super.shouldInterceptRequest(view, request);
            }
        }
    }

    private WebResourceResponse getNewResponse(String url) {
        // The fetch runs synchronously on the WebView's request thread, with a new client for each
        // request. The MIME type is left null, and the encoding comes from the content-encoding
        // header, defaulting to "utf-8". Returning null on any failure makes the WebView fetch the
        // resource itself.
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url.trim())
                    .addHeader("Referer", RefererUtils.getReferer())
                    .build();
            Response response = httpClient.newCall(request).execute();
            return new WebResourceResponse(
                    null,
                    response.header("content-encoding", "utf-8"),
                    response.body().byteStream()
            );
        } catch (Exception e) {
            return null;
        }
    }

}
