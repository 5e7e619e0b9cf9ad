/*
 * Hooks the UI kit into the IM library's extension lifecycle. On creation it stores the
 * application context. On the first login it builds the user-info database from that stored
 * context. On the first service connection it starts the kit's event dispatcher and its
 * notification, language and HQ voice download managers, sets the push notify level listener and
 * registers CombineMessage as a message type. Two flags make the login and service setup run at
 * most once per instance, even if those callbacks repeat. The remaining callbacks are empty or
 * return false or null.
 */
package com.valratra.im.uikit.internal.core.extension;

import android.content.Context;

import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.dispatcher.RongCoreEventDispatcher;
import com.valratra.im.uikit.internal.core.manager.hqvoicemessage.HQVoiceMsgDownloadManager;
import com.valratra.im.uikit.internal.message.CombineMessage;
import com.valratra.im.uikit.internal.notification.MessageNotificationHelper;
import com.valratra.im.uikit.internal.notification.MessageNotificationManager;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.utils.language.RongLanguageManager;

import io.rong.common.RLog;
import io.rong.imlib.IHandler;
import io.rong.imlib.IMLibExtensionModule;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.HardwareResource;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.ArrayList;
import java.util.List;

public class GlobalKitExtensionModule implements IMLibExtensionModule {
    private static final String TAG = "GlobalKitExtensionModule";
    /**
     * Set on the first onLogin so later logins skip the database setup; nothing in this class
     * clears it.
     */
    private boolean hasConnected = false;
    /**
     * Set on the first onServiceConnected so the managers are not initialized and the message type
     * is not registered again.
     */
    private boolean hasServiceConnected = false;

    @Override
    public void onCreate(Context applicationContext, String appKey) {
        // With a null context nothing is stored, so ContextHolder gets no context from this call.
        if (applicationContext == null) {
            return;
        }
        RLog.d(TAG,"onCreate : SDK initialization completed!");
        // Stores the application-level context, not the one passed in, so the holder keeps the
        // longest-lived context.
        ContextHolder.setApplication(applicationContext.getApplicationContext());
    }

    @Override
    public void onDestroy() {

    }

    @Override
    public void onConnectStatusChanged(
            IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus) {

    }

    @Override
    public boolean onReceiveMessage(Message message, int left, boolean offline, int cmdLeft) {
        return false;
    }

    @Override
    public void onLogin(String userId, String token) {
        if (hasConnected) return;
        hasConnected = true;
        RLog.d(TAG,"onLogin : Connection successful!");
        // Reads the context that onCreate stored, so it depends on onCreate having run with a
        // non-null context first.
        RongUserInfoManager.getInstance().initAndUpdateUserDataBase(ContextHolder.getContext());
    }

    @Override
    public void onDisconnect() {

    }

    @Override
    public void onLogout() {

    }

    @Override
    public void onServiceConnected(
            Context applicationContext,
            IHandler remoteHandler,
            IRongCoreListener.OnReceiveMessageListener listener) {
        if (hasServiceConnected) return;
        hasServiceConnected = true;
        RLog.d(TAG,"onServiceConnected : Service Connection successful!");
        RongCoreEventDispatcher.getInstance().init();
        MessageNotificationManager.getInstance().init();
        RongLanguageManager.getInstance().init();
        HQVoiceMsgDownloadManager.getInstance().init();
        MessageNotificationHelper.setPushNotifyLevelListener();
        // Only CombineMessage is registered here, after the managers are set up; the content-list
        // getters below add no types.
        List<Class<? extends MessageContent>> list = new ArrayList<>();
        list.add(CombineMessage.class);
        RongCoreClient.registerMessageType(list);
    }

    @Override
    public boolean onRequestHardwareResource(HardwareResource.ResourceType resourceType) {
        return false;
    }

    @Override
    public List<Class<? extends MessageContent>> getCmdMessageContentList() {
        return null;
    }

    @Override
    public List<Class<? extends MessageContent>> getMessageContentList() {
        return null;
    }
}
