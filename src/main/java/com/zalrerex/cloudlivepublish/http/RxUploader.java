/*
 * Uploads several files as separate multipart POST requests and reports the results through
 * UpLoadFileCallback. uploadFileList keeps only the paths that exist and sums their sizes. It
 * sends each file in a "Filedata" form part wrapped in UploadFileRequestBody, and all files feed
 * one shared progress listener. It pairs each response with a file path and delivers the results
 * on the Android main thread. getMimeType chooses each part's content type from the file
 * extension.
 */
package com.zalrerex.cloudlivepublish.http;

import android.text.TextUtils;
import android.util.Pair;
import android.webkit.MimeTypeMap;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

public class RxUploader {

    public static String getMimeType(String path) {
        String extension;
        int lastSlash = path.lastIndexOf('/');
        if (lastSlash >= 0) {
            path = path.substring(lastSlash + 1);
        }
        if (!path.isEmpty()) {
            int lastDot = path.lastIndexOf('.');
            extension = (lastDot < 0 ? "" : path.substring(lastDot + 1));
        } else {
            extension = null;
        }

        if (TextUtils.isEmpty(extension)) {
            return "*/*";
        }

        MimeTypeMap mimeTypeMap = MimeTypeMap.getSingleton();
        return mimeTypeMap.getMimeTypeFromExtension(extension);
    }

    /**
     * 上传文件列表，相当于前端的多文件上传
     */
    public Disposable uploadFileList(String url, Collection<String> paths, UpLoadFileCallback callback) {
        // Paths that do not exist are skipped without notice, and totalSize counts only the files
        // that will be sent.
        final long totalSize;
        long sum = 0;
        final List<File> files = new ArrayList<>();
        for (String path : paths) {
            final File file = new File(path);
            if (file.exists()) {
                sum += file.length();
                files.add(file);
            }
        }

        totalSize = sum;

        // One listener serves every file, so progress is overall progress. For example, with files
        // of 300 and 700 bytes, a reported total of 250 sent bytes gives 25.
        final UploadFileRequestBody.RequestProgressListener progressListener = new UploadFileRequestBody.RequestProgressListener() {
            private volatile long bytesSent = 0L;

            @Override
            public void onRequestProgress(long uploaded, long total, long increment) {
                bytesSent += uploaded;

                // Updates that would push the running total past totalSize are dropped, so the
                // reported percentage stays at or below 100.
                if (bytesSent <= totalSize) {
                    callback.onUpLoadProgress((int) ((bytesSent * 100) / totalSize));
                }
            }
        };

        // zip pairs the n-th file in the list with the n-th response to arrive. An empty list
        // completes at once and calls only onUpLoadComplete.
        Disposable disposable = Observable.zip(Observable.fromIterable(files),
                Observable.fromIterable(files).flatMap(new Function<File, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(File file) throws Exception {
                        final String mimeType = getMimeType(file.getPath());
                        UploadFileRequestBody uploadFileRequestBody = new UploadFileRequestBody(file, mimeType, progressListener);

                        final MultipartBody.Builder requestBuilder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                        requestBuilder.addFormDataPart("Filedata", file.getName(), uploadFileRequestBody);
                        // The per-file request goes through ApiService.uploadFile, which returns
                        // an Observable that flatMap merges.
                        return ApiService.uploadFile(url, requestBuilder.build());
                    }
                }), new BiFunction<File, ResponseBody, Pair<String, ResponseBody>>() {
                    @Override
                    public Pair<String, ResponseBody> apply(File file, ResponseBody body) throws Exception {
                        return new Pair<>(file.getAbsolutePath(), body);
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Pair<String, ResponseBody>>() {
                    @Override
                    public void accept(Pair<String, ResponseBody> b) throws Exception {
                        if (callback != null) {
                            callback.onUploadNext(b);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        if (callback != null) {
                            callback.onUpLoadFailed(throwable.getMessage());
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if (callback != null) {
                            callback.onUpLoadComplete();
                        }
                    }
                });

        // Disposing the returned Disposable unsubscribes from the stream, and after that no
        // further callbacks are delivered.
        return disposable;
    }

    /**
     * Receives overall progress as a percentage, one (absolute path, response body) pair per
     * upload, and then either completion or a failure message.
     */
    public interface UpLoadFileCallback {
        void onUpLoadProgress(int progress);

        void onUpLoadFailed(String message);

        void onUpLoadComplete();

        void onUploadNext(Pair<String, ResponseBody> result);
    }

}
