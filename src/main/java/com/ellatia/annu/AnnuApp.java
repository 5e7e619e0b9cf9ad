/*
 * Runs once per process, before any activity starts. After the base class has set up languages and
 * activity tracking, it starts storage, logging, routing, chat and video playback.
 */
package com.ellatia.annu;

import android.content.pm.ApplicationInfo;

import com.lzh.nonview.router.Router;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.im.RIMManager;

/**
 * 全局应用类: sets the parts going in the order they read each other. The key-value store comes
 * first, since the HTTP environment, the login state and the route interceptors read it; the HTTP
 * environment itself is chosen lazily from that store at the first request.
 */
public class AnnuApp extends BaseApplication {

    // The chat service's app key.
    private static final String IM_APP_KEY = "adnur";

    @Override
    public void onCreate() {
        // This must come first, because BaseApplication starts LanguagesManager and registers the
        // activity tracking there.
        super.onCreate();
        // debug is true only when the installed build is marked debuggable; it is handed only to
        // RouterManager.
        boolean debug = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        MMKVManager.init(this);
        // Log adapters are added, not replaced, so this relies on onCreate running once per
        // process.
        Logger.addLogAdapter(new AndroidLogAdapter());
        // 路由: each part's table of routes; their rules carry the login and open-shop interceptors.
        RouterManager.init(debug);
        // Each part's creator adds its own route table, and all of them are in place before any
        // activity opens a route.
        Router.addRouteCreator(new com.ellatia.account.RouterRuleCreator());
        Router.addRouteCreator(new com.ellatia.buyer.RouterRuleCreator());
        Router.addRouteCreator(new com.ellatia.seller.RouterRuleCreator());
        // IM
        RIMManager.get().init(this, IM_APP_KEY);
        // 视频播放器
        com.ellatia.buyer.manager.DkPlayerManager.initDkPlayer();
    }
}
