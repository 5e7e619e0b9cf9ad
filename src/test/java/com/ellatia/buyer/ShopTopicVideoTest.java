package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.showsText;
import static com.ellatia.buyer.BrowseTestSupport.texts;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.ellatia.buyer.ui.fragment.ShopDetailCategoryFragment;
import com.ellatia.buyer.ui.fragment.ShopDetailProductFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

import java.util.Arrays;

/**
 * A shop's page with its products and its following, its categories, profile and search in the
 * shop; a topic's products by tab, and the feed of short videos.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopTopicVideoTest {

    @BeforeClass
    public static void backend() {
        BrowseTestSupport.startBackend();
    }

    @Test
    public void shopShowsItsProductsAndCanBeFollowed() {
        BrowseTestSupport.login("buyer@adnur.test", "buyer123");
        Activity shop = route("adnur://BuyerShopDetail?shopId=s2");
        waitFor(() -> showsText(shop, "Non-stick Frying Pan") && showsText(shop, "Stainless Cookware Set"));
        waitFor(() -> BrowseTestSupport.showsPicture(BrowseTestSupport.fragment(shop, ShopDetailProductFragment.class).getView().findViewById(R.id.recycler_view)));
        shop.findViewById(R.id.shop_follow).performClick();
        waitFor(() -> showsText(shop, "Following"));
    }

    @Test
    public void shopCategoriesProfileAndSearchInShop() {
        Activity shop = route("adnur://BuyerShopDetail?shopId=s1");
        ViewPager2 pages = shop.findViewById(R.id.view_pager);
        waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getItemCount() == 3);
        pages.setCurrentItem(1, false);
        waitFor(() -> texts(BrowseTestSupport.fragment(shop, ShopDetailCategoryFragment.class).getView())
                .containsAll(Arrays.asList("Chargers", "Silicone Phone Case")));
        View categories = BrowseTestSupport.fragment(shop, ShopDetailCategoryFragment.class).getView();
        RecyclerView products = categories.findViewById(R.id.right_product);
        BrowseTestSupport.clickText(categories.findViewById(R.id.left_category), "Chargers");
        waitFor(() -> products.getAdapter().getItemCount() == 1 && texts(products).contains("USB-C Fast Charger 20W"));
        pages.setCurrentItem(2, false);
        waitFor(() -> showsText(shop, "Phone accessories and audio, made to order."));

        shop.findViewById(R.id.search_container).performClick();
        Activity search = BrowseTestSupport.next();
        RecyclerView found = search.findViewById(R.id.recycler_view);
        waitFor(() -> found.getAdapter().getItemCount() == 3);
        ((EditText) search.findViewById(R.id.search_input)).setText("case");
        search.findViewById(R.id.search).performClick();
        waitFor(() -> found.getAdapter().getItemCount() == 1 && showsText(search, "Silicone Phone Case"));
    }

    @Test
    public void topicShowsItsProducts() {
        Activity topic = route("adnur://BuyerTopic?subjectId=r1");
        waitFor(() -> showsText(topic, "New arrivals") && showsText(topic, "USB-C Fast Charger 20W"));
    }

    @Test
    public void videoFeedPagesThroughVideos() {
        // The device's media player is not there: each video plays as one second of nothing.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Activity feed = route("adnur://BuyerTikTok");
        ViewPager pager = feed.findViewById(R.id.view_pager);
        waitFor(() -> pager.getAdapter().getCount() > 0);
        View player = ReflectionHelpers.getField(feed, "mVideoView");
        waitFor(() -> player.getParent() != null);
        assertTrue(texts(feed.getWindow().getDecorView()).stream().noneMatch(t -> t.contains("SmartRefreshLayout")));
    }
}
