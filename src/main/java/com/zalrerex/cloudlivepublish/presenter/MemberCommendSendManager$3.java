package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.interfaces.Callback;
import com.zalrerex.common.utils.HandlerUtils;

import io.socket.client.Ack;

class MemberCommendSendManager$3 implements Ack {

	final Callback callback;

	MemberCommendSendManager$3(MemberCommendSendManager owner, Callback callback) {
		this.callback = callback;
	}

	@Override
	public void call(final Object... args) {
		if (callback == null) {
			return;
		}
		// Empty acks are dropped silently, so the caller then gets neither success nor failure.
		if ((args != null) && (args.length > 0)) {
			HandlerUtils.runOnUiThread(new MemberCommendSendManager$3$1(this, args));
		}
	}
}
