package com.zalrerex.cloudlivepublish.presenter;

/**
 * Hands the token from the auth callback to startPush on the main thread.
 */
class AdvPublishStreamPresenterImpl$1$1 implements Runnable {
    private AdvPublishStreamPresenterImpl$1 owner;
    private String token;

    AdvPublishStreamPresenterImpl$1$1(AdvPublishStreamPresenterImpl$1 owner, String token){
        this.owner = owner;
        this.token = token;
    }

    @Override
    public void run() {
        AdvPublishStreamPresenterImpl.startPushFor(this.owner.presenter, token);
    }
}
