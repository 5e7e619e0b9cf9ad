/*
 * Connects a description WebView to the picture viewer. getDocument wraps the HTML content in a
 * page whose script collects every img src in document order. On a tap, that script calls
 * openImage with the tapped picture's index and the joined list. openImage splits the list back up
 * and opens the preview with the tapped index.
 */
package com.ellatia.common.ui.widgets;

import android.app.Activity;
import android.webkit.JavascriptInterface;

import com.ellatia.base.feature.router.RouterManager;

import java.util.Arrays;

/**
 * Shows a product's description in a WebView: getDocument makes the page, whose pictures fit the
 * screen and open the picture viewer when tapped, through this object registered as "preview".
 */
public class ProductDetailJS {

    private final Activity mActivity;

    public ProductDetailJS(Activity activity) {
        mActivity = activity;
    }

    /**
     * Called by the page with the tapped picture's index and all pictures' addresses, joined with
     * "|".
     */
    @JavascriptInterface
    public void openImage(int index, String urls) {
        // Nothing opens for a null or empty list; the index is not checked against the list size.
        if (urls == null || urls.isEmpty()) {
            return;
        }
        // JavascriptInterface calls arrive on a WebView thread rather than the UI thread, hence
        // runOnUiThread. split takes a regex, so the pipe is escaped.
        mActivity.runOnUiThread(() -> RouterManager.openImagePreview(mActivity, Arrays.asList(urls.split("\\|")), index));
    }

    public static String getDocument(String content) {
        // Null content yields a page holding only the script, which finds no pictures and so
        // attaches no tap handlers.
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1.0,maximum-scale=1.0,user-scalable=no\">"
                + "<style>body{margin:0;padding:8px;word-wrap:break-word;}img,video{max-width:100%;height:auto;display:block;}</style>"
                + "</head><body>" + (content == null ? "" : content)
                + "<script>(function(){var imgs=document.getElementsByTagName('img');var urls=[];"
                + "for(var i=0;i<imgs.length;i++){urls.push(imgs[i].src);}"
                + "for(var j=0;j<imgs.length;j++){(function(k){imgs[k].onclick=function(){"
                + "if(window.preview){window.preview.openImage(k,urls.join('|'));}};})(j);}})();</script>"
                + "</body></html>";
    }
}
