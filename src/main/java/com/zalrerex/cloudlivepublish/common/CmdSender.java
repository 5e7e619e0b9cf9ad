/*
 * Sends the live-session commands built by CmdFactory to the server through a lazily created
 * single instance, and records them in a per-course playback file. startLive posts the start
 * command and, on a zero response code, marks the session live and keeps the returned live id.
 * gotoPage, addDrawData and clearPPT return early unless isLiving is set. Every command goes
 * through postCmd, which first hands it to saveCmdToFile and then posts it, delivering the
 * response to an optional callback on the main thread. Timestamps come from getTime, measured from
 * mStartLiveTime, which startCameraStreaming or initLiveTime sets and a successful stopLive
 * clears.
 */
package com.zalrerex.cloudlivepublish.common;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.configs.HtConfig;
import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.model.MediaConfig;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.StreamSetting;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.cloudlivepublish.model.gson.LiveGson;
import com.zalrerex.common.utils.FileUtils;
import com.zalrerex.common.utils.LogUtils;
import com.zalrerex.whiteboard.config.WBConfig;
import com.zalrerex.whiteboard.drawable.CDrawable;
import com.zalrerex.whiteboard.model.PageBean;

import io.reactivex.Single;
import io.reactivex.SingleEmitter;
import io.reactivex.SingleOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import okhttp3.ResponseBody;

import java.util.List;

public class CmdSender {
    private static CmdSender instance;
    /**
     * Wall-clock milliseconds at which session time starts. 0 means not started, and getTime then
     * returns 0.
     */
    public static long mStartLiveTime;
    /**
     * Set by a successful start and cleared by a successful stop, together with WBConfig.isLiving.
     */
    public static boolean isLiving;
    /**
     * Both ids must be non-empty before saveCmdToFile writes anything. liveId comes from the start
     * response and courseId from the live course.
     */
    String liveId;
    String courseId;

    private CmdSender() {}

    public static float getTime() {
        if (mStartLiveTime > 0) {
            // Returns seconds rounded to two decimals: 12345 ms elapsed scales to 1234.5, rounds
            // to 1235, and becomes 12.35.
            return (float) Math.round(((float) (System.currentTimeMillis() - mStartLiveTime) / 1000) * 100) / 100;
        }
        return 0;
    }

    public static CmdSender getInstance() {
        if (instance == null) {
            instance = new CmdSender();
        }
        return instance;
    }

    public void startLive(final StartLiveCallback callback) {

        final UserBean user = DataRepository.getUser();
        CourseBean courseBean = DataRepository.getLiveCourse();

        // A missing user or course reports a failure through the callback, and nothing is posted.
        if (user == null) {
            if (callback != null) {
                callback.startLiveFail("用户数据丢失");
            }
            return;
        }

        if (courseBean == null) {
            if (callback != null) {
                callback.startLiveFail("课程数据丢失");
            }
            return;
        }

        courseId = courseBean.courseId;
        // The course name is passed as the start command's content.
        final String cmd = CmdFactory.getStartCmd(user.xid, user.bid, courseBean.courseId, courseBean.courseName);
        postCmd(cmd, new PostCmdCallback() {
            @Override
            public void postCmdSuccess(String response) {
                LiveGson gson = LiveGson.objectFromData(response);
                if (gson != null && gson.code == 0) {
                    isLiving = true;
                    WBConfig.isLiving = true;//设置is_living状态
                    liveId = gson.data.liveid;
                    // While liveId was unset, postCmd's save attempt wrote nothing. Saving again
                    // now that the id is known records the start command in the playback file.
                    saveCmdToFile(cmd);
                    if (callback != null) {
                        callback.startLiveSuccess(gson.data);
                    }
                } else {
                    if (callback != null) {
                        callback.startLiveFail("response data not available：" + response);
                    }
                }
            }

            @Override
            public void postCmdFail(String errorDesc) {
                if (callback != null) {
                    callback.startLiveFail(errorDesc);
                }
            }
        });
    }

    public void startCameraStreaming(boolean hasPpt) {
        // Only the first call sets the start time, so restarting the camera stream does not reset
        // session time.
        if (mStartLiveTime == 0) {
            mStartLiveTime = System.currentTimeMillis();
        }
        pushCameraStream(true, hasPpt);
    }

    public void stopCameraStreaming() {
        pushCameraStream(false, false);
    }

    /**
     * Posts without a callback, so failures are not reported to the caller.
     */
    private void pushCameraStream(boolean isTrue, boolean hasPpt) {
        MediaConfig mediaConfig = DataRepository.getMediaConfig();
        StreamSetting streamSetting = DataRepository.getStreamSetting();
        // Without a media configuration nothing is sent.
        if (mediaConfig == null) {
            return;
        }

        String pullRtmpHost = mediaConfig.getRtmpPullHost();
        // This local live id comes from the media configuration and shadows the field that
        // startLive sets.
        String liveId = mediaConfig.getLiveId();
        String rtmpIdCamera = mediaConfig.getRtmpID_Camera();
        UserBean user = DataRepository.getUser();
        // 320x240 is used unless a stream setting supplies the width and height.
        int resolutionW = 320;
        int resolutionH = 240;
        if (streamSetting != null) {
            resolutionW = streamSetting.width;
            resolutionH = streamSetting.height;
        }

        float time = getTime();
        // A missing user sends xid "-1".
        String cmd = CmdFactory.getStartOrStopPushCameraStreamCmd(user == null ? "-1" : user.xid, time, pullRtmpHost,
                liveId, rtmpIdCamera, isTrue, resolutionW, resolutionH, hasPpt ? 1 : 0);
        postCmd(cmd, null);
    }

    //将操作指令记录成文件，用来生成回放
    final synchronized void saveCmdToFile(final String cmd) {
        // Returns silently until both ids are known, so commands posted before the start response
        // are not written.
        if (TextUtils.isEmpty(courseId) || TextUtils.isEmpty(liveId)) {
            return;
        }
        final String cmdFilePath = VODConfig.getCmdFilePath(courseId, liveId);
        // Writes on RxJava's single shared thread, so files are written one at a time in
        // submission order. The boolean result is ignored.
        Single.create(new SingleOnSubscribe<Boolean>() {
            @Override
            public void subscribe(SingleEmitter<Boolean> emitter) throws Exception {
                boolean success = FileUtils.writeFileSdcard(cmdFilePath, cmd);
                emitter.onSuccess(success);
            }
        }).subscribeOn(Schedulers.single()).subscribe();
    }

    public void closeCamera() {
        UserBean user = DataRepository.getUser();
        if (user != null) {
            float stime = getTime();
            String cmd = CmdFactory.getOpenOrCloseCameraCmd(user.xid, stime, false);
            postCmd(cmd, null);
        }
    }

    public void openCamera() {
        float stime = getTime();
        String cmd = CmdFactory.getOpenOrCloseCameraCmd(DataRepository.getUser().xid, stime, true);
        postCmd(cmd, null);
    }

    public void gotoPage(PageBean pageBean, int pageIndex, boolean isReconnect, final float horizontalDisplacement,
            float zoom) {
        // Ignored outside a live session or without a page.
        if (!isLiving || pageBean == null) {
            return;
        }
        int pid = pageBean.getPid();
        int bgColor = pageBean.getColor();
        List<String> docUrlList = pageBean.getDocUrlList();
        // Only the first document URL is used. A missing or empty list sends an empty URL, which
        // CmdFactory.gotoPage treats as a whiteboard page.
        String imageUrl = "";
        if (docUrlList != null && docUrlList.size() > 0) {
            imageUrl = docUrlList.get(0);
        }
        String cmd = CmdFactory.gotoPage(imageUrl, pid, pageIndex, bgColor, zoom,
                isReconnect, DataRepository.getUser().xid, getTime(),
                horizontalDisplacement);
        LogUtils.d(cmd);
        postCmd(cmd, null);
    }

    public void clearPage(int pid) {
        UserBean user = DataRepository.getUser();
        String xid = "";
        if (user != null) {
            xid = user.xid;
        }
        String cmd = CmdFactory.clearPage(pid, xid, getTime());
        postCmd(cmd, null);
    }

    /**
     * The command is saved before posting, so the playback file records it even if the request
     * fails. modeType 3 selects ApiService.postCmd; any other mode uses postRtcCmd. The body is
     * read on the IO scheduler, and both outcomes reach the callback on the main thread. With a
     * null callback, results and errors are dropped.
     */
    synchronized public void postCmd(final String cmd, final PostCmdCallback callback) {
        saveCmdToFile(cmd);
        (HtConfig.modeType == 3 ? ApiService.postCmd(cmd) : ApiService.postRtcCmd(cmd))
                .subscribeOn(Schedulers.io()).map(new Function<ResponseBody, String>() {
            @Override
            public String apply(ResponseBody responseBody) throws Exception {
                return responseBody.string();
            }
        }).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<String>() {
            @Override
            public void accept(String response) throws Exception {
                if (callback != null) {
                    callback.postCmdSuccess(response);
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                if (callback != null) {
                    callback.postCmdFail(throwable.getMessage());
                }
            }
        });
    }

    public void stopLive() {
        stopLive(null);
    }

    public void stopLive(final StopLiveCallback callback) {

        UserBean user = DataRepository.getUser();
        // Without a stored user nothing is posted and the callback is never called.
        if (user != null) {
            float etime = getTime();
            String cmd = CmdFactory.getStopCmd(user.xid, user.bid, etime);
            postCmd(cmd, new PostCmdCallback() {
                @Override
                public void postCmdSuccess(String backMsg) {
                    // Session state is reset only after the server accepts the stop. On failure
                    // isLiving stays true and the ids are kept.
                    isLiving = false;
                    WBConfig.isLiving = false;
                    mStartLiveTime = 0;
                    courseId = null;
                    liveId = null;
                    if (callback != null) {
                        callback.stopLiveSuccess();
                    }
                }

                @Override
                public void postCmdFail(String errorMsg) {
                    if (callback != null) {
                        callback.stopLiveFail(errorMsg);
                    }
                }
            });
        }
    }

    public void addDrawData(int pid, CDrawable cDrawable) {
        // Ignored outside a live session. A drawable that cannot be encoded sends nothing.
        if (!isLiving) {
            return;
        }
        float stime = getTime();
        String cmd = CmdFactory.getOperateCmd(DataRepository.getUser().xid, pid, stime, cDrawable);
        if (cmd == null) {
            return;
        }
        postCmd(cmd, null);
    }

    public void clearPPT(int pid, int bgColor) {
        if (!isLiving) {
            return;
        }
        float stime = getTime();
        // Resends a blank page-1 descriptor using CmdType.OPT_CODE_PRELOAD_CLEAR_DRAW as its opt
        // code.
        String cmd = CmdFactory.clearPPT(DataRepository.getUser().xid, pid, bgColor, stime,
                CmdType.OPT_CODE_PRELOAD_CLEAR_DRAW);
        LogUtils.i("清除PPT", cmd);
        postCmd(cmd, null);
    }

    public void preloadPage(PageBean pageBean) {

        // Gated on a set start time rather than isLiving, and skipped when the page has no
        // document URLs.
        if (mStartLiveTime == 0 || pageBean == null || pageBean.getDocUrlList() == null || pageBean.getDocUrlList()
                .size() == 0) {
            return;
        }
        List<String> docUrlList = pageBean.getDocUrlList();
        String imageUrl = "";
        if (docUrlList != null && docUrlList.size() > 0) {
            imageUrl = docUrlList.get(0);
        }

        //发送预加载指令
        List<String> preLoadPage = CmdFactory.preLoadPage(imageUrl, pageBean.getPid(),
                pageBean.getDocUrlList().size(), getTime());
        if (preLoadPage != null && !preLoadPage.isEmpty()) {
            // Each preload command is posted separately in page order, each carrying its own
            // sequence number.
            for (String preLoadCmd : preLoadPage) {
                postCmd(preLoadCmd, null);
            }
        }
    }

    public void initLiveTime(long myStartTime) {
        long now = System.currentTimeMillis();
        // Keeps the later of the given time and now, so a past start time is replaced by the
        // current moment.
        mStartLiveTime = myStartTime <= now ? now : myStartTime;
    }

    public void release() {
        // Drops the singleton. The next getInstance creates a fresh one with empty ids, while the
        // static fields keep their values.
        instance = null;
    }

    /**
     * 设置指令是否需要发送序号
     *
     * @param sendCmdNum true发，false不发
     */
    public void senCmdNum(boolean sendCmdNum) {
        // Affects every command built afterwards, because CmdFactory reads this flag on each
        // build.
        CmdFactory.sendCmdNum = sendCmdNum;
    }

    /**
     * Callback for startLive; on success it receives the response's data object.
     */
    public interface StartLiveCallback<T> {
        void startLiveSuccess(T bean);

        void startLiveFail(String errorMessage);
    }

    public interface StopLiveCallback {
        void stopLiveSuccess();

        void stopLiveFail(String errorMessage);
    }

    /**
     * Callback for postCmd, invoked on the main thread; on failure it receives the throwable's
     * message.
     */
    public interface PostCmdCallback {
        void postCmdSuccess(String response);

        void postCmdFail(String errorMessage);
    }
}
