// Stand-in for the router library com.lzh.nonview.router (not served here): a part's table of routes.
package com.lzh.nonview.router.module;

import java.util.Map;

public interface RouteCreator {
    Map<String, ActivityRouteRule> createActivityRouteRules();

    Map<String, ActionRouteRule> createActionRouteRules();

    Map<String, CreatorRouteRule> createCreatorRouteRule();
}
