/*
 * Builds the shared parameter map for API calls. composeParams turns a request object or map into
 * a JSON data string; createParams then adds api, version, ttid, the account token as mat,
 * language, currency, timestamp and fixed did, lng and lat values, and last a sign over a fixed
 * subset of those keys. It also keeps a static TTID built from the app version name and a device
 * id cached in MMKV.
 */
package com.ellatia.common.manager;

import android.content.Context;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.common.utils.MD5Utils;
import com.ellatia.base.utils.VersionUtils;
import com.ellatia.common.entity.request.BaseRequest;
import com.ellatia.common.entity.request.IRequest;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class ParamsManager {

    private final static String VERSION = "1.0";
    /**
     * Overwritten by the static block during class initialization; getTTID and setUp rebuild it
     * with the same formula.
     */
    private static String TTID = "0.0.1_zyapp@android";
    private static String sIMEI;
    /**
     * Captured once at class load; if it is null, getIMEI goes straight to the fixed fallback id.
     */
    private static Context sContext = BaseApplication.getContext();

    static {
        TTID = VersionUtils.getVersionName(BaseApplication.getApplication()) + "_zyapp@android";
    }

    private ParamsManager() {
    }

    public static String getTTID() {
        if (TextUtils.isEmpty(TTID)) {
            TTID = VersionUtils.getVersionName(BaseApplication.getApplication()) + "_zyapp@android";
        }
        return TTID;
    }

    public static void setUp() {
        TTID = VersionUtils.getVersionName(BaseApplication.getApplication()) + "_zyapp@android";
    }

    public static Map<String, Object> composeParams(String api, IRequest request) {
        return createParams(api, GsonUtils.obj2String(request));
    }

    public static Map<String, Object> composeParams(String api, IRequest request, String version) {
        return createParams(api, GsonUtils.obj2String(request), version);
    }

    /**
     * The overloads differ only in what GsonUtils serializes; without a version argument, v is
     * VERSION, 1.0.
     */
    public static Map<String, Object> composeParams(String api, Map<String, Object> params) {
        return createParams(api, GsonUtils.obj2String(params));
    }

    public static Map<String, Object> composeParams(String api, Map<String, Object> params, String version) {
        return createParams(api, GsonUtils.obj2String(params), version);
    }

    private static Map<String, Object> createParams(String api, String data) {
        return createParams(api, data, VERSION);
    }

    private static Map<String, Object> createParams(String api, String data, String version) {
        Map<String, Object> params = new HashMap<>();
        params.put("api", api);
        params.put("v", version);
        params.put("ttid", TTID);
        params.put("data", data);
        // Token and currency are read from AccountManager at call time, so each map reflects the
        // account state when it was built.
        params.put("mat", AccountManager.getInstance().getToken());
        if (LanguagesManager.equalsLanguage(sContext, Locale.CHINA)) {
            // Simplified Chinese is sent with its region as zh_CN; other locales send only the
            // language code, e.g. English sends en.
            params.put("lang", "zh_CN");
        } else {
            params.put("lang", LanguagesManager.getAppLanguage(sContext).getLanguage());
        }
        params.put("currency", AccountManager.getInstance().getCurrency());
        params.put("ts", System.currentTimeMillis());
        params.put("did", "000000");
        params.put("lng", "");
        params.put("lat", "");
        // Must run last, since signParams reads the values already put; lang and currency are in
        // the map but not in the sign.
        params.put("sign", signParams(params));
        return params;
    }

    private static String signParams(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // The fixed order shapes the digest input. Example:
        // api=A&v=1.0&ttid=T&data={}&mat=K&ts=5&did=000000&lng=&lat= once the trailing & is
        // dropped; a missing key would print null.
        String[] signList = new String[]{"api", "v", "ttid", "data", "mat", "ts", "did", "lng", "lat"};
        for (String key : signList) {
            sb.append(key).append("=").append(params.get(key)).append("&");
        }
        if (sb.length() > 0) {
            sb.deleteCharAt(sb.length() - 1);
        }
        return MD5Utils.md5(sb.toString());
    }

    /**
     * Same string as the map version but taken from BaseRequest getters, written without a
     * trailing &.
     */
    private static String signParams(BaseRequest params) {
        StringBuilder sb = new StringBuilder();
        sb.append("api").append("=").append(params.getApi()).append("&")
                .append("v").append("=").append(params.getVersion()).append("&")
                .append("ttid").append("=").append(params.getTtid()).append("&")
                .append("data").append("=").append(params.getData()).append("&")
                .append("mat").append("=").append(params.getToken()).append("&")
                .append("ts").append("=").append(params.getTs()).append("&")
                .append("did").append("=").append(params.getDid()).append("&")
                .append("lng").append("=").append(params.getLng()).append("&")
                .append("lat").append("=").append(params.getLat());

        return MD5Utils.md5(sb.toString());
    }

    /**
     * 获取IMEI
     *
     * @return IMEI
     */
    public synchronized static String getIMEI() {

        // Lookup order: memory, then MMKV under imei, then TelephonyManager, then the fixed
        // 000000; synchronized stops two first callers from racing this.
        if (TextUtils.isEmpty(sIMEI)) {
            sIMEI = MMKVManager.getString("imei", "");
        }

        if (!TextUtils.isEmpty(sIMEI)) {
            return sIMEI;
        }

        if (sContext != null) {
            try {
                TelephonyManager mTelephonyManager = (TelephonyManager) sContext
                        .getSystemService(Context.TELEPHONY_SERVICE);

                // An exception here, such as a SecurityException without phone-state permission,
                // falls through to the fallback below.
                sIMEI = mTelephonyManager.getDeviceId();

                if (TextUtils.isEmpty(sIMEI)) {
                    sIMEI = "000000";
                }

                // Stored even when it is the fallback, so later calls and restarts return it
                // without asking the system again.
                MMKVManager.putString("imei", sIMEI);

                return sIMEI;
            } catch (Exception e) {

            }
        }

        // sIMEI is not set here, but the next call reads this stored 000000 from MMKV and returns
        // it.
        MMKVManager.putString("imei", "000000");
        return "000000";
    }


}
