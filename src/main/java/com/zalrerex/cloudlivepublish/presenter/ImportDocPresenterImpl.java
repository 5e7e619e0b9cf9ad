/*
 * Imports a document through ImportDocMode and delivers its success, failure and progress to the
 * view on the thread that created the presenter. Both relay callbacks turn each event into a
 * Message with what 0, 1 or 2 and post it to one Handler, whose callback calls the stored view
 * callback. That callback is a single field, replaced by each importDoc call.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.os.Handler;
import android.os.Message;

import com.zalrerex.cloudlivepublish.interfaces.IImportDoc;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.ImportDocMode;

public class ImportDocPresenterImpl implements IImportDoc.ImportPresenter {
	IImportDoc.ImportDocCallback callback;
	/**
	 * Built with the presenter, so the Handler binds to that thread's Looper; the presenter must
	 * be created on a thread that has one.
	 */
	Handler handler = new Handler(new ImportResultHandlerCallback(this));

	private final ImportDocMode mode = new ImportDocMode();

	@Override
	public void cancelImport() {
		mode.cancelImport();
	}

	@Override
	public void importDoc(String name, IImportDoc.ImportDocCallback callback) {
		this.callback = callback;
		mode.importDoc(name, new ImportRelayCallback(this));
	}

	@Override
	public void importDoc(String name, String address, IImportDoc.ImportDocCallback callback) {
		this.callback = callback;
		// into the live course, as an upload goes (the file's own name names the document); with
		// no live course the import fails
		if (DataRepository.getLiveCourse() == null) {
			// Reported at once on the calling thread, not through the handler, and nothing is
			// imported.
			callback.onImportFail();
			return;
		}
		mode.importDoc(name, DataRepository.getLiveCourse().courseId, new CourseImportRelayCallback(this));
	}

	static class ImportResultHandlerCallback implements Handler.Callback {

		private ImportDocPresenterImpl presenter;

		ImportResultHandlerCallback(ImportDocPresenterImpl presenter) {
			this.presenter = presenter;
		}

		@Override
		public boolean handleMessage(Message msg) {
			// Codes match the relay callbacks: 0 success, 1 failure, 2 progress, whose boxed Float
			// is unboxed; other codes are ignored. Returning false lets the Handler's own
			// handleMessage run too.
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

			return false;
		}
	}

	static class ImportRelayCallback implements IImportDoc.ImportDocCallback {

		private ImportDocPresenterImpl presenter;

		ImportRelayCallback(ImportDocPresenterImpl presenter) {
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
			presenter.handler.obtainMessage(2, progress).sendToTarget();
		}
	}

	static class CourseImportRelayCallback implements IImportDoc.ImportDocCallback {

		private ImportDocPresenterImpl presenter;

		CourseImportRelayCallback(ImportDocPresenterImpl presenter) {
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
			presenter.handler.obtainMessage(2, progress).sendToTarget();
		}
	}
}
