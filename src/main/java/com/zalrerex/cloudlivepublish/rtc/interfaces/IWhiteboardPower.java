/*
 * Gives or cancels whiteboard power for a user identified by a string id.
 */
package com.zalrerex.cloudlivepublish.rtc.interfaces;

public interface IWhiteboardPower {
    void give(String companyUserId, Callback callback);
    void cancel(String companyUserId, Callback callback);
}
