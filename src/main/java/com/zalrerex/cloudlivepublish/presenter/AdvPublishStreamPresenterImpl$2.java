package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.proxy.QuicProxy;
import com.zalrerex.liblog.ZalreRexLogger;

/**
 * QUIC proxy start result. On failure it falls back to a direct RTMP push. Both paths do nothing
 * once the stream was stopped.
 */
class AdvPublishStreamPresenterImpl$2 implements QuicProxy.QuicCallback {
    final String rtmpUrl;
    final AdvPublishStreamPresenterImpl presenter;
    private String[] domains;

    AdvPublishStreamPresenterImpl$2(AdvPublishStreamPresenterImpl presenter, String[] domains, String rtmpUrl){
        this.presenter = presenter;
        this.domains = domains;
        this.rtmpUrl = rtmpUrl;
    }
    @Override
    public void failed(int errCode, String errMsg) {
        if (presenter.streamState == 0) {
            return;
        }
        ZalreRexLogger.e(errMsg);
        presenter.publishUrl(rtmpUrl);
    }

    @Override
    public void success() {
        if (presenter.streamState == 0) {
            return;
        }
        QuicProxy.setDomains(domains);
        // The one-second delay below gives the proxy time to come up before RTMP connects.
        QuicProxy.start2(rtmpUrl);
        // 延迟一秒开始推流
        presenter.mainHandler.postDelayed(new AdvPublishStreamPresenterImpl$2$1(this), 1000);
    }
}
