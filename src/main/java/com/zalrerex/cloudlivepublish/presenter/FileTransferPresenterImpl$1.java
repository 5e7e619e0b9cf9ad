package com.zalrerex.cloudlivepublish.presenter;

import com.zalrerex.cloudlivepublish.interfaces.IFileTransfer;
import com.zalrerex.cloudlivepublish.model.FileTransfer;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;

/**
 * Forwards download events to the caller's callback and, on completion, hands back the same
 * DocDetailBean whose pictures were requested.
 */
class FileTransferPresenterImpl$1 implements FileTransfer.DownloadCallback {

	private IFileTransfer.LoadDocDataCallback callback;
	private DocDetailBean bean;

	/**
	 * The owner presenter is accepted but not stored.
	 */
	FileTransferPresenterImpl$1(FileTransferPresenterImpl owner, IFileTransfer.LoadDocDataCallback callback, DocDetailBean bean) {
		this.callback = callback;
		this.bean = bean;
	}

	@Override
	public void onDowloadProgress(int count) {
		if (null != callback) {
			callback.onLoadDocDataProgress(count);
		}
	}

	@Override
	public void onDownloadComplete() {
		if (null != callback) {
			callback.onLoadDocDataSuccess(bean);
		}
	}

	@Override
	public void onDownloadFail(String msg) {
		if (null != callback) {
			callback.onLoadDocDataFail(msg);
		}
	}
}
