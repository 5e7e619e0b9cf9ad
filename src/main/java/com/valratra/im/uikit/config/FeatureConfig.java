/*
 * Holds app-wide kit features: cache size limits for users, groups and group members, and the
 * @everyone and read-receipt switches. It also keeps permission and unacceptable-content
 * callbacks, the image loading engine, a file suffix to type map, and the appearance and language
 * choices. Most members are plain stored values. setThemeMode and setLanguage apply their choice
 * immediately, through AppCompatDelegate and the language manager, and keep the chosen enum for
 * the getters. The constructor is package-private, and ConfigCenter creates the instance once.
 */
package com.valratra.im.uikit.config;

import androidx.appcompat.app.AppCompatDelegate;

import com.valratra.im.uikit.config.engine.GlideImageEngine;
import com.valratra.im.uikit.config.engine.IKitImageEngine;
import com.valratra.im.uikit.interfaces.PageUnacceptableListener;
import com.valratra.im.uikit.interfaces.PermissionInterceptor;
import com.valratra.im.uikit.interfaces.UnacceptableListener;
import com.valratra.im.uikit.internal.utils.language.PushLanguage;
import com.valratra.im.uikit.internal.utils.language.RCLocale;
import com.valratra.im.uikit.internal.utils.language.RongLanguageManager;

import java.util.HashMap;

/**
 * App 相关的公共配置类
 *
 */
public class FeatureConfig {

    /**
     * 缓存的默认用户数量
     */
    private int userCacheMaxCount = 500;
    /**
     * 缓存的默认群数量
     */
    private int groupCacheMaxCount = 200;
    /**
     * 缓存的默认群成员数量
     */
    private int groupMemberCacheMaxCount = 500;
    /**
     * 是否开启 @所有人
     */
    private boolean isTurnOnMentionEveryone = false;
    /**
     * 是否开启已读回执
     */
    private boolean isReadReceiptEnabled = true;
    /**
     * These three callbacks start null and stay null until their setters are called. The getters
     * then return null, and the setters accept null to clear them.
     */
    private PermissionInterceptor mPermissionInterceptor;
    private UnacceptableListener mUnacceptableListener;
    private PageUnacceptableListener mPageUnacceptableListener;
    /**
     * registerFileSuffixTypes replaces this map wholesale rather than merging into it, and the
     * getter returns the live map, so a caller's edits go straight into this config.
     */
    private HashMap<String, Integer> mFileSuffixTypeMap;

    /**
     * 外观主题
     */
    public enum ThemeMode {
        /** 跟随系统 */
        THEME_FOLLOW_SYSTEM,

        /** 浅色模式 */
        THEME_LIGHT_MODE,

        /** 深色模式 */
        THEME_DARK_MODE
    }

    public enum LanguageType {
        /** 中文 */
        CHINESE,

        /** 英文 */
        ENGLISH,

        /** 跟随系统 */
        FOLLOW_SYSTEM
    }

    /**
     * Theme and language both default to following the system. Assigning these fields applies
     * nothing by itself; only setThemeMode and setLanguage push the choice out.
     */
    private ThemeMode sThemeMode = ThemeMode.THEME_FOLLOW_SYSTEM;
    private LanguageType sLanguageType = LanguageType.FOLLOW_SYSTEM;

    /**
     * 自定义图片加载库
     */
    private IKitImageEngine mKitImageEngine;

    FeatureConfig() {
        mFileSuffixTypeMap = new HashMap<>();
        // Glide is the default image engine. setKitImageEngine ignores null, so this field is
        // never null after construction.
        mKitImageEngine = new GlideImageEngine();
    }

    public int getUserCacheMaxCount() {
        return userCacheMaxCount;
    }

    /**
     * The cache setters store values without checks, so zero or negative counts pass straight
     * through to whatever reads them.
     */
    public void setUserCacheMaxCount(int userCacheMaxCount) {
        this.userCacheMaxCount = userCacheMaxCount;
    }

    public int getGroupMemberCacheMaxCount() {
        return groupMemberCacheMaxCount;
    }

    public void setGroupMemberCacheMaxCount(int groupMemberCacheMaxCount) {
        this.groupMemberCacheMaxCount = groupMemberCacheMaxCount;
    }

    public int getGroupCacheMaxCount() {
        return groupCacheMaxCount;
    }

    public void setGroupCacheMaxCount(int groupCacheMaxCount) {
        this.groupCacheMaxCount = groupCacheMaxCount;
    }

    /**
     * 配置自定义权限判断及行为
     *
     * @param permissionInterceptor 权限拦截器
     */
    public void setPermissionInterceptor(PermissionInterceptor permissionInterceptor) {
        this.mPermissionInterceptor = permissionInterceptor;
    }

    public PermissionInterceptor getPermissionInterceptor() {
        return mPermissionInterceptor;
    }

    public UnacceptableListener getUnacceptableListener() {
        return mUnacceptableListener;
    }

    /**
     * 配置不可接受监听回调
     *
     * @param unacceptableListener 不可接受通知回调
     */
    public void setUnacceptableListener(UnacceptableListener unacceptableListener) {
        this.mUnacceptableListener = unacceptableListener;
    }

    public PageUnacceptableListener getPageUnacceptableListener() {
        return mPageUnacceptableListener;
    }

    public void setPageUnacceptableListener(PageUnacceptableListener pageUnacceptableListener) {
        this.mPageUnacceptableListener = pageUnacceptableListener;
    }

    public IKitImageEngine getKitImageEngine() {
        return mKitImageEngine;
    }

    /**
     * 设置自定义的图片加载器，默认使用 Glide。
     *
     * @param imageEngine 图片加载器
     */
    public void setKitImageEngine(IKitImageEngine imageEngine) {
        if (imageEngine != null) {
            this.mKitImageEngine = imageEngine;
        }
    }

    public boolean isTurnOnMentionEveryone() {
        return this.isTurnOnMentionEveryone;
    }

    /**
     * 是否打开@All支持，默认为false，即不支持。
     *
     * @param turnOnMentionEveryone true为支持，false为不支持。
     */
    public void setTurnOnMentionEveryone(boolean turnOnMentionEveryone) {
        this.isTurnOnMentionEveryone = turnOnMentionEveryone;
    }

    /**
     * 是否开启已读回执，默认为开启
     *
     * @return true: 开启   false: 关闭
     */
    public boolean isReadReceiptEnabled() {
        return this.isReadReceiptEnabled;
    }

    /**
     * 设置是否开启已读回执
     *
     * @param state true: 开启   false: 关闭
     */
    public void setReadReceiptEnabled(boolean state) {
        this.isReadReceiptEnabled = state;
    }

    /**
     * 设置会话区外观
     *
     * @param mode 会话区外观
     */
    public void setThemeMode(ThemeMode mode) {
        this.sThemeMode = mode;

        // The mode is stored before the switch, so a null mode would throw NullPointerException
        // after the field was already set to null. setDefaultNightMode sets the process-wide
        // default, e.g. THEME_DARK_MODE maps to MODE_NIGHT_YES.
        switch (sThemeMode) {
            case THEME_LIGHT_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case THEME_DARK_MODE:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            case THEME_FOLLOW_SYSTEM:
            default:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
                break;
        }
    }

    /**
     * 设置语言类型
     *
     * @param type 语言类型
     */
    public void setLanguage(LanguageType type) {
        this.sLanguageType = type;

        // ENGLISH and CHINESE switch both the UI locale and the push language. FOLLOW_SYSTEM only
        // switches the locale to automatic and keeps whatever push language was set last. As with
        // the theme, a null type throws after the field has been assigned.
        switch (type) {
            case ENGLISH:
                RongLanguageManager.getInstance().switchLocale(RCLocale.LOCALE_US);
                RongLanguageManager.getInstance().setPushLanguage(PushLanguage.EN_US);
                break;
            case CHINESE:
                RongLanguageManager.getInstance().switchLocale(RCLocale.LOCALE_CHINA);
                RongLanguageManager.getInstance().setPushLanguage(PushLanguage.ZH_CN);
                break;
            case FOLLOW_SYSTEM:
            default:
                RongLanguageManager.getInstance().switchLocale(RCLocale.LOCALE_AUTO);
                break;
        }

    }

    public ThemeMode getThemeMode() {
        return sThemeMode;
    }

    public LanguageType getLanguageType() {
        return sLanguageType;
    }

    /**
     * 设置文件后缀与对应的文件类型
     *
     * @param map 文件后缀与对应的文件类型
     */
    public void registerFileSuffixTypes(HashMap<String, Integer> map) {
        // A null map is ignored, and the previous map (empty at first) is kept.
        if (map == null) {
            return;
        }
        mFileSuffixTypeMap = map;
    }

    /**
     * 获取文件后缀与对应的文件类型
     *
     * @return 文件后缀与对应的文件类型
     */
    public HashMap<String, Integer> getFileSuffixTypes() {
        return mFileSuffixTypeMap;
    }

}
