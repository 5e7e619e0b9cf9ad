package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.http.BaseObserver;
import com.zalrerex.cloudlivepublish.interfaces.Callback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

/**
 * Interprets the award HTTP response, where only code "0" counts as success.
 */
class MemberCommendSendManager$1 extends BaseObserver<ResponseBody> {
	private Callback callback;

	MemberCommendSendManager$1(MemberCommendSendManager owner, Callback callback) {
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
                // A missing code defaults to "", so it is treated as a failure.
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
