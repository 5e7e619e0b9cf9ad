package com.zalrerex.cloudlivepublish.presenter;

/**
 * Publishes through the QUIC proxy after the delay, unless the stream was stopped while it waited.
 */
class AdvPublishStreamPresenterImpl$2$1 implements Runnable {
    private AdvPublishStreamPresenterImpl$2 owner;

    AdvPublishStreamPresenterImpl$2$1(AdvPublishStreamPresenterImpl$2 owner){
        this.owner = owner;
    }

    @Override
    public void run() {
        if (owner.presenter.streamState == 0) {
            return;
        }
        owner.presenter.publishUrl(owner.rtmpUrl);
    }
}
