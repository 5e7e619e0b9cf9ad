package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.handBack;
import static com.ellatia.seller.SellerTests.jpeg;
import static com.ellatia.seller.SellerTests.openAsked;
import static com.ellatia.seller.SellerTests.popupChoice;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.ui.widgets.ChooseImageAndVideoLayout;
import com.ellatia.seller.activity.EnAddProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

/** Adds a product from the start: pictures uploaded to OSS, titles, category, prices, description; then published. */
@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    @Test
    public void addsAProductThatTheBuyerThenFinds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        SellerTests.loginSeller();
        EnAddProductActivity screen = SellerTests.open(EnAddProductActivity.class, null);
        ChooseImageAndVideoLayout photos = screen.findViewById(R.id.cil_product_photos);

        // The four pictures that a product needs.
        SellerTests.albumPick(screen, () -> {
            photos.getChildAt(0).performClick();
            popupChoice(R.id.tv_pick_photo);
        }, jpeg("a.jpg", 0xff0000), jpeg("b.jpg", 0x00ff00), jpeg("c.jpg", 0x0000ff), jpeg("d.jpg", 0xffff00));
        waitFor("the pictures", () -> photos.getPicturesCount() == 4);
        String picture = photos.getPictures().get(2).getP();
        // The picture was put to OSS and is served back as a JPEG.
        try (okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(picture).build()).execute()) {
            assertEquals(0xff, got.body().bytes()[0] & 0xff);
        }

        // Titles in the three languages, category by search, prices by quantity, description.
        SellerTests.titles(screen, "Lamp zh", "Copper Desk Lamp", "Lamp ru");

        screen.findViewById(R.id.tr_product_add_category).performClick();
        Activity category = openAsked(screen, com.ellatia.seller.activity.SearchCategoryActivity.class);
        ((EditText) category.findViewById(R.id.et_search_category_edit)).setText("Head");
        category.findViewById(R.id.btn_search_category_search).performClick();
        RecyclerView found = category.findViewById(R.id.pull_to_refresh_search_category);
        waitFor("the category", () -> found.getAdapter().getItemCount() == 1);
        SellerTests.layOut(found);
        found.getChildAt(0).performClick();
        handBack(screen, category);

        screen.findViewById(R.id.tr_product_add_price).performClick();
        Activity price = SellerTests.openStarted();
        price.findViewById(R.id.tv_product_price_unit).performClick();
        SellerTests.chooseUnit(price);
        ((EditText) price.findViewById(R.id.et_product_price_count)).setText("10");
        ((EditText) price.findViewById(R.id.et_product_price_amount)).setText("25");
        price.findViewById(R.id.iv_confirm).performClick();
        waitFor("the price", () -> price.isFinishing());

        screen.findViewById(R.id.rl_product_text_desc).performClick();
        Activity desc = openAsked(screen, com.ellatia.seller.activity.EnProductDescActivity.class);
        WebView editor = desc.findViewById(R.id.rich_editor);
        // The editor page hands its content back through the callback link (no JavaScript runs here).
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode("<p>Solid copper lamp</p>", "UTF-8").replace("+", "%20"));
        desc.findViewById(R.id.btn_save).performClick();
        handBack(screen, desc);

        screen.findViewById(R.id.ll_product_add_public).performClick();
        waitFor("the product saved", screen::isFinishing);

        Map<String, Object> params = new HashMap<>();
        params.put("searchKeyword", "Copper Desk Lamp");
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        assertEquals(1, SellerTests.api().getSearchProductResult(ParamsManager.composeParams("mtop.search.searchProduct", params))
                .blockingFirst().getResult().getData().getProducts().size());
    }
}
