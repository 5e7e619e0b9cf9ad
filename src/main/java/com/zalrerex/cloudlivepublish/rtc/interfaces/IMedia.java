/*
 * Per-user audio and video on/off commands, each reporting its outcome to a string callback.
 */
package com.zalrerex.cloudlivepublish.rtc.interfaces;

public interface IMedia {

    void openAudio(int uid, Callback<String> callback);
    void closeAudio(int uid, Callback<String> callback);
    void openVideo(int uid, Callback<String> callback);
    void closeVideo(int uid, Callback<String> callback);
}
