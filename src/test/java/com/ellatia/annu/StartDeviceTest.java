/*
 * Runs user journeys through Start's device simulation. Each test launches from the launcher, taps
 * views on the top activity, runs the looper so that the requested screens open, and then checks
 * which activity is on top, what it shows and which ones were destroyed. The journeys cover
 * results returned to the asking screen, clear-top closing, a video that loops, and relaunching
 * over a running feed. All tests share Start's static back stack, so each one begins with a launch
 * that resets it.
 */
package com.ellatia.annu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.ellatia.account.activity.ChangePasswordTowActivity;
import com.ellatia.buyer.ui.activity.MainActivity;
import com.ellatia.buyer.ui.activity.home.ShopDetailActivity;
import com.ellatia.buyer.ui.activity.home.TikTokActivity;
import com.ellatia.buyer.ui.activity.other.FullscreenPlayerActivity;
import com.ellatia.seller.activity.ChoiceUnitActivity;
import com.ellatia.seller.activity.EnAddProductActivity;
import com.ellatia.seller.activity.EnProductPriceActivity;
import com.google.android.material.tabs.TabLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubserver.StubServer;

/**
 * Start's device part, driven from the launcher as a user does: a result comes back to the screen
 * that asked for it, the screen beneath resumes, the manifest's launch modes hold, and a shown
 * window's surfaces are made.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartDeviceTest {

    @BeforeClass
    public static void backend() {
        // Uses the same server as Start, so the app's HTTP client always reads one address.
        Start.startBackend();
    }

    private static void tap(int id) throws InterruptedException {
        // Only the top activity is searched, not dialogs; an id missing from it throws
        // NullPointerException.
        Start.top().findViewById(id).performClick();
        // 600 ms lets the click's requests be opened and any replies arrive.
        Start.run(600);
    }

    private static void type(int id, String text) {
        ((EditText) Start.top().findViewById(id)).setText(text);
    }

    /** From the launcher: agrees to the notice of a first install. */
    private static void agree() throws InterruptedException {
        Start.launch();
        Start.run(3000);
        // The first shown dialog is the first-install notice.
        Start.dialogs().get(0).findViewById(R.id.agree).performClick();
        Start.run(600);
    }

    /** From the launcher: agrees to the notice and signs in from the mine tab; returns the main screen, shown again. */
    private static Activity signIn(String account, String pwd) throws InterruptedException {
        agree();
        Activity main = Start.top();
        // R.id.account is the mine tab on the main screen.
        tap(R.id.account);
        tap(R.id.sign_in_or_register);
        tap(R.id.iv_agree_with);
        type(R.id.phone_login_account_phone, account);
        // The first press takes the phone number to the password step; the second, after the
        // password is typed, signs in.
        tap(R.id.btn_phone_login);
        type(R.id.et_password, pwd);
        tap(R.id.btn_phone_login);
        Start.run(1500);
        // The same MainActivity instance, not a new one: the sign-in screens closed and the main
        // screen beneath resumed.
        assertSame(main, Start.top());
        return main;
    }

    @Test
    public void theChosenUnitComesBackToTheProductForm() throws Exception {
        signIn("seller@adnur.test", "seller123");
        tap(R.id.switch_to_seller);
        tap(R.id.product_managements);
        tap(R.id.tv_product_launch_products);
        // Kept so the test can later check that this form, and not a new one, receives the price.
        Activity form = Start.top();
        tap(R.id.tr_product_add_price);
        Activity price = Start.top();
        tap(R.id.tv_product_price_unit);
        // Extra time for the unit list to load from the server.
        Start.run(1000);
        assertTrue(Start.top() instanceof ChoiceUnitActivity);
        RecyclerView units = Start.top().findViewById(R.id.choice_unit_basic);
        // The header, then Piece, Set, Box.
        units.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.item_choice_unit_basic_title).performClick();
        Start.run(600);
        // ChoiceUnitActivity has closed, and the price screen resumed with the chosen unit as its
        // result.
        assertSame(price, Start.top());
        assertEquals("/Box", ((TextView) price.findViewById(R.id.tv_unit)).getText().toString());

        // The price goes back to the form, which shows it once it is resumed.
        type(R.id.et_product_price_count, "10");
        type(R.id.et_product_price_amount, "25");
        tap(R.id.iv_confirm);
        assertTrue(form instanceof EnAddProductActivity && price instanceof EnProductPriceActivity);
        assertSame(form, Start.top());
        // The label changes only after the result has been delivered and the form resumed.
        assertEquals(form.getString(R.string.seller_completed_s), ((TextView) form.findViewById(R.id.tv_product_add_price)).getText().toString());
    }

    @Test
    public void afterChangingThePasswordThePasswordScreensAreGone() throws Exception {
        Activity main = signIn("buyer@adnur.test", "buyer123");
        tap(R.id.my_settings);
        tap(R.id.account_security);
        Start.run(1000);
        tap(R.id.rl_account_password);
        Activity verify = Start.top();
        tap(R.id.phone_login_get_sms_code);
        Start.run(1000);
        // lastCode reads the code the stub server issued for that account, standing in for reading
        // an SMS.
        type(R.id.et_sms_code, StubServer.lastCode("buyer@adnur.test"));
        tap(R.id.btn_phone_login);
        Start.run(1000);
        Activity newPassword = Start.top();
        assertTrue(newPassword instanceof ChangePasswordTowActivity);
        ((EditText) newPassword.findViewById(R.id.pwf_password).findViewById(R.id.et_password)).setText("new456");
        ((EditText) newPassword.findViewById(R.id.pwf_password_tow).findViewById(R.id.et_password)).setText("new456");
        tap(R.id.btn_phone_login);
        Start.run(1500);

        // One main screen: the same one comes back, and the screens above it are gone.
        assertSame(main, Start.top());
        // Both screens were finished and destroyed, not merely stopped under main.
        assertTrue(verify.isDestroyed() && newPassword.isDestroyed());
        // Back twice leaves the app (the main screen asks for a second press).
        main.onBackPressed();
        main.onBackPressed();
        Start.run(600);
        // Each back press went to main; the second finished it, and run() closed it, leaving the
        // stack empty.
        assertNull(Start.top());
    }

    @Test
    public void aShopsProfileVideoPlaysFullScreen() throws Exception {
        agree();
        RecyclerView suppliers = Start.top().findViewById(R.id.rv_recommend_supplier);
        // The first recommended supplier opens that shop.
        suppliers.findViewHolderForAdapterPosition(0).itemView.performClick();
        Start.run(1500);
        Activity shop = Start.top();
        assertTrue(shop instanceof ShopDetailActivity);
        ((TabLayout) shop.findViewById(R.id.tab_layout)).getTabAt(2).view.performClick();
        Start.run(600);
        RecyclerView pictures = shop.findViewById(R.id.rv_pics);
        View video = pictures.findViewHolderForAdapterPosition(0).itemView;
        // A cover and a play icon, no player in the row.
        assertEquals(View.GONE, video.findViewById(R.id.video_view).getVisibility());
        // Time for the cover and pictures to load.
        Start.run(1000);
        // The cover and the pictures load at the row's size, not at the 1 px placeholder's.
        for (int i = 0; i < 2; i++) {
            ImageView pic = pictures.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.iv_img);
            assertTrue(pic.getDrawable() instanceof BitmapDrawable && pic.getWidth() > 100 && pic.getDrawable().getIntrinsicWidth() > 1);
        }
        ImageView license = ((RecyclerView) shop.findViewById(R.id.rv_certification)).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_pic);
        assertTrue(license.getWidth() > 100 && license.getDrawable().getIntrinsicWidth() > 1);
        // The first picture, after the video, previews the first picture.
        pictures.findViewHolderForAdapterPosition(1).itemView.performClick();
        Start.run(1000);
        // Index 0 means the video row is not counted among the previewed pictures.
        assertEquals(0, ((ViewPager) Start.top().findViewById(R.id.view_pager)).getCurrentItem());
        Start.top().onBackPressed();
        Start.run(600);
        video.performClick();
        Start.run(1500);
        Activity player = Start.top();
        assertTrue(player instanceof FullscreenPlayerActivity);
        // Loading is hidden once the first frame is reported, 40 ms into the video configured in
        // Start.
        assertEquals(View.INVISIBLE, player.findViewById(R.id.loading).getVisibility());
        // Start's media info gives every video 1000 ms, shown as 00:01.
        assertEquals("00:01", ((TextView) player.findViewById(R.id.tv_total_time)).getText().toString());

        player.onBackPressed();
        Start.run(600);
        assertSame(shop, Start.top());
        // The back press finished the player; the shop beneath resumed.
        assertTrue(player.isDestroyed());
    }

    @Test
    public void aNewLaunchClosesTheVideoFeedThatTheLastLeftPlaying() throws Exception {
        agree();
        tap(R.id.adv_small_down);
        Activity feed = Start.top();
        assertTrue(feed instanceof TikTokActivity);
        // The video loops on: twenty one-second plays.
        Start.run(20000);

        // A second launch without closing anything first; launch() must itself close the feed.
        Start.launch();
        Start.run(3000);
        assertTrue(feed.isDestroyed());
        // No notice, because the first launch already agreed to it.
        assertTrue(Start.top() instanceof MainActivity && Start.dialogs().isEmpty());
    }
}
