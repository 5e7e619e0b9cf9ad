package com.zalrerex.cloudlivepublish.presenter;

class MemberCommendSendManager$3$1 implements Runnable {
	private MemberCommendSendManager$3 owner;
	private Object[] args;

	MemberCommendSendManager$3$1(MemberCommendSendManager$3 owner, Object[] args) {
		this.owner = owner;
		this.args = args;

	}

	@Override
	public void run() {
		// Only the first ack argument is passed to onSuccess.
		owner.callback.onSuccess(args[0]);
	}
}
