/*
 * Checks the app's first screens as Start launches them. The notice dialog appears on a first
 * install; agreeing saves a flag and opens the main screen with its tabs, and quitting finishes
 * the welcome screen without saving the flag. Once the flag is set, a later launch skips the
 * notice.
 */
package com.ellatia.annu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.ellatia.annu.ui.activity.WelcomeActivity;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.buyer.databinding.BuyerActivityMainBinding;
import com.ellatia.buyer.ui.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/**
 * The app's start, as Start launches it against the backend stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {

    @BeforeClass
    public static void startBackend() {
        // Shares Start's single server so the app's HTTP client sees one address.
        Start.startBackend();
    }

    @Test
    public void firstLaunchShowsTheNoticeAndAgreeOpensHomeWithItsTabs() throws Exception {
        Start.launch();
        Start.run(1500);
        List<Dialog> dialogs = Start.dialogs();
        // Only one dialog is showing: the notice.
        assertEquals(1, dialogs.size());
        assertTrue(Start.texts().contains("Agree"));

        dialogs.get(0).findViewById(R.id.agree).performClick();
        Start.run(1500);
        // The message is printed if the assertion fails.
        assertEquals("a signed-out start toasts nothing", 0, ShadowToast.shownToastCount());

        // The flag that agreeing stores is the one a later launch reads to skip the notice.
        assertTrue(MMKVManager.getBoolean("not_first_install"));
        Activity main = Start.top();
        assertTrue(main instanceof MainActivity);
        // The binding is read by reflection from the private field mBinding.
        BuyerActivityMainBinding binding = ReflectionHelpers.getField(main, "mBinding");
        assertTrue(binding.tvHome.isSelected());
        assertEquals(0, binding.viewPager.getCurrentItem());

        // Clicking the category tab selects it, deselects home and moves the pager to page 1.
        binding.category.performClick();
        Start.run(200);
        assertTrue(binding.tvCategory.isSelected());
        assertFalse(binding.tvHome.isSelected());
        assertEquals(1, binding.viewPager.getCurrentItem());
    }

    @Test
    public void quitLeavesWithoutConsent() throws Exception {
        // launch() returns the launcher activity, the welcome screen.
        Activity welcome = Start.launch();
        Start.run(1500);

        Start.dialogs().get(0).findViewById(R.id.quit).performClick();
        Start.run(200);

        // isFinishing stays true even after run() has closed and destroyed the activity.
        assertTrue(welcome.isFinishing());
        assertFalse(MMKVManager.getBoolean("not_first_install"));
    }

    @Test
    public void secondLaunchSkipsTheNotice() throws Exception {
        // Set before launch so the welcome screen reads it as already agreed.
        MMKVManager.putBoolean("not_first_install", true);
        Start.launch();
        Start.run(1500);

        assertTrue(Start.dialogs().isEmpty());
        assertTrue(Start.top() instanceof MainActivity);
    }
}
