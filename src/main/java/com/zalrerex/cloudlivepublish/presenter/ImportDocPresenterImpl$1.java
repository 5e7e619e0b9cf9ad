package com.zalrerex.cloudlivepublish.presenter;

import android.os.Handler;
import android.os.Message;

/**
 * Message codes: 0 success, 1 failure, 2 progress with a boxed Float in obj; anything else is
 * ignored.
 */
class ImportDocPresenterImpl$1 implements Handler.Callback {

	private ImportDocPresenterImpl presenter;

	ImportDocPresenterImpl$1(ImportDocPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
			case 0:
				presenter.callback.onImportSuccess();
				break;
			case 1:
				presenter.callback.onImportFail();
				break;
			case 2:
				presenter.callback.onImportProgress((float)msg.obj);
				break;
		}

		// Returns false so Handler.handleMessage also runs afterwards.
		return false;
	}
}
