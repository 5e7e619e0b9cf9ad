/*
 * Defines the privacy settings screen's MVP pair: the presenter fetches or sets whether
 * personalized content is accepted, and the view shows the fetched response or reports success or
 * failure.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.PersonalizedContentResponse;

public interface PrivacySettingContract {
    interface View extends IView {
        void showResponse(PersonalizedContentResponse response);
        void failResponse();
        void successResponse();
    }
    interface Presenter extends IPresenter<View> {
        void requestPersonalizedContent();
        /**
         * 个性化用户设置
         * @param  whether 是否接受个性化推荐
         */
        void setPersonalizedContent(int whether);
    }
}
