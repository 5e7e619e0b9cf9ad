/*
 * Opens the buyer home through its route and checks how many items the backend's data puts into
 * each section. Both tests share one backend started for the class. They wait on adapter or child
 * counts before reading, because the sections fill in asynchronously.
 */
package com.ellatia.buyer;

import static com.ellatia.buyer.BrowseTestSupport.route;
import static com.ellatia.buyer.BrowseTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.buyer.ui.activity.MainActivity;
import com.ellatia.buyer.ui.fragment.SubjectSellerFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The buyer's home tab: banners, services, industries, recommended suppliers and products from the
 * backend.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeBrowseTest {

    @BeforeClass
    public static void backend() {
        BrowseTestSupport.startBackend();
    }

    @Test
    public void homeShowsTheBackendsSections() {
        Activity home = route("adnur://BuyerHome");
        assertEquals(MainActivity.class, home.getClass());
        RecyclerView products = home.findViewById(R.id.rv_just_for_you);
        RecyclerView suppliers = home.findViewById(R.id.rv_recommend_supplier);
        // Products and suppliers load separately, so both counts are polled together: five
        // products and two suppliers.
        waitFor(() -> products.getAdapter().getItemCount() == 5 && suppliers.getAdapter().getItemCount() == 2);
        assertEquals(View.VISIBLE, home.findViewById(R.id.banner).getVisibility());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_service)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rv_industry)).getAdapter().getItemCount());
    }

    @Test
    public void anIndustryRowOpensItsTopicWithTheSuppliersTab() {
        Activity home = route("adnur://BuyerHome");
        RecyclerView industries = home.findViewById(R.id.rv_industry);
        // getChildCount counts laid-out rows, so this waits until the industry row is actually on
        // screen, not merely present in the adapter.
        waitFor(() -> industries.getChildCount() == 1);
        industries.getChildAt(0).performClick();
        // next idles the looper and starts the topic page that the row's tap requested.
        Activity topic = BrowseTestSupport.next();
        waitFor(() -> BrowseTestSupport.showsText(topic, "Bright Electronics Co."));
        // fragment throws if the topic holds no SubjectSellerFragment, so this call itself is the
        // check for the suppliers tab.
        BrowseTestSupport.fragment(topic, SubjectSellerFragment.class);
    }
}
