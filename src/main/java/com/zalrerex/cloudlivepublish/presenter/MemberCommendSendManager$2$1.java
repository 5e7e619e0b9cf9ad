package com.zalrerex.cloudlivepublish.presenter;

class MemberCommendSendManager$2$1 implements Runnable {
	private MemberCommendSendManager$2 owner;
	private Object[] args;

	MemberCommendSendManager$2$1(MemberCommendSendManager$2 owner, Object[] args) {
		this.owner = owner;
		this.args = args;
	}

	@Override
	public void run() {
		// Only the first ack argument is passed on; the rest are dropped.
		owner.callback.onSuccess(args[0]);
	}
}
