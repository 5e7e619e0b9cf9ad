/*
 * Gives the chat tests their common steps: signing in through the app and connecting its chat
 * client, posting messages as the seller straight to the local backend over HTTP, and finding and
 * acting on views by their text. signIn works on the process-wide RIMManager, AccountManager and
 * RongCoreClient, so it must run before any screen that expects a connected chat. sellerSends
 * never touches that app session: it logs the seller in again over its own HTTP client. The view
 * helpers search the roots of every open window, newest first, so text in a dialog or popup wins
 * over the same text in the activity beneath it.
 */
package com.ellatia.im;

import android.app.Activity;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ellatia.SharedTestSteps;
import com.ellatia.common.enums.AccountType;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.model.MainViewModel;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/** Shared steps of the chat tests: the backend stand-in, signing in and connecting, finding views. */
public final class ChatTestSupport extends SharedTestSteps {
    /**
     * These are the ids the chat client must report as its current user before signIn returns;
     * sellerSends uses BUYER_ID as its target.
     */
    public static final String BUYER_ID = "u1";
    public static final String SELLER_ID = "u2";
    /** The seller's shop name as the chat shows it: cut to ten characters. */
    public static final String SHOP_NAME = "Bright Ele...";

    /**
     * There are only static helpers, so no instance is ever made.
     */
    private ChatTestSupport() {
    }

    /** Signs in through the app's login call and connects the chat with the token, as the main screens do. */
    public static void signIn(boolean seller) {
        // Disconnecting first means the final wait sees the new connection, not one left over from
        // an earlier sign-in as the same user.
        RIMManager.get().disConnect();
        AccountManager.getInstance().changeAccountType(seller ? AccountType.SUPPLIER : AccountType.PURCHASING);
        login(seller ? "seller@adnur.test" : "buyer@adnur.test", seller ? "seller123" : "buyer123", 1);
        MainViewModel main = new MainViewModel();
        // The token arrives asynchronously in imToken, so the next line polls until it is no
        // longer null.
        main.requestIMToken();
        waitFor(() -> main.imToken.getValue() != null);
        RIMManager.get().setUserInfoProvider(false);
        RIMManager.get().connect(main.imToken.getValue());
        String me = seller ? SELLER_ID : BUYER_ID;
        // Both checks are needed: the id confirms which user is signed in, and the status confirms
        // the connection has finished.
        waitFor(() -> me.equals(RongCoreClient.getInstance().getCurrentUserId()) && RongCoreClient.getInstance()
                .getCurrentConnectionStatus() == IRongCoreListener.ConnectionStatusListener.ConnectionStatus.CONNECTED);
    }

    /** The seller, on another device, sends a text to the buyer through the chat cloud's im/send. */
    public static void sellerSends(String text) {
        // A text message is the RC:TxtMsg object name with a single "content" property that holds
        // the text.
        JsonObject content = new JsonObject();
        content.addProperty("content", text);
        sellerSends("RC:TxtMsg", content);
    }

    /** The seller, on another device, sends a message of that object name and content to the buyer. */
    public static void sellerSends(String objectName, JsonObject content) {
        // There are three calls in order: login returns the session's "mat" under "meta", getToken
        // with that mat returns the chat token under result.data, and im/send posts the message as
        // a private chat (conversationType 1) to the buyer.
        try {
            OkHttpClient http = new OkHttpClient();
            String base = StubServer.shared().getBaseUrl();
            String data = Uri.encode("{\"account\":\"seller@adnur.test\",\"pwd\":\"seller123\"}");
            String mat = json(http, new Request.Builder().url(base + "m/?api=mtop.user.login&data=" + data).build())
                    .getAsJsonObject("meta").get("mat").getAsString();
            // Here "%7B%7D" is an empty JSON object that is already percent-encoded, so it is not
            // passed through Uri.encode.
            String token = json(http, new Request.Builder().url(base + "m/?api=mtop.im.user.getToken&data=%7B%7D&mat=" + mat).build())
                    .getAsJsonObject("result").getAsJsonObject("data").get("token").getAsString();
            JsonObject body = new JsonObject();
            body.addProperty("token", token);
            body.addProperty("conversationType", 1);
            body.addProperty("targetId", BUYER_ID);
            body.addProperty("objectName", objectName);
            body.add("content", content);
            json(http, new Request.Builder().url(base + "im/send")
                    .post(RequestBody.create(body.toString(), MediaType.get("application/json"))).build());
        } catch (IOException e) {
            // I/O failures become an AssertionError, so the test fails without callers having to
            // declare IOException.
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the request synchronously, closes the response through try-with-resources, and parses
     * the whole body as one JSON object. Gson throws if the body is not an object.
     */
    private static JsonObject json(OkHttpClient http, Request request) throws IOException {
        try (Response response = http.newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    /** Starts the activity that the app last asked to start. */
    public static Activity startNext() {
        // Runs idle() before returning, so the caller gets the activity only after that step.
        Activity activity = openStarted();
        idle();
        return activity;
    }

    /** The roots of every window shown now (activities, dialogs, popups), the newest last. */
    @SuppressWarnings("unchecked")
    public static List<View> windows() {
        // Reads the platform's private WindowManagerGlobal.mViews by reflection. It holds one root
        // view per window, in the order the windows were added. The list is copied, so windows
        // that open or close later do not change what the caller iterates.
        try {
            Class<?> type = Class.forName("android.view.WindowManagerGlobal");
            Object global = type.getMethod("getInstance").invoke(null);
            Field views = type.getDeclaredField("mViews");
            views.setAccessible(true);
            return new ArrayList<>((List<View>) views.get(global));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Searches depth-first in pre-order and returns the first shown view that matches, in child
     * order, or null. A view that is not shown is skipped as a match, but its children are still
     * searched.
     */
    public static View find(View root, Predicate<View> match) {
        if (root.isShown() && match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The shown view with this text in any window, the newest window first; null when none. */
    public static TextView text(String text) {
        List<View> roots = windows();
        // Walks from the last root backwards, so when an activity and a dialog over it both show
        // the text, the dialog's view is returned.
        for (int i = roots.size() - 1; i >= 0; i--) {
            View found = find(roots.get(i), v -> v instanceof TextView && text.contentEquals(((TextView) v).getText()));
            if (found != null) {
                return (TextView) found;
            }
        }
        return null;
    }

    /** Waits for the text to show and clicks it (or the row that holds it). */
    public static void click(String text) {
        waitFor(() -> text(text) != null);
        // The view is looked up again here because the wait's condition does not keep the view it
        // found.
        View view = text(text);
        // Climbs from the text to the nearest ancestor with a click listener, such as a list row.
        // It stops at the root, whose parent is not a View, and clicks whatever it reached.
        while (!view.hasOnClickListeners() && view.getParent() instanceof View) {
            view = (View) view.getParent();
        }
        view.performClick();
        idle();
    }

    /** Types the text in the chat's input bar, sends it and waits for it on screen. */
    public static void send(Activity chat, String text) {
        ((EditText) chat.findViewById(com.valratra.im.uikit.R.id.et_input)).setText(text);
        // Tapping send picks up the text that was just set in the input field.
        chat.findViewById(com.valratra.im.uikit.R.id.iv_send).performClick();
        waitFor(() -> text(text) != null);
    }

    /** Long-presses the message bubble that shows the text, which opens the message's actions. */
    public static void longPressMessage(String text) {
        // The long press goes to the rc_content container, not to the text itself, because the
        // container is what bubble returns.
        bubble(text).performLongClick();
        idle();
    }

    /** The message bubble (the item's content) that shows the text. */
    public static View bubble(String text) {
        waitFor(() -> text(text) != null);
        View view = text(text);
        // Climbs until it reaches the rc_content id. The text must sit inside such a view;
        // otherwise the climb reaches a parent that is not a View and the cast fails.
        while (view.getId() != com.valratra.im.uikit.R.id.rc_content) {
            view = (View) view.getParent();
        }
        return view;
    }
}
