/*
 * Uploads one video file over FTP through FTP4JUploader: upload connects, checks that the local
 * file exists, and sends it to a fixed remote directory. transferListener drives the outcome. On
 * completion it disconnects, optionally notifies a server API with the file's name and MD5,
 * resets, and reports onFinish. Progress events update the resource's finished size, and if a
 * cancel is pending they abort the transfer. Completion, failure and a confirmed cancel all run
 * resetUpload, which leaves the uploader disconnected and clears the cancel flag before the next
 * run.
 */
package com.zalrerex.cloudlivepublish.vod.action;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.model.bean.UploadServerBean;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;
import com.zalrerex.cloudlivepublish.vod.loader.FTP4JUploader;
import com.zalrerex.common.utils.AESUtils;
import com.zalrerex.common.utils.FileUtils;
import com.zalrerex.common.utils.MD5Utils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import it.sauronsoftware.ftp4j.FTPAbortedException;

import okhttp3.ResponseBody;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.HashMap;

/**
 * FTP 上传
 *
 */
public class FTPUploadAction extends AbstractUploadAction {
    FTP4JUploader uploader;

    public FTPUploadAction() {
        uploader = new FTP4JUploader();
    }

    /**
     * Runs after finish, failure and a confirmed cancel, so the next upload starts from a
     * disconnected, uncanceled state.
     */
    final void resetUpload() {
        uploader.disConnect();
        canceled = false;
    }

    private boolean connectServer(UploadServerBean serverBean) {
        boolean isConnect = true;
        String host = serverBean.host;
        int port = serverBean.port;
        // Credentials come from AESUtils.decrypt on each connect; any connect error is caught and
        // reported only as a false return.
        String userId = AESUtils.decrypt("CDBECFB940A89CCE63063EECE26E3932", "s");
        String password = AESUtils.decrypt("31ED65232AB045A0152E546BCA4E3DC32317193FBCFCB2C2BB2305C535F50502", "s");
        try {
            uploader.connect(host, port, userId, password);
        } catch (Exception e) {
            isConnect = false;
            e.printStackTrace();
        }
        return isConnect;
    }

    final void handleFailure() {
        resetUpload();
        if (statusListener != null) {
            statusListener.onFailed(resInfo);
        }
    }

    @Override
    public void cancel() {
        super.cancel();
        uploader.abort();
    }

    @Override
    public void upload(VODResInfo resInfo, UploadServerBean serverBean) throws Exception {
        this.resInfo = resInfo;
        this.serverBean = serverBean;
        // A connection failure is reported through onFailed rather than thrown.
        if (!connectServer(serverBean)) {
            handleFailure();
            return;
        }

        File uploadFile = new File(this.resInfo.getFilePath());
        if (!uploadFile.exists()) {
            // A missing local file is thrown to the caller instead of being reported through
            // onFailed, and the open connection is not reset here.
            throw new FileNotFoundException(uploadFile.getAbsolutePath());
        }
        try {
            uploader.uploadFile(uploadFile.getPath(), "/tfcloudlive", transferListener);
        } catch (Exception e) {
            // Only an abort is treated as expected; any other error is rethrown without a reset.
            if (!(e instanceof FTPAbortedException)) {
                e.printStackTrace();
                throw e;
            }
            // Reports onCancel only when cancel() set the flag; an abort caused only by thread
            // interruption gets no cancel callback here.
            if (isCanceled() && canceled) {
                resetUpload();
                //取消成功
                if (statusListener != null)
                    statusListener.onCancel(resInfo);
            }
        }
    }

    private FTP4JUploader.FTPDataTransferProxyListener transferListener = new FTP4JUploader.FTPDataTransferProxyListener() {

        @Override
        public void started() {

        }

        @Override
        public void completed() {
            // The FTP session is closed before the server notification, which goes over HTTP and
            // does not need it.
            uploader.disConnect();
            String api = serverBean.api;
            // The notification is optional and runs asynchronously; its result never affects the
            // onFinish that follows.
            if (!TextUtils.isEmpty(api)) {
                HashMap<String, String> params = new HashMap<>();
                params.put("id", resInfo.getLiveId());
                params.put("act", "video");
                params.put("codes", serverBean.codes);
                params.put("fileName", FileUtils.getFileName(resInfo.getFilePath()));
                params.put("liveStatus", "stop");
                // The MD5 of the whole file is computed synchronously here, before the request is
                // sent, so large files delay onFinish.
                params.put("md5", MD5Utils.getMd5ByFile(resInfo.getFilePath()));
                ApiService.postRxRequest(api, params)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<ResponseBody>() {
                            @Override
                            public void accept(ResponseBody responseBody) throws Exception {
                                String string = responseBody.string();
                            }
                        }, new Consumer<Throwable>() {
                            @Override
                            public void accept(Throwable throwable) throws Exception {

                            }
                        });
            }
            resetUpload();
            if (statusListener != null)
                statusListener.onFinish(resInfo);
        }

        @Override
        public void aborted() {
            if (statusListener != null)
                statusListener.onAborted(resInfo);
        }

        @Override
        public void failed() {
            handleFailure();
        }

        @Override
        public void progress(long length, long uploaded) {
            // The listener gets only the growth since the last event: stored 1000 and now 1500
            // gives 500, while a smaller value such as a restart at 0 is clamped to 0.
            long change = resInfo.getFinishSize();
            resInfo.setFinishSize(uploaded);
            if (statusListener != null) {
                statusListener.onProgress(resInfo, Math.max(0, uploaded - change));
            }
            // Checking here lets a cancel or thread interrupt stop the transfer at the next
            // progress event.
            if (isCanceled()) {
                uploader.abort();
            }
        }
    };
}
