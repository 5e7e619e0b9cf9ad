package com.ellatia.account.utils;

/**
 * @Description: 账号模块路由key
 */

public interface AccountRouterKey {
    /**
     * Route strings are the scheme joined to an activity name; spellings must match the registered
     * routes exactly.
     */
    String ACCOUNT_FORGOT_PASSWORD = "adnur://" +
            "AccountForgotPasswordActivity";

    String ACCOUNT_FORGOT_PASSWORD_TOW = "adnur://" +
            "AccountForgotPasswordTowActivity";

    String ACCOUNT_CHANGE_PASSWORD_TOW = "adnur://" +
            "AccountChangePasswordTowActivity";

    String ACCOUNT_DELETE_ACCOUN_TOW = "adnur://" +
            "AccountDeleteAccounTowtActivity";

}
