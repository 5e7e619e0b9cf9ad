package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.interfaces.IFileTransfer;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Runs on the main thread with the compressed path list and starts the upload for the captured
 * course.
 */
class FileTransferPresenterImpl$2 implements Consumer<List<String>> {

	/**
	 * Package-visible so the upload callback can reach the caller's callback through this object.
	 */
	final FileTransferPresenterImpl presenter;
	final IFileTransfer.UpdateImageCallback callback;
	private CourseBean course;

	FileTransferPresenterImpl$2(FileTransferPresenterImpl presenter, CourseBean course, IFileTransfer.UpdateImageCallback callback) {
		this.presenter = presenter;
		this.course = course;
		this.callback = callback;
	}

	@Override
	public void accept(List<String> urlList) throws Exception {
		presenter.fileTransfer.uploadFiles(course.courseId, urlList, new FileTransferPresenterImpl$2$1(this));
	}
}
