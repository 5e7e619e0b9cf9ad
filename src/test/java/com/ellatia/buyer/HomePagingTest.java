/*
 * Checks the paging of the home tab's product list against a backend that sellers add products to
 * during the test. It first confirms that a short first page refuses to load more. It then adds
 * products through the app's own ApiService, refreshes, and loads the next page. The final count
 * adds up exactly only when this class has its own backend.
 */
package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * The home tab's recommended products: pull to refresh picks up what sellers added since, twenty
 * a page, and loading more appends the next page until a short one ends paging. (A class of its
 * own: it adds products, which the other home tests count.)
 */
@RunWith(RobolectricTestRunner.class)
public class HomePagingTest {

    @BeforeClass
    public static void backend() {
        BrowseTestSupport.startBackend();
    }

    @Test
    public void pullToRefreshThenLoadMore() {
        Activity home = route("adnur://BuyerHome");
        RecyclerView products = home.findViewById(R.id.rv_just_for_you);
        SmartRefreshLayout refresh = home.findViewById(R.id.refresh_layout);
        waitFor(() -> products.getAdapter().getItemCount() == 5);
        // With only five products the first page is already short, so loading more is refused.
        assertFalse(refresh.autoLoadMore());

        // Signs in as the seller, so products can be added through the same HTTP client and
        // ApiService the app uses.
        BrowseTestSupport.login("seller@adnur.test", "seller123");
        ApiService api = HttpClientManager.getInstance().getApiService(ApiService.class);
        for (int i = 1; i <= 21; i++) {
            // blockingFirst waits for each reply, so all 21 products exist before the refresh
            // starts.
            api.addOrUpdateProduct(ParamsManager.composeParams("mtop.shop.prod.newprod",
                    Collections.<String, Object>singletonMap("name", "Glass Jar " + i))).blockingFirst();
        }
        refresh.autoRefresh();
        // The five earlier products plus 21 new ones make 26, but a refresh fetches only the first
        // twenty.
        waitFor(() -> products.getAdapter().getItemCount() == 20);
        // pause gives the refresh layout time to settle before the next gesture.
        BrowseTestSupport.pause();
        // The second page holds the remaining 6. That is fewer than twenty, so it ends paging at
        // 26.
        assertTrue(refresh.autoLoadMore());
        waitFor(() -> products.getAdapter().getItemCount() == 26);
    }
}
