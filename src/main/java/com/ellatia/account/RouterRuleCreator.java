package com.ellatia.account;

import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.CreatorRouteRule;
import com.lzh.nonview.router.module.RouteCreator;
import com.ellatia.account.activity.AccountSafeActivity;
import com.ellatia.account.activity.ChangePasswordActivity;
import com.ellatia.account.activity.ChangePasswordTowActivity;
import com.ellatia.account.activity.ChangePhoneOrEmainActivity;
import com.ellatia.account.activity.ChangePhoneOrEmainTowActivity;
import com.ellatia.account.activity.DeleteAccounTowtActivity;
import com.ellatia.account.activity.DeleteAccountActivity;
import com.ellatia.account.activity.ForgotPasswordActivity;
import com.ellatia.account.activity.ForgotPasswordTowActivity;
import com.ellatia.account.activity.LoginActivity;

import java.util.HashMap;
import java.util.Map;

public class RouterRuleCreator implements RouteCreator {

  @Override
  public Map<String, ActivityRouteRule> createActivityRouteRules() {
    Map<String, ActivityRouteRule> map = new HashMap<>();
    map.put("adnur://AccountChangePasswordTowActivity",
        new ActivityRouteRule(ChangePasswordTowActivity.class));
    map.put("adnur://AccountDeleteAccountActivity",
        new ActivityRouteRule(DeleteAccountActivity.class));
    map.put("adnur://AccountDeleteAccounTowtActivity",
        new ActivityRouteRule(DeleteAccounTowtActivity.class));
    map.put("adnur://AccountChangePasswordActivity",
        new ActivityRouteRule(ChangePasswordActivity.class));
    map.put("adnur://AccountForgotPasswordActivity",
        new ActivityRouteRule(ForgotPasswordActivity.class));
    map.put("adnur://AccountLogin", new ActivityRouteRule(LoginActivity.class));
    map.put("adnur://AccountForgotPasswordTowActivity",
        new ActivityRouteRule(ForgotPasswordTowActivity.class));
    map.put("adnur://AccountChangePhoneOrEmainActivity",
        new ActivityRouteRule(ChangePhoneOrEmainActivity.class));
    map.put("adnur://AccountChangePhoneOrEmainTowActivity",
        new ActivityRouteRule(ChangePhoneOrEmainTowActivity.class));
    map.put("adnur://AccountAccountSafe", new ActivityRouteRule(AccountSafeActivity.class));
    return map;
  }

  @Override
  public Map<String, ActionRouteRule> createActionRouteRules() {
    // An empty map registers no action routes for this module.
    return new HashMap<>();
  }

  @Override
  public Map<String, CreatorRouteRule> createCreatorRouteRule() {
    // An empty map registers no creator routes.
    return new HashMap<>();
  }
}
