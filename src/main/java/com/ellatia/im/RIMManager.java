/*
 * Wraps the RongCoreClient IM SDK and its chat UI kit in one shared instance that sets up the SDK,
 * connects with a token, sends messages and opens private chat screens. init must run before
 * connect. A successful connect swaps in custom message item providers and records the current
 * user's id and profile. gotoChat and refreshUserInfo both send the same signed
 * "mtop.im.user.getTalkImAcc" request to get the other party's IM account, asking for the role
 * opposite the logged-in account type. Both write the returned name and avatar into the kit's user
 * cache, which the user info provider relies on after handing back a placeholder.
 */
package com.ellatia.im;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.lzh.nonview.router.Router;
import com.orhanobut.logger.Logger;
import com.valratra.im.uikit.chat.provider.ReferenceMessageItemProvider;
import com.valratra.im.uikit.chat.provider.TextMessageItemProvider;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.config.FeatureConfig;
import com.valratra.im.uikit.interfaces.UserDataProvider;
import com.valratra.im.uikit.utils.RouteUtil;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.entity.response.ImTokenInfo;
import com.ellatia.common.entity.response.ImUserInfo;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.im.im_message.ProductMessage;
import com.ellatia.im.model.Product;
import com.ellatia.im.ui.activity.MessageActivity;
import com.ellatia.im.ui.message_provider.ProductMessageProvider;
import com.ellatia.im.ui.message_provider.TransReferenceMessageProvider;
import com.ellatia.im.ui.message_provider.TransTextMessageProvider;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.listener.OnReceiveMessageWrapperListener;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.InitOption;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 融云IM管理类
 */
public class RIMManager {
    /**
     * The constructor is private, so the only instance is the one built by SingletonHolder.
     */
    private RIMManager() {
    }

    /**
     * 获取IM管理类实例
     */
    public static RIMManager get() {
        // SingletonHolder is loaded on the first call here, so the instance is created lazily, and
        // JVM class initialization guarantees it is built once even under concurrent calls.
        return SingletonHolder.INSTANCE;
    }

    /**
     * IM初始化
     *
     * @param context 上下文
     * @param appKey  appKey
     */
    public void init(Context context, String appKey) {
        // Uses an InitOption with every builder default; callers needing other settings pass their
        // own option to the overload below.
        init(context, appKey, new InitOption.Builder().build());
    }

    /**
     * IM初始化
     *
     * @param context 上下文
     * @param appKey  appKey
     * @param option  初始化配置
     */
    public void init(Context context, String appKey, InitOption option) {
        // 初始化
        RongCoreClient.init(context, appKey, option);

        //设置主题
        ConfigCenter.getFeatureConfig().setThemeMode(FeatureConfig.ThemeMode.THEME_LIGHT_MODE);

        //自定义fragment
        ConfigCenter.setKitFragmentFactory(new MessageFragmentFactory());

        //注册自定义的聊天页面
        RouteUtil.registerActivity(RouteUtil.ActivityType.CHAT_ACTIVITY, MessageActivity.class);

        // 注册自定义消息
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        // ProductMessage is the only custom content type registered, which lets the SDK build
        // ProductMessage objects for incoming messages of that type.
        list.add(ProductMessage.class);
        // Registration happens right after RongCoreClient.init in the same call, so the SDK is
        // already initialized when the type list reaches it.
        RongCoreClient.registerMessageType(list);

        // 注册消息监听器
        RongCoreClient.addOnReceiveMessageListener(new OnReceiveMessageWrapperListener() {
            @Override
            public void onReceivedMessage(Message message, ReceivedProfile receivedProfile) {
                // This listener only writes each received message to the debug log; it does not
                // change state or route anything.
                Logger.d("message = " + message.toString());
            }
        });

        // 添加连接状态的监听
        RongCoreClient.addConnectionStatusListener(new IRongCoreListener.ConnectionStatusListener() {
            @Override
            public void onChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus) {
                // Every status change is logged once under the "SampleShop" tag, and the three
                // statuses below get an extra readable line; any other status falls through to
                // default untouched.
                Logger.t("SampleShop").d("im_status = " + connectionStatus);
                switch (connectionStatus) {
                    case NETWORK_UNAVAILABLE:
                        Logger.t("SampleShop").d("当前网络不可用");
                        break;
                    case CONNECTED:
                        Logger.t("SampleShop").d("IM连接成功");
                        break;
                    case KICKED_OFFLINE_BY_OTHER_CLIENT:
                        Logger.t("SampleShop").d("您的IM账号已在其他设备登录");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 开启用户信息提供
     *
     * @param enable true/false
     */
    public void setUserInfoProvider(boolean enable) {
        // The provider answers synchronously with a placeholder whose id and name are both the
        // userId and which has no portrait. The same call starts refreshUserInfo, whose network
        // result later replaces that cache entry. The enable flag is passed on to the kit
        // unchanged.
        ConfigCenter.getUserInfoConfig().setUserInfoProvider(new UserDataProvider.UserInfoProvider() {
            @Override
            public UserInfo getUserInfo(String userId) {
                // refreshUserInfo only subscribes to a request and returns at once, so the
                // placeholder below is what the kit shows first.
                refreshUserInfo(userId);
                return new UserInfo(userId, userId, null);
            }
        }, enable);
    }

    /**
     * 使用token连接IM
     *
     * @param tokenInfo token信息
     */
    public void connect(ImTokenInfo tokenInfo) {
        // A null tokenInfo or empty token returns before connecting, so no connect callback runs
        // and no provider swap happens.
        if (tokenInfo == null || StrUtils.isEmpty(tokenInfo.getToken())) {
            return;
        }
        connect(tokenInfo.getToken(), new IRongCoreCallback.ConnectCallback() {
            @Override
            public void onSuccess(String userId) {
                Logger.t("SampleShop").d("userId = " + userId);
                // 缓存当前imUserId
                MMKVManager.putString("current_im_user_id", userId);

                // 替换ReferenceMessageItemProvider和TextMessageItemProvider类
                ConfigCenter.getChatConfig().replaceMessageProvider(TextMessageItemProvider.class, new TransTextMessageProvider());
                // Both replacements and the ProductMessageProvider addition run inside onSuccess,
                // so custom rendering takes effect only after a successful connect.
                ConfigCenter.getChatConfig().replaceMessageProvider(ReferenceMessageItemProvider.class, new TransReferenceMessageProvider());

                // 添加ProductMessageProvider
                ConfigCenter.getChatConfig().addMessageProvider(new ProductMessageProvider());
                // 设置当前登录人的用户信息
                String userName = tokenInfo.getName();
                // Names longer than 10 characters are cut to 10 plus "...": "ABCDEFGHIJKLM" (13
                // chars) becomes "ABCDEFGHIJ...", while a 10-character name stays as is.
                if (StrUtils.isNotEmpty(userName) && userName.length() > 10) {
                    userName = userName.substring(0, 10) + "...";
                }
                // The current user's own profile is set, and put into the cache, straight from the
                // token response, so it needs no separate lookup.
                UserInfo userInfo = new UserInfo(userId, userName, Uri.parse(StrUtils.noNullString(tokenInfo.getPic())));
                ConfigCenter.getUserInfoConfig().setCurrentUserInfo(userInfo);
            }

            @Override
            public void onError(IRongCoreEnum.ConnectionErrorCode connectionErrorCode) {

            }

            @Override
            public void onDatabaseOpened(IRongCoreEnum.DatabaseOpenStatus databaseOpenStatus) {

            }
        });
    }

    /**
     * 使用token连接IM
     *
     * @param token    令牌
     * @param callback 连接回调
     */
    public void connect(String token, IRongCoreCallback.ConnectCallback callback) {
        // A direct pass-through; the ImTokenInfo overload above builds its callback and delegates
        // here.
        RongCoreClient.connect(token, callback);
    }

    /**
     * 断开IM
     */
    public void disConnect() {
        // Logs out of the SDK first, then posts on the "toggle_im_user_id" bus channel so
        // observers of that channel learn the IM session changed.
        RongCoreClient.getInstance().logout();

        // 通知IM连接状态改变
        LiveDataBus.get("toggle_im_user_id").post("");
    }

    /**
     * 发送IM消息
     *
     * @param message 消息
     */
    public void sendMessage(Message message) {
        // Sends with empty push content and push data; a null callback makes the full overload
        // supply a logging one.
        sendMessage(message, "", "", null);
    }

    /**
     * 发送IM消息
     *
     * @param message  消息
     * @param callback 发送消息的回调
     */
    public void sendMessage(Message message, IRongCoreCallback.ISendMessageCallback callback) {
        sendMessage(message, "", "", callback);
    }

    /**
     * 发送IM消息
     *
     * @param message      消息
     * @param pushContent  push内容
     * @param pushData     push数据
     * @param sendCallBack 发送消息的回调
     */
    public void sendMessage(Message message, String pushContent, String pushData, IRongCoreCallback.ISendMessageCallback sendCallBack) {
        // A null message is ignored silently, and no callback is invoked.
        if (message == null) {
            return;
        }
        // When the caller gives no callback, one that only logs success or failure is put in its
        // place, so the SDK is never handed null.
        if (sendCallBack == null) {
            sendCallBack = new IRongCoreCallback.ISendMessageCallback() {
                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onSuccess(Message message) {
                    Logger.d("IM消息发送成功，message = " + message.getMessageId());
                }

                @Override
                public void onError(Message message, IRongCoreEnum.CoreErrorCode coreErrorCode) {
                    Logger.d("IM消息发送失败，message = " + message.getMessageId() + "\terrMsg = " + coreErrorCode.getMessage());
                }
            };
        }
        RongCoreClient.getInstance().sendMessage(message, pushContent, pushData, sendCallBack);
    }

    /**
     * 跳转聊天窗口
     *
     * @param context  context
     * @param targetId 聊天对象id
     */
    public void routeMessageActivity(Context context, String targetId) {
        // Always opens a PRIVATE conversation and goes through the kit's route, which init mapped
        // to MessageActivity.
        ConversationIdentifier identifier = new ConversationIdentifier(Conversation.ConversationType.PRIVATE, targetId);
        RouteUtil.routeToChatActivity(context, identifier);
    }

    /**
     * 聊天咨询
     *
     * @param context  context
     * @param targetId 聊天对象id
     * @param bundle   附带数据
     */
    public void routeMessageActivity(Context context, String targetId, Bundle bundle) {
        // A null context or empty targetId returns without starting anything.
        if (context == null) {
            return;
        }
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        // 去会话页面
        ConversationIdentifier identifier = new ConversationIdentifier(Conversation.ConversationType.PRIVATE, targetId);
        Intent intent = new Intent(context, MessageActivity.class);
        intent.putExtra("ConversationIdentifier", identifier);
        // Caller data such as the "product" parcel from gotoChat travels on the same intent as the
        // conversation identifier.
        intent.putExtras(bundle);
        // Android requires FLAG_ACTIVITY_NEW_TASK when startActivity is called from a non-Activity
        // context such as an Application, and throws without it.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void gotoChat(Context context, String productId, String presentType) {
        // Passes a null product, so a successful lookup opens chat through the kit route with no
        // product attached.
        gotoChat(context, productId, presentType, null);
    }

    /**
     * goto聊天操作
     *
     * @param context     context
     * @param productId   id
     * @param presentType type
     * @param product     商品数据
     */
    public void gotoChat(Context context, String productId, String presentType, Product product) {
        // A logged-out user is sent to the login route, and no IM lookup is made.
        if (!AccountManager.getInstance().isLogin()) {
            Router.create("adnur://AccountLogin").open(context);
            return;
        }

        // The role asked for is the counterpart's: a purchasing account asks for the supplier side
        // and a supplier asks for the purchasing side; any other account type sends no role. The
        // params are then signed under the API name before the request.
        Map<String, Object> params = new HashMap<>();
        params.put("id", productId);
        params.put("type", presentType);
        // 当前是采购商
        if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.PURCHASING)) {
            params.put("role", AccountType.SUPPLIER.getCode());
        } else if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
            // 当前是供应商
            params.put("role", AccountType.PURCHASING.getCode());
        }
        // 签名、组合参数
        params = ParamsManager.composeParams("mtop.im.user.getTalkImAcc", params);

        // 获取IM接口ImApi对象
        ApiService api = HttpClientManager.getInstance().getApiService(ApiService.class);
        // 获取商家的IM信息
        api.getIMTargetAcc(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ImUserInfo>() {
                    @Override
                    public void onSuccess(ImUserInfo imUserInfo) {
                        // A null response does nothing, so the user stays on the current screen.
                        if (imUserInfo != null) {
                            // 刷新用户信息
                            String userId = StrUtils.noNullString(imUserInfo.getImAcc());
                            String userName = StrUtils.noNullString(imUserInfo.getName());
                            String userAvatar = StrUtils.noNullString(imUserInfo.getIcon());
                            // 处理userName
                            if (StrUtils.isNotEmpty(userName) && userName.length() > 10) {
                                userName = userName.substring(0, 10) + "...";
                            }
                            // The cache is refreshed before navigating, so the chat screen opens
                            // with the counterpart's name and avatar rather than the provider's
                            // placeholder.
                            UserInfo userInfo = new UserInfo(userId, userName, Uri.parse(userAvatar));
                            ConfigCenter.getUserInfoConfig().refreshUserInfoCache(userInfo);

                            // An empty IM account still updates the cache, but no chat screen is
                            // opened.
                            if (StrUtils.isNotEmpty(userId)) {
                                // With a product, the explicit-intent overload carries it under
                                // the "product" key; without one, the kit's own route is used.
                                if (product != null) {
                                    Bundle bundle = new Bundle();
                                    bundle.putParcelable("product", product);
                                    routeMessageActivity(context, userId, bundle);
                                } else {
                                    routeMessageActivity(context, userId);
                                }
                            }
                        }
                    }
                });
    }

    /**
     * 刷新用户信息
     *
     * @param userId 用户id
     */
    public void refreshUserInfo(String userId) {
        // An empty id or logged-out user returns at once, leaving whatever placeholder the
        // provider already gave.
        if (StrUtils.isEmpty(userId)) {
            return;
        }
        if (!AccountManager.getInstance().isLogin()) {
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("id", userId);
        params.put("type", "3");
        // 当前是采购商
        if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.PURCHASING)) {
            params.put("role", AccountType.SUPPLIER.getCode());
        } else if (AccountManager.getInstance().getCurrentAccountType().equals(AccountType.SUPPLIER)) {
            // 当前是供应商
            params.put("role", AccountType.PURCHASING.getCode());
        }
        // 签名、组合参数
        params = ParamsManager.composeParams("mtop.im.user.getTalkImAcc", params);
        // 获取IM接口ImApi对象
        ApiService api = HttpClientManager.getInstance().getApiService(ApiService.class);
        // 获取商家的IM信息
        String finalUserId = userId;
        // The request is made on the io scheduler and the result is handled on the main thread,
        // where the kit's cache is updated.
        api.getIMTargetAcc(params)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<ImUserInfo>() {
                    @Override
                    public void onSuccess(ImUserInfo imUserInfo) {
                        if (imUserInfo != null) {
                            // The log shows the returned IM account, or the requested id when the
                            // response has none.
                            Logger.t("SampleShop").d(String.format("refreshUserInfo ==> userId = %s，userName = %s，userAvatar = %s",
                                            (imUserInfo.getImAcc() == null ? finalUserId : imUserInfo.getImAcc()), imUserInfo.getName(), imUserInfo.getIcon()));
                            String userName = imUserInfo.getName();
                            String userAvatar = StrUtils.noNullString(imUserInfo.getIcon());
                            // 处理userName
                            if (StrUtils.isNotEmpty(userName) && userName.length() > 10) {
                                userName = userName.substring(0, 10) + "...";
                            }
                            // The entry is keyed by the requested id, not by the returned account,
                            // so it overwrites the placeholder the provider created for that same
                            // id.
                            UserInfo userInfo = new UserInfo(finalUserId, userName, Uri.parse(userAvatar));
                            ConfigCenter.getUserInfoConfig().refreshUserInfoCache(userInfo);
                        }
                    }
                });
    }

    /**
     * 单例的实现
     */
    private static class SingletonHolder {
        /**
         * Built once when SingletonHolder is first loaded, which happens only through get().
         */
        private static final RIMManager INSTANCE = new RIMManager();
    }
}
