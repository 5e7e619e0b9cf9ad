/*
 * Receives the elapsed live time as an int.
 */
package com.zalrerex.cloudlivepublish.interfaces;

public interface OnLiveDurationListener {
    void onTime(int liveTime);
}
