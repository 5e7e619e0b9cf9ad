/*
 * MVP contract for one opportunity. The presenter loads its detail and validates it by id, and
 * translates content for a given TextView. The view shows the detail, an error state or the
 * validation result.
 */
package com.ellatia.seller.presenter;

import android.widget.TextView;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.OpportunityDetail;
import com.ellatia.common.model.ValidateResult;

public interface OpportunityDetailContract {
    interface View extends IView {

        void showDetail(OpportunityDetail detail);

        void showErro();

        void validateSuccess(ValidateResult object);
    }

    interface Presenter extends IPresenter<View> {

        void requestDetail(String id);

        void validateOpportunity(String id);

        void translate(String content, String targetLanguage, String filePath, final TextView textView);
    }
}
