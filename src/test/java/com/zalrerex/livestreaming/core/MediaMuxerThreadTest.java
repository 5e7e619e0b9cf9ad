/*
 * Checks that calling MediaMuxerThread.stopMuxer right after startMuxer lets the muxer thread end.
 */
package com.zalrerex.livestreaming.core;

import static org.junit.Assert.assertFalse;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MediaMuxerThreadTest {

    @Test
    public void aStopRightAfterTheStartEndsTheThread() throws InterruptedException {
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "record.mp4");
        MediaMuxerThread.startMuxer(file.getPath());
        MediaMuxerThread thread = MediaMuxerThread.getInstance();
        MediaMuxerThread.stopMuxer();
        // join waits at most 5 s and fails nothing by itself; the isAlive check decides the test.
        thread.join(5000);
        assertFalse(thread.isAlive());
    }
}
