/*
 * Declares the login result callback: a UserBean on success, or an error code and message.
 */
package com.zalrerex.cloudlivepublish.interfaces;

import com.zalrerex.cloudlivepublish.model.bean.UserBean;

public interface ILogin {

    interface LoginCallback {
        void onLoginSuccess(UserBean userBean);

        void onLoginFail(int errorCode, String errMsg);
    }
}
