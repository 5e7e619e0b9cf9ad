package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import java.util.HashMap;
import java.util.Map;

public class AcceptSuccessPresenter extends BasePresenter<AcceptSuccessContract.View> implements AcceptSuccessContract.Presenter {

    @Override
    public void getChatUserInfo(String subjectId) {
        // Parameters are composed but no request is sent, so the view callbacks are never reached
        // from here.
        ApiService service = HttpClientManager.getInstance().getApiService(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("id", subjectId);
        // type "1" is passed as a string together with the subject id.
        params.put("type", "1");
        params = ParamsManager.composeParams("mtop.im.getChatUserIMInfo", params);
    }

    @Override
    public void getTimesLeft() {
        ApiService service = HttpClientManager.getInstance().getApiService(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        // An empty parameter map is composed for the times-left method; no call is made.
        params = ParamsManager.composeParams("mtop.order.bid.times.left", params);
    }
}
