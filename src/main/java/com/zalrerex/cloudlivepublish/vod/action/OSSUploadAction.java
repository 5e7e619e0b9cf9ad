/*
 * Uploads a video file to Alibaba OSS as a resumable upload. upload builds an OSS client from the
 * temporary STS credentials in the server config, forms the object key, and then calls
 * asyncPutObject. That method checks the inputs, sets a record directory so an interrupted upload
 * can resume, adds optional callback parameters, and starts the async task. Progress, success and
 * failure all reach the status listener through the SDK callbacks. asyncPutObject relies on
 * ossClient and resInfo having been set by upload, and resetUpload clears both the task and the
 * client once a run ends.
 */
package com.zalrerex.cloudlivepublish.vod.action;

import android.content.Context;
import android.os.Environment;
import android.util.Base64;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadRequest;
import com.alibaba.sdk.android.oss.model.ResumableUploadResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.zalrerex.cloudlivepublish.model.bean.UploadServerBean;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;
import com.zalrerex.common.utils.FileUtils;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class OSSUploadAction extends AbstractUploadAction {
    /**
     * Keeps the application context rather than the caller's context, and holds it only weakly.
     */
    private WeakReference<Context> contextRef;
    private OSSAsyncTask uploadTask;
    private OSS ossClient;

    public OSSUploadAction(Context context) {
        contextRef = new WeakReference<Context>(context.getApplicationContext());
    }

    /**
     * Cancels only a task that is still running, then drops the client, so asyncPutObject cannot
     * be reused until upload builds a new one.
     */
    final void resetUpload() {
        if (uploadTask != null && !uploadTask.isCompleted() && !uploadTask.isCanceled())
            uploadTask.cancel();
        uploadTask = null;
        ossClient = null;
        canceled = false;
    }

    final void handleFailure() {
        resetUpload();
        if (statusListener != null) {
            statusListener.onFailed(resInfo);
        }
    }

    /**
     * Precondition: upload must already have set ossClient and resInfo, since both are used here
     * without a check.
     */
    public void asyncPutObject(String bucketName, String uploadFilePath, String localFilePath, String callbackJsonString_base64) {
        long putStart = System.currentTimeMillis();
        OSSLog.logDebug("upload start");
        // An empty key returns without any listener callback, so the caller gets no failure event.
        if (uploadFilePath.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            return;
        }

        File file = new File(localFilePath);
        if (!file.exists()) {
            OSSLog.logDebug("FileNotExist:" + localFilePath);
            // A missing local file is reported through onFailed rather than thrown.
            handleFailure();
            return;
        }
        // 断点上传设置文件记录目录。
        String recordDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/oss_record/";

        File recordDir = new File(recordDirectory);
        // 要保证目录存在，如果不存在则主动创建
        if (!recordDir.exists()) {
            recordDir.mkdirs();
        }
        ResumableUploadRequest request = new ResumableUploadRequest(bucketName, uploadFilePath, localFilePath, recordDirectory);
        // 断点上传cancel是否删除文件。
        request.setDeleteUploadOnCancelling(false);
        // CRC64 checking is turned on so that data corrupted in transit is detected.
        request.setCRC64(OSSRequest.CRC64Config.YES);

        if (callbackJsonString_base64 != null) {
            // Expects Base64 of a JSON object of string pairs, which is decoded with the platform
            // default charset; when it is null, no callback parameters are set.
            byte[] data = Base64.decode(callbackJsonString_base64, Base64.DEFAULT);
            String callbackJsonString = new String(data);

            Gson gson = new Gson();
            //定义一个要转化的集合或数组类型
            java.lang.reflect.Type type = new TypeToken<HashMap<String, String>>() {
            }.getType();
            //json转换成Map
            Map<String, String> map = gson.fromJson(callbackJsonString, type);
            request.setCallbackParam(map);
        }
        request.setProgressCallback(new OSSProgressCallback<ResumableUploadRequest>() {
            @Override
            public void onProgress(ResumableUploadRequest request, long currentSize, long totalSize) {
                // The listener gets the growth since the last event, for example 2048 after 1024
                // gives 1024; a smaller value is clamped to 0.
                long change = resInfo.getFinishSize();
                resInfo.setFinishSize(currentSize);
                if (statusListener != null) {
                    statusListener.onProgress(resInfo, Math.max(0, currentSize - change));
                }
            }
        });
        uploadTask = ossClient.asyncResumableUpload(request, new OSSCompletedCallback<ResumableUploadRequest, ResumableUploadResult>() {
            @Override
            public void onSuccess(ResumableUploadRequest request, ResumableUploadResult result) {
                // Resets before notifying, so the listener sees a finished, uncanceled action.
                resetUpload();
                //上传成功
                if (statusListener != null)
                    statusListener.onFinish(resInfo);
            }

            @Override
            public void onFailure(ResumableUploadRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // 请求异常。
                if (clientExcepion != null) {
                    if (clientExcepion.isCanceledException()) {
                        // A canceled-task error without the canceled flag reports nothing; this is
                        // the case for a running task that upload cancels to make way for a new
                        // one.
                        if (canceled) {
                            resetUpload();
                            //取消成功
                            if (statusListener != null)
                                statusListener.onCancel(resInfo);
                        }
                    } else {
                        // 本地异常如网络异常等。
                        handleFailure();
                    }
                    return;
                }
                // Reached when only a server-side error was given.
                handleFailure();
            }
        });

    }

    @Override
    public void cancel() {
        super.cancel();
        // Cancelling the task is asynchronous; the outcome arrives later in onFailure as a
        // canceled exception.
        if (uploadTask != null) {
            uploadTask.cancel();
        }
    }

    @Override
    public void upload(VODResInfo resInfo, UploadServerBean serverBean) throws Exception {
        this.resInfo = resInfo;
        UploadServerBean.OssBean ossBean = serverBean.oss;
        // Any unfinished task is canceled before it is replaced, so two tasks for this action do
        // not run at once.
        if (uploadTask != null && !uploadTask.isCanceled() && !uploadTask.isCompleted()) {
            uploadTask.cancel();
            uploadTask = null;
        }
        String accessKeyId = ossBean.accessKeyId;
        String accessKeySecret = ossBean.accessKeySecret;
        String securityToken = ossBean.securityToken;
        String endPoint = ossBean.endpoint;
        // The client is rebuilt on every upload, so fresh STS credentials in the server config
        // take effect on each run.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时
        conf.setSocketTimeout(15 * 1000); // socket超时
        conf.setMaxConcurrentRequest(5); // 最大并发请求数
        conf.setMaxErrorRetry(2); // 失败后最大重试次数
        ossClient = new OSSClient(contextRef.get(), endPoint, credentialProvider, conf);
        // The directory and file name are joined directly with no separator added: dir "video/"
        // and file "a.mp4" give "video/a.mp4".
        String uploadFilePath = ossBean.dir + FileUtils.getFileName(this.resInfo.getFilePath());
        asyncPutObject(ossBean.bucket, uploadFilePath, this.resInfo.getFilePath(), ossBean.callback_base64);
    }
}
