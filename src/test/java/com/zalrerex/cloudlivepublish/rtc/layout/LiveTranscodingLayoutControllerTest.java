/*
 * Checks that a LiveTranscodingLayoutController never places a waiting user who left, by reading
 * the uids of its transcoding regions in order.
 */
package com.zalrerex.cloudlivepublish.rtc.layout;

import static org.junit.Assert.assertEquals;

import com.zalrerex.rtc.openlive.model.RtcVideoCompositingLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LiveTranscodingLayoutControllerTest {

    /**
     * Joins the region uids with single spaces, so a single string compares the whole layout,
     * order included.
     */
    private static String uids(LiveTranscodingLayoutController layout) {
        StringBuilder s = new StringBuilder();
        for (RtcVideoCompositingLayout.Region r : layout.getLiveTranscoding().regionList) s.append(' ').append(r.uid);
        return s.toString().trim();
    }

    @Test
    public void aWaitingUserWhoLeavesGetsNoSlot() {
        // The layout starts with uid 1, the host, in the first region.
        LiveTranscodingLayoutController layout = new LiveTranscodingLayoutController(null, 1, "agora");
        // the host and eight users fill the nine places; user 10 waits
        for (int uid = 2; uid <= 10; uid++) layout.addUser(uid);
        // Removing the waiting user leaves the nine placed users as they were.
        layout.removeUser(10);
        assertEquals("1 2 3 4 5 6 7 8 9", uids(layout));
        // a place frees: no one is waiting any more
        layout.removeUser(2);
        assertEquals("1 3 4 5 6 7 8 9", uids(layout));
    }
}
