/*
 * Fetches the buyer's invited-users data on each call and exposes it as read-only LiveData; each
 * response replaces the held value whole on the main thread.
 */
package com.ellatia.buyer.view_model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.InviteFriendsResponse;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;

public class InviteFriendsViewModel extends ViewModel {

    /**
     * Starts as null, so observers see null until the first successful response; a null response
     * body is also stored as is.
     */
    private MutableLiveData<InviteFriendsResponse> inviteFriends = new MutableLiveData<>(null);

    public LiveData<InviteFriendsResponse> getInviteFriends() {
        return inviteFriends;
    }

    public void initInviteFriends() {
        HashMap<String, Object> reqParams = new HashMap<>();
        Map<String, Object> params
                = ParamsManager.composeParams("mtop.user.myInviteUsers", reqParams);
        // No parameters are sent besides the API name. Failures are left to BaseSubscriber and
        // keep the previous value.
        HttpClientManager.getInstance().getApiService(ApiService.class).getInviteFriends(params)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<InviteFriendsResponse>() {
                    @Override
                    public void onSuccess(InviteFriendsResponse data) {
                        inviteFriends.setValue(data);
                    }
                });
    }
}
