/*
 * Receives draw-power changes from RtcSignalDispatcher and records them in the controller's user
 * cache. It then tells the whiteboard listener whether that user may draw now.
 */
package com.zalrerex.cloudlivepublish.rtc;

import com.zalrerex.cloudlivepublish.rtc.consts.DrawPowerStatus;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;

final class DrawPowerListener implements RtcSignalDispatcher.RtcPowerListener {
    private RtcManager manager;

    DrawPowerListener(RtcManager manager) {
        this.manager = manager;
    }

    @Override
    public void onPowerChange(int uid, int drawPower) {
        RtcUserEntity rtcUserEntity = null;
        if (manager.controller != null) {
            rtcUserEntity = manager.controller.updateDrawPower(uid, drawPower);
        }

        // A null entity means there was no controller or no matching user, so no listener is told.
        if (rtcUserEntity == null) {
            return;
        }

        if (manager.whiteboardPowerListener == null) {
            return;
        }

        // Any value other than OPEN, CLOSE included, is reported as disabled.
        if (drawPower == DrawPowerStatus.OPEN) {
            manager.whiteboardPowerListener.onDrawEnable(rtcUserEntity);
        } else {
            manager.whiteboardPowerListener.onDrawDisable(rtcUserEntity);
        }
    }
}
