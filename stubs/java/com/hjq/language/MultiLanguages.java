// Stand-in for the MultiLanguages library (not served here): keeps the app's chosen locale in
// SharedPreferences and applies it to the application's resources and to each context it attaches.
package com.hjq.language;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.LocaleList;

import java.util.Locale;

public class MultiLanguages {
    private static final String PREFS = "multi_languages";
    private static final String KEY_LANGUAGE = "app_language";

    private static Application sApplication;

    public static void init(Application application) {
        sApplication = application;
        if (!isSystemLanguage(application)) {
            applyLocale(application.getResources(), getAppLanguage(application));
        }
    }

    /**
     * Wraps a base context so that its resources use the app language.
     */
    public static Context attach(Context context) {
        if (isSystemLanguage(context)) {
            return context;
        }
        Configuration config = new Configuration(context.getResources().getConfiguration());
        setLocale(config, getAppLanguage(context));
        return context.createConfigurationContext(config);
    }

    public static Locale getAppLanguage(Context context) {
        String tag = prefs(context).getString(KEY_LANGUAGE, null);
        return tag == null ? getSystemLanguage(context) : Locale.forLanguageTag(tag);
    }

    /**
     * Returns false when the locale is already the app language; otherwise stores it, updates the
     * application's and the given context's resources, and returns true.
     */
    public static boolean setAppLanguage(Context context, Locale locale) {
        if (equalsLanguage(getAppLanguage(context), locale)) {
            return false;
        }
        prefs(context).edit().putString(KEY_LANGUAGE, locale.toLanguageTag()).commit();
        applyLocale(context.getResources(), locale);
        Context app = sApplication != null ? sApplication : context.getApplicationContext();
        if (app != null && app.getResources() != context.getResources()) {
            applyLocale(app.getResources(), locale);
        }
        return true;
    }

    public static Locale getSystemLanguage(Context context) {
        LocaleList locales = Resources.getSystem().getConfiguration().getLocales();
        return locales.isEmpty() ? Locale.getDefault() : locales.get(0);
    }

    /**
     * True while no app language has been chosen, so the app follows the system one.
     */
    public static boolean isSystemLanguage(Context context) {
        return prefs(context).getString(KEY_LANGUAGE, null) == null;
    }

    /**
     * Two locales are the same language when their language codes match; the country is ignored.
     */
    public static boolean equalsLanguage(Locale locale1, Locale locale2) {
        if (locale1 == null || locale2 == null) {
            return locale1 == locale2;
        }
        return locale1.getLanguage().equals(locale2.getLanguage());
    }

    public static Resources generateLanguageResources(Context context, Locale locale) {
        Configuration config = new Configuration(context.getResources().getConfiguration());
        setLocale(config, locale);
        return context.createConfigurationContext(config).getResources();
    }

    private static SharedPreferences prefs(Context context) {
        Context app = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        return app.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static void setLocale(Configuration config, Locale locale) {
        config.setLocale(locale);
        config.setLocales(new LocaleList(locale));
    }

    @SuppressWarnings("deprecation")
    private static void applyLocale(Resources resources, Locale locale) {
        Configuration config = new Configuration(resources.getConfiguration());
        setLocale(config, locale);
        resources.updateConfiguration(config, resources.getDisplayMetrics());
        Locale.setDefault(locale);
    }
}
