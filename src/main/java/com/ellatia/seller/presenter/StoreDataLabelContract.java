/*
 * Defines the store label MVP pair: the presenter fetches system labels, posts store info and
 * checks a system category id. The view receives the label list and a store-info success, and for
 * the category check either an int result type or a failure.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.GetSysLabelRequest;
import com.ellatia.common.model.GetSysLabelResponse;
import com.ellatia.common.model.PostStoreMessageRequest;

import java.util.List;

public interface StoreDataLabelContract {

    interface Presenter extends IPresenter<View> {
        void getSysLabel(GetSysLabelRequest getSysLabelRequest);
        void setStoreInfo(PostStoreMessageRequest postStoreMessageRequest);
        void checkSysCate(String cateId);
    }

    interface View extends IView {
        void getSuccess(List<GetSysLabelResponse> data);
        void setStoreInfoSuccess();
        void checkSysCateResult(int type);
        void checkSysCateFailure();
    }
}
