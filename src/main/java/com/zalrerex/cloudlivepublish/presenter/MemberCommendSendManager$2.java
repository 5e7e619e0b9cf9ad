package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.interfaces.Callback;
import com.zalrerex.common.utils.HandlerUtils;

import io.socket.client.Ack;

class MemberCommendSendManager$2 implements Ack {

	final Callback callback;

	MemberCommendSendManager$2(MemberCommendSendManager owner, Callback callback) {
		this.callback = callback;
	}

	@Override
	public void call(final Object... args) {
		if (callback == null) {
			return;
		}
		// An ack with no arguments produces no callback at all, neither success nor failure.
		if ((args != null) && (args.length > 0)) {
			HandlerUtils.runOnUiThread(new MemberCommendSendManager$2$1(this, args));
		}
	}
}
