// Stand-in for the router library com.lzh.nonview.router (not served here): receives the opened activity's result.
package com.lzh.nonview.router.activityresult;

import android.content.Intent;

public interface ActivityResultCallback {
    /**
     * Called when the opened activity finishes with RESULT_OK.
     */
    void onResult(int requestCode, Intent intent);
}
