/*
 * Presenter for the privacy settings screen, holding an ApiService from HttpClientManager.
 * setPersonalizedContent puts the whether flag under the key "rcmd" and composes request
 * parameters from it with ParamsManager.composeParams.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import java.util.HashMap;
import java.util.Map;

public class PrivacySettingPresenter extends BasePresenter<PrivacySettingContract.View> implements PrivacySettingContract.Presenter{
    ApiService mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    @Override
    public void requestPersonalizedContent() {
        Map<String, Object> map = new HashMap<>();
    }

    @Override
    public void setPersonalizedContent(int whether) {
        Map<String, Object> map = new HashMap<>();
        // The int is placed in the form data as is, with no conversion.
        map.put("rcmd", whether);
        ParamsManager.composeParams("mtop.user.sys.rcmd.set", map);
    }
}
