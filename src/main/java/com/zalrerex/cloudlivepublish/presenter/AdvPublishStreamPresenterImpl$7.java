package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.MediaConfig;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Result of the NGB IP lookup. Every outcome ends in openStream; any failure switches the mode to
 * dns first so openStream does not wait on NGB IPs.
 */
class AdvPublishStreamPresenterImpl$7 implements Callback<ResponseBody> {
    private AdvPublishStreamPresenterImpl presenter;
    AdvPublishStreamPresenterImpl$7(AdvPublishStreamPresenterImpl presenter){
        this.presenter = presenter;
    }
    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        if (mediaConfig != null) {
            PushLogSender.getInstance().sendPushLog();
            mediaConfig.setPushMode("dns");
        }
        // Cleared first so a later startStream or stopStream does not cancel a call that has
        // already finished.
        presenter.pendingCall = null;
        presenter.openStream();
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        presenter.pendingCall = null;
        try {
            ResponseBody body = response.body();
            String s = body == null ? null : body.string();
            MediaConfig mediaConfig = DataRepository.getMediaConfig();
            if (mediaConfig != null) {
                // An empty body is treated like a failed request and falls back to dns.
                if(!TextUtils.isEmpty(s)){
                    mediaConfig.parseNGBResult(s);
                }else{
                    PushLogSender.getInstance().sendPushLog();
                    mediaConfig.setPushMode("dns");
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            MediaConfig mediaConfig = DataRepository.getMediaConfig();
            if (mediaConfig != null) {
                PushLogSender.getInstance().sendPushLog();
                mediaConfig.setPushMode("dns");
            }
        } finally {
            // Runs on every path, so the stream attempt always continues.
            presenter.openStream();
        }
    }
}
