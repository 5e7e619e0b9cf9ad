package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.next;
import static com.ellatia.buyer.BrowseTestSupport.showsText;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.buyer.ui.activity.other.FullscreenPlayerActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;
import java.util.TimeZone;

import stubserver.StubServer;

/** The pages that show what another page points at: pictures, a video full screen, a web page. */
@RunWith(RobolectricTestRunner.class)
public class ViewerPagesTest {

    private static final String BASE = StubServer.shared().getBaseUrl();

    @BeforeClass
    public static void backend() {
        BrowseTestSupport.startBackend();
    }

    @Test
    public void imagePagerOpensAtTheTappedPicture() {
        RouterManager.openImagePreview(RuntimeEnvironment.getApplication(), Arrays.asList(
                BASE + "placeholder/e53935.png", BASE + "placeholder/43a047.png", BASE + "placeholder/1e88e5.png"), 1);
        ViewPager pager = next().findViewById(R.id.view_pager);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void fullscreenVideoPlays() {
        // The device's media player is not there: the video plays as one second of nothing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        RouterManager.open(app, "adnur://BuyerFullscreenPlayerActivity?videoUrl=" + BASE + "oss/videos/p2.mp4&firstFrame=");
        ActivityController<FullscreenPlayerActivity> player = Robolectric.buildActivity(FullscreenPlayerActivity.class,
                BrowseTestSupport.nextIntent()).setup();
        SurfaceView surface = player.get().findViewById(R.id.surface_view);
        // The device makes the surface; here the page is told so by hand.
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        TextView total = player.get().findViewById(R.id.tv_total_time);
        waitFor(() -> "00:01".contentEquals(total.getText()));
        // The length is a span of time, the same whatever the phone's time zone (India's is UTC+5:30).
        TimeZone zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        try {
            assertEquals("01:00:30", player.get().getShowTime(3_630_000));
        } finally {
            TimeZone.setDefault(zone);
        }
        // A video whose size is not known yet leaves the surface its size.
        assertTrue(surface.getLayoutParams().width != 0 && surface.getLayoutParams().height != 0);
        // Back on the page, the play button is tapped and the seek bar dragged before the surface
        // is made again; once the video plays again, the button still pauses it.
        player.pause().stop().restart().resume();
        View play = player.get().findViewById(R.id.iv_play);
        play.performClick();
        SeekBar seekBar = player.get().findViewById(R.id.seek_bar);
        shadowOf(seekBar).getOnSeekBarChangeListener().onProgressChanged(seekBar, 500, true);
        for (SurfaceHolder.Callback callback : shadowOf(surface).getFakeSurfaceHolder().getCallbacks()) {
            callback.surfaceCreated(surface.getHolder());
        }
        MediaPlayer media = ReflectionHelpers.getField(player.get(), "mediaPlayer");
        waitFor(media::isPlaying);
        BrowseTestSupport.pause();
        play.performClick();
        waitFor(() -> !media.isPlaying());
        player.pause().stop().destroy();
    }

    @Test
    public void webPageLoadsTheAddress() {
        Bundle extras = new Bundle();
        extras.putString("title", "Trade Assurance");
        RouterManager.open(RuntimeEnvironment.getApplication(), BASE + "placeholder/ffffff.png", extras);
        Activity web = next();
        assertTrue(showsText(web, "Trade Assurance"));
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.web_layout)).getChildAt(0);
        assertEquals(BASE + "placeholder/ffffff.png", shadowOf(view).getLastLoadedUrl());
    }
}
