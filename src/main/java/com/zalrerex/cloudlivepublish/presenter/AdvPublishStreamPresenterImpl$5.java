package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.proxy.KcpManager;
import com.zalrerex.cloudlivepublish.proxy.QuicProxy;
import com.zalrerex.cloudlivepublish.interfaces.Callback;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.MediaConfig;
import com.zalrerex.cloudlivepublish.model.SelectProxyModel;
import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;

import android.text.TextUtils;

/**
 * Result of selecting a speed line. On success the current push is stopped, both proxies are
 * stopped, and publishing restarts on the chosen line, using a cached token or a new auth.
 */
class AdvPublishStreamPresenterImpl$5 implements SelectProxyModel.OnCallback {
    private AdvPublishStreamPresenterImpl presenter;
    private SpeedLine line;
    private Callback callback;

    AdvPublishStreamPresenterImpl$5(AdvPublishStreamPresenterImpl presenter, SpeedLine line, Callback callback){
        this.presenter = presenter;
        this.line = line;
        this.callback = callback;
    }
    @Override
    public void onFail(int i, String s) {
        if (callback != null) {
            callback.onFail(i, s);
        }
    }

    @Override
    public void onSuccess(String pushurl) {
        // A live stream is stopped with a new record path so the recording before the switch is
        // kept.
        if(presenter.streamState == 1){
            presenter.publisher.setRecordPath(AdvPublishStreamPresenterImpl.getRecordPath());
            presenter.publisher.stopPublish();
        }
        KcpManager.stop();
        QuicProxy.pause();
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        String pushUrl = mediaConfig.getRtmpPushUrl(line.type);
        String cacadeToken = presenter.authUrlCache.get(pushUrl);
        if(!TextUtils.isEmpty(cacadeToken)) {
            presenter.startPushWithLine(cacadeToken, mediaConfig, line, pushurl);
        } else {
            presenter.liveStreamAuthModel.liveStreamAuth(pushUrl, new AdvPublishStreamPresenterImpl$6(presenter, pushUrl, mediaConfig, line, pushurl));
        }

        if(callback != null){
            // Success is reported right after the switch begins, not when the new stream opens.
            callback.onSuccess("");
        }
    }
}
