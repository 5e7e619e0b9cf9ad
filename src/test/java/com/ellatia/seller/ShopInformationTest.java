/*
 * Renames the shop in Chinese, English and Russian through the shop name dialog on the store data
 * screen, then saves. A reopened screen must show the new English name. The dialog is confirmed
 * before the screen's save button is pressed, and the screen finishing marks the end of the save.
 */
package com.ellatia.seller;

import static com.ellatia.seller.SellerTests.open;
import static com.ellatia.seller.SellerTests.waitFor;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ellatia.seller.activity.StoreDataActivity;
import com.ellatia.seller.widgets.ShopNameFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The shop's information: its name in three languages, saved and shown again. */
@RunWith(RobolectricTestRunner.class)
public class ShopInformationTest {

    @BeforeClass
    public static void backend() {
        SellerTests.startBackend();
    }

    @Test
    public void renamesTheShopAndShowsTheNameAgain() {
        SellerTests.loginSeller();
        StoreDataActivity info = open(StoreDataActivity.class, null);
        TextView name = info.findViewById(R.id.tv_shop_name);
        waitFor("the shop's information", () -> "Bright Electronics Co.".contentEquals(name.getText()));
        name.performClick();
        // fragment waits until the dialog fragment has a view, since the click shows it through a
        // transaction.
        View dialog = SellerTests.fragment(info, ShopNameFragment.class).requireView();
        ((EditText) dialog.findViewById(R.id.et_chinese_name)).setText("明亮电子");
        ((EditText) dialog.findViewById(R.id.et_english_name)).setText("Bright Audio Ltd.");
        ((EditText) dialog.findViewById(R.id.et_russian_name)).setText("Брайт Аудио");
        dialog.findViewById(R.id.tv_confirm).performClick();
        info.findViewById(R.id.btn_save).performClick();
        waitFor("the save", info::isFinishing);

        TextView again = open(StoreDataActivity.class, null).findViewById(R.id.tv_shop_name);
        waitFor("the name shown again", () -> "Bright Audio Ltd.".contentEquals(again.getText()));
    }
}
