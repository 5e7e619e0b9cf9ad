/*
 * Tracks in-flight Retrofit calls in a thread-safe map keyed by string, so subclasses can cancel
 * them one at a time, by the most recently added key, or all at once. A separate heartbeat call,
 * which subclasses set, is cancelled together with the most recent call by cancel(). Entries stay
 * in the map until they are cancelled or removed.
 */
package com.zalrerex.cloudlivepublish.model;

import android.text.TextUtils;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class BaseModel {
    //所有请求都请加入此对象中
    private ConcurrentMap<String, Call<ResponseBody>> activeCalls;
    //启动直播后发送心跳任务
    protected Call<ResponseBody> heartbeatCall;
    //记录此次操作的call的key，便于cancel一次性将其cancel
    private String activeCallId;

    public BaseModel() {
        activeCalls = new ConcurrentHashMap<>();
    }

    public void addActiveCall(String key, Call<ResponseBody> call) {
        if (call == null) return;
        activeCallId = key;
        // Adding under a key that already exists replaces the old call in the map without
        // cancelling it.
        activeCalls.put(key, call);
    }

    public void addActiveCall(Call<ResponseBody> call) {
        if (call == null) return;
        // The key is the call's hashCode as a string, so removing the call later needs
        // removeActiveCall(call) or that same derived string.
        addActiveCall(String.valueOf(call.hashCode()), call);
    }

    public void cancalAll() {
        Iterator<Map.Entry<String, Call<ResponseBody>>> it = activeCalls.entrySet().iterator();
        while (it.hasNext()) {
            Call<ResponseBody> call = it.next().getValue();
            if (call != null) {
                call.cancel();
            }
            // Removal through the iterator is allowed on a ConcurrentHashMap; calls added while
            // the loop runs may or may not be visited.
            it.remove();
        }
    }

    public void cancel() {
        Call<ResponseBody> call = null;
        if (!TextUtils.isEmpty(activeCallId)) {
            // activeCallId is not cleared, so a second cancel() finds nothing to remove for that
            // key but still checks the heartbeat.
            call = activeCalls.remove(activeCallId);
        }
        if (call != null) {
            call.cancel();
        }
        // The identity check skips the heartbeat when it is the call just cancelled, and a
        // heartbeat that is already cancelled is left alone.
        if (heartbeatCall != null && heartbeatCall != call && !heartbeatCall.isCanceled()) {
            heartbeatCall.cancel();
        }
    }

    public void cancel(String key) {
        Call<ResponseBody> call = activeCalls.get(key);
        if (call != null) {
            call.cancel();
            activeCalls.remove(key);
        }
    }

    public void removeActiveCall(String key) {
        activeCalls.remove(key);
    }

    /**
     * 移除活动的Call任务，在任务执行完成后务必要调用，否则会造成内存泄漏
     */
    public void removeActiveCall(Call<ResponseBody> call) {
        if (call == null) return;
        Iterator<Map.Entry<String, Call<ResponseBody>>> it = activeCalls.entrySet().iterator();
        while (it.hasNext()) {
            // Every entry holding an equal call is removed, even if the call is stored under
            // several keys; the call itself is not cancelled.
            if (call.equals(it.next().getValue())) {
                it.remove();
            }
        }
    }
}
