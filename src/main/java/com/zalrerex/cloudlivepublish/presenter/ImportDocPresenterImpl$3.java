package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.interfaces.IImportDoc;

/**
 * Same relay as the single-argument import; it uses codes 0, 1 and 2, which must match the
 * handler's switch.
 */
class ImportDocPresenterImpl$3 implements IImportDoc.ImportDocCallback {

	private ImportDocPresenterImpl presenter;

	ImportDocPresenterImpl$3(ImportDocPresenterImpl presenter) {
		this.presenter = presenter;
	}

	@Override
	public void onImportSuccess() {
		presenter.handler.obtainMessage(0).sendToTarget();
	}

	@Override
	public void onImportFail() {
		presenter.handler.obtainMessage(1).sendToTarget();
	}

	@Override
	public void onImportProgress(float progress) {
		// The progress value travels as a boxed Float in the message obj.
		presenter.handler.obtainMessage(2, progress).sendToTarget();
	}
}
