package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.buyerFinds;
import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.openStarted;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.activity.ForeignTradeProductPreviewActivity;
import com.ellatia.seller.fragment.ForeignTradeProductListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller's products by state: previewed, taken off the shelf, which the buyer's search then no longer finds. */
@RunWith(RobolectricTestRunner.class)
public class ProductListTest {
    private static final String NAME = "Wireless Headphones";

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    private static View row(ForeignTradeProductActivity screen, int tab) {
        View[] found = new View[1];
        waitFor(NAME + " in tab " + tab, () -> {
            // The tab's list, once the switch to it has run (it is committed through the main looper).
            RecyclerView list = null;
            for (androidx.fragment.app.Fragment f : screen.getSupportFragmentManager().getFragments()) {
                if (f instanceof ForeignTradeProductListFragment && !f.isHidden() && f.getView() != null) {
                    list = f.requireView().findViewById(R.id.recycler);
                }
            }
            SellerTests.layOut(list);
            for (int r = 0; r < list.getChildCount(); r++) {
                TextView name = list.getChildAt(r).findViewById(R.id.tv_product_management_name);
                if (NAME.contentEquals(name.getText())) {
                    found[0] = list.getChildAt(r);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    @Test
    public void previewsAndTakesAProductOffTheShelf() {
        SellerTests.loginSeller();
        ForeignTradeProductActivity screen = open(ForeignTradeProductActivity.class, null);
        SellerTests.fragment(screen, ForeignTradeProductListFragment.class);
        row(screen, 0).findViewById(R.id.btn_product_management_preview).performClick();
        Activity preview = openStarted();
        assertTrue(preview instanceof ForeignTradeProductPreviewActivity);
        TextView name = preview.findViewById(R.id.tv_product_detail_name);
        waitFor("the preview", () -> NAME.contentEquals(name.getText()));

        row(screen, 0).findViewById(R.id.btn_product_management_share).performClick();
        waitFor("off the shelf", () -> buyerFinds(NAME) == 0);

        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        row(screen, 1).findViewById(R.id.btn_product_management_share).performClick();
        waitFor("back on sale", () -> buyerFinds(NAME) == 1);
    }
}
