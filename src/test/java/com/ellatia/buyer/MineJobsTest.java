/*
 * End-to-end tests of the buyer's own screens, run under Robolectric against one backend started
 * once for the class. Each test logs in, often seeds data with direct backend calls, then opens a
 * screen, acts on it through clicks and dialogs, and checks what it shows, which activity it
 * starts next, or what the backend now stores. Because the backend's data lasts across the tests
 * of the class, tests that change shared values, such as the profile name, favourites or the app
 * language, set them back. The private helpers find lists, dialog fragments and views by text,
 * laying views out at a fixed size so their rows exist.
 */
package com.ellatia.buyer;

import static com.ellatia.buyer.MineJobs.call;
import static com.ellatia.buyer.MineJobs.click;
import static com.ellatia.buyer.MineJobs.login;
import static com.ellatia.buyer.MineJobs.loginBuyer;
import static com.ellatia.buyer.MineJobs.nextStarted;
import static com.ellatia.buyer.MineJobs.open;
import static com.ellatia.buyer.MineJobs.texts;
import static com.ellatia.buyer.MineJobs.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.buyer.ui.activity.MainActivity;
import com.ellatia.buyer.view_model.BuyerProfileViewModel;
import com.ellatia.buyer.ui.activity.mine.BuyerProfileActivity;
import com.ellatia.buyer.ui.activity.mine.FollowSupplierActivity;
import com.ellatia.buyer.ui.activity.mine.FootprintActivity;
import com.ellatia.buyer.ui.activity.mine.InviteFriendsActivity;
import com.ellatia.buyer.ui.activity.mine.InvitePosterActivity;
import com.ellatia.buyer.ui.activity.mine.MyFavoritesActivity;
import com.ellatia.buyer.ui.activity.mine.MyInquiryActivity;
import com.ellatia.buyer.ui.activity.mine.MyInquiryDetailActivity;
import com.ellatia.buyer.ui.activity.mine.MyRFQActivity;
import com.ellatia.buyer.ui.activity.mine.MyRFQDetailActivity;
import com.ellatia.buyer.ui.activity.mine.SettingsActivity;
import com.ellatia.buyer.ui.activity.settings.CurrencyActivity;
import com.ellatia.buyer.ui.dialog.CountryRegionDialog;
import com.ellatia.buyer.ui.dialog.ModifyNameDialog;
import com.ellatia.buyer.ui.dialog.SelectBusinessTypeDialog;
import com.ellatia.buyer.ui.dialog.SelectSourceCategoryDialog;
import com.ellatia.buyer.view_model.BuyerProfileViewModel;
import com.ellatia.buyer.ui.activity.settings.LanguageActivity;
import com.ellatia.buyer.ui.activity.settings.PermissionSettingActivity;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.feature.picker.PhotoPicker;
import com.ellatia.common.manager.AccountManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The buyer's "mine" jobs, from the start against the backend stand-in, logged in as the buyer.
 */
@RunWith(RobolectricTestRunner.class)
public class MineJobsTest {

    /**
     * Runs once before any test, so all tests of the class share one backend and everything they
     * write to it.
     */
    @BeforeClass
    public static void startBackend() {
        MineJobs.startBackend();
    }

    /**
     * Arguments alternate key and value: params("id", "p1", "favor", true) gives {id=p1,
     * favor=true}, and params() an empty map. An odd count throws ArrayIndexOutOfBoundsException,
     * a non-String key throws ClassCastException, and a repeated key keeps its last value.
     */
    private static Map<String, Object> params(Object... pairs) {
        Map<String, Object> map = new HashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    private static RecyclerView list(Activity activity, int id) {
        // Searches the whole window from the decor view, so lists anywhere on the screen are
        // found.
        return list(activity.getWindow().getDecorView(), id);
    }

    /**
     * The return type fixes T as RecyclerView, so an id naming another kind of view throws
     * ClassCastException, and an id not found makes layout fail on null.
     */
    private static RecyclerView list(View parent, int id) {
        return layout(parent.findViewById(id));
    }

    private static <T extends View> T layout(T view) {
        // measure(0, 0) passes size 0 in UNSPECIFIED mode on both axes; the layout then gives the
        // view a fixed 1080 by 1920 box at its own origin, so a RecyclerView creates rows for that
        // size and getChildAt can return them.
        view.measure(0, 0);
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The view of the dialog fragment of this type now shown on the screen. */
    private static View dialog(FragmentActivity activity, Class<?> type) {
        // Among the fragments of the type, reduce keeps the last in the manager's list, the one
        // added most recently; with none, get() throws NoSuchElementException, and a fragment
        // without a view gives null.
        return activity.getSupportFragmentManager().getFragments().stream()
                .filter(type::isInstance).reduce((a, b) -> b).get().getView();
    }

    /** The first view under the parent that shows this text. */
    private static View find(View parent, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any text containing the given one, ignoring case, so a
        // longer label holding the word also counts; with no match, get(0) throws
        // IndexOutOfBoundsException.
        parent.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        return found.get(0);
    }

    @Test
    public void mineTabShowsTheBuyerAndItsEntriesAndSwitchesToTheSeller() {
        loginBuyer();
        MainActivity main = open(MainActivity.class);
        // The name is waited for because it comes from the backend after the tab is selected.
        main.selectFragment(3);
        TextView name = main.findViewById(R.id.buyer_name);
        waitFor(() -> "BellaBuyer".equals(name.getText().toString()));

        Map<Integer, Class<?>> entries = Map.of(R.id.buyer_name, BuyerProfileActivity.class,
                R.id.my_inquiries, MyInquiryActivity.class, R.id.my_rfq, MyRFQActivity.class,
                R.id.my_favorites, MyFavoritesActivity.class, R.id.my_follow_suppliers, FollowSupplierActivity.class,
                R.id.browsing_history, FootprintActivity.class, R.id.my_settings, SettingsActivity.class,
                R.id.invite_friends, InviteFriendsActivity.class);
        // Map.of gives no iteration order, but each click is checked against the very next started
        // activity, so the order does not matter as long as each entry starts exactly one
        // activity.
        entries.forEach((id, type) -> {
            click(main.findViewById(id));
            assertEquals(type.getName(), nextStarted().getComponent().getClassName());
        });

        click(main.findViewById(R.id.switch_to_seller));
        assertEquals(AccountType.SUPPLIER, AccountManager.getInstance().getCurrentAccountType());
        assertEquals(com.ellatia.seller.activity.MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void profileNameChangeIsSavedAndShownAgain() {
        loginBuyer();
        BuyerProfileActivity profile = open(BuyerProfileActivity.class);
        TextView name = profile.findViewById(R.id.buyer_name);
        // The view shows the first and last name together, so only the start is matched.
        waitFor(() -> name.getText().toString().startsWith("Bella"));
        click(name);
        View dialog = dialog(profile, ModifyNameDialog.class);
        ((TextView) dialog.findViewById(R.id.first_name)).setText("Anna");
        // The dialog's save is followed by the page's own save; the backend is then polled through
        // baseInfo until it returns the new first name, since the save reply comes back
        // asynchronously.
        click(dialog.findViewById(R.id.save));
        click(profile.findViewById(R.id.buyer_save));
        waitFor(() -> "Anna".equals(((Map<?, ?>) call("mtop.buyer.user.baseInfo", params())).get("firstName")));

        // A fresh activity loads the profile again, so the shown name must come from the backend
        // and not from the first screen's state.
        BuyerProfileActivity again = open(BuyerProfileActivity.class);
        waitFor(() -> ((TextView) again.findViewById(R.id.buyer_name)).getText().toString().equals("Anna Buyer"));
        // Sets the name back, because the backend lasts for the class and other tests wait on the
        // original name.
        call("mtop.buyer.user.modifyUserProfile", params("firstName", "Bella", "lastName", "Buyer"));
    }

    /**
     * Native graphics mode lets Robolectric do real bitmap work on the picked JPEG.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void profilePictureIsPickedUploadedAndSaved() throws Exception {
        loginBuyer();
        BuyerProfileActivity profile = open(BuyerProfileActivity.class);
        waitFor(() -> ((TextView) profile.findViewById(R.id.buyer_name)).getText().toString().startsWith("Bella"));
        File face = MineJobs.jpeg("face.jpg", 0xff8800);
        // The runnable opens the picker from the avatar and chooses the album, the path by which
        // the picked file reaches the page.
        MineJobs.albumPick(profile, () -> {
            click(profile.findViewById(R.id.buyer_avatar));
            click(dialog(profile, PhotoPicker.class).findViewById(com.ellatia.common.R.id.btn_album));
        }, face);
        // getValue() is read once; the waits below poll this same BuyerInfo object, so they pass
        // only if the uploaded photo's URL is set on it rather than on a replacement.
        BuyerInfo shown = new ViewModelProvider(profile).get(BuyerProfileViewModel.class).getBuyerInfo().getValue();
        waitFor(() -> shown.getPhoto() != null && shown.getPhoto().startsWith("http"));
        click(profile.findViewById(R.id.buyer_save));
        // Polls until the backend's saved photo equals the URL the page shows.
        waitFor(() -> shown.getPhoto().equals(((Map<?, ?>) call("mtop.buyer.user.baseInfo", params())).get("photo")));
        // The backend's storage serves the uploaded picture.
        try (okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(shown.getPhoto()).build()).execute()) {
            // The response is closed by try-with-resources after its body has been read.
            assertTrue(got.isSuccessful() && got.body().bytes().length > 0);
        }
    }

    @Test
    public void profileBusinessTypeCountryAndSourceCategoriesAreSavedAndShownAgain() {
        loginBuyer();
        BuyerProfileActivity profile = open(BuyerProfileActivity.class);
        waitFor(() -> ((TextView) profile.findViewById(R.id.buyer_name)).getText().toString().startsWith("Bella"));
        // The buyer starts with the wholesaler business type, so the change below shows.
        assertTrue(texts(profile).contains(profile.getString(R.string.buyer_wholesaler_distributor)));
        click(profile.findViewById(R.id.buyer_business_type));
        View types = dialog(profile, SelectBusinessTypeDialog.class);
        // The list is laid out first so its rows exist; the fourth row (index 3) is the one the
        // backend later reports as business type 4, shown as manufacturer.
        click(list(types, R.id.recycler_view).getChildAt(3));
        click(types.findViewById(R.id.save));

        click(profile.findViewById(R.id.buyer_country_region));
        View countries = dialog(profile, CountryRegionDialog.class);
        // The list is laid out again on each poll, since its rows arrive with the country data
        // after the dialog opens.
        waitFor(() -> texts(layout(countries.findViewById(R.id.country_code_list))).contains("Uzbekistan"));
        click(find(countries, "Uzbekistan"));
        click(countries.findViewById(R.id.save));

        click(profile.findViewById(R.id.buyer_source_category));
        View categories = dialog(profile, SelectSourceCategoryDialog.class);
        waitFor(() -> texts(layout(categories.findViewById(R.id.flow_list))).contains("Kitchen"));
        click(find(categories, "Kitchen"));
        click(categories.findViewById(R.id.save));
        click(profile.findViewById(R.id.buyer_save));
        // Polls baseInfo until the save has reached the backend, then a fresh screen checks all
        // three values come back.
        waitFor(() -> "4".equals(((Map<?, ?>) call("mtop.buyer.user.baseInfo", params())).get("businessType")));

        BuyerProfileActivity again = open(BuyerProfileActivity.class);
        waitFor(() -> texts(again).contains("Uzbekistan"));
        assertTrue(texts(again).contains(again.getString(R.string.buyer_manufacturer_factory)));
        assertTrue(texts(again).contains("Kitchen"));
        click(again.findViewById(R.id.buyer_source_category));
        View shown = dialog(again, SelectSourceCategoryDialog.class);
        waitFor(() -> texts(layout(shown.findViewById(R.id.flow_list))).contains("Kitchen"));
        // The saved category is also preselected when the dialog opens again.
        assertTrue(find(shown, "Kitchen").isSelected());
    }

    @Test
    public void aRefusedRfqShowsItsReason() {
        loginBuyer();
        // The extra names an RFQ that the backend holds as refused; its reason must show on the
        // page and again in the dialog the status opens.
        Activity detail = open(MyRFQDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                MyRFQDetailActivity.class).putExtra("subjectId", "rq1"));
        String reason = "Counterfeit goods are not allowed.";
        waitFor(() -> texts(detail).contains(reason));
        click(detail.findViewById(R.id.rfq_status));
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(reason));
    }

    @Test
    public void myInquiryShowsTheSellersReply() {
        loginBuyer();
        // Seeds an inquiry as the buyer, replies as the seller, then logs back in; each login logs
        // out first, so each call runs under the intended account.
        String inquiryNo = (String) call("mtop.buyer.prod.inquiryNew", params("prodId", "p1", "content", "Do you ship to Ohio?", "quantity", "100"));
        login("seller@adnur.test", "seller123");
        call("mtop.seller.order.inquirySellerReply", params("inquiryNo", inquiryNo, "sellerReply", "Yes, by sea."));
        loginBuyer();

        MyInquiryActivity inquiries = open(MyInquiryActivity.class);
        waitFor(() -> texts(inquiries).contains("Silicone Phone Case"));
        assertTrue(texts(inquiries).contains(inquiries.getString(R.string.buyer_supplier_has_replied)));
        // performClick plus idle does what click does; the started intent is then opened itself so
        // its extras reach the detail screen.
        list(inquiries, R.id.recycler_view).getChildAt(0).performClick();
        MineJobs.idle();
        Intent detail = nextStarted();
        assertEquals(MyInquiryDetailActivity.class.getName(), detail.getComponent().getClassName());
        Activity shown = open(MyInquiryDetailActivity.class, detail);
        waitFor(() -> texts(shown).contains("Yes, by sea."));
    }

    @Test
    public void myRfqShowsItsQuotationsByStateAndCloses() {
        loginBuyer();
        // Posts an RFQ as the buyer and a quotation on it as the seller, so the buyer's detail has
        // one quotation to show as pending.
        String subjectId = (String) call("mtop.buyer.order.sendSubject", params("pn", "USB cables", "q", "500", "wd", "1", "unitId", "1", "desc", "Braided, 1 m"));
        login("seller@adnur.test", "seller123");
        call("mtop.seller.order.bidSubject", params("subjectId", subjectId, "remark", "We can make them.", "price", "0.8", "minQuantity", "100", "unitId", "1", "sourceType", "1"));
        loginBuyer();

        MyRFQActivity rfqs = open(MyRFQActivity.class);
        waitFor(() -> texts(rfqs).contains("USB cables"));

        Intent intent = new Intent().putExtra("subjectId", subjectId);
        // The detail is opened with an explicit intent built here, carrying only the subject id.
        intent.setClassName(rfqs, MyRFQDetailActivity.class.getName());
        Activity detail = open(MyRFQDetailActivity.class, intent);
        waitFor(() -> texts(detail).contains("Bright Electronics Co."));
        assertTrue(texts(detail).contains(detail.getString(R.string.buyer_pending)));

        // Closing asks for confirmation; pressing the alert's positive button confirms it, after
        // which the status shows as completed.
        click(detail.findViewById(R.id.close_or_republish));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> texts(detail).contains(detail.getString(R.string.buyer_completed)));
    }

    @Test
    public void myRfqShowsItsQuotationsAgainWhenThePhoneTurns() {
        loginBuyer();
        BrowseTestSupport.turnShows("adnur://BuyerMyRfq", "Replica watches");
    }

    @Test
    public void favouritesFootprintsAndFollowedSuppliersListAndRemove() {
        loginBuyer();
        // Seeds the three lists: a favourite, a viewed product (the detail call is what adds the
        // one history entry checked below) and a followed shop.
        call("mtop.shop.prod.follow", params("id", "p1", "favor", true));
        call("mtop.deal.common.prodDetailV51", params("prodId", "p2"));
        call("mtop.shop.store.changeFollow", params("shopId", "s1", "status", true));

        MyFavoritesActivity favorites = open(MyFavoritesActivity.class);
        waitFor(() -> texts(favorites).contains("Silicone Phone Case"));
        waitFor(() -> BrowseTestSupport.showsPicture(list(favorites, R.id.recycler_view)));
        // A long press opens a menu dialog whose remove entry must take the row off the list.
        list(favorites, R.id.recycler_view).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.remove).performClick();
        waitFor(() -> !texts(favorites).contains("Silicone Phone Case"));

        FootprintActivity footprints = open(FootprintActivity.class);
        // Adapter item counts do not depend on layout, so they can be polled before the window
        // lays the list out.
        waitFor(() -> list(footprints, R.id.rv_history).getAdapter().getItemCount() == 1);
        // The seen product shows on the screen, above the recommendations, with its MOQ and price,
        // once the window lays the list out again at the screen's size.
        RecyclerView history = footprints.findViewById(R.id.rv_history);
        history.requestLayout();
        MineJobs.idle();
        // getGlobalVisibleRect returns false for a row with no visible area, so the check also
        // proves the row is on screen, and its bottom must not pass the top y of the
        // recommendation list.
        Rect row = new Rect();
        int[] recommend = new int[2];
        footprints.findViewById(R.id.rv_recommend).getLocationOnScreen(recommend);
        assertTrue(history.getChildCount() == 1 && history.getChildAt(0).getGlobalVisibleRect(row)
                && row.height() > 0 && row.bottom <= recommend[1]);
        // texts lists only visible TextViews, so the row must show exactly these two, in this
        // order.
        assertEquals(List.of("50Piece (MOQ)", "USD 3.50"), texts(history));
        // Clearing asks for confirmation, then the history adapter must empty.
        click(footprints.findViewById(R.id.clear_footprint));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> list(footprints, R.id.rv_history).getAdapter().getItemCount() == 0);

        FollowSupplierActivity follows = open(FollowSupplierActivity.class);
        waitFor(() -> texts(follows).contains("Bright Electronics Co."));
        assertTrue(texts(follows).contains("Main: Chargers, phone cases, headphones"));
        list(follows, R.id.recycler_view).getChildAt(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.remove).performClick();
        waitFor(() -> !texts(follows).contains("Bright Electronics Co."));
    }

    @Test
    public void twoFavouritesShowAsTwoRowsOnOneScreen() {
        loginBuyer();
        // Favourites two products, then checks both rows exist after a 1080 by 1920 layout, that
        // is, both fit one screen.
        call("mtop.shop.prod.follow", params("id", "p2", "favor", true));
        call("mtop.shop.prod.follow", params("id", "p3", "favor", true));
        MyFavoritesActivity favorites = open(MyFavoritesActivity.class);
        waitFor(() -> list(favorites, R.id.recycler_view).getAdapter().getItemCount() == 2);
        assertEquals(2, list(favorites, R.id.recycler_view).getChildCount());
        // Removes both favourites again so other tests see the backend as before.
        call("mtop.shop.prod.follow", params("id", "p2", "favor", false));
        call("mtop.shop.prod.follow", params("id", "p3", "favor", false));
    }

    @Test
    public void afterSignOutTheMineTabOffersSignIn() {
        loginBuyer();
        // Built here rather than through open, so the test keeps the controller and can stop
        // MainActivity while settings runs and later restart it.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.selectFragment(3);
        waitFor(() -> "BellaBuyer".equals(((TextView) main.findViewById(R.id.buyer_name)).getText().toString()));
        // Pause and stop put the main screen in the background while the settings screen is on
        // top.
        controller.pause().stop();
        SettingsActivity settings = open(SettingsActivity.class);
        click(settings.findViewById(R.id.sign_out));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        MineJobs.idle();
        // Restart and resume let MainActivity show the Mine tab again after the sign-out.
        controller.restart().resume();
        waitFor(() -> main.findViewById(R.id.sign_in_or_register).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, main.findViewById(R.id.buyer_name).getVisibility());
    }

    @Test
    public void inviteFriendsListsMyInvitationsAndOpensThePoster() {
        // Registers a new account with the buyer's invite code before the buyer logs in; the auth
        // code is requested first, and lastCode for that account is passed to register.
        call("mtop.user.getAuthCode", params("account", "friend@adnur.test"));
        call("mtop.user.register", params("account", "friend@adnur.test", "pwd", "friend123",
                "code", stubserver.StubServer.lastCode("friend@adnur.test"), "inviteCode", "INVU1"));
        loginBuyer();

        InviteFriendsActivity invite = open(InviteFriendsActivity.class);
        waitFor(() -> "INVU1".equals(((TextView) invite.findViewById(R.id.invite_code)).getText().toString()));
        // The heading includes the number of invited accounts, here 1, followed by a trailing
        // space.
        assertTrue(texts(invite).contains(invite.getString(R.string.buyer_my_invitation) + " (1) "));
        // Called only to lay the invitations list out, so its rows exist before texts reads them.
        list(invite, R.id.rl_invitations);
        assertTrue(texts(invite).contains("friend@adnur.test"));
        click(invite.findViewById(R.id.tv_copy));
        ClipboardManager clipboard = (ClipboardManager) invite.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("INVU1"));

        click(invite.findViewById(R.id.now_invite));
        Intent poster = nextStarted();
        assertEquals(InvitePosterActivity.class.getName(), poster.getComponent().getClassName());
        Activity shown = open(InvitePosterActivity.class, poster);
        // The message argument prints all shown texts if none contains the code.
        assertTrue(texts(shown).toString(), texts(shown).stream().anyMatch(t -> t.contains("INVU1")));
        assertTrue(texts(shown).contains("Bella Buyer"));
        // Close at the top, then the poster, Save Picture and Share, each on the screen below the one before.
        int top = 0;
        // Each view must be visible, and its top must be at or below the bottom of the one checked
        // before; top starts at 0, so the first view only has to be visible.
        for (int id : new int[]{R.id.iv_close, R.id.ll_invite_poster, R.id.invite_poster_save, R.id.invite_poster_share}) {
            Rect at = new Rect();
            assertTrue(shown.findViewById(id).getGlobalVisibleRect(at) && at.top >= top);
            top = at.bottom;
        }
    }

    @Test
    public void settingsChangeLanguageAndCurrencyClearCacheCheckForUpdatesAndLogOut() {
        loginBuyer();
        LanguageActivity language = open(LanguageActivity.class);
        // Picking a language starts the main screen again so the new language applies across the
        // app.
        click(language.findViewById(R.id.russian));
        Intent home = nextStarted();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        CurrencyActivity currency = open(CurrencyActivity.class);
        click(currency.findViewById(R.id.ruble));
        // The currency is kept in the account manager, and the currency screen closes after the
        // choice.
        assertEquals("RUB", AccountManager.getInstance().getCurrency());
        assertTrue(currency.isFinishing());
        SettingsActivity settings = open(SettingsActivity.class);
        assertEquals("RUB", ((TextView) settings.findViewById(R.id.currency)).getText().toString());
        assertEquals("Настройки", ((TextView) settings.findViewById(R.id.title)).getText().toString());
        assertEquals("Русский", ((TextView) settings.findViewById(R.id.language)).getText().toString());
        // Puts the app back to English so later English texts in this test and in other tests
        // still match.
        LanguagesManager.setAppLanguage(settings, Locale.ENGLISH);

        click(settings.findViewById(R.id.app_permissions));
        assertEquals(PermissionSettingActivity.class.getName(), nextStarted().getComponent().getClassName());

        click(settings.findViewById(R.id.clear_app_cache));
        // Two 600 ms idles, so work posted during the first one also runs before the cache size is
        // read.
        MineJobs.idle();
        MineJobs.idle();
        assertEquals("0KB", ((TextView) settings.findViewById(R.id.app_cache)).getText().toString());

        // The stand-in's latest version is the test build's own (code 1), so the app says so.
        click(settings.findViewById(R.id.check_update));
        waitFor(() -> settings.getString(com.ellatia.common.R.string.common_this_is_the_latest_version)
                .equals(ShadowToast.getTextOfLatestToast()));

        // Signing out needs confirming in the alert; the settings screen then finishes.
        click(settings.findViewById(R.id.sign_out));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(Dialog.BUTTON_POSITIVE).performClick();
        MineJobs.idle();
        assertFalse(AccountManager.getInstance().isLogin());
        assertTrue(settings.isFinishing());
    }
}
