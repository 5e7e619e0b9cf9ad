/*
 * Keeps the chosen RCLocale in the rc_kit_language preferences and applies it to the ContextHolder
 * context's resources. init reapplies the saved choice and switchLocale saves a new one before
 * applying it. The push language is only written here and is never read in this class.
 */
package com.valratra.im.uikit.internal.utils.language;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

import java.util.Locale;

/**
 * The kit's language: the chosen locale is kept in preferences and applied to the app's
 * resources; the push language is kept alongside.
 */
public class RongLanguageManager {
    private static final String SP_NAME = "rc_kit_language";
    private static final String KEY_LOCALE = "locale";
    private static final String KEY_PUSH_LANGUAGE = "push_language";
    /**
     * Captured when the singleton is first created; LOCALE_AUTO then returns to this locale rather
     * than to whatever the default is later.
     */
    private final Locale mSystemLocale = Locale.getDefault();

    private static class SingletonHolder {
        static final RongLanguageManager sInstance = new RongLanguageManager();
    }

    private RongLanguageManager() {
    }

    public static RongLanguageManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * Applies the locale chosen earlier.
     */
    public void init() {
        // With nothing saved, the default "auto" leads to the captured locale.
        applyLocale(RCLocale.valueOf(getSp().getString(KEY_LOCALE, RCLocale.LOCALE_AUTO.value())));
    }

    public void switchLocale(RCLocale locale) {
        // Saved before applying, so the next init restores this choice even if applying fails.
        getSp().edit().putString(KEY_LOCALE, locale.value()).apply();
        applyLocale(locale);
    }

    public void setPushLanguage(PushLanguage language) {
        getSp().edit().putString(KEY_PUSH_LANGUAGE, language.getMsg()).apply();
    }

    private void applyLocale(RCLocale rcLocale) {
        // AUTO deliberately bypasses RCLocale.toLocale, which would read the current default
        // instead of mSystemLocale.
        Locale locale = rcLocale == RCLocale.LOCALE_AUTO ? mSystemLocale : rcLocale.toLocale();
        Resources resources = ContextHolder.getContext().getResources();
        // A copy is changed and passed back, rather than mutating the Configuration the resources
        // hold.
        Configuration configuration = new Configuration(resources.getConfiguration());
        configuration.setLocale(locale);
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    private SharedPreferences getSp() {
        return ContextHolder.getContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }
}
