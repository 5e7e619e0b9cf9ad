package com.ellatia.seller;

import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.CreatorRouteRule;
import com.lzh.nonview.router.module.RouteCreator;
import com.ellatia.base.feature.router.LoginRouteInterceptor;
import com.ellatia.base.feature.router.OpenStoreRouteInterceptor;
import com.ellatia.seller.activity.ChoiceUnitActivity;
import com.ellatia.seller.activity.CurrencyActivity;
import com.ellatia.seller.activity.EnAddProductActivity;
import com.ellatia.seller.activity.EnCountryCodeActivity;
import com.ellatia.seller.activity.EnSelectSizeActivity;
import com.ellatia.seller.activity.EnStoreDataContactActivity;
import com.ellatia.seller.activity.FansDetailsActivity;
import com.ellatia.seller.activity.FansListActivity;
import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.activity.IndustrialSubjectQualificationActivity;
import com.ellatia.seller.activity.MainActivity;
import com.ellatia.seller.activity.OpportunityActivity;
import com.ellatia.seller.activity.SellerSettingActivity;
import com.ellatia.seller.activity.ShopInformationActivity;
import com.ellatia.seller.activity.StoreDataActivity;
import com.ellatia.seller.activity.StoreDataMessageActivity;
import com.ellatia.seller.activity.StoreDataProductDialogActivity;
import com.ellatia.seller.activity.StoreDataStartActivity;
import com.ellatia.seller.activity.VisitorDetailsActivity;

import java.util.HashMap;
import java.util.Map;

/**
 * 类描述: 路由
 */
public class RouterRuleCreator implements RouteCreator{

    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        // Keys are full URI strings matched as map keys, so a second put with the same key would
        // replace the first. Every key here is distinct.
        Map<String, ActivityRouteRule> activityRouteRules = new HashMap<>();
        // Routes without setInterceptors open their activity with no login or store check.
        activityRouteRules.put("adnur://seller/SellerSettingActivity", new ActivityRouteRule(SellerSettingActivity.class));
        activityRouteRules.put("adnur://seller/IndustrialSubjectQualificationActivity", new ActivityRouteRule(IndustrialSubjectQualificationActivity.class));

        // eg: 粉丝页面跳转时，需要决策是否先进行登录
        activityRouteRules.put("adnur://seller/FansDetailsActivity", new ActivityRouteRule(FansDetailsActivity.class).setInterceptors(LoginRouteInterceptor.class));
        activityRouteRules.put("adnur://seller/StoreDataProductDialogActivity", new ActivityRouteRule(StoreDataProductDialogActivity.class));
        // Both interceptors are attached to this route, with login listed before open-store.
        activityRouteRules.put("adnur://seller/ForeignTradeProductActivity", new ActivityRouteRule(ForeignTradeProductActivity.class).setInterceptors(LoginRouteInterceptor.class, OpenStoreRouteInterceptor.class));
        activityRouteRules.put("adnur://seller/OpportunityActivity", new ActivityRouteRule(OpportunityActivity.class).setInterceptors(LoginRouteInterceptor.class, OpenStoreRouteInterceptor.class));
        // Visitor details needs only the login check, not an opened store.
        activityRouteRules.put("adnur://seller/VisitorDetailsActivity", new ActivityRouteRule(VisitorDetailsActivity.class).setInterceptors(LoginRouteInterceptor.class));
        activityRouteRules.put("adnur://seller/StoreDataMessageActivity", new ActivityRouteRule(StoreDataMessageActivity.class));
        activityRouteRules.put("adnur://seller/MainActivity", new ActivityRouteRule(MainActivity.class));

        activityRouteRules.put("adnur://seller/ShopInformationActivity", new ActivityRouteRule(ShopInformationActivity.class).setInterceptors(LoginRouteInterceptor.class, OpenStoreRouteInterceptor.class));
        activityRouteRules.put("adnur://seller/CurrencyActivity", new ActivityRouteRule(CurrencyActivity.class));
        activityRouteRules.put("adnur://seller/EnAddProductActivity", new ActivityRouteRule(EnAddProductActivity.class));
        activityRouteRules.put("adnur://seller/EnSelectSizeActivity", new ActivityRouteRule(EnSelectSizeActivity.class));
        activityRouteRules.put("adnur://seller/EnCountryCodeActivity", new ActivityRouteRule(EnCountryCodeActivity.class));
        activityRouteRules.put("adnur://seller/FansListActivity", new ActivityRouteRule(FansListActivity.class).setInterceptors(LoginRouteInterceptor.class, OpenStoreRouteInterceptor.class));
        activityRouteRules.put("adnur://seller/StoreDataActivity", new ActivityRouteRule(StoreDataActivity.class));
        // Store-data start needs login only, while the store-data and contact screens below carry
        // no interceptor.
        activityRouteRules.put("adnur://seller/StoreDataStartActivity", new ActivityRouteRule(StoreDataStartActivity.class).setInterceptors(LoginRouteInterceptor.class));
        activityRouteRules.put("adnur://seller/ChoiceUnitActivity", new ActivityRouteRule(ChoiceUnitActivity.class));
        activityRouteRules.put("adnur://seller/EnStoreDataContactActivity", new ActivityRouteRule(EnStoreDataContactActivity.class));

        return activityRouteRules;
    }

    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        Map<String, ActionRouteRule> actionRouteRules = new HashMap<>();
        // An empty map rather than null, so this module registers no action routes.
        return actionRouteRules;
    }

    @Override
    public Map<String, CreatorRouteRule> createCreatorRouteRule() {
        Map<String, CreatorRouteRule> creatorRouteRules = new HashMap<>();
        // An empty map as well, so this module registers no creator routes.
        return creatorRouteRules;
    }
}
