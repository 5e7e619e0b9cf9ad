// Stand-in for the router library com.lzh.nonview.router (not served here): a creator route; the app registers none.
package com.lzh.nonview.router.module;

public class CreatorRouteRule {
}
