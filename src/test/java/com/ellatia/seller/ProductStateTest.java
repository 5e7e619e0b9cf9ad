package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.buyerFinds;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.fragment.ForeignTradeProductListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A product's state from the list's row menu: deleted (made invisible), it leaves the seller's list and the buyer's search. */
@RunWith(RobolectricTestRunner.class)
public class ProductStateTest {
    private static final String NAME = "USB-C Fast Charger 20W";

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    private static View shown(ForeignTradeProductActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForeignTradeProductListFragment && !f.isHidden() && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no list shown");
    }

    /** The product's row in the shown list, or null. */
    private static View row(ForeignTradeProductActivity screen) {
        RecyclerView list = shown(screen).findViewById(R.id.recycler);
        SellerTests.layOut(list);
        for (int r = 0; r < list.getChildCount(); r++) {
            TextView name = list.getChildAt(r).findViewById(R.id.tv_product_management_name);
            if (NAME.contentEquals(name.getText())) {
                return list.getChildAt(r);
            }
        }
        return null;
    }

    @Test
    public void deletesAProductFromItsRowMenuAndTheBuyerNoLongerFindsIt() {
        SellerTests.loginSeller();
        assertEquals(1, buyerFinds(NAME));
        ForeignTradeProductActivity screen = SellerTests.open(ForeignTradeProductActivity.class, null);
        waitFor(NAME + " on sale", () -> row(screen) != null);
        row(screen).findViewById(R.id.btn_product_management_edit).performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("hidden from the buyer", () -> buyerFinds(NAME) == 0);
        waitFor("gone from the list", () -> row(screen) == null);
        ((com.google.android.material.tabs.TabLayout) screen.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The delisted list loads empty: an invisible product is in neither state.
        waitFor("the delisted list loaded", () -> shown(screen).findViewById(R.id.refresh_layout).getVisibility() == View.GONE);
        assertEquals(null, row(screen));
    }
}
