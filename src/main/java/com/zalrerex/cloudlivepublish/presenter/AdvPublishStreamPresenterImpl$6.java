package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.model.LiveStreamAuthModel;
import com.zalrerex.cloudlivepublish.model.MediaConfig;
import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;
import com.zalrerex.liblog.ZalreRexLogger;

/**
 * Auth callback for a speed-line switch. It carries the line and the raw proxy JSON so
 * startPushWithLine can run once the token arrives.
 */
class AdvPublishStreamPresenterImpl$6 implements LiveStreamAuthModel.Callback {
    final AdvPublishStreamPresenterImpl presenter;
    private String url;
    final MediaConfig config;
    final SpeedLine line;
    final String pushArgs;

    AdvPublishStreamPresenterImpl$6(AdvPublishStreamPresenterImpl presenter, String url, MediaConfig mediaConfig, SpeedLine line, String pushurl){
        this.presenter = presenter;
        this.url = url;
        this.config = mediaConfig;
        this.line = line;
        this.pushArgs = pushurl;
    }
    @Override
    public void onFailure(int i, String s) {
        ZalreRexLogger.i("code:%d,msg:%s", i, s);
        // Auth failure during a switch goes through the same retry path as a failed open.
        presenter.onStreamOpenFail();
    }

    @Override
    public void onSuccess(String s) {
        presenter.authUrlCache.put(url, s);
        presenter.mainHandler.post(new AdvPublishStreamPresenterImpl$6$1(this, s));
    }
}
