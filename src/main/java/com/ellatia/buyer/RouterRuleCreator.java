package com.ellatia.buyer;

import com.lzh.nonview.router.module.ActionRouteRule;
import com.lzh.nonview.router.module.ActivityRouteRule;
import com.lzh.nonview.router.module.CreatorRouteRule;
import com.lzh.nonview.router.module.RouteCreator;
import com.ellatia.base.feature.router.LoginRouteInterceptor;
import com.ellatia.buyer.ui.activity.MainActivity;
import com.ellatia.buyer.ui.activity.home.ProductDetailActivity;
import com.ellatia.buyer.ui.activity.home.RFQActivity;
import com.ellatia.buyer.ui.activity.home.SearchActivity;
import com.ellatia.buyer.ui.activity.home.SearchResultActivity;
import com.ellatia.buyer.ui.activity.home.ShopDetailActivity;
import com.ellatia.buyer.ui.activity.home.SpecialSubjectActivity;
import com.ellatia.buyer.ui.activity.home.TikTokActivity;
import com.ellatia.buyer.ui.activity.mine.InviteFriendsActivity;
import com.ellatia.buyer.ui.activity.mine.MyInquiryActivity;
import com.ellatia.buyer.ui.activity.mine.MyRFQActivity;
import com.ellatia.buyer.ui.activity.other.FullscreenPlayerActivity;
import com.ellatia.buyer.ui.activity.other.ImagePagerActivity;
import com.ellatia.buyer.ui.activity.other.WebActivity;
import com.ellatia.buyer.ui.activity.settings.LanguageActivity;

import java.util.HashMap;
import java.util.Map;

public class RouterRuleCreator implements RouteCreator {

    @Override
    public Map<String, ActivityRouteRule> createActivityRouteRules() {
        // Keys are the complete scheme-plus-host strings. Because this is a HashMap, putting the
        // same key twice would silently keep only the last rule, so every key must stay unique.
        Map<String, ActivityRouteRule> map = new HashMap<>();
        map.put("adnur://BuyerLanguage", new ActivityRouteRule(LanguageActivity.class));
        map.put("adnur://BuyerSearchResult", new ActivityRouteRule(SearchResultActivity.class));
        map.put("adnur://BuyerTopic", new ActivityRouteRule(SpecialSubjectActivity.class));
        map.put("adnur://BuyerShopDetail", new ActivityRouteRule(ShopDetailActivity.class));
        // setInterceptors is chained on the new rule and its result is what gets stored, so this
        // entry holds the rule with LoginRouteInterceptor attached; BuyerMyRfq and BuyerMyInquiry
        // below follow the same pattern.
        map.put("adnur://BuyerRfq", new ActivityRouteRule(RFQActivity.class).setInterceptors(LoginRouteInterceptor.class));
        map.put("adnur://BuyerProductDetail", new ActivityRouteRule(ProductDetailActivity.class));
        map.put("adnur://BuyerTikTok", new ActivityRouteRule(TikTokActivity.class));
        map.put("adnur://BuyerSearch", new ActivityRouteRule(SearchActivity.class));
        map.put("adnur://BuyerImagePreview", new ActivityRouteRule(ImagePagerActivity.class));
        map.put("adnur://BuyerWeb", new ActivityRouteRule(WebActivity.class));

        map.put("adnur://BuyerFullscreenPlayerActivity", new ActivityRouteRule(FullscreenPlayerActivity.class));
        // BuyerHome resolves to MainActivity with no interceptor, unlike the three login-guarded
        // routes.
        map.put("adnur://BuyerHome", new ActivityRouteRule(MainActivity.class));
        map.put("adnur://BuyerMyRfq", new ActivityRouteRule(MyRFQActivity.class).setInterceptors(LoginRouteInterceptor.class));
        map.put("adnur://BuyerInviteFriends", new ActivityRouteRule(InviteFriendsActivity.class));
        map.put("adnur://BuyerMyInquiry", new ActivityRouteRule(MyInquiryActivity.class).setInterceptors(LoginRouteInterceptor.class));


        return map;
    }

    @Override
    public Map<String, ActionRouteRule> createActionRouteRules() {
        // No action routes are registered. An empty map is returned rather than null.
        return new HashMap<>();
    }

    @Override
    public Map<String, CreatorRouteRule> createCreatorRouteRule() {
        // No creator routes either; the method again returns a new, empty map.
        return new HashMap<>();
    }


}
