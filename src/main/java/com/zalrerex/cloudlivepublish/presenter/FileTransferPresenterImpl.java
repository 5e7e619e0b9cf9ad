/*
 * Compresses local images and uploads them under the live course, and downloads a document's
 * pictures, passing each transfer's progress, success and failure to the view's callbacks. An
 * upload is an RxJava chain: CompressImagesOnSubscribe shrinks the images on a background thread,
 * ImageUploadStarter hands the new paths to the shared FileTransfer on the main thread, and
 * ImageUploadCallback copies uploaded files into the local cache before it reports. Downloads go
 * straight to FileTransfer through DocDownloadCallback. One FileTransfer and one
 * CompositeDisposable serve all calls, and destroy stops both.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.interfaces.IFileTransfer;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.FileTransfer;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.model.bean.UploadDocDataBean;
import com.zalrerex.common.utils.BitmapUtils;
import com.zalrerex.common.utils.FileUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class FileTransferPresenterImpl implements IFileTransfer.Presenter {
    /**
     * Package-visible so the static nested ImageUploadStarter can start uploads through its
     * presenter reference.
     */
    final FileTransfer fileTransfer = new FileTransfer();
    /**
     * Holds each upload chain's subscription so destroy can stop pending steps; clear leaves it
     * usable for later calls.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();


    @Override
    public void loadDocRes(DocDetailBean detailBean, final IFileTransfer.LoadDocDataCallback callback) {
        // On completion the same bean is handed back, so the caller gets the document whose
        // pictures it asked for.
        fileTransfer.downloadFiles(detailBean.pictures, new DocDownloadCallback(this, callback, detailBean));
    }

    /**
     * 上传图片，先压缩再批量上传
     * @param urlList 图片list
     * @param callback 回调
     */
    @Override
    public void uploadImages(List<String> urlList, final IFileTransfer.UpdateImageCallback callback) {
        // Read once, on the calling thread; if there is no live course, reading its id in
        // ImageUploadStarter throws, and the error consumer below reports that as an upload
        // failure.
        final CourseBean course = DataRepository.getLiveCourse();//获取课程

        //上传
        disposables.add(Observable.create(new CompressImagesOnSubscribe(this, urlList)).subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())//更新UI回到主线程
            .doOnNext(new ImageUploadStarter(this, course, callback)).subscribe(new Consumer<Object>() {
                // Nothing to do per item: the upload already starts in doOnNext, and compression
                // runs on Schedulers.single(), one shared thread, so concurrent calls compress in
                // turn.
                @Override
                public void accept(Object o) {
                }
            }, new Consumer<Throwable>() {
                // Gets errors from compression, from a missing course and from starting the
                // upload, and reports each with one fixed message.
                @Override
                public void accept(Throwable e) {
                    e.printStackTrace();
                    if (callback != null) {
                        callback.onUploadImageFail("上传失败，请重新上传");
                    }
                }
            }));
    }

    /**
     * Returns one path per input, in the same order: each image is shrunk to fit 800x600 and saved
     * under its own file name in the cache's tmp folder, so /x/a.jpg becomes <cache>/tmp/a.jpg; an
     * image that cannot be saved keeps its original path.
     */
    static List<String> compressImages(List<String> urls) {
        List<String> filePathList = new ArrayList<>();

        String path = VODConfig.getUserCachePath() + File.separatorChar + "tmp" + File.separatorChar;
        File dir;
        try {
            dir = FileUtils.createDir(path);
        } catch (IOException e) {
            e.printStackTrace();
            return urls;//压缩失败，返回原路径
        }

        if (dir == null) {
            return urls;//压缩失败，返回原路径
        }
        for (String filePath: urls) {
            Bitmap bitmap = BitmapUtils.decodeBitmapFromFile(filePath, 800, 600,true);//将图片压缩到 800*600
            Bitmap closeBitmap = BitmapUtils.scaleBimtap(bitmap, 800, 600);//再次将超过宽高的部分压缩掉
            File dst = BitmapUtils.saveToFile(closeBitmap, dir, new File(filePath).getName());
            String resultPath = filePath;
            if (dst != null) {
                resultPath = dst.getAbsolutePath();
            }
            filePathList.add(resultPath);
        }

        return filePathList;
    }

    /**
     * Disposes pending upload chains so their later steps do not run, then cancels transfers in
     * progress.
     */
    public void destroy() {
        disposables.clear();
        fileTransfer.cancel();
    }

    static class DocDownloadCallback implements FileTransfer.DownloadCallback {

        private IFileTransfer.LoadDocDataCallback callback;
        private DocDetailBean bean;

        DocDownloadCallback(FileTransferPresenterImpl owner, IFileTransfer.LoadDocDataCallback callback, DocDetailBean bean) {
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

    /**
     * Runs on the main thread once compression emits, and files the images under the course
     * captured when uploadImages was called.
     */
    static class ImageUploadStarter implements Consumer<List<String>> {

        final FileTransferPresenterImpl presenter;
        final IFileTransfer.UpdateImageCallback callback;
        private CourseBean course;

        ImageUploadStarter(FileTransferPresenterImpl presenter, CourseBean course, IFileTransfer.UpdateImageCallback callback) {
            this.presenter = presenter;
            this.course = course;
            this.callback = callback;
        }

        @Override
        public void accept(List<String> urlList) throws Exception {
            presenter.fileTransfer.uploadFiles(course.courseId, urlList, new ImageUploadCallback(this));
        }

        static class ImageUploadCallback implements FileTransfer.UpLoadCallback {

            private ImageUploadStarter owner;

            ImageUploadCallback(ImageUploadStarter owner) {
                this.owner = owner;
            }

            @Override
            public void onUpLoadProgress(int code) {
                if (null != owner.callback)
                    owner.callback.onUploadImageProgress(code);
            }

            @Override
            public void onUpLoadComplete(List<UploadDocDataBean> dataList) {
                // Each result with a local path has its file copied to the cache file named for
                // its origin; the copy is skipped when the source is gone or the cache file
                // exists, so cached files are not overwritten. Null entries are skipped here but
                // stay in the list passed on.
                for(UploadDocDataBean uploadDocDataBean: dataList) {
                    if (uploadDocDataBean != null) {
                        if (!TextUtils.isEmpty(uploadDocDataBean.localPath)) {
                            File dstFile = VODConfig.getLocalCacheFile(uploadDocDataBean.origin);
                            File srcFile = new File(uploadDocDataBean.localPath);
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
    }

    static class CompressImagesOnSubscribe implements ObservableOnSubscribe<List<String>> {

        private FileTransferPresenterImpl presenter;
        private List urls;

        CompressImagesOnSubscribe(FileTransferPresenterImpl presenter, List urls) {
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
}
