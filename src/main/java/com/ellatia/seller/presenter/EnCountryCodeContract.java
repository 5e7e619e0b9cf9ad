/*
 * Defines the country code screen contract. The presenter fetches the code list and updates the
 * user's country, and the view receives the list, an error message, or a signal once the update
 * succeeds.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.model.SellerRequest;

import java.util.ArrayList;

public interface EnCountryCodeContract {
    interface View extends IView {
        void getSuccess(ArrayList<EnSortModel> list);
        void getFailed(String msg);

        void showCountryCode();
    }

    interface Presenter extends IPresenter<View> {
        void getNationalData(SellerRequest request);

        void getUpdateCountry(String countryCode);
    }
}
