/*
 * Downloads remote files into local cache files and uploads local files to a server-provided URL,
 * built on RxDownloader and RxUploader. Each running download and upload is tracked by its own
 * Disposable, so cancel() can stop both; listener callbacks clear the matching field when an
 * operation finishes or fails. downloadFiles turns picture beans into a URL list, skips URLs
 * already cached and downloads the rest as one batch. uploadFiles hashes each file by MD5 and asks
 * the server for an upload URL and the documents it already holds. Only the files the server did
 * not list are then uploaded, and both sets of records reach the caller together.
 */
package com.zalrerex.cloudlivepublish.model;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.http.RxUploader;
import com.zalrerex.cloudlivepublish.http.rxdownload.DownloadListener;
import com.zalrerex.cloudlivepublish.http.rxdownload.RxDownloader;
import com.zalrerex.cloudlivepublish.model.bean.PicturesBean;
import com.zalrerex.cloudlivepublish.model.bean.UploadDocDataBean;
import com.zalrerex.cloudlivepublish.model.gson.GetUploadDocGson;
import com.zalrerex.cloudlivepublish.model.gson.UploadFileDataGson;
import com.zalrerex.common.utils.MD5Utils;

import android.util.Pair;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import okhttp3.ResponseBody;

public class FileTransfer {
    RxUploader uploader;
    private RxDownloader downloader;
    /**
     * Set by downLoadFile and downloadFiles and cleared by their listeners on finish or failure,
     * and by cancel(); null means no download is tracked.
     */
    Disposable downloadDisposable;

    /**
     * A single parser serves both the upload-URL reply and each per-file upload reply.
     */
    final Gson gson = new Gson();
    /**
     * Set only when the upload phase of uploadFiles starts; cleared on completion, on failure and
     * by cancel().
     */
    Disposable uploadDisposable;

    public FileTransfer() {
        downloader = new RxDownloader(ApiService.getBaseUrl());
        uploader = new RxUploader();
    }

    /**
     * Disposes any running download and any running upload, then nulls both fields, so a second
     * call does nothing. Both operations stop even when the caller only restarts one of them.
     */
    public void cancel(){
        if(downloadDisposable != null){
            if(!downloadDisposable.isDisposed()){
                downloadDisposable.dispose();
            }
            downloadDisposable = null;
        }
    
        if(uploadDisposable != null){
            if(!uploadDisposable.isDisposed()){
                uploadDisposable.dispose();
            }
            uploadDisposable = null;
        }
    }

    /**
     * Wraps the caller's listener so a null listener is allowed, and clears downloadDisposable on
     * either terminal event. The target path is the cache file that VODConfig returns for the url.
     */
    public void downLoadFile(String url, final DownloadListener listener){
        String path = VODConfig.getLocalCacheFile(url).getPath();
        
        downloadDisposable = downloader.download(url, path, new DownloadListener() {
            @Override
            public void onStartDownload() {
                if(listener != null){
                    listener.onStartDownload();
                }
            }

            @Override
            public void onProgress(int progress) {
                if(listener != null){
                    listener.onProgress(progress);
                }
            }

            @Override
            public void onFinishDownload() {
                downloadDisposable = null;
                if(listener != null){
                    listener.onFinishDownload();
                }
            }

            @Override
            public void onFail(String msg) {
                downloadDisposable = null;
                if(listener != null){
                    listener.onFail(msg);
                }
            }
        });
    }

    public void downloadFiles(final List<PicturesBean> docList, final DownloadCallback callback){
        // Starting a batch first stops any running download and any running upload.
        cancel();

        // These two lists are parallel: entry i of pathList is the cache path for entry i of
        // downLoadUrls.
        final ArrayList<String> pathList = new ArrayList<>();
        final List<String> downLoadUrls = new ArrayList<>();

        // No scheduler is set, so this subscription runs synchronously on the calling thread, and
        // both lists are complete before the size check below.
        Observable.fromIterable(docList)
                .flatMapIterable(new Function<PicturesBean, Iterable<String>>() {
                    @Override
                    public Iterable<String> apply(PicturesBean picturesBean) throws Exception {
                        // The list is copied, so adding the thumbnail leaves the bean's own urls
                        // list unchanged.
                        List<String> urls = new ArrayList<>(picturesBean.urls);
                        // Only the last thumbnail is fetched; an empty thumbnailUrls list adds
                        // no thumbnail.
                        if (!picturesBean.thumbnailUrls.isEmpty()) {
                            urls.add(picturesBean.thumbnailUrls.get(picturesBean.thumbnailUrls.size() - 1));
                        }
                        
                        return urls;
                    }
                })
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String url) throws Exception {
                        File file = VODConfig.getLocalCacheFile(url);
                        // Already-cached files are skipped. For example, urls [a, b] and
                        // thumbnails [t1, t2] give candidates a, b and t2; if b is cached, only a
                        // and t2 are downloaded.
                        if (!file.exists()) {
                            downLoadUrls.add(url);
                            pathList.add(file.getPath());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                    
                    }
                });
        
        // When every file is already cached, completion is reported at once and no progress call
        // is made.
        if(downLoadUrls.size() == 0){
            if(callback != null){
                callback.onDownloadComplete();
            }
            return;
        }

        // The start event is ignored; progress values pass to the callback unchanged.
        downloadDisposable = downloader.downloadList(downLoadUrls, pathList, new DownloadListener() {
            @Override
            public void onStartDownload() {
            
            }

            @Override
            public void onProgress(int progress) {
                if(callback != null){
                    callback.onDowloadProgress(progress);
                }
            }

            @Override
            public void onFinishDownload() {
                downloadDisposable = null;
                if(callback != null){
                    callback.onDownloadComplete();
                }
            }

            @Override
            public void onFail(String msg) {
                downloadDisposable = null;
                if(callback != null){
                    callback.onDownloadFail(msg);
                }
            }
        });
    }

    /**
     * type and the MD5 list go to the server; callback may be null, but then nothing is reported
     * and no file is uploaded.
     */
    public void uploadFiles(final String type, final List<String> files, final UpLoadCallback callback) {
        final List<String> md5List = new ArrayList<>();
        final HashMap<String, String> uploadFiles = new HashMap<>();
        
        // Every file is hashed on the calling thread. Identical files share one map entry, and the
        // later path wins, while md5List keeps one entry per file.
        for (String filePath : files) {
            File file = new File(filePath);
            String md5 = MD5Utils.getMd5ByFile(file.getAbsolutePath());
            md5List.add(md5);
            uploadFiles.put(md5, file.getAbsolutePath());
        }

        final ArrayList<UploadDocDataBean> successList = new ArrayList<>();
        // A one-element array lets the anonymous function store the URL for the completion action,
        // because captured locals must be effectively final.
        final String[] uploadUrl = new String[1];
        
        ApiService.getUploadFileUrl(type, md5List)
                .map(new Function<ResponseBody, GetUploadDocGson>() {
                    @Override
                    public GetUploadDocGson apply(ResponseBody body) throws Exception {
                        // The body is read once here; a read or parse error fails the chain and
                        // goes to the error consumer.
                        return gson.fromJson(body.string(), GetUploadDocGson.class);
                    }
                })
                .subscribeOn(Schedulers.io())
                .filter(new Predicate<GetUploadDocGson>() {
                    @Override
                    public boolean test(GetUploadDocGson getUploadDocGson) throws Exception {
                        // A non-zero code or unparsable reply fails the chain, so the error
                        // consumer reports the failure.
                        if (getUploadDocGson == null || getUploadDocGson.code != 0) {
                            throw new IllegalStateException("getUploadFileUrl failed");
                        }
                        return true;
                    }
                })
                .flatMapIterable(new Function<GetUploadDocGson, Iterable<UploadDocDataBean>>() {
                    @Override
                    public Iterable<UploadDocDataBean> apply(GetUploadDocGson getUploadDocGson) throws Exception {
                        // The upload URL is kept for the completion action below.
                        uploadUrl[0] = getUploadDocGson.data.uploadUrl;
                        // Each returned document is treated as already done, so its file is not
                        // uploaded again.
                        return getUploadDocGson.data.documents;
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<UploadDocDataBean>() {
                    @Override
                    public void accept(UploadDocDataBean bean) throws Exception {
                        // Removing the matched MD5 leaves in uploadFiles only the files still to
                        // send. For example, with 3 files and 2 returned documents, 1 file is
                        // uploaded.
                        successList.add(bean);
                        // localPath is restored from the hash so the caller can match server
                        // records to local files.
                        bean.localPath = uploadFiles.get(bean.md5);
                        uploadFiles.remove(bean.md5);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Any failure in the request, parsing or code check ends here with a fixed
                        // message, and no upload starts.
                        if(callback != null){
                            callback.onUpLoadFail("上传失败，请重新上传");
                        }
                    }
                }, new Action() {
                    @Override
                    public void run() throws Exception {
                        if(callback == null){
                            return;
                        }
                        
                        Collection<String> values = uploadFiles.values();
                        // When the server already knows every file, progress jumps to 100 and
                        // completion delivers the server records alone.
                        if(values.isEmpty()){
                            callback.onUpLoadProgress(100);
                            callback.onUpLoadComplete(successList);
                            return;
                        }
                        
                        // This also disposes any running download, not only an earlier upload.
                        cancel();
                        // The values are the absolute paths of the files the server did not
                        // return.
                        uploadDisposable = uploader.uploadFileList(uploadUrl[0], values, new RxUploader.UpLoadFileCallback() {
                            @Override
                            public void onUploadNext(Pair<String, ResponseBody> result) {
                                String body;
                                try {
                                    // result.first is the local path and result.second the server
                                    // reply. A read or parse error is only logged, so completion
                                    // can deliver fewer records than files.
                                    body = result.second.string();
                                    UploadFileDataGson gson1 = gson.fromJson(body, UploadFileDataGson.class);
                                    File file = new File(result.first);
                                    // Only replies with code 0 add a record; other replies are
                                    // dropped silently.
                                    if (gson1 != null && gson1.code == 0) {
                                        UploadDocDataBean data = gson1.data;
                                        data.localPath = file.getAbsolutePath();
                                        successList.add(data);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void onUpLoadComplete() {
                                uploadDisposable = null;
                                if (callback == null) {
                                    return;
                                }
                                // successList now holds both the server-known records and the
                                // newly uploaded ones.
                                callback.onUpLoadComplete(successList);
                            }

                            @Override
                            public void onUpLoadProgress(int progress) {
                                // No null check is needed, because run() has already returned when
                                // callback is null.
                                callback.onUpLoadProgress(progress);
                            }

                            @Override
                            public void onUpLoadFailed(String msg) {
                                uploadDisposable = null;
                                if (callback != null) {
                                    callback.onUpLoadFail(msg);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * 下载回调接口
     */
    public interface DownloadCallback {
        /**
         * Also called immediately, with no progress calls, when every file is already cached.
         */
        void onDownloadComplete();

        void onDownloadFail(String errorMsg);

        void onDowloadProgress(int percent);
    }
    
    public interface UpLoadCallback {
        /**
         * Each record carries localPath, whether the server already had the file or it was
         * uploaded in this call.
         */
        void onUpLoadComplete(List<UploadDocDataBean> dataBeanList);

        /**
         * Receives a fixed message when the upload-URL request fails, otherwise the uploader's
         * message.
         */
        void onUpLoadFail(String errorMsg);

        /**
         * Receives 100 directly when no file needed uploading.
         */
        void onUpLoadProgress(int percent);
    }

}
