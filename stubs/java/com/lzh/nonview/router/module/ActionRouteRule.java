// Stand-in for the router library com.lzh.nonview.router (not served here): an action route; the app registers none.
package com.lzh.nonview.router.module;

public class ActionRouteRule {
}
