/*
 * Keeps the list of video regions composited into the live stream and lays them out again whenever
 * it changes. The RtcConfig.ZHUBO_ID region is added at construction. Other users join the list
 * until it holds MAX_NUM regions; after that they wait in a FIFO queue and are promoted one at a
 * time as listed users leave. Every change ends in updateLayout, which lets the current strategy
 * rewrite region positions in place and points the held RtcVideoCompositingLayout at that same
 * list, so getLiveTranscoding reflects the latest layout.
 */
package com.zalrerex.cloudlivepublish.rtc.layout;

import com.zalrerex.cloudlivepublish.rtc.consts.RtcConfig;
import com.zalrerex.cloudlivepublish.rtc.entity.VideoProfile;
import com.zalrerex.rtc.openlive.model.RtcVideoCompositingLayout;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 功能描述: 推流布局控制器
 */
public class LiveTranscodingLayoutController {
    private static final int DEFAULT_WIDTH = 480;
    private static final int DEFAULT_HEIGHT = 360;
    private static final int VIDEO_BITRATE = 200;// 直播码率(kbps)
    /**
     * Nine matches the nine cells of DefaultTranscodingLayoutStrategy's grid.
     */
    private static final int MAX_NUM = 9;// 同屏最大人数

    /***********推流模式************/
    private static final int STREAM_MODE_MULTI = 1;// 多人推流
    private static final int STREAM_MODE_DOUBLE = 2;// 双人推流
    private static final int STREAM_MODE_AUTO_UP = 3;// 自动上卷
    private static final int STREAM_MODE_DOUBLE_AUTO_UP = 4;// 双人自动上卷

    private int height, width;
    private RtcVideoCompositingLayout transcoding;
    /**
     * Order matters, because strategies place regions by index: the first entry gets the centre
     * cell in the grid layout or the left half in the side-by-side layout.
     */
    private ArrayList<RtcVideoCompositingLayout.Region> userList = new ArrayList<>(9);
    /**
     * Users waiting for a free slot; entries are added only when userList already holds MAX_NUM
     * regions.
     */
    private ConcurrentLinkedQueue<RtcVideoCompositingLayout.Region> tempQueue =
            new ConcurrentLinkedQueue<RtcVideoCompositingLayout.Region>();
    private int streamMode;
    private int smallType = STREAM_MODE_AUTO_UP;
    private TranscodingLayoutStrategy transcodingLayoutStrategy;
    private String rtcType;

    public LiveTranscodingLayoutController(VideoProfile profile, int streamType, String rtcType) {
        // streamMode and rtcType must be set before initProfile, which passes both to the layout
        // factory.
        streamMode = streamType;
        this.rtcType = rtcType;
        initProfile(profile);
    }

    // 从等待队列补充一位用户
    private void addExtraUser() {
        // Takes the longest-waiting user. It is called after a removal, so the list refills to at
        // most MAX_NUM.
        if (userList != null && !tempQueue.isEmpty()) {
            userList.add(tempQueue.poll()); // 先进先出
        }
    }

    // 仅保留老师
    private void clearUpUser() {
        // Runs only when more than one region is listed. It drops every region whose uid is not
        // RtcConfig.ZHUBO_ID and empties the waiting queue.
        if (userList != null && !userList.isEmpty() && userList.size() != 1) {
            Iterator<RtcVideoCompositingLayout.Region> it = userList.iterator();
            while (it.hasNext()) {
                RtcVideoCompositingLayout.Region user = it.next();
                if (user.uid != RtcConfig.ZHUBO_ID) {
                    it.remove();
                }
            }

            tempQueue.clear();
        }
    }

    /**
     * 创建推流用户
     *
     * @param uId 用户id
     * @return 返回推流用户
     */
    private RtcVideoCompositingLayout.Region createTranscodingUser(int uId) {
        // Returns null until initProfile has created transcoding, which is why initProfile builds
        // it before adding the first region.
        if (transcoding == null) {
            return null;
        }

        RtcVideoCompositingLayout.Region transcodingUser = new RtcVideoCompositingLayout.Region();
        transcodingUser.uid = uId;

        return transcodingUser;
    }

    /**
     * 初始化默认配置
     */
    private void initProfile(VideoProfile profile) {
        transcoding = new RtcVideoCompositingLayout();

        // A missing profile or aspect ratio, or a zero side, falls back to the defaults; for
        // example, a null profile gives a 480x360 canvas at 200 kbps.
        width = (profile == null || profile.getAspectRatio() == null || profile.getAspectRatio().getW() == 0)
                ? DEFAULT_WIDTH : profile.getAspectRatio().getW();
        height = (profile == null || profile.getAspectRatio() == null || profile.getAspectRatio().getH() == 0)
                ? DEFAULT_HEIGHT : profile.getAspectRatio().getH();
        transcoding.mCanvasWidth = width;
        transcoding.mCanvasHeight = height;
        transcoding.videoBitrate = (profile == null || profile.getKbps() == 0) ? VIDEO_BITRATE : profile.getKbps();

        userList.add(createTranscodingUser(RtcConfig.ZHUBO_ID));
        // Modes 2 and 4 pick the side-by-side layout; every other mode, including 1 and 3, picks
        // the grid.
        transcodingLayoutStrategy = TransCodingLayoutFactory.create((streamMode == STREAM_MODE_DOUBLE || streamMode == STREAM_MODE_DOUBLE_AUTO_UP) ? TransCodingLayoutFactory.DOUBLE : TransCodingLayoutFactory.MULTI, rtcType, width, height);
        updateLayout();
    }

    /**
     * 判断是否在列表中
     *
     * @param uId 用户id
     * @return true:在，false:不在
     */
    private boolean isContains(int uId) {
        // Only on-screen regions are checked, not the waiting queue.
        if (userList != null && !userList.isEmpty()) {
            Iterator<RtcVideoCompositingLayout.Region> it = userList.iterator();
            while (it.hasNext()) {
                RtcVideoCompositingLayout.Region user = it.next();
                if (user.uid == uId) {
                    return true;
                }
            }
        }

        return false;
    }

    // 移除用户
    private void remove(int uid) {
        if (userList != null && !userList.isEmpty()) {
            Iterator<RtcVideoCompositingLayout.Region> it = userList.iterator();
            while (it.hasNext()) {
                RtcVideoCompositingLayout.Region user = it.next();
                // Stops at the first match, since addUser never lists the same uid twice.
                if (user.uid == uid) {
                    it.remove();
                    break;
                }
            }
        }
    }

    // 更新布局
    private void updateLayout() {
        if (transcodingLayoutStrategy != null && userList != null) {
            transcodingLayoutStrategy.updateLayout(userList);
            // The strategy edits the region objects in place. Assigning the list itself means the
            // layout object shares it rather than holding a copy.
            transcoding.regionList = userList;
        }
    }

    /**
     * 添加用户
     *
     * @param uId 用户id
     */
    public synchronized void addUser(int uId) {
        if (transcoding == null) {
            return;
        }
        // A uid that is already on screen is ignored.
        if (isContains(uId)) {
            return;
        }

        // 可以添加到直播占位布局
        if (userList.size() < MAX_NUM) {
            // With 8 regions listed, the newcomer becomes the ninth; with 9 listed, it goes to the
            // queue.
            userList.add(createTranscodingUser(uId));
        } else {
            // 等待上麦占位
            tempQueue.add(createTranscodingUser(uId));
        }

        updateLayout();
    }

    /**
     * 下课，只保留老师图像
     */
    public void close() {
        // If only the ZHUBO_ID region remains, both strategies stretch it over the whole canvas.
        clearUpUser();
        updateLayout();
    }

    public RtcVideoCompositingLayout getLiveTranscoding() {
        return transcoding;
    }

    /**
     * Empties both collections but keeps the layout object, which still references the now-empty
     * list.
     */
    public void release() {
        if (userList != null) {
            userList.clear();
        }

        if (tempQueue != null) {
            tempQueue.clear();
        }
    }

    /**
     * 移除用户
     *
     * @param uId 用户id
     */
    public synchronized void removeUser(int uId) {
        if (transcoding == null) {
            return;
        }

        // Removing an on-screen user frees a slot that the head of the queue fills. Removing a
        // waiting user only drops it from the queue, where every matching entry is removed.
        if (isContains(uId)) {
            remove(uId);
            // 查看等待补充用户集合，有的话就补充到占位中
            addExtraUser();
        } else {
            Iterator<RtcVideoCompositingLayout.Region> it = tempQueue.iterator();
            while (it.hasNext()) {
                if (it.next().uid == uId) {
                    it.remove();
                }
            }
        }
        updateLayout();
    }

    public void setSmallType(int smallType) {
        this.smallType = smallType;
    }

    public void setStreamMode(int streamMode) {
        // A call with the same mode returns early, so the strategy and layout are rebuilt only on
        // a real change.
        if (this.streamMode == streamMode) return;
        this.streamMode = streamMode;
        transcodingLayoutStrategy = TransCodingLayoutFactory.create((streamMode == STREAM_MODE_DOUBLE || streamMode == STREAM_MODE_DOUBLE_AUTO_UP) ? TransCodingLayoutFactory.DOUBLE : TransCodingLayoutFactory.MULTI, rtcType, width, height);
        updateLayout();
    }

    public synchronized void setStreamUrl(String streamUrl) {
        if (transcoding == null) {
            return;
        }

        // Stored on the layout object only; nothing here sends it.
        transcoding.mStreamUrl = streamUrl;
    }

    public synchronized void setUserConfigExtraInfo(String extInfo) {
        if (transcoding == null) {
            return;
        }

        transcoding.mExtInfos = extInfo;
    }
}
