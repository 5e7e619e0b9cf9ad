/*
 * Downloads one file or a list of files to disk with RxJava, on an OkHttp client whose single
 * DownloadInterceptor reports byte-level progress. download points the interceptor at the caller's
 * listener and streams the body to savePath off the main thread, then reports finish or failure on
 * the main thread. downloadList fetches every URL, pairs each stream with a save path and reports
 * per-file percentage instead. The interceptor and its listener are shared, so overlapping
 * downloads on one instance overwrite each other's listener; both paths clear it when they end.
 */
package com.zalrerex.cloudlivepublish.http.rxdownload;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class RxDownloader {
    private Retrofit retrofit;

    /**
     * Only one interceptor instance is built into the client, so every request from this
     * downloader passes through it and uses whichever listener it holds at that moment.
     */
    DownloadInterceptor interceptor = new DownloadInterceptor();

    public RxDownloader(String baseUrl) {

        // OkHttp retries connection failures, and connects time out after 15 seconds; no read
        // timeout is set here, so OkHttp's default applies.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .addInterceptor(interceptor)
                .retryOnConnectionFailure(true)
                .connectTimeout(15, TimeUnit.SECONDS);

        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(builder.build())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }


    /**
     * listener must be non-null, since onStartDownload is called on it directly, on the caller's
     * thread, before any request is made. The returned Disposable cancels the download.
     */
    public Disposable download(String url, final String savePath, final DownloadListener listener) {
        listener.onStartDownload();

        interceptor.setDownloadListener(listener);

        DownloadService service = retrofit.create(DownloadService.class);
        return service
                .download(url)
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody it) throws Exception {
                        return it.byteStream();
                    }
                })
               .observeOn(Schedulers.computation())
                .doOnNext(new Consumer<InputStream>() {
                    @Override
                    public void accept(InputStream inputStream) throws Exception {
                        File file = new File(savePath);
                        if(file.exists()){//存在就删除
                            file.delete();
                        }
                        FileOutputStream fos = new FileOutputStream(file);

                        byte[] buffer = new byte[1024];
                        int length;
                        while ((length = inputStream.read(buffer)) != -1) {
                            fos.write(buffer, 0, length);
                        }
                        inputStream.close();
                        fos.close();
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<InputStream>() {
                    // doOnNext has already written and closed the stream, so nothing is done per
                    // item; the outcome is reported only through the error and completion
                    // handlers.
                    @Override
                    public void accept(InputStream responseBody) throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) throws Exception {
                        // Clearing the shared listener keeps later requests through this client
                        // from reporting into a download that has ended.
                        interceptor.setDownloadListener(null);
                        if (listener != null) {
                            listener.onFail(it.getMessage());
                        }
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        interceptor.setDownloadListener(null);
                        if(listener != null){
                            listener.onFinishDownload();
                        }
                    }
                });
    }



    /**
     * Unlike download, this never calls onStartDownload or sets the interceptor's listener, so
     * progress comes only from finished files. zip stops at the shorter list, so streams or paths
     * beyond it are never written.
     */
    public Disposable downloadList(List<String> downloadUrlList, final List<String> savePathList, final DownloadListener listener) {
        final DownloadService service = retrofit.create(DownloadService.class);
        Observable<InputStream> streamOb = Observable.fromIterable(downloadUrlList)
                .flatMap(new Function<String, ObservableSource<ResponseBody>>() {
                    @Override
                    public ObservableSource<ResponseBody> apply(String it) throws Exception {

                        return service.download(it);
                    }
                })
                .subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .map(new Function<ResponseBody, InputStream>() {
                    @Override
                    public InputStream apply(ResponseBody it) throws Exception {

                        return it.byteStream();
                    }
                });

        Observable<String> savePathOb =  Observable.fromIterable(savePathList)
                .subscribeOn(Schedulers.io());

        return Observable.zip(streamOb, savePathOb, new BiFunction<InputStream, String, Integer>() {

                    @Override
                    public Integer apply(InputStream inputStream, String s) throws Exception {
                        try {
                            File file = new File(s);
                            if(file.exists()){
                                file.delete();
                            }
                            FileOutputStream fos = new FileOutputStream(file);

                            byte[] buffer = new byte[1024];
                            int length;
                            while ((length = inputStream.read(buffer)) != -1) {
                                fos.write(buffer, 0, length);
                            }
                            inputStream.close();
                            fos.close();
                        }catch (IOException e){
                            e.printStackTrace();
                            // The failure is logged and rethrown, so zip ends the chain with an
                            // error and the error handler reports onFail.
                            throw e;
                        }

                        // Progress is the path's 1-based position times 100 over the list size,
                        // truncated. With four paths, the second gives 2*100/4 = 50; with three
                        // paths, the steps are 33, 66 and 100. A repeated path always takes the
                        // position of its first occurrence.
                        return (savePathList.indexOf(s) + 1)* 100 / savePathList.size();
                    }
                })
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Integer>() {
                    @Override
                    public void accept(Integer progress) throws Exception {
                        if(listener != null) {
                            listener.onProgress(progress);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable it) throws Exception {
                        interceptor.setDownloadListener(null);

                        if (listener != null) {
                            listener.onFail(it.getMessage());
                        }
                    }
                }, new io.reactivex.functions.Action() {
                    @Override
                    public void run() throws Exception {
                        interceptor.setDownloadListener(null);
                        if(listener != null){
                            listener.onFinishDownload();
                        }
                    }
                });
    }

}
