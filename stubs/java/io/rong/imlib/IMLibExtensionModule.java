/* Stand-in for the chat SDK (io.rong): a module that the client loads on init and tells of its life. */
package io.rong.imlib;

import android.content.Context;

import io.rong.imlib.model.HardwareResource;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

import java.util.List;

public interface IMLibExtensionModule {
    void onCreate(Context applicationContext, String appKey);

    void onDestroy();

    void onConnectStatusChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus);

    /** True when the module handled the message. */
    boolean onReceiveMessage(Message message, int left, boolean offline, int cmdLeft);

    void onLogin(String userId, String token);

    void onDisconnect();

    void onLogout();

    void onServiceConnected(Context applicationContext, IHandler remoteHandler, IRongCoreListener.OnReceiveMessageListener listener);

    boolean onRequestHardwareResource(HardwareResource.ResourceType resourceType);

    List<Class<? extends MessageContent>> getCmdMessageContentList();

    List<Class<? extends MessageContent>> getMessageContentList();
}
