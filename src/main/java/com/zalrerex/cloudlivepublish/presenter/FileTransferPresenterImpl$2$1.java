package com.zalrerex.cloudlivepublish.presenter;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.model.FileTransfer;
import com.zalrerex.cloudlivepublish.model.bean.UploadDocDataBean;
import com.zalrerex.common.utils.FileUtils;

import java.io.File;
import java.util.List;

/**
 * Relays upload results to the callback held by the consumer that started the upload.
 */
class FileTransferPresenterImpl$2$1 implements FileTransfer.UpLoadCallback {

	private FileTransferPresenterImpl$2 owner;

	FileTransferPresenterImpl$2$1(FileTransferPresenterImpl$2 owner) {
		this.owner = owner;
	}

	@Override
	public void onUpLoadProgress(int code) {
		if (null != owner.callback)
			owner.callback.onUploadImageProgress(code);
	}

	@Override
	public void onUpLoadComplete(List<UploadDocDataBean> dataList) {
		// Before reporting success, copies each uploaded local file into the local cache under its
		// origin key, so the image is available without downloading it again.
		for(UploadDocDataBean uploadDocDataBean: dataList) {
			if (uploadDocDataBean != null) {
				if (!TextUtils.isEmpty(uploadDocDataBean.localPath)) {
					File dstFile = VODConfig.getLocalCacheFile(uploadDocDataBean.origin);
					File srcFile = new File(uploadDocDataBean.localPath);
					// Skips copying when the source is gone or the cache already holds the file,
					// so an existing cached copy is never overwritten.
					if (srcFile.exists() && !dstFile.exists()) {
						FileUtils.copyFile(srcFile, dstFile);
					}
				}
			}
		}

		if (null != owner.callback)
			owner.callback.onUploadImageSuccess(dataList);
	}

	@Override
	public void onUpLoadFail(String msg) {
		if (null != owner.callback)
			owner.callback.onUploadImageFail(msg);
	}
}
