package com.ellatia.seller;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.ellatia.SharedTestSteps;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/** The seller tests' shared steps: one backend for the run, the app's own calls, screens as the app opens them (from SharedTestSteps). */
final class SellerTests extends SharedTestSteps {
    private SellerTests() {
    }

    static ApiService api() {
        return HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    /** Signs in through the app's own login call. */
    static void login(String account, String pwd) {
        AccountManager.getInstance().saveToken("");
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
        login("buyer@adnur.test", "buyer123");
        Map<String, Object> rfq = new HashMap<>();
        rfq.put("pn", product);
        rfq.put("q", "500");
        rfq.put("wd", "7");
        rfq.put("unitId", "1");
        rfq.put("desc", "Need " + product);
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
        Map<String, Object> params = new HashMap<>();
        params.put("searchKeyword", word);
        params.put("pageNo", 1);
        params.put("pageSize", 10);
        return api().getSearchProductResult(ParamsManager.composeParams("mtop.search.searchProduct", params))
                .blockingFirst().getResult().getData().getProducts().size();
    }

    /** Chooses an entry of the popup menu shown last. */
    static void popupChoice(int id) {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(id).performClick();
    }

    /** Answers the gallery that the screen opened last with the files. */
    static void pick(Activity screen, File... files) {
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        ClipData clip = ClipData.newRawUri("", Uri.fromFile(files[0]));
        for (int i = 1; i < files.length; i++) {
            clip.addItem(new ClipData.Item(Uri.fromFile(files[i])));
        }
        Intent data = new Intent();
        data.setClipData(clip);
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, data);
    }

    /** The first fragment of the type, looked for through the activity's fragments and theirs. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        waitFor("a " + type.getSimpleName(), () -> find(activity.getSupportFragmentManager(), type) != null);
        return find(activity.getSupportFragmentManager(), type);
    }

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
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        view.layout(0, 0, 1080, Math.max(view.getMeasuredHeight(), 4000));
    }
}
