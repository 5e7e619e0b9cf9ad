/*
 * Opens shop, topic and short-video pages through router URLs against the local test backend and
 * waits for their content to appear. The shop tests switch between its pages, filter by category
 * and search within the shop, and reflection reads the version of a view model's product list so
 * that taps wait until every earlier reply has arrived. The video tests use a fake one-second
 * media source, send real touch events through touch and check the backend's record after liking
 * and following. The feed is also recreated to check that a like is not announced twice.
 */
package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.showsText;
import static com.ellatia.buyer.BrowseTestSupport.texts;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.lzh.nonview.router.Router;
import com.ellatia.buyer.ui.activity.home.ProductDetailActivity;
import com.ellatia.buyer.ui.activity.home.SendInquiryActivity;
import com.ellatia.buyer.ui.fragment.ShopDetailCategoryFragment;
import com.ellatia.buyer.ui.fragment.ShopDetailProductFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A shop's page with its products and its following, its categories, profile and search in the
 * shop; a topic's products by tab, and the feed of short videos.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTopicVideoTest {

    @BeforeClass
    public static void backend() {
        // Started once, before any test routes to a page.
        BrowseTestSupport.startBackend();
    }

    @Test
    public void shopShowsItsProductsAndCanBeFollowed() {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        // Shop s2 is opened while logged in, so that following the shop is allowed.
        Activity shop = route("adnur://BuyerShopDetail?shopId=s2");
        waitFor(() -> showsText(shop, "Non-stick Frying Pan") && showsText(shop, "Stainless Cookware Set"));
        // Besides names, the product list must show loaded pictures.
        waitFor(() -> BrowseTestSupport.showsPicture(BrowseTestSupport.fragment(shop, ShopDetailProductFragment.class).getView().findViewById(R.id.recycler_view)));
        shop.findViewById(R.id.shop_follow).performClick();
        // After the follow tap, the shop's page must read Following.
        waitFor(() -> showsText(shop, "Following"));
    }

    @Test
    public void shopCategoriesProfileAndSearchInShop() {
        Activity shop = route("adnur://BuyerShopDetail?shopId=s1");
        ViewPager2 pages = shop.findViewById(R.id.view_pager);
        // The shop has three pages; page 1 holds the categories and page 2 the profile.
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        // Switching without animation means the new page is current straight away.
        pages.setCurrentItem(1, false);
        waitFor(() -> texts(BrowseTestSupport.fragment(shop, ShopDetailCategoryFragment.class).getView())
                .containsAll(Arrays.asList("Chargers", "Silicone Phone Case")));
        View categories = BrowseTestSupport.fragment(shop, ShopDetailCategoryFragment.class).getView();
        RecyclerView products = categories.findViewById(R.id.right_product);
        // Opening loads the shop's products, then the first category's once the categories are in:
        // the tap comes after both replies, or the later one could land after its own.
        Object shown = ReflectionHelpers.getField(ReflectionHelpers.getField(
                BrowseTestSupport.fragment(shop, ShopDetailCategoryFragment.class), "mViewModel"), "productList");
        // The list must have been set twice, once by each reply, before the category is tapped.
        waitFor(() -> (int) ReflectionHelpers.callInstanceMethod(shown, "getVersion") == 2);
        BrowseTestSupport.clickText(categories.findViewById(R.id.left_category), "Chargers");
        // Choosing Chargers narrows the right-hand list to its single product.
        waitFor(() -> products.getAdapter().getItemCount() == 1 && texts(products).contains("USB-C Fast Charger 20W"));
        pages.setCurrentItem(2, false);
        waitFor(() -> showsText(shop, "Phone accessories and audio, made to order."));

        // The search bar opens the in-shop search page as a new activity.
        shop.findViewById(R.id.search_container).performClick();
        Activity search = BrowseTestSupport.next();
        RecyclerView found = search.findViewById(R.id.recycler_view);
        // Opening loads the first page twice (the request's observer and doAction): the search is
        // sent once both replies are in, or the later one could land after it.
        Object listed = ReflectionHelpers.getField(ReflectionHelpers.getField(search, "mViewModel"), "productList");
        // The first page lists the shop's three products and must have been set twice before
        // typing.
        waitFor(() -> found.getAdapter().getItemCount() == 3 && (int) ReflectionHelpers.callInstanceMethod(listed, "getVersion") == 2);
        ((EditText) search.findViewById(R.id.search_input)).setText("case");
        search.findViewById(R.id.search).performClick();
        // Searching case leaves one product.
        waitFor(() -> found.getAdapter().getItemCount() == 1 && showsText(search, "Silicone Phone Case"));
    }

    @Test
    public void topicShowsItsProducts() {
        Activity topic = route("adnur://BuyerTopic?subjectId=r1");
        waitFor(() -> showsText(topic, "New arrivals") && showsText(topic, "USB-C Fast Charger 20W"));
    }

    @Test
    public void shopAndTopicsShowAgainWhenThePhoneTurns() {
        // Each URL is checked for its text before and after the screen turns; topic r2 with type 1
        // shows a shop's name rather than a product.
        BrowseTestSupport.turnShows("adnur://BuyerShopDetail?shopId=s2", "Non-stick Frying Pan");
        BrowseTestSupport.turnShows("adnur://BuyerTopic?subjectId=r1", "USB-C Fast Charger 20W");
        BrowseTestSupport.turnShows("adnur://BuyerTopic?subjectId=r2&type=1", "Bright Electronics Co.");
    }

    @Test
    public void videoFeedPagesThroughVideos() {
        // The device's media player is not there: each video plays as one second of nothing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity feed = route("adnur://BuyerTikTok");
        ViewPager pager = feed.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter().getCount() > 0);
        View player = ReflectionHelpers.getField(feed, "mVideoView");
        // The shared video view is in place once it has a parent on a page.
        waitFor(() -> player.getParent() != null);
        // No visible text may include the word SmartRefreshLayout.
        assertTrue(texts(feed.getWindow().getDecorView()).stream().noneMatch(t -> t.contains("SmartRefreshLayout")));
    }

    @Test
    public void videoFeedLikesFollowsChatsAndOpensTheProduct() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        Activity feed = route("adnur://BuyerTikTok");
        ViewPager pager = feed.findViewById(R.id.view_pager);
        // Waits for pages to exist and for the charger's name, so that page 0 is filled in.
        waitFor(() -> pager.getChildCount() > 0 && showsText(feed, "USB-C Fast Charger 20W"));
        // The first video is the charger's (p2), of Bright Electronics (s1).
        View page = pager.getChildAt(0);
        assertEquals("USB-C Fast Charger 20W", ((TextView) page.findViewById(R.id.tv_prod_name)).getText().toString());
        touch(feed, page, "Like");
        touch(feed, page, "Follow");
        // Liking selects the favorite icon and following hides the follow button.
        waitFor(() -> page.findViewById(R.id.tv_favorite).isSelected() && page.findViewById(R.id.tv_focus_shop).getVisibility() == View.GONE);
        Map<String, Object> firstPage = new HashMap<>();
        firstPage.put("pageNo", 1);
        firstPage.put("pageSize", 10);
        // Reads the first page of the video feed straight from the backend to check that the like
        // and the follow were saved.
        Map<?, ?> charger = (Map<?, ?>) ((List<?>) MineJobs.call("mtop.search.product.crm.video", firstPage)).get(0);
        // For the charger record, id, isCollection and isAttention must be p2, 1 and 1.
        assertEquals(Arrays.asList("p2", "1", "1"), Arrays.asList(charger.get("id"), charger.get("isCollection"), charger.get("isAttention")));

        // Chat Now must open the inquiry form for the same product.
        touch(feed, page, "Chat Now");
        Activity inquiry = BrowseTestSupport.next();
        assertTrue(inquiry instanceof SendInquiryActivity);
        waitFor(() -> showsText(inquiry, "USB-C Fast Charger 20W"));
        // The product's card takes the tap on its name.
        touch(feed, page, "USB-C Fast Charger 20W");
        Activity product = BrowseTestSupport.next();
        assertTrue(product instanceof ProductDetailActivity);
        waitFor(() -> showsText(product, "USB-C Fast Charger 20W"));
    }

    @Test
    public void videoFeedTurnsWithoutTellingALikeAgain() {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        Router.create("adnur://BuyerTikTok").open(RuntimeEnvironment.getApplication());
        // The feed is started from the router's intent through a controller, so it can be
        // recreated later.
        ActivityController<? extends Activity> feed = BrowseTestSupport.start(BrowseTestSupport.nextIntent());
        ViewPager pager = feed.get().findViewById(R.id.view_pager);
        waitFor(() -> pager.getChildCount() > 0 && showsText(feed.get(), "USB-C Fast Charger 20W"));
        touch(feed.get(), pager.getChildAt(0), "Like");
        // Liking gives exactly one toast.
        waitFor(() -> ShadowToast.shownToastCount() == 1);
        feed.recreate();
        waitFor(() -> showsText(feed.get(), "USB-C Fast Charger 20W"));
        // The recreated feed shows the video again without a second toast.
        assertEquals(1, ShadowToast.shownToastCount());
        // The feed is torn down so its player does not outlive the test.
        feed.pause().stop().destroy();
    }

    /** Touches the screen at the middle of the page's text, as a finger does. */
    private static void touch(Activity screen, View page, String text) {
        ArrayList<View> found = new ArrayList<>();
        // Collects every view on the page whose text matches, and the first match is the one
        // tapped.
        page.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("shows " + text, !found.isEmpty());
        int[] at = new int[2];
        found.get(0).getLocationInWindow(at);
        // The centre comes from the view's window position plus half its size; the decor view
        // spans the window, so it can take those coordinates as they are.
        float x = at[0] + found.get(0).getWidth() / 2f;
        float y = at[1] + found.get(0).getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        // The down and up events share one down time, with the up 50 ms later at the same point,
        // which makes a tap rather than a drag.
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        screen.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Runs the main looper so that the click handlers, and anything they post, finish before
        // the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
