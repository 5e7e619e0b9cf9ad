/*
 * Static facade over the MultiLanguages library, so the rest of the app reaches language settings
 * only through this class. Each method forwards to a single library call. init registers the
 * Application, attach wraps a Context for the chosen language, and the getters and setters read or
 * change the app locale. The two equalsLanguage overloads compare locales with the library's own
 * rule.
 */
package com.ellatia.base.feature.language;

import android.app.Application;
import android.content.Context;
import android.content.res.Resources;

import com.hjq.language.MultiLanguages;

import java.util.Locale;

public class LanguagesManager {

    public static void init(Application application) {
        MultiLanguages.init(application);
    }

    public static Context attach(Context context) {
        return MultiLanguages.attach(context);
    }

    public static Locale getAppLanguage(Context context) {
        return MultiLanguages.getAppLanguage(context);
    }

    public static boolean setAppLanguage(Context context, Locale locale) {
        return MultiLanguages.setAppLanguage(context, locale);
    }

    public static Locale getSysLanguage(Context context) {
        return MultiLanguages.getSystemLanguage(context);
    }

    /**
     * True when the app follows the system language rather than a locale set through
     * setAppLanguage.
     */
    public static boolean isFollowSysLanguage(Context context) {
        return MultiLanguages.isSystemLanguage(context);
    }

    /**
     * Reads the current app locale through getAppLanguage, then compares it with the given locale
     * using the library's rule.
     */
    public static boolean equalsLanguage(Context context, Locale locale) {
        Locale appLanguage = getAppLanguage(context);
        return MultiLanguages.equalsLanguage(appLanguage, locale);
    }

    public static boolean equalsLanguage(Locale locale1, Locale locale2) {
        return MultiLanguages.equalsLanguage(locale1, locale2);
    }

    public static Resources getLanguageResources(Context context, Locale locale) {
        return MultiLanguages.generateLanguageResources(context, locale);
    }

}
