/*
 * Runs local documents through upload and then server-side conversion, one document at a time
 * because concurrentSubscribe is 1. startUpload either starts a FileTransfer at once or parks the
 * (dir, doc) pair in a queue. UploadCallback reports upload progress and, on completion, hands the
 * document to CoverHandler, which polls conversion progress every five seconds until success or
 * failure. Each end state (upload failure, conversion success or failure, stop) removes the
 * document from the active maps and calls startNextPendingUpload to pull the next queued entry.
 * Every status or progress change is pushed to the registered observers.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.os.Handler;
import android.os.Message;
import android.util.Pair;

import com.zalrerex.cloudlivepublish.helper.DocScanner;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.interfaces.IUploadDoc;
import com.zalrerex.cloudlivepublish.model.FileTransfer;
import com.zalrerex.cloudlivepublish.model.bean.LocalDocInfoBean;
import com.zalrerex.cloudlivepublish.model.bean.UploadDocDataBean;
import com.zalrerex.cloudlivepublish.model.gson.CoverProgressGson;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.ResponseBody;

/**
 *  文档转换状态码：
 *  0 转换成功，
 *  33 转换中,
 *  34 转换失败
 */
public class UploadLocalDocManager {

    /**
     * Singleton, also read directly by CoverHandler to reach the maps, the observers and
     * startNextPendingUpload.
     */
    private static UploadLocalDocManager instance;

    /**
     * Documents waiting for a free slot, each paired with its upload folder; entries stopped while
     * waiting stay here until polled and discarded.
     */
    private ConcurrentLinkedQueue<Pair<String,LocalDocInfoBean>> linkedQueue = new ConcurrentLinkedQueue<>();
    /**
     * Upper bound on documents in map; with 1, a second startUpload call queues until the first
     * document has finished both uploading and converting.
     */
    private int concurrentSubscribe = 1;
    private CopyOnWriteArrayList<IUploadDoc.IUploadObserver> list = new CopyOnWriteArrayList<>();
    /**
     * Active documents keyed by file path and counted against concurrentSubscribe; an entry stays
     * from upload start until conversion ends, upload or conversion fails, or it is stopped.
     */
    private ConcurrentHashMap<String, LocalDocInfoBean> map = new ConcurrentHashMap<>();
    /**
     * Running transfers keyed by file path, kept so that stopUploadOrCover can cancel an upload in
     * progress.
     */
    private ConcurrentHashMap<String, FileTransfer> fileTransferMap = new ConcurrentHashMap();
    /**
     * Created with the no-argument Handler constructor, so messages run on the Looper of the
     * thread that first calls getInstance.
     */
    private Handler handler = new CoverHandler();

    /**
     * Message codes: 1 polls conversion, 2 applies a percent, 3 marks conversion failed, 4 marks
     * it done, 5 cancels it. Codes 2 to 5 act on uplodingLocalDocInfoBean, the document last
     * passed with code 1.
     */
    static class CoverHandler extends Handler{
        LocalDocInfoBean uplodingLocalDocInfoBean;
        /**
         * The pending poll request, kept so that code 5 can dispose it.
         */
        Disposable disposable;
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:
                    LocalDocInfoBean localDocInfoBean = (LocalDocInfoBean) msg.obj;
                    uplodingLocalDocInfoBean = localDocInfoBean;
                    if (uplodingLocalDocInfoBean == null) {
                        return;
                    }
                    // 7: 转换中
                    if (uplodingLocalDocInfoBean.getStatus() != 7) {
                        uplodingLocalDocInfoBean.setStatus(7);
                        instance.notifyObserver(localDocInfoBean);
                    }
                    // 转换开始时间，当前时间转换成秒
                    long startTime = System.currentTimeMillis() / 1000;
                    List<String> ids = Arrays.asList(localDocInfoBean.getDocRemoteId());
                    // The request runs on the io scheduler and its result is handled on the main
                    // thread, where it posts further messages to this handler.
                    disposable = ApiService.getDocumentCovertProgress(startTime, ids)
                            .map(new Function<ResponseBody, CoverProgressGson>() {
                                @Override
                                public CoverProgressGson apply(ResponseBody responseBody) throws Exception {
                                    String json = responseBody.string();
                                    return CoverProgressGson.objectFromData(json);
                                }
                            })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Consumer<CoverProgressGson>() {
                                @Override
                                public void accept(CoverProgressGson coverProgressGson) throws Exception {
                                    disposable = null;
                                    // A code other than 0, 33 or 34 posts no message, so polling
                                    // stops at that point.
                                    switch (coverProgressGson.getCode()) {
                                        case 0:
                                            uplodingLocalDocInfoBean.setProgress(100);
                                            // Progress is set to 100 without notifying; code 4
                                            // then notifies together with the change to status 8.
                                            sendMessage(obtainMessage(4));
                                            break;
                                        case 33:
                                            Message msg2 = obtainMessage(2);
                                            // The percent is cast to int and carried in arg1 so
                                            // that code 2 can compare it with the stored progress.
                                            msg2.arg1 = (int) coverProgressGson.getData().getPercent();
                                            sendMessage(msg2);

                                            Message msg1 = obtainMessage(1);
                                            msg1.obj = uplodingLocalDocInfoBean;
                                            // Schedules the next poll in 5000 ms for the same
                                            // document; code 5 removes this message if the
                                            // conversion is cancelled.
                                            sendMessageDelayed(msg1, 5000);
                                            break;
                                        case 34:
                                            sendMessage(obtainMessage(3));
                                            break;
                                    }
                                }}, new Consumer<Throwable>() {
                                @Override
                                public void accept(Throwable throwable) throws Exception {
                                    // A request or parsing error is handled the same way as a
                                    // conversion failure.
                                    sendMessage(obtainMessage(3));
                                }
                            });
                    break;
                case 2:
                    int percent = msg.arg1;
                    // Observers are skipped when the percent repeats, for example two polls that
                    // both return 40.
                    if (uplodingLocalDocInfoBean.getProgress() != percent) {
                        uplodingLocalDocInfoBean.setProgress(percent);
                        instance.notifyObserver(uplodingLocalDocInfoBean);
                    }
                    break;
                case 3: {
                    String path = uplodingLocalDocInfoBean.getPath();
                    // Freeing the slot in map first is what lets startNextPendingUpload below
                    // start a queued document.
                    if (instance.map.containsKey(path)) {
                        instance.map.remove(path);
                    }
                    if (instance.fileTransferMap.containsKey(path)) {
                        instance.fileTransferMap.remove(path);
                    }
                    // 9: 转换失败
                    if (uplodingLocalDocInfoBean.getStatus() != 9)
                    {
                        uplodingLocalDocInfoBean.setStatus(9);
                        instance.notifyObserver(uplodingLocalDocInfoBean);
                    }
                    instance.startNextPendingUpload();
                }
                break;
                case 4: {
                    String path = uplodingLocalDocInfoBean.getPath();
                    if (instance.map.containsKey(path)) {
                        instance.map.remove(path);
                    }
                    if (instance.fileTransferMap.containsKey(path)) {
                        instance.fileTransferMap.remove(path);
                    }
                    // 8: 转换成功
                    if (uplodingLocalDocInfoBean.getStatus() != 8)
                    {
                        uplodingLocalDocInfoBean.setStatus(8);
                        instance.notifyObserver(uplodingLocalDocInfoBean);
                    }
                    instance.startNextPendingUpload();
                }
                break;
                // Cancelling drops the pending poll (1) and any queued progress update (2) so that
                // no late message changes the document after the cancel. A converting document is
                // set to status 2, and observers receive the progress reset to 0.
                case 5: {
                    if(disposable != null){
                        disposable.dispose();
                        disposable = null;
                    }
                    removeMessages(1);
                    removeMessages(2);
                    uplodingLocalDocInfoBean.setProgress(0);
                    if (uplodingLocalDocInfoBean.getStatus() == 7) {
                        uplodingLocalDocInfoBean.setStatus(2);
                    }
                    if (instance.map.containsKey(uplodingLocalDocInfoBean.getPath())) {
                        instance.map.remove(uplodingLocalDocInfoBean.getPath());
                    }
                    instance.fileTransferMap.remove(uplodingLocalDocInfoBean.getPath());
                    instance.notifyObserver(uplodingLocalDocInfoBean);
                    instance.startNextPendingUpload();
                }
                break;
            }
        }
    }

    private UploadLocalDocManager(){

    }

    /**
     * Creates the single instance lazily, taking the class lock only while instance is still null.
     */
    public static UploadLocalDocManager getInstance(){
        if (instance == null){
            synchronized (UploadLocalDocManager.class){
                if (instance == null){
                    instance = new UploadLocalDocManager();
                }
            }
        }

        return instance;
    }

    public void addObserver(IUploadDoc.IUploadObserver iUploadObserver){
        list.add(iUploadObserver);
    }

    public void removeObserver(IUploadDoc.IUploadObserver iUploadObserver){
        list.remove(iUploadObserver);
    }

    /**
     * 是否正在上传或转换中或排队中
     */
    public boolean isUploading(){
        // Only documents in map are examined, so an empty map yields false.
        for(LocalDocInfoBean doc : map.values()){
            // 4: 上传中, 3: 排队中, 7: 转换中
            if(doc.getStatus() == 4 || doc.getStatus() == 3 || doc.getStatus() == 7){
                return true;
            }
        }

        if(map.isEmpty()){
            return false;
        }

        return false;
    }

    public void notifyObserver(LocalDocInfoBean localDocInfoBean){
        // CopyOnWriteArrayList iterates over a snapshot, so an observer may add or remove
        // observers during its callback without breaking this loop.
        for (IUploadDoc.IUploadObserver iUploadObserver :list ) {
            iUploadObserver.onUploadInfoChange(localDocInfoBean);
        }
    }

    public void removeAllObserver(){
        list.clear();
    }

    /**
     * Per-document listener given to FileTransfer, tying upload events back to the same
     * LocalDocInfoBean.
     */
    class UploadCallback implements FileTransfer.UpLoadCallback {
        private UploadLocalDocManager owner = UploadLocalDocManager.this;
        private LocalDocInfoBean doc;

        public UploadCallback(LocalDocInfoBean doc){
            this.doc = doc;
        }

        @Override
        public void onUpLoadComplete(List<UploadDocDataBean> dataBeanList) {
            // Status 7 and progress 0 are announced before the remote id is stored and the first
            // poll is posted.
            doc.setStatus(7);
            doc.setProgress(0);
            owner.notifyObserver(doc);
            // Takes the first returned entry, matching the single path uploaded in
            // startUploadTask; an empty list throws IndexOutOfBoundsException.
            doc.setDocRemoteId(dataBeanList.get(0).id);
            Message message = owner.handler.obtainMessage(1);
            message.obj = doc;
            owner.handler.sendMessage(message);
        }

        @Override
        public void onUpLoadFail(String msg) {
            String path = doc.getPath();
            if(owner.map.containsKey(path)){
                owner.map.remove(path);
            }
            if(owner.fileTransferMap.containsKey(path)){
                owner.fileTransferMap.remove(path);
            }
            // Status 5 marks an upload failure; the slot is already freed above, so the next
            // queued document can start.
            doc.setStatus(5);
            owner.notifyObserver(doc);
            owner.startNextPendingUpload();
        }

        @Override
        public void onUpLoadProgress(int progress) {
            // Status 4 is set and observers are told only when the value changes.
            if (doc.getProgress() != progress) {
                doc.setStatus(4);
                doc.setProgress(progress);
                owner.notifyObserver(doc);
            }
        }
    }

    private void startUploadTask(String dir, LocalDocInfoBean doc){
        // Registered in map before the transfer starts, so map.size() already counts this document
        // in later concurrency checks.
        map.put(doc.getPath(), doc);
        FileTransfer fileTransfer = new FileTransfer();
        List<String> filePaths = new ArrayList<>();
        filePaths.add(doc.getPath());
        doc.setStatus(4);
        notifyObserver(doc);
        fileTransferMap.put(doc.getPath(), fileTransfer);
        fileTransfer.uploadFiles(dir, filePaths, new UploadCallback(doc));
    }

    private void startNextPendingUpload(){
        // With concurrentSubscribe at 1, at most one entry starts per call; entries whose status
        // is no longer 3 are discarded and the loop keeps polling.
        while(map.size() < concurrentSubscribe && !linkedQueue.isEmpty()){
            Pair<String,LocalDocInfoBean> pair = linkedQueue.poll();
            // 3: 排队中; entries stopped while queued are dropped here
            if(pair.second.getStatus() == 3){
                startUploadTask(pair.first, pair.second);
            }
        }
    }

    /**
     * @param dir 上传文档的文件夹路径
     */
    public void startUpload(String dir, String id, LocalDocInfoBean doc){
        //判断是否正在上传或转换
        if(doc.getStatus() == 4
                || doc.getStatus() == 3
                || doc.getStatus() == 7){
            return;
        }
        //上传逻辑
        if(map.size() >= concurrentSubscribe){
            doc.setStatus(3);
            notifyObserver(doc);
            Pair<String,LocalDocInfoBean> pair = new Pair<>(dir,doc);
            linkedQueue.offer(pair);
            return;
        }
        startUploadTask(dir, doc);
    }

    /**
     * 停止上传或转换
     */
    public void stopUploadOrCover(LocalDocInfoBean doc) {
        if (null == doc) {
            return;
        }

        if (doc.getStatus() != 4
                && doc.getStatus() != 3
                && doc.getStatus() != 7){
            return;
        }

        // Reaching here with neither 4 nor 3 means status 7; the cancel is posted to the handler,
        // which acts on the document it is polling rather than on doc.
        if (doc.getStatus() != 4
                && doc.getStatus() != 3)
        {
            handler.sendMessage(handler.obtainMessage(5));
            return;
        }

        // A queued document is left in linkedQueue; status 2 makes startNextPendingUpload drop it
        // when polled.
        doc.setStatus(2);

        FileTransfer fileTransfer = fileTransferMap.remove(doc.getPath());
        if(fileTransfer != null){
            fileTransfer.cancel();
        }

        doc.setProgress(0);
        if (map.containsKey(doc.getPath())) {
            map.remove(doc.getPath());
        }

        notifyObserver(doc);
        // Stopping an active upload frees the slot so the next queued document starts; stopping a
        // queued one leaves map unchanged.
        startNextPendingUpload();
    }

    /**
     * 停止所有文档
     */
    public void stopAll() {
        // Each scanned document goes through stopUploadOrCover, which returns at once for
        // documents not uploading, queued or converting.
        List<LocalDocInfoBean> allDoc = DocScanner.getDocs();

        for (LocalDocInfoBean doc : allDoc) {
            stopUploadOrCover(doc);
        }
    }
}
