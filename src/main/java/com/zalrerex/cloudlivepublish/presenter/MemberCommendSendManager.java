/*
 * Sends member commands such as chat permission and kick over the shared socket connection, and
 * posts award requests over HTTP, reporting each outcome through a Callback. Socket commands go
 * through emit, which checks the connection and the payload before sending; the server's
 * acknowledgement is moved to the UI thread. Award results come from parsing the response body as
 * JSON. Every failure uses code -1.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.http.BaseObserver;
import com.zalrerex.cloudlivepublish.interfaces.Callback;
import com.zalrerex.common.utils.HandlerUtils;

import io.socket.client.Ack;

import okhttp3.ResponseBody;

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
	 * A reference kept from before this fails every emit as disconnected; the next getInstance
	 * builds a new manager with a fresh SocketManager.
	 */
	public void destroy(){
		socketManager = null;
		instance = null;
	}

	/**
	 * Checks run in order: no connection, empty text, then any exception while sending, each
	 * reported through onFail on the calling thread; success comes only from an acknowledgement
	 * with at least one argument.
	 */
	public void emit(String event, String data, final Callback callback) {
		if (socketManager != null && socketManager.connected()) {
			if (TextUtils.isEmpty(data)) {
				if (callback != null)
					callback.onFail(-1, "数据不能为空");
				return;
			}
			try {
				socketManager.emit(event, data, new TextEmitAck(this, callback));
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
	 * Same as the text version, but the missing payload is a null object rather than empty text.
	 */
	public void emit(String event, JSONObject data, final Callback callback) {
		if (socketManager != null && socketManager.connected()) {
			if (data == null) {
				if (callback != null)
					callback.onFail(-1, "数据不能为空");
				return;
			}
			try {
				socketManager.emit(event, data, new JsonEmitAck(this, callback));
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
		// The event name carries the permission and the member id is the payload, so an empty id
		// fails before anything is sent.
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

	public void sendAward(String provider, int quantity, int live_type, final Callback callback){
		ApiService.sendAward("award", provider, quantity, live_type, new AwardObserver(this, callback));
	}

	static class AwardObserver extends BaseObserver<ResponseBody> {
		private Callback callback;

		AwardObserver(MemberCommendSendManager owner, Callback callback) {
			this.callback = callback;
		}

		@Override
		public void onError(Throwable e) {
			super.onError(e);
			if (callback == null) return;
			callback.onFail(-1, e.getMessage());
		}

		@Override
		public void onNext(ResponseBody value) {
			super.onNext(value);
			if (callback == null) return;
			try {
	            if (null != value) {
	                // string():当数据特别小的时候，我们可以使用这种方式进行读取；
	                JSONObject responseJo = new JSONObject(value.string());
	                String code = responseJo.optString("code", "");
	                String msg = responseJo.optString("msg", "");
	                // Only code "0" is success, so {"code":"0","msg":"ok"} calls onSuccess("ok");
	                // any other code, or none (it defaults to empty), fails with the server's msg,
	                // and an unparsable body fails with the exception message.
	                if (!code.equals("0")) {//失败
	                    callback.onFail(-1, msg);
	                    return;
	                }
	                callback.onSuccess(msg);
	            }else{
					callback.onFail(-1, "response is null");
				}
			} catch (Exception e) {
				e.printStackTrace();
				callback.onFail(-1, e.getMessage());
			}
		}
	}

	static class JsonEmitAck implements Ack {

		final Callback callback;

		JsonEmitAck(MemberCommendSendManager owner, Callback callback) {
			this.callback = callback;
		}

		@Override
		public void call(final Object... args) {
			if (callback == null) {
				return;
			}
			// The callback is posted to the UI thread with only the first ack argument; an ack
			// with no arguments calls nothing.
			if ((args != null) && (args.length > 0)) {
				HandlerUtils.runOnUiThread(new JsonAckTask(this, args));
			}
		}

		static class JsonAckTask implements Runnable {
			private JsonEmitAck owner;
			private Object[] args;

			JsonAckTask(JsonEmitAck owner, Object[] args) {
				this.owner = owner;
				this.args = args;
			}

			@Override
			public void run() {
				owner.callback.onSuccess(args[0]);
			}
		}
	}

	static class TextEmitAck implements Ack {

		final Callback callback;

		TextEmitAck(MemberCommendSendManager owner, Callback callback) {
			this.callback = callback;
		}

		@Override
		public void call(final Object... args) {
			if (callback == null) {
				return;
			}
			if ((args != null) && (args.length > 0)) {
				HandlerUtils.runOnUiThread(new TextAckTask(this, args));
			}
		}

		static class TextAckTask implements Runnable {
			private TextEmitAck owner;
			private Object[] args;

			TextAckTask(TextEmitAck owner, Object[] args) {
				this.owner = owner;
				this.args = args;

			}

			@Override
			public void run() {
				owner.callback.onSuccess(args[0]);
			}
		}
	}
}
