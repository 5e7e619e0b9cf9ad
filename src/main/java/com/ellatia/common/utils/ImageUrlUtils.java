/*
 * Cuts an image URL down to the part before its query string. It returns an empty string for empty
 * input, and also for a URL that has no "?" and no "http".
 */
package com.ellatia.common.utils;

import android.text.TextUtils;

public class ImageUrlUtils {
    public static String optionImageUrl(String url){
        if (TextUtils.isEmpty(url)){
            return "";
        }
        if (url.length() > 1 && url.contains("?")){
            String[] urls = url.split("\\?");
            if (urls.length > 1){
                return urls[0];
            }
            return "";
        }else if (url.contains("http")){
            return url;
        }else {
            return "";
        }
    }
}
