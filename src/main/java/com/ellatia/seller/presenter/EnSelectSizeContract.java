/*
 * Declares empty view and presenter contracts for a size selection screen, linked through the
 * shared MVP interfaces.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;

public interface EnSelectSizeContract {


    interface View extends IView {

    }


    interface Presenter extends IPresenter<View> {

    }
}
