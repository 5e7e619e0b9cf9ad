/*
 * Fetches data for the screen shown after an opportunity is accepted: the chat user info for a
 * subject id, and the number of bids left. Both calls build a map, wrap it with ParamsManager
 * under their API method name, run the request on the io scheduler and deliver the result on the
 * main thread.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.ChatUser;
import com.ellatia.common.model.RedirectResult;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class AcceptSuccessPresenter extends BasePresenter<AcceptSuccessContract.View> implements AcceptSuccessContract.Presenter {

    @Override
    public void getChatUserInfo(String subjectId) {
        // The service is looked up on each call rather than kept in a field.
        ApiService service = HttpClientManager.getInstance().getApiService(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        params.put("id", subjectId);
        params.put("type", "1");
        params = ParamsManager.composeParams("mtop.im.getChatUserIMInfo", params);
        service.getChatUserIMInfo(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ChatUser>() {
                    @Override
                    public void onSuccess(ChatUser data) {
                        // Opens the chat only when a view is attached and the response carried
                        // data. Only onSuccess is overridden, so failures take the base
                        // subscriber's default handling.
                        if (mView != null && data != null) {
                            mView.gotoChat(data);
                        }
                    }
                });
    }

    @Override
    public void getTimesLeft() {
        ApiService service = HttpClientManager.getInstance().getApiService(ApiService.class);
        Map<String, Object> params = new HashMap<>();
        // An empty map is still passed, so the request carries only what composeParams adds.
        params = ParamsManager.composeParams("mtop.order.bid.times.left", params);
        service.getBidTimesLeft(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<RedirectResult.Redirect>() {
                    @Override
                    public void onSuccess(RedirectResult.Redirect data) {
                        // Uses the same guard as the chat lookup: a detached view or a null
                        // redirect shows no dialog.
                        if (mView != null && data != null) {
                            mView.showTimesLeftDialog(data);
                        }
                    }
                });
    }
}
