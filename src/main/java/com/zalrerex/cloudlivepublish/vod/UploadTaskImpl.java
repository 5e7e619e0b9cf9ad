/*
 * Prepares and uploads a course's VOD resources as one task. run, the Runnable body, zips each
 * not-yet-uploaded resource folder into its file, then preformUpload uploads the pending files one
 * by one: startUpload fetches server details and hands the file to an OSS or FTP action, and the
 * onFinish callback starts the next file from the shared iterator. State changes go through
 * notifyStatus to UploadResponse, and failure, abort, an honoured cancel or completion of the last
 * file ends with finishListener.onUploadFinished. cancel and start toggle a shared flag checked
 * between steps and pass through to the current action.
 */
package com.zalrerex.cloudlivepublish.vod;

import android.content.Context;

import com.zalrerex.cloudlivepublish.consts.VODResUploadStatus;
import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;
import com.zalrerex.cloudlivepublish.model.bean.UploadServerBean;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;
import com.zalrerex.cloudlivepublish.vod.action.FTPUploadAction;
import com.zalrerex.cloudlivepublish.vod.action.IUploadAction;
import com.zalrerex.cloudlivepublish.vod.action.OSSUploadAction;
import com.zalrerex.cloudlivepublish.vod.events.CancelledHandler;
import com.zalrerex.cloudlivepublish.vod.events.OnUploadStatusListener;
import com.zalrerex.cloudlivepublish.vod.exceptions.CancelledException;
import com.zalrerex.cloudlivepublish.vod.exceptions.FileNotCompressException;
import com.zalrerex.cloudlivepublish.vod.interfaces.IUploadTask;
import com.zalrerex.common.utils.ZipUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import okhttp3.ResponseBody;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 上传播课录像类
 */
public class UploadTaskImpl implements CancelledHandler, OnUploadStatusListener,
        IUploadTask, Runnable{
    private static String className = UploadTaskImpl.class.getName();
    /**
     * Kept across files and reused while the server keeps choosing the same kind; cancel and start
     * act on whichever action is current.
     */
    IUploadAction uploadAction;
    private CourseUploadInfo courseUploadInfo;
    protected WeakReference<Context> contextRef;
    /**
     * Cursor over the course's file list shared by preformUpload and onFinish, so files are
     * uploaded in list order, each at most once per preformUpload call.
     */
    private Iterator<VODResInfo> liveInfoIterator;
    /**
     * Set by cancel, cleared by start and by onCancel once it has reported the cancel.
     */
    private volatile boolean canceled = false;
    /**
     * Lets threads that arrive while another is inside the throttled notify block return at once
     * instead of waiting for the lock.
     */
    private volatile AtomicBoolean uploading = new AtomicBoolean(false);
    private UploadResponse uploadResponse;
    /**
     * Starts at construction time, so no progress notification is sent during the first second
     * after the task is created.
     */
    private long lastProgressTime = System.currentTimeMillis();
    private OnUploadTaskFinishListener finishListener;

    public UploadTaskImpl(Context context, CourseUploadInfo courseUploadInfo, UploadResponse uploadResponse,
                          OnUploadTaskFinishListener finishListener) {
        this.courseUploadInfo = courseUploadInfo;
        contextRef = new WeakReference<>(context.getApplicationContext());
        this.uploadResponse = uploadResponse;
        this.finishListener = finishListener;
    }

    /**
     * Skips files already at SUCCESS_UPLOAD; for example with states SUCCESS_UPLOAD,
     * SUCCESS_UPLOAD, FAIL_UPLOAD it returns the third, and with only uploaded files left it
     * returns null.
     */
    private VODResInfo nextPendingResInfo() {
        if (liveInfoIterator != null && liveInfoIterator.hasNext()) {
            VODResInfo vodResInfo;
            do {
                if (!liveInfoIterator.hasNext()) return null;
                vodResInfo = liveInfoIterator.next();
            } while (vodResInfo.getState() == VODResUploadStatus.SUCCESS_UPLOAD);

            return vodResInfo;
        }

        return null;
    }

    private void notifyStatus(CourseUploadInfo courseUploadInfo, VODResInfo vodResInfo) {
        if (uploadResponse != null) {
            uploadResponse.onStatusChanged(courseUploadInfo, vodResInfo);
        }
    }

    private void startUpload(VODResInfo liveInfo) throws Exception {
        // States below 3 are refused with FileNotCompressException, which preformUpload and
        // onFinish turn into onFailed for that file.
        if (liveInfo == null || liveInfo.getState() < 3) {
            throw new FileNotCompressException();
        }
        ApiService.getUploadVodResUrl(liveInfo.getLiveId())
                .map(new Function<ResponseBody, UploadServerBean>() {
                    @Override
                    public UploadServerBean apply(ResponseBody responseBody) throws Exception {
                        return UploadServerBean.objectFromData(responseBody.string());
                    }
                })
                .subscribe(new Consumer<UploadServerBean>() {
                    @Override
                    public void accept(UploadServerBean bean) throws Exception {
                        // A usable OSS entry selects OSSUploadAction, otherwise FTP; an existing
                        // action of the right type is reused instead of rebuilt.
                        if (bean.oss != null && bean.oss.isValiable()) {
                            if (uploadAction == null || !(uploadAction instanceof OSSUploadAction)) {
                                uploadAction = new OSSUploadAction(contextRef.get());
                            }
                        } else {
                            if (uploadAction == null || !(uploadAction instanceof FTPUploadAction)) {
                                uploadAction = new FTPUploadAction();
                            }
                        }
                        // Registers this task so the action reports back through this task's
                        // listener methods.
                        uploadAction.setOnUploadStatusListener(UploadTaskImpl.this);
                        try {
                            uploadAction.upload(liveInfo, bean);
                        } catch (Exception e) {
                            // Both a throwing upload call and a failed server request mark just
                            // this file and the course as failed.
                            onFailed(liveInfo);
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        onFailed(liveInfo);
                    }
                });
    }

    /**
     * 取消上传
     */
    @Override
    public void cancel() {
        canceled = true;
        // The flag is checked by run and onFinish between steps; the current action is told to
        // cancel as well.
        if (uploadAction != null) {
            uploadAction.cancel();
        }
    }

    @Override
    public boolean isCanceled() {
        // An interrupt of the calling thread, such as the one running run, also counts as a
        // cancel.
        return canceled || Thread.currentThread().isInterrupted();
    }

    @Override
    public void onAborted(VODResInfo liveInfo) {
        if (courseUploadInfo != null) {
            // Course and file are both moved to PAUSE_UPLOAD whatever their earlier state.
            courseUploadInfo.setStatus(VODResUploadStatus.PAUSE_UPLOAD);
            if (liveInfo != null) {
                liveInfo.setState(VODResUploadStatus.PAUSE_UPLOAD);
            }
            notifyStatus(courseUploadInfo, liveInfo);
        }

        if (finishListener != null) {
            finishListener.onUploadFinished(courseUploadInfo);
        }
    }

    @Override
    public void onCancel(VODResInfo vodResInfo) {
        // Only acts on a cancel requested through cancel() or an interrupt of the worker thread;
        // the flag is reset afterwards so the task can run again.
        if (!isCanceled()) return;

        // Only UPLOADING states become PAUSE_UPLOAD; a course left at UN_COMPRESS by run's cancel
        // path keeps that status.
        if (courseUploadInfo.getStatus() == VODResUploadStatus.UPLOADING) {
            courseUploadInfo.setStatus(VODResUploadStatus.PAUSE_UPLOAD);
        }

        if (vodResInfo != null && vodResInfo.getState() == VODResUploadStatus.UPLOADING) {
            vodResInfo.setState(VODResUploadStatus.PAUSE_UPLOAD);
        }
        notifyStatus(courseUploadInfo, vodResInfo);
        canceled = false;
        if (finishListener != null) {
            finishListener.onUploadFinished(courseUploadInfo);
        }
    }

    @Override
    public void onFailed(VODResInfo vodResInfo) {
        // A null file, as sent from run, fails only the course status and leaves every file state
        // unchanged.
        if (courseUploadInfo != null) {
            courseUploadInfo.setStatus(VODResUploadStatus.FAIL_UPLOAD);
            if (vodResInfo != null) {
                vodResInfo.setState(VODResUploadStatus.FAIL_UPLOAD);
            }
            notifyStatus(courseUploadInfo, vodResInfo);
        }
        if (finishListener != null) {
            finishListener.onUploadFinished(courseUploadInfo);
        }
    }

    @Override
    public void onFinish(VODResInfo vodResInfo) {
        vodResInfo.setState(VODResUploadStatus.SUCCESS_UPLOAD);
        // Passing no course info records only this file, so UploadResponse writes its row but
        // posts nothing to listeners.
        notifyStatus(null, vodResInfo);
        VODResInfo pendingInfo = nextPendingResInfo();
        if (pendingInfo != null) {
            try {
                // A pending cancel is reported and the next file is not uploaded.
                if (isCanceled()) {
                    onCancel(pendingInfo);
                    return;
                }
                startUpload(pendingInfo);
            } catch (Exception e) {
                e.printStackTrace();
                onFailed(pendingInfo);
            }
        } else {
            // Reached when no pending file remains, which marks the whole course uploaded.
            courseUploadInfo.setStatus(VODResUploadStatus.SUCCESS_UPLOAD);
            notifyStatus(courseUploadInfo, null);
            if (finishListener != null) {
                finishListener.onUploadFinished(courseUploadInfo);
            }
        }
    }

    @Override
    public void onProgress(VODResInfo vodResInfo, long size) {
        if (vodResInfo == null) return;

        // size is an increment added to the course total; for example finishSize 1000 plus a
        // report of 200 gives 1200.
        courseUploadInfo.setFinishSize(courseUploadInfo.getFinishSize() + size);

        if (courseUploadInfo.getStatus() != VODResUploadStatus.UPLOADING) {
            courseUploadInfo.setStatus(VODResUploadStatus.UPLOADING);
        }

        if (vodResInfo.getState() != VODResUploadStatus.UPLOADING) {
            vodResInfo.setState(VODResUploadStatus.UPLOADING);
        }

        // Counters and states are updated on every call, but notifyStatus runs at most once per
        // second: with the last notify at time 0, calls at 500 ms and 1200 ms notify only at 1200
        // ms.
        if (uploading.get()) return;

        synchronized (this) {
            if (uploading.get()) return;

            uploading.set(true);

            long time = System.currentTimeMillis();
            if (time - lastProgressTime > 1000) {
                notifyStatus(courseUploadInfo, vodResInfo);
                lastProgressTime = time;
            }

            uploading.set(false);
        }
    }

    /**
     * 开始上传
     *
     * @param courseUploadInfo
     */
    public void preformUpload(CourseUploadInfo courseUploadInfo) {
        // Restarts the shared iterator from the start of the list; if no file is pending, nothing
        // is reported.
        this.courseUploadInfo = courseUploadInfo;
        liveInfoIterator = courseUploadInfo.getLiveInfoList().iterator();
        VODResInfo liveInfo = nextPendingResInfo();

        if (liveInfo != null) {
            try {
                // As in onFinish, the upload does not start after onCancel reports the cancel.
                if (isCanceled()) {
                    onCancel(liveInfo);
                    return;
                }

                startUpload(liveInfo);
            } catch (Exception e) {
                e.printStackTrace();
                onFailed(liveInfo);
            }
        }
    }

    @Override
    public void run() {
        // A cancel before work starts reports with no file attached.
        if (isCanceled()) {
            onCancel(null);
            return;
        }

        try {
            // An already uploaded course returns without notifying status or finishListener.
            if (courseUploadInfo.getStatus() == VODResUploadStatus.SUCCESS_UPLOAD) {
                return;
            }
            Iterator<VODResInfo> iterator = courseUploadInfo.getLiveInfoList().iterator();
            boolean hasPendingFile = false;

            while (iterator.hasNext()) {
                VODResInfo info = iterator.next();
                if (info.getState() == VODResUploadStatus.SUCCESS_UPLOAD) continue;

                hasPendingFile = true;
                try {
                    File file = new File(info.getFilePath());
                    // Compression is skipped for a file past the compressing states with a
                    // recorded size and a non-empty output file, so a rerun reuses earlier zips.
                    if (
                        info.getState() != VODResUploadStatus.UN_COMPRESS &&
                        info.getState() != VODResUploadStatus.COMPRESSING &&
                        info.getTotalSize() > 0 &&
                        file.exists() &&
                        file.length() > 0
                    ) continue;

                    // Other files get a fresh output: an existing one is deleted, a missing one
                    // gets its parent folders and an empty file created.
                    if (file.exists()) {
                        file.delete();
                    } else {
                        File parentFile = file.getParentFile();
                        if (parentFile.exists() || parentFile.mkdirs()) {
                            file.createNewFile();
                        }
                    }

                    // Checked per file before zipping; the catch below sets the course back to
                    // UN_COMPRESS and the outer catch reports onCancel(null).
                    if (isCanceled()) {
                        throw new CancelledException("stop compress file");
                    }

                    // Only a transition of the course to COMPRESSING marks the file and notifies,
                    // so later files in the same run go straight to SUCCESS_COMPRESS.
                    if (courseUploadInfo.getStatus() != VODResUploadStatus.COMPRESSING) {
                        courseUploadInfo.setStatus(VODResUploadStatus.COMPRESSING);
                        info.setState(VODResUploadStatus.COMPRESSING);
                        notifyStatus(courseUploadInfo, info);
                    }

                    ZipUtils.zipFile(VODConfig.getLiveVODResFold(info.getCourseId(),
                            info.getLiveId()), file);

                    // The zipped size is added to the course total and stored as the file's;
                    // zipping files of 5 MB and 3 MB from a course total of 0 leaves 8 MB.
                    if (info.getState() != VODResUploadStatus.SUCCESS_COMPRESS) {
                        info.setState(VODResUploadStatus.SUCCESS_COMPRESS);
                        long size = file.length();
                        courseUploadInfo.setTotalSize(courseUploadInfo.getTotalSize() + size);
                        info.setTotalSize(size);
                        notifyStatus(courseUploadInfo, info);
                    }
                } catch (CancelledException e) {
                    courseUploadInfo.setStatus(VODResUploadStatus.UN_COMPRESS);
                    throw e;
                } catch (Exception e) {
                    throw e;
                }
            }

            if (isCanceled()) {
                throw new CancelledException();
            }

            // No pending file means every file was already uploaded, so the course is marked done
            // without an upload.
            if (!hasPendingFile) {
                courseUploadInfo.setStatus(VODResUploadStatus.SUCCESS_UPLOAD);
                notifyStatus(courseUploadInfo, null);
                if (finishListener != null) {
                    finishListener.onUploadFinished(courseUploadInfo);
                }
            } else {
                courseUploadInfo.setStatus(VODResUploadStatus.UPLOADING);
                notifyStatus(courseUploadInfo, null);
                preformUpload(courseUploadInfo);
            }
        } catch (CancelledException e) {
            e.printStackTrace();
            onCancel(null);
        } catch (Exception e) {
            e.printStackTrace();
            onFailed(null);
        }
    }

    /**
     * 开始上传（继续上传）
     */
    @Override
    public void start() {
        // Resumes through the current action only; compression and the file chain are not
        // restarted here.
        canceled = false;
        if (uploadAction!= null) {
            uploadAction.start();
        }
    }

}
