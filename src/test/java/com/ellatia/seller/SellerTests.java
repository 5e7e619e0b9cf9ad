/*
 * Static helpers for the seller tests, built on SharedTestSteps. They log in through the app's own
 * login call, make direct API calls for the buyer's side, and reach views that exist only after
 * layout or a fragment transaction. Tests log in first, and the buyer helpers switch to the buyer
 * account and back to the seller. Lookups return null while a view is missing; the waitFor-based
 * variants wait until it appears and then look it up again.
 */
package com.ellatia.seller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.SharedTestSteps;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.feature.picker.PhotoPicker;
import com.ellatia.seller.activity.ChoiceUnitActivity;
import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.fragment.ForeignTradeProductListFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;


/** The seller tests' shared steps: one backend for the run, the app's own calls, screens as the app opens them (from SharedTestSteps). */
final class SellerTests extends SharedTestSteps {
    private SellerTests() {
    }

    /**
     * The same ApiService the app's screens use, taken from its HttpClientManager, so tests reach
     * the same endpoints with the same parameter composition.
     */
    static ApiService api() {
        return HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    /** Signs in through the app's own login call. */
    static void login(String account, String pwd) {
        AccountManager.getInstance().saveToken("");
        // blockingSubscribe holds the test until the login call completes; the subscriber's
        // success body is empty, so nothing is read from the result here.
        loginCall(account, pwd, 2).blockingSubscribe(new BaseSubscriber<Object>() {
            @Override
            public void onSuccess(Object data) {
            }
        });
        assertTrue(AccountManager.getInstance().isLogin());
    }

    static void loginSeller() {
        login("seller@adnur.test", "seller123");
    }

    /** As the buyer: asks for quotations on a product (an RFQ) and sends the seller an inquiry. */
    static void buyerAsks(String product, String inquiry) {
        // The buyer account sends both requests, then loginSeller switches back, so callers carry
        // on as the seller.
        login("buyer@adnur.test", "buyer123");
        Map<String, Object> rfq = new HashMap<>();
        rfq.put("pn", product);
        rfq.put("q", "500");
        rfq.put("wd", "7");
        rfq.put("unitId", "1");
        rfq.put("desc", "Need " + product);
        // blockingFirst waits for the first response, so the RFQ exists before the inquiry is
        // sent.
        api().requestForQuotes(ParamsManager.composeParams("mtop.buyer.order.sendSubject", rfq)).blockingFirst();
        Map<String, Object> ask = new HashMap<>();
        ask.put("prodId", "p1");
        ask.put("content", inquiry);
        ask.put("quantity", "300");
        ask.put("fileUrl", "[\"https://img.adnur.test/a.png\"]");
        api().sendInquiry(ParamsManager.composeParams("mtop.buyer.prod.inquiryNew", ask)).blockingFirst();
        loginSeller();
    }

    /** The buyer's product search, as the search screen asks it: how many products it finds. */
    static int buyerFinds(String word) {
        // Only the first page of at most 10 products is counted, so any count above 10 is capped
        // at 10.
        return buyerSearch(word).size();
    }

    /** The products that the buyer's search screen lists for the word (title, price, MOQ). */
    static List<Product> buyerSearch(String word) {
        Map<String, Object> params = new HashMap<>();
        params.put("searchKeyword", word);
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        return api().getSearchProductResult(ParamsManager.composeParams("mtop.search.searchProduct", params))
                .blockingFirst().getResult().getData().getProducts();
    }

    /** Chooses an entry of the popup menu shown last. */
    static void popupChoice(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** The first fragment of the type, looked for through the activity's fragments and theirs. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Waits until the fragment exists with a view, then looks it up again to return it.
        waitFor("a " + type.getSimpleName(), () -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

    /**
     * Searches depth first: each fragment is matched before its children are searched. A fragment
     * counts only once it has a view, so one whose view is not yet created is passed over. Child
     * managers are read only from added fragments, and the result is null when nothing matches.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && f.getView() != null) {
                return type.cast(f);
            }
            T inner = f.isAdded() ? find(f.getChildFragmentManager(), type) : null;
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** Lays a list out as a screen would, so that its rows exist. */
    static void layOut(View view) {
        // Width is exactly 1080 and height at most 4000, so the list measures at its content's
        // height, up to 4000.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        // The layout height is at least 4000 even when the content is shorter, so every row that
        // fits in 4000 pixels gets a child view.
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 4000));
    }

    /** Lays the screen out at a phone's size, 1080 by 1920. */
    static void layOutScreen(Activity screen) {
        // Measuring and laying out the decor view lays out the whole window, so lists in it create
        // their visible rows.
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** Taps the picture, chooses the album and picks a new JPEG in the picker. */
    static void albumPick(FragmentActivity screen, View picture, String name) throws Exception {
        // Hands SharedTestSteps' albumPick the action that opens the picker, plus a new JPEG of
        // the given name. The PhotoPicker fragment is awaited before its album button is tapped.
        albumPick(screen, () -> {
            picture.performClick();
            fragment(screen, PhotoPicker.class).requireView().findViewById(com.ellatia.common.R.id.btn_album).performClick();
        }, jpeg(name, 0));
    }

    /** Types the product's titles in the add screen's title dialog and confirms them. */
    static void titles(FragmentActivity screen, String chinese, String english, String russian) {
        screen.findViewById(R.id.tv_translate).performClick();
        // Idling lets the dialog fragment's transaction commit, so findFragmentByTag finds it.
        shadowOf(Looper.getMainLooper()).idle();
        View titles = ((DialogFragment) screen.getSupportFragmentManager().findFragmentByTag("shopIntroductionFragment")).requireView();
        ((EditText) titles.findViewById(R.id.et_chinese_name)).setText(chinese);
        ((EditText) titles.findViewById(R.id.et_english_name)).setText(english);
        ((EditText) titles.findViewById(R.id.et_russian_name)).setText(russian);
        titles.findViewById(R.id.tv_confirm).performClick();
    }

    /** The product list that the product screen shows, or null while a tab switch is still to run. */
    static ForeignTradeProductListFragment shownList(ForeignTradeProductActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            // A list that is hidden or has no view yet is skipped, so only the list of the tab
            // being shown is returned.
            if (f instanceof ForeignTradeProductListFragment && !f.isHidden() && f.getView() != null) {
                return (ForeignTradeProductListFragment) f;
            }
        }
        return null;
    }

    /** The product's row in the shown list, or null. */
    static View productRow(ForeignTradeProductActivity screen, String title) {
        ForeignTradeProductListFragment shown = shownList(screen);
        if (shown == null) {
            return null;
        }
        RecyclerView list = shown.requireView().findViewById(R.id.recycler);
        // Laid out before reading, since rows exist as child views only after layout.
        layOut(list);
        for (int r = 0; r < list.getChildCount(); r++) {
            TextView name = list.getChildAt(r).findViewById(R.id.tv_product_management_name);
            // contentEquals compares against whatever CharSequence the TextView holds, with no
            // need for it to be a String.
            if (title.contentEquals(name.getText())) {
                return list.getChildAt(r);
            }
        }
        return null;
    }

    /** Waits for the product's row in the shown list. */
    static View waitForRow(ForeignTradeProductActivity screen, String title) {
        waitFor(title + " in the list", () -> productRow(screen, title) != null);
        return productRow(screen, title);
    }

    /** Opens the screen that the other asked a result from. */
    static Activity openAsked(Activity from, Class<? extends Activity> type) {
        // Takes the next startActivityForResult intent that the asking activity recorded, and
        // builds the target from that same intent, so its extras arrive as the app set them.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        return Robolectric.buildActivity(type, asked.intent).setup().get();
    }

    /** Hands the screen's result back to the one that asked for it. */
    static void handBack(Activity to, Activity from) {
        // Delivers the child's result code and data to the asking activity, as onActivityResult
        // would. The child's own intent is passed so the recorded request can be matched.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
    }

    /** Chooses the second unit in the unit screen that the other asked for, as a phone's screen shows it. */
    static void chooseUnit(Activity asking) {
        Activity units = openAsked(asking, ChoiceUnitActivity.class);
        RecyclerView unitList = units.findViewById(R.id.choice_unit_basic);
        // At least two units are needed, since the second one is chosen.
        waitFor("the units", () -> unitList.getAdapter().getItemCount() > 1);
        // Laid out at phone size, so the list creates the row at index 1.
        layOutScreen(units);
        unitList.getChildAt(1).findViewById(R.id.item_choice_unit_basic_title).performClick();
        handBack(asking, units);
    }
}
