package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.model.LiveStreamAuthModel;

/**
 * Auth callback for openStream. On success the token is cached under the push URL and the push is
 * posted to the main thread; on failure the open-fail retry path runs.
 */
class AdvPublishStreamPresenterImpl$1 implements LiveStreamAuthModel.Callback {
    final AdvPublishStreamPresenterImpl presenter;
    private String url;

    AdvPublishStreamPresenterImpl$1(AdvPublishStreamPresenterImpl presenter, String url){
        this.presenter = presenter;
        this.url = url;
    }
    @Override
    public void onFailure(int i, String s) {
        presenter.onStreamOpenFail();
    }

    @Override
    public void onSuccess(String s) {
        presenter.authUrlCache.put(url, s);
        presenter.mainHandler.post(new AdvPublishStreamPresenterImpl$1$1(this, s));
    }
}
