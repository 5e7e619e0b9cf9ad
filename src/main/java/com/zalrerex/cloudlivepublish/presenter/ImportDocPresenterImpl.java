package com.zalrerex.cloudlivepublish.presenter;

import android.os.Handler;

import com.zalrerex.cloudlivepublish.interfaces.IImportDoc;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.ImportDocMode;

/**
 * Marshals import results onto the thread that created the handler, normally the main thread.
 */
public class ImportDocPresenterImpl implements IImportDoc.ImportPresenter {
	IImportDoc.ImportDocCallback callback;
	Handler handler = new Handler(new ImportDocPresenterImpl$1(this));

	private final ImportDocMode mode = new ImportDocMode();

	@Override
	public void cancelImport() {
		mode.cancelImport();
	}

	@Override
	public void importDoc(String name, IImportDoc.ImportDocCallback callback) {
		// Only the latest callback is kept; a second import started before the first finishes
		// redirects the first import's results too.
		this.callback = callback;
		mode.importDoc(name, new ImportDocPresenterImpl$2(this));
	}

	@Override
	public void importDoc(String name, String address, IImportDoc.ImportDocCallback callback) {
		this.callback = callback;
		// into the live course, as an upload goes (the file's own name names the document); with
		// no live course the import fails
		if (DataRepository.getLiveCourse() == null) {
			callback.onImportFail();
			return;
		}
		mode.importDoc(name, DataRepository.getLiveCourse().courseId, new ImportDocPresenterImpl$3(this));
	}
}
