/*
 * Describes the unit-selection screen: the presenter searches, adds and deletes user units, and
 * the view shows the list, confirms an add or a deletion, or shows an error.
 */
package com.ellatia.seller.presenter;

import com.ellatia.base.ui.mvp.IPresenter;
import com.ellatia.base.ui.mvp.IView;
import com.ellatia.common.model.UserUnitList;

public interface ChoiceUnitContract {

    interface Presenter extends IPresenter<View> {
        //获取
        void getUnitList(String searchUnit);

        //新增
        void addUserUnit(String userUnit);

        //删除
        void deleteUserUnit(String strId);
    }

    interface View extends IView {
        void showUnitList(UserUnitList userUnitList);

        void showAddUserUnit();

        void showDeleteUserUnit(String strId);

        void showError();
    }
}
