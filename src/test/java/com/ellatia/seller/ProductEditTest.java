package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.buyerFinds;
import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.seller.activity.EnAddProductActivity;
import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.fragment.ForeignTradeProductListFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The seller edits a product's title from the list, then hides it and makes it public again in bulk; the buyer's search follows. */
@RunWith(RobolectricTestRunner.class)
public class ProductEditTest {
    private static final String NAME = "Wireless Headphones";
    private static final String NEW_NAME = "Studio Wireless Headphones";

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    /** The shown list fragment. */
    private static ForeignTradeProductListFragment shown(ForeignTradeProductActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof ForeignTradeProductListFragment && !f.isHidden() && f.getView() != null) {
                return (ForeignTradeProductListFragment) f;
            }
        }
        return null;
    }

    private static View row(ForeignTradeProductActivity screen, String title) {
        View[] found = new View[1];
        waitFor(title + " in the list", () -> {
            RecyclerView list = shown(screen).requireView().findViewById(R.id.recycler);
            SellerTests.layOut(list);
            for (int r = 0; r < list.getChildCount(); r++) {
                TextView name = list.getChildAt(r).findViewById(R.id.tv_product_management_name);
                if (title.contentEquals(name.getText())) {
                    found[0] = list.getChildAt(r);
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** In batch mode: selects the product's row and presses the list's shelf button. */
    private static void toggleInBulk(ForeignTradeProductActivity screen, String title) {
        row(screen, title).performClick();
        shown(screen).requireView().findViewById(R.id.tv_product_product_state).performClick();
    }

    @Test
    public void editsATitleThenHidesAndPublishesTheProduct() {
        SellerTests.loginSeller();
        ForeignTradeProductActivity screen = open(ForeignTradeProductActivity.class, null);
        SellerTests.fragment(screen, ForeignTradeProductListFragment.class);

        row(screen, NAME).performClick();
        Activity edit = SellerTests.openStarted();
        assertTrue(edit instanceof EnAddProductActivity);
        TextView model = edit.findViewById(R.id.et_product_add_model);
        waitFor("the product loaded", () -> "WH-300".contentEquals(model.getText()));
        edit.findViewById(R.id.tv_translate).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View titles = ((DialogFragment) ((EnAddProductActivity) edit).getSupportFragmentManager()
                .findFragmentByTag("shopIntroductionFragment")).requireView();
        ((EditText) titles.findViewById(R.id.et_chinese_name)).setText(NEW_NAME);
        ((EditText) titles.findViewById(R.id.et_english_name)).setText(NEW_NAME);
        ((EditText) titles.findViewById(R.id.et_russian_name)).setText(NEW_NAME);
        titles.findViewById(R.id.tv_confirm).performClick();
        edit.findViewById(R.id.ll_product_update_change).performClick();
        waitFor("the product saved", edit::isFinishing);
        waitFor("the buyer finds the new title", () -> buyerFinds(NEW_NAME) == 1);

        screen.findViewById(R.id.tv_product_type_manager_batch).performClick();
        toggleInBulk(screen, NEW_NAME);
        waitFor("hidden from the buyer", () -> buyerFinds(NEW_NAME) == 0);

        com.google.android.material.tabs.TabLayout tabs = screen.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        toggleInBulk(screen, NEW_NAME);
        waitFor("public again", () -> buyerFinds(NEW_NAME) == 1);
    }
}
