/*
 * Static registry that gives the kit one shared instance of each config object. The chat list,
 * label list and chat configs are created on first access, and the chat config also runs init at
 * that point. The notification, feature and user-info configs are built when the class loads. The
 * connecting-status flag and the fragment factory are plain static values that can be replaced at
 * any time.
 */
package com.valratra.im.uikit.config;

import com.valratra.im.uikit.internal.core.config.LabelListConfig;

/**
 * Kit 模块配置中心。
 *
 */
public class ConfigCenter {

    private static ChatListConfig CHAT_LIST_CONFIG;

    private static LabelListConfig LABEL_LIST_CONFIG;

    private static ChatConfig CHAT_CONFIG;

    private static final NotificationConfig NOTIFICATION_CONFIG = new NotificationConfig();

    private static final FeatureConfig FEATURE_CONFIG = new FeatureConfig();

    private static final UserInfoConfig USER_INFO_CONFIG = new UserInfoConfig();

    /**
     * Connecting status is shown until setShowConnectingStatus(false) is called.
     */
    private static boolean sIsShowConnectingStatus = true;

    /**
     * Replaceable so an app can supply its own fragments; setKitFragmentFactory stores whatever is
     * passed, including null.
     */
    private static KitFragmentFactory kitFragmentFactory = new KitFragmentFactory();

    private ConfigCenter() {}

    public static void setShowConnectingStatus(boolean isShow) {
        sIsShowConnectingStatus = isShow;
    }

    public static KitFragmentFactory getKitFragmentFactory() {
        return kitFragmentFactory;
    }

    public static void setKitFragmentFactory(KitFragmentFactory kitFragmentFactory) {
        ConfigCenter.kitFragmentFactory = kitFragmentFactory;
    }

    public static ChatListConfig getChatListConfig() {
        if (CHAT_LIST_CONFIG == null) {
            CHAT_LIST_CONFIG = new ChatListConfig();
        }
        return CHAT_LIST_CONFIG;
    }

    public static LabelListConfig getLabelListConfig() {
        if (LABEL_LIST_CONFIG == null) {
            LABEL_LIST_CONFIG = new LabelListConfig();
        }
        return LABEL_LIST_CONFIG;
    }

    public static ChatConfig getChatConfig() {
        if (CHAT_CONFIG == null) {
            CHAT_CONFIG = new ChatConfig();
            // init runs only on the call that creates the instance, so later getChatConfig calls
            // return the already initialized object.
            CHAT_CONFIG.init();
        }
        return CHAT_CONFIG;
    }

    public static UserInfoConfig getUserInfoConfig() {
        return USER_INFO_CONFIG;
    }

    public static FeatureConfig getFeatureConfig() {
        return FEATURE_CONFIG;
    }

    public static NotificationConfig getNotificationConfig() {
        return NOTIFICATION_CONFIG;
    }

    public static boolean isShowConnectingStatus() {
        return sIsShowConnectingStatus;
    }

    private boolean isInitialized() {
        return true;
    }
}
