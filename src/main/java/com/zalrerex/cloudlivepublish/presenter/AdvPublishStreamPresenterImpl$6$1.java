package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.liblog.ZalreRexLogger;

/**
 * Runs startPushWithLine on the main thread after a successful auth for a line switch.
 */
class AdvPublishStreamPresenterImpl$6$1 implements Runnable {
    private AdvPublishStreamPresenterImpl$6 owner;
    private String token;

    AdvPublishStreamPresenterImpl$6$1(AdvPublishStreamPresenterImpl$6 owner, String token){
        this.owner = owner;
        this.token = token;
    }
    @Override
    public void run() {
        ZalreRexLogger.i("auth success");
        owner.presenter.startPushWithLine(token, owner.config, owner.line, owner.pushArgs);
    }
}
