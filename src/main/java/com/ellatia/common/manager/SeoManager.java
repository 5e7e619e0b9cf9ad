/*
 * Stores a key-to-URL map as JSON in MMKV under seo_config and opens a stored URL by key through
 * RouterManager. Each read parses the stored JSON again; nothing is cached in memory.
 */
package com.ellatia.common.manager;

import android.content.Context;

import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.StrUtils;

import java.util.Map;

public class SeoManager {

    public static SeoManager getInstance() {

        return SeoHolder.INSTANCE;
    }


    public void saveSeo(Map seoData) {
        MMKVManager.putString("seo_config", GsonUtils.obj2String(seoData));
    }

    public Map getSeo() {
        String seoJson = MMKVManager.getString("seo_config", "");
        // Empty storage or unparsable JSON yields null, which getSeoUrl treats like a missing key
        // and answers with an empty string.
        if (StrUtils.isNotEmpty(seoJson)) {
            try {
                return GsonUtils.string2obj(seoJson, Map.class);
            } catch (Exception e) {
                Logger.e(e, "seoJson = " + seoJson);
            }
        }

        return null;
    }


    public String getSeoUrl(String key) {
        Map seoData = getSeo();

        if (seoData != null && seoData.containsKey(key)) {
            return (String) seoData.get(key);
        }

        return "";
    }


    public void openSeoUrl(Context context, String key) {
        String url = getSeoUrl(key);
        if (StrUtils.isNotEmpty(url)) {
            //替换lang
            url = url.replace("{lang}", LanguagesManager.getAppLanguage(context).getLanguage());
            // Every literal {lang} becomes the app language code, e.g. a/{lang}/help becomes
            // a/en/help in English; an empty url opens nothing.
            RouterManager.open(context, url);
        }
    }

    private static class SeoHolder {
        private static SeoManager INSTANCE = new SeoManager();
    }
}
