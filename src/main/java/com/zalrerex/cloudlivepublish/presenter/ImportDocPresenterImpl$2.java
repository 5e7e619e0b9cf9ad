package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.interfaces.IImportDoc;

/**
 * Turns import events into handler messages so the callback runs on the handler's thread instead
 * of the import worker's.
 */
class ImportDocPresenterImpl$2 implements IImportDoc.ImportDocCallback {

	private ImportDocPresenterImpl presenter;

	ImportDocPresenterImpl$2(ImportDocPresenterImpl presenter) {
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
		// The progress float is autoboxed into obj, which is unboxed again when code 2 is handled.
		presenter.handler.obtainMessage(2, progress).sendToTarget();
	}
}
