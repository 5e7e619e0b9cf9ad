/*
 * Wraps a RequestBody and a progress listener together by returning a new ProgressRequestBody
 * built from both.
 */
package com.zalrerex.cloudlivepublish.ftp.OkHttpUtil;

import okhttp3.RequestBody;

public class ProgressHelper {
    public static ProgressRequestBody addProgressRequestListener(RequestBody requestBody, final ProgressRequestListener listener) {
        return new ProgressRequestBody(requestBody, listener);
    }

}
