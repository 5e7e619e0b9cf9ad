package com.zalrerex.cloudlivepublish.presenter;

/**
 * Delayed publish after the KCP proxy starts. Unlike the QUIC path, it does not check streamState.
 */
class AdvPublishStreamPresenterImpl$3 implements Runnable {
    private AdvPublishStreamPresenterImpl presenter;
    private String url;

    AdvPublishStreamPresenterImpl$3(AdvPublishStreamPresenterImpl presenter, String url){
        this.presenter = presenter;
        this.url = url;
    }

    @Override
    public void run() {
        presenter.publishUrl(url);
    }
}
