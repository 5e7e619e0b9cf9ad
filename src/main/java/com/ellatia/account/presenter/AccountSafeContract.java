/*
 * Declares the contract for the account-security screen: the Presenter is bound to a View through
 * IPresenter, runs account actions such as fetching buyer info, and reports results back through
 * View callbacks such as showUserInfo.
 */
package com.ellatia.account.presenter;

import android.app.Activity;
import android.net.Uri;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.model.LogoutRequest;
import com.ellatia.common.model.WxLoginRequest;

public interface AccountSafeContract {

    interface View extends IView {
        void getSuccess(String msg);

        void showUserInfo(BuyerInfo userInfo);
    }

    interface Presenter extends IPresenter<AccountSafeContract.View> {
        void beginCrop(Activity context, Uri source);

        void bindWechat(WxLoginRequest wxLoginRequest);

        void unBindWechat();

        void outlog(LogoutRequest logoutRequest);

        void getUserInfo();

    }
}
