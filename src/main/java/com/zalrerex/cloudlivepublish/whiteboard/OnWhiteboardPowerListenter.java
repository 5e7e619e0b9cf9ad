/*
 * Listener for drawing being enabled or disabled for an RtcUserEntity.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;

public interface OnWhiteboardPowerListenter {
    void onDrawEnable(RtcUserEntity data);

    void onDrawDisable(RtcUserEntity data);
}
