/*
 * Presenter for the seller settings screen. checkVersion builds an UpdateChecker with tips turned
 * on and starts a version check. getVersionName reads the app's version name through PackageUtils
 * and hands it straight to the view.
 */
package com.ellatia.seller.presenter;

import android.content.Context;

import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.check_update.UpdateChecker;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.model.LogoutRequest;
import com.ellatia.common.utils.PackageUtils;

public class SellerSettingPresenter extends BasePresenter<SellerSettingContract.View> implements SellerSettingContract.Presenter {
   ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    @Override
    public void requestSoundSetting() {
    }

    @Override
    public void checkVersion() {
        UpdateChecker.Builder builder = new UpdateChecker.Builder();
        builder.setShowTips(true);
        builder.create().checkVersion();
    }

    @Override
    public void getVersionName(Context context) {
        // The lookup is given the application context rather than the caller's Context.
        String name = PackageUtils.getVersionName(context.getApplicationContext());
        // mView is used without a null check, so call this only while the view is attached.
        mView.showVersionName(name);
    }

    @Override
    public void getShareInfo() {
    }

    @Override
    public void outlog(LogoutRequest logoutRequest) {
    }
}
