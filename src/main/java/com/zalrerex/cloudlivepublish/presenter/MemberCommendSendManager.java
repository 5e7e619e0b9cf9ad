package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.interfaces.Callback;

import org.json.JSONObject;

/**
 * 成员相关命令发送管理类
 */
public class MemberCommendSendManager {
	private SocketManager socketManager;
	private static MemberCommendSendManager instance;

	private MemberCommendSendManager() {
		socketManager = SocketManager.getInstance();
	}

	/**
	 * Double-checked lazy init. Because instance is not volatile, a thread can see a partly built
	 * object.
	 */
	public static MemberCommendSendManager getInstance(){
		if (instance == null) {
			synchronized (MemberCommendSendManager.class) {
				if (instance == null) {
					instance = new MemberCommendSendManager();
				}
			}
		}

		return instance;
	}

	/**
	 * After destroy, getInstance builds a fresh manager, but any caller still holding the old
	 * object gets the "disconnect" failure on every emit.
	 */
	public void destroy(){
		socketManager = null;
		instance = null;
	}

	public void emit(String event, String data, final Callback callback) {
		// The connection is checked first, so with no socket even empty data reports the
		// disconnect message, not the empty-data one.
		if (socketManager != null && socketManager.connected()) {
			if (TextUtils.isEmpty(data)) {
				if (callback != null)
					callback.onFail(-1, "数据不能为空");
				return;
			}
			// Throwable is caught so socket-layer errors become callback failures with code -1
			// instead of crashing the caller.
			try {
				socketManager.emit(event, data, new MemberCommendSendManager$3(this, callback));
			} catch (Throwable e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(-1, e.toString());
			}
		}else {
			if (callback != null)
				callback.onFail(-1, "sokcet service is disconnect!");
		}
	}

	public void emit(String event, JSONObject data, final Callback callback) {
		if (socketManager != null && socketManager.connected()) {
			// Only null is rejected; an empty JSONObject is sent as is.
			if (data == null) {
				if (callback != null)
					callback.onFail(-1, "数据不能为空");
				return;
			}
			try {
				socketManager.emit(event, data, new MemberCommendSendManager$2(this, callback));
			} catch (Throwable e) {
				e.printStackTrace();
				if (callback != null)
					callback.onFail(-1, e.toString());
			}
		}else {
			if (callback != null)
				callback.onFail(-1, "sokcet service is disconnect!");
		}
	}

	/**
	 * 设置成员聊天权限
	 * @param memberId 成员id
	 * @param enable true-允许聊天，false-禁止聊天
	 * @param callback
	 */
	public void setMemberChatEnable(String memberId, boolean enable, final Callback callback){
		// Event names are chat:enable and chat:disable, with the bare member id as the payload
		// string.
		emit(enable ? "chat:enable" : "chat:disable", memberId, callback);
	}

	/**
	 * 踢出成员
	 * @param memberId 成员id
	 * @param callback
	 */
	public void kickMember(String memberId, Callback callback){
		emit("member:kick", memberId, callback);
	}

	/**
	 * Goes over HTTP, not the socket, so it works whether or not the socket is connected.
	 */
	public void sendAward(String provider, int quantity, int live_type, final Callback callback){
		ApiService.sendAward("award", provider, quantity, live_type, new MemberCommendSendManager$1(this, callback));
	}

}
