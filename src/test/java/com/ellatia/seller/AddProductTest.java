package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.pick;
import static com.ellatia.seller.SellerTests.popupChoice;
import static com.ellatia.seller.SellerTests.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.ui.widgets.ChooseImageAndVideoLayout;
import com.ellatia.seller.activity.EnAddProductActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

/** Adds a product from the start: pictures uploaded to OSS, titles, category, prices, description; then published. */
@RunWith(RobolectricTestRunner.class)
public class AddProductTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    private static File file(String name, int rgb) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        BufferedImage image = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
        image.setRGB(0, 0, rgb);
        ImageIO.write(image, "jpg", f);
        return f;
    }

    @Test
    public void addsAProductThatTheBuyerThenFinds() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE");
        SellerTests.loginSeller();
        EnAddProductActivity screen = SellerTests.open(EnAddProductActivity.class, null);
        ChooseImageAndVideoLayout photos = screen.findViewById(R.id.cil_product_photos);

        // The four pictures that a product needs.
        photos.getChildAt(0).performClick();
        popupChoice(R.id.tv_pick_photo);
        pick(screen, file("a.jpg", 0xff0000), file("b.jpg", 0x00ff00), file("c.jpg", 0x0000ff), file("d.jpg", 0xffff00));
        waitFor("the pictures", () -> photos.getPicturesCount() == 4);
        String picture = photos.getPictures().get(2).getP();
        // The picture was put to OSS and is served back as a JPEG.
        try (okhttp3.Response got = new okhttp3.OkHttpClient().newCall(new okhttp3.Request.Builder().url(picture).build()).execute()) {
            assertEquals(0xff, got.body().bytes()[0] & 0xff);
        }

        // Titles in the three languages, category by search, prices by quantity, description.
        screen.findViewById(R.id.tv_translate).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View titles = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("shopIntroductionFragment")).requireView();
        ((EditText) titles.findViewById(R.id.et_chinese_name)).setText("Lamp zh");
        ((EditText) titles.findViewById(R.id.et_english_name)).setText("Copper Desk Lamp");
        ((EditText) titles.findViewById(R.id.et_russian_name)).setText("Lamp ru");
        titles.findViewById(R.id.tv_confirm).performClick();

        screen.findViewById(R.id.tr_product_add_category).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity category = org.robolectric.Robolectric.buildActivity(com.ellatia.seller.activity.SearchCategoryActivity.class, asked.intent).setup().get();
        ((EditText) category.findViewById(R.id.et_search_category_edit)).setText("Head");
        category.findViewById(R.id.btn_search_category_search).performClick();
        RecyclerView found = category.findViewById(R.id.pull_to_refresh_search_category);
        waitFor("the category", () -> found.getAdapter().getItemCount() == 1);
        SellerTests.layOut(found);
        found.getChildAt(0).performClick();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(category).getResultCode(), shadowOf(category).getResultIntent());

        screen.findViewById(R.id.tr_product_add_price).performClick();
        Activity price = SellerTests.openStarted();
        price.findViewById(R.id.tv_product_price_unit).performClick();
        ShadowActivity.IntentForResult unitAsked = shadowOf(price).getNextStartedActivityForResult();
        Activity units = org.robolectric.Robolectric.buildActivity(com.ellatia.seller.activity.ChoiceUnitActivity.class, unitAsked.intent).setup().get();
        RecyclerView unitList = units.findViewById(R.id.choice_unit_basic);
        waitFor("the units", () -> unitList.getAdapter().getItemCount() > 1);
        SellerTests.layOut(unitList);
        unitList.getChildAt(1).findViewById(R.id.item_choice_unit_basic_title).performClick();
        shadowOf(price).receiveResult(unitAsked.intent, shadowOf(units).getResultCode(), shadowOf(units).getResultIntent());
        ((EditText) price.findViewById(R.id.et_product_price_count)).setText("10");
        ((EditText) price.findViewById(R.id.et_product_price_amount)).setText("25");
        price.findViewById(R.id.iv_confirm).performClick();
        waitFor("the price", () -> price.isFinishing());

        screen.findViewById(R.id.rl_product_text_desc).performClick();
        asked = shadowOf(screen).getNextStartedActivityForResult();
        Activity desc = org.robolectric.Robolectric.buildActivity(com.ellatia.seller.activity.EnProductDescActivity.class, asked.intent).setup().get();
        WebView editor = desc.findViewById(R.id.rich_editor);
        // The editor page hands its content back through the callback link (no JavaScript runs here).
        shadowOf(editor).getWebViewClient().shouldOverrideUrlLoading(editor,
                "re-callback://" + URLEncoder.encode("<p>Solid copper lamp</p>", "UTF-8").replace("+", "%20"));
        desc.findViewById(R.id.btn_save).performClick();
        shadowOf(screen).receiveResult(asked.intent, shadowOf(desc).getResultCode(), shadowOf(desc).getResultIntent());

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
