/*
 * Defines the seller settings MVP pair. The presenter loads sound settings, checks for an app
 * update, reads the version name through a Context, fetches share info and logs out with a request
 * object. The view shows the sound setting, the version name and a share dialog, and learns when
 * logout has succeeded.
 */
package com.ellatia.seller.presenter;

import android.content.Context;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.LogoutRequest;
import com.ellatia.common.model.ShareInfoResult;
import com.ellatia.common.model.SoundSetting;

public interface SellerSettingContract {

    interface Presenter extends IPresenter<View> {

        void requestSoundSetting();

        void checkVersion();

        void getVersionName(Context context);

        void getShareInfo();

        void outlog(LogoutRequest logoutRequest);
    }

    interface View extends IView {

        void showSoundSetting(SoundSetting soundSetting);

        void showVersionName(String name);

        void getLogoutSuccess();

        void showShareDialog(ShareInfoResult shareInfoResult);
    }

}
