/*
 * Routes signalling messages by their type string to three optional listeners. Membership types
 * (apply, cancel, kick, up, down, stop) go to RtcSignalListener with the JSON parsed into
 * entities, "rtc:media" goes to RtcMediaListener split by job, and "rtc:power" goes to
 * RtcPowerListener. Empty or unknown types are ignored, and a listener that is not set simply
 * receives nothing. RtcController implements the signal and media interfaces.
 */
package com.zalrerex.cloudlivepublish.rtc;

import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.model.bean.RtcApplyEntity;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;

import org.json.JSONObject;

final public class RtcSignalDispatcher {
    private RtcSignalListener signalListener;
    private RtcMediaListener mediaListener;
    private RtcPowerListener powerListener;

    public final void setPowerListener(RtcPowerListener powerListener) {
        this.powerListener = powerListener;
    }

    public final void setSignalListener(RtcSignalListener listener) {
        this.signalListener = listener;
    }

    public final void setMediaListener(RtcMediaListener listener) {
        this.mediaListener = listener;
    }

    /**
     * Fields are read with optInt, so missing keys give -1 for job and xid and 0 for status.
     */
    public final void dispatch(String type, JSONObject data) {
        if (TextUtils.isEmpty(type)) {
            return;
        }

        int job = -1;
        int xid = -1;
        int status = 0;

        switch (type) {
            case "rtc:apply":
                if (signalListener != null && data != null) {
                    signalListener.onApply(RtcApplyEntity.parseData(data.toString()));
                }
                break;
            case "rtc:cancel":
                if (signalListener != null && data != null) {
                    signalListener.onCancle(RtcApplyEntity.parseData(data.toString()));
                }
                break;
            case "rtc:kick":
                if (signalListener != null && data != null) {
                    signalListener.onKicked(RtcUserEntity.parseData(data.toString()));
                }
                break;
            case "rtc:media":
                if (mediaListener == null || data == null) {
                    return;
                }
                job = data.optInt("job", -1);
                xid = data.optInt("xid", -1);
                status = data.optInt("status", 0);

                // Jobs 1 and 2 open and close video, and 3 and 4 open and close audio; any other
                // job is dropped. For example, {job:4, xid:7, status:0} calls onCloseAudio(7, 0).
                switch (job) {
                    case 2:
                        mediaListener.onCloseVideo(xid, status);
                        break;
                    case 1:
                        mediaListener.onOpenVideo(xid, status);
                        break;
                    case 4:
                        mediaListener.onCloseAudio(xid, status);
                        break;
                    case 3:
                        mediaListener.onOpenAudio(xid, status);
                        break;
                    default:
                }
                break;
            case "rtc:power":
                // Unlike the other cases, the fields are parsed before the listener is checked;
                // the job value is passed as the second argument.
                if (data == null) {
                    return;
                }

                xid = data.optInt("xid", -1);
                job = data.optInt("job", -1);

                if (powerListener != null) {
                    powerListener.onPowerChange(xid, job);
                }

                break;
            case "rtc:up":
                if (data != null && signalListener != null) {
                    signalListener.onUp(RtcUserEntity.parseData(data.toString()));
                }
                break;
            case "rtc:down":
                if (signalListener != null && data != null) {
                    signalListener.onDown(RtcUserEntity.parseData(data.toString()));
                }
                break;
            case "rtc:stop":
                // Stop carries no payload, so it is dispatched even when data is null.
                if (signalListener != null) {
                    signalListener.onClose();
                }
                break;
        }
    }

    public interface RtcPowerListener{
        void onPowerChange(int xid, int job);
    }

    public interface RtcSignalListener {
        void onApply(RtcApplyEntity applyList);

        void onCancle(RtcApplyEntity applyList);

        void onDown(RtcUserEntity user);

        void onClose();

        void onUp(RtcUserEntity user);

        void onKicked(RtcUserEntity user);
    }

    public interface RtcMediaListener {
        void onCloseAudio(int xid, int status);

        void onCloseVideo(int xid, int status);

        void onOpenAudio(int xid, int status);

        void onOpenVideo(int xid, int status);
    }
}
