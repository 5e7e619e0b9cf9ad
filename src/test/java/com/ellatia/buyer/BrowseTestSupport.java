package com.ellatia.buyer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.SharedTestSteps;
import com.ellatia.buyer.ui.activity.home.SendInquiryActivity;
import com.ellatia.common.manager.AccountManager;
import com.lzh.nonview.router.Router;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Shared by the browse tests: one backend stand-in for the run (the app's HTTP client keeps the
 * first address it reads), pages opened as the app opens them, and a bounded wait that lets the
 * main looper run while the real HTTP calls answer.
 */
final class BrowseTestSupport extends SharedTestSteps {
    /**
     * Keeps every controller started by open or turnShows for the whole class. Only startBackend
     * empties it.
     */
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    public static void startBackend() {
        SharedTestSteps.startBackend();
        activities.clear();
    }

    /** Signs in through the app's own login call; the token lands where the app keeps it. */
    static void login(String account, String pwd) {
        // Skips signing in when a session already exists. A later call in the same class does
        // nothing, even with different credentials.
        if (!AccountManager.getInstance().isLogin()) {
            login(account, pwd, 2);
        }
    }

    /** Opens an adnur:// route from the application, as a tap elsewhere in the app does. */
    static Activity route(String url) {
        // The router only records a start request on the application. next then idles the looper
        // and starts whatever was requested.
        Router.create(url).open(RuntimeEnvironment.getApplication());
        return next();
    }

    /** Starts the activity that the app asked for last and makes it the top one. */
    static Activity next() {
        Application app = RuntimeEnvironment.getApplication();
        // Idles the main looper first, so a route handled through posted work has queued its start
        // request before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(app).getNextStartedActivity();
        // Fails with a readable message when no activity, or one with no component, was requested.
        assertTrue("an activity was started", intent != null && intent.getComponent() != null);
        return open(intent);
    }

    static Activity open(Intent intent) {
        // start, from SharedTestSteps, builds the activity from the intent. Its controller is
        // added to the class list.
        ActivityController<? extends Activity> controller = start(intent);
        activities.add(controller);
        return controller.get();
    }

    /**
     * Opens the route and waits for the text, then turns the phone: the page is made anew, its
     * tabs again from their classes, as the system does; the text must show again.
     */
    static void turnShows(String url, String text) {
        Router.create(url).open(RuntimeEnvironment.getApplication());
        ActivityController<? extends Activity> page = start(nextIntent());
        activities.add(page);
        waitFor(() -> showsText(page.get(), text));
        // recreate rebuilds the activity inside the same controller, so page.get() returns the new
        // instance for the second wait.
        page.recreate();
        waitFor(() -> showsText(page.get(), text));
    }

    /** The intent of the next activity that the app asked for, without starting it. */
    static Intent nextIntent() {
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing was requested. Each call uses up one queued intent, so a
        // second call sees the next request or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits out the half second in which the app takes a second tap on a button as a double tap. */
    static void pause() {
        waitFor(new BooleanSupplier() {
            // The deadline is fixed when the supplier is created, 600 ms ahead, a little beyond
            // the half-second window.
            final long end = System.currentTimeMillis() + 600;

            @Override
            public boolean getAsBoolean() {
                // waitFor keeps the looper running while it polls, so posted UI work still runs
                // during the pause.
                return System.currentTimeMillis() > end;
            }
        });
    }

    /** The page's fragment of the given type (the first one its fragment manager holds). */
    static <T extends Fragment> T fragment(Activity activity, Class<T> type) {
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        // An AssertionError makes a missing fragment fail the test the same way a failed assertion
        // does.
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Taps the first view in the tree that shows the text. */
    static void clickText(View view, String text) {
        ArrayList<View> found = new ArrayList<>();
        // FIND_VIEWS_WITH_TEXT matches any view whose text contains the given text, ignoring case.
        // A longer label that includes it can therefore be the one tapped.
        view.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertTrue("shows " + text, !found.isEmpty());
        found.get(0).performClick();
    }

    /** Every text in the view's tree, shown or not. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    /** As the buyer: the inquiry form for the frying pan (p4), once it shows the product. */
    static Activity inquiryForm() {
        // Signs in as the buyer first. login does nothing if any account is already signed in.
        login("buyer@adnur.test", "buyer123");
        Activity form = open(new Intent(RuntimeEnvironment.getApplication(), SendInquiryActivity.class)
                .putExtra("productId", "p4"));
        // The product name arrives from the backend, so the form is returned only after the
        // product details have loaded.
        waitFor(() -> showsText(form, "Non-stick Frying Pan"));
        return form;
    }

    /** Whether a product grid's first row shows its loaded picture, square across the column. */
    static boolean showsPicture(RecyclerView grid) {
        // getChildAt(0) is the first laid-out row. An empty grid yields null and counts as showing
        // no picture.
        ImageView pic = grid.getChildCount() == 0 ? null : grid.getChildAt(0).findViewById(R.id.pic_product);
        // Requires a bitmap to be set, a laid-out width above 1 pixel and a height equal to that
        // width.
        return pic != null && pic.getDrawable() instanceof BitmapDrawable && pic.getWidth() > 1 && pic.getHeight() == pic.getWidth();
    }

    static boolean showsText(Activity activity, String text) {
        // Searches from the decor view down, so text in hidden views counts too.
        return texts(activity.getWindow().getDecorView()).contains(text);
    }

    private static void collect(View view, List<String> texts) {
        // Empty texts are skipped. TextView subclasses such as EditText and Button pass the
        // instanceof check, so their texts are collected too.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    private BrowseTestSupport() {
    }
}
