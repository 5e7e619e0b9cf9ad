package com.zalrerex.cloudlivepublish.presenter;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

class FileTransferPresenterImpl$3 implements ObservableOnSubscribe<List<String>> {

	private FileTransferPresenterImpl presenter;
	private List urls;

	FileTransferPresenterImpl$3(FileTransferPresenterImpl presenter, List urls) {
		this.presenter = presenter;
		this.urls = urls;
	}

	@Override
	public void subscribe(ObservableEmitter<List<String>> emitter) throws Exception {
		// Emits exactly one list and never calls onComplete; compression errors thrown here reach
		// the subscriber as onError, which the presenter reports as an upload failure.
		List<String> compressImages = FileTransferPresenterImpl.compressImages(urls);

		emitter.onNext(compressImages);
	}
}
