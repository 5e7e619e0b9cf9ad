package com.zalrerex.cloudlivepublish.presenter;

/**
 * Retry task posted by onStreamOpenFail; it reruns startStream with the push target already
 * advanced.
 */
class AdvPublishStreamPresenterImpl$4 implements Runnable {
    private AdvPublishStreamPresenterImpl presenter;
    AdvPublishStreamPresenterImpl$4(AdvPublishStreamPresenterImpl presenter){
        this.presenter = presenter;
    }
    @Override
    public void run() {
        presenter.startStream();
    }
}
