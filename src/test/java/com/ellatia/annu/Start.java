/*
 * Drives the app under Robolectric the way a device would. startBackend starts one StubServer.
 * launch() tears down whatever an earlier launch left open and opens the launcher activity. run()
 * then advances the main looper in 20 ms slices, turning each recorded startActivity request into
 * a real activity through open(). The static list activities is the back stack with the top last,
 * while stopped and callers record which entries are stopped and who receives each result; open()
 * and close() keep all three in step. launch() must precede run(), because run() polls requests
 * through device, which the first open() sets.
 */
package com.ellatia.annu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import com.ellatia.SharedTestSteps;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stubserver.StubServer;

/**
 * The README's start command ({@code mvn -B test -Dtest=Start}). It does a device's part and no
 * more: it starts the backend stand-in and points the app at it, launches the app under Robolectric
 * (the manifest's Application, then its launcher activity), lets the main looper run while it starts
 * each activity that the app asks for (after launch modes and intent flags), hands results back and
 * resumes the activity beneath a finished one, then prints the texts on screen and writes a PNG of
 * the screen (target/start.png, or -Dstart.png=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    /**
     * Static, so once startBackend has set it, every later test class in the same JVM finds it
     * non-null and reuses the same server.
     */
    private static StubServer server;
    /**
     * The back stack, bottom first: open() appends, close() removes, and top() reads the last
     * entry.
     */
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /** The activities that are stopped beneath the top one. */
    private static final Set<Activity> stopped = new HashSet<>();
    /** The activity that asked each open one for a result. */
    private static final Map<Activity, Activity> callers = new HashMap<>();
    /**
     * Shadow of the first activity opened after launch(); run() polls it for start requests.
     * launch() resets it to null, so run() before launch() throws NullPointerException.
     */
    private static ShadowActivity device;

    /**
     * One backend for the run: the app's HTTP client keeps the address it first reads.
     */
    @BeforeClass
    public static void startBackend() {
        // Only the first call creates the server; the @BeforeClass of each later test class gets
        // the existing one.
        if (server == null) {
            server = StubServer.shared();
        }
    }

    @Test
    public void start() throws Exception {
        launch();
        // Long.getLong reads -Dstart.millis and falls back to 3000 ms when the property is absent
        // or not a number.
        run(Long.getLong("start.millis", 3000L));
        System.out.println("Screen: " + top().getClass().getName());
        for (String text : texts()) {
            System.out.println("  " + text);
        }
        // A relative path resolves against the JVM's working directory, which is normally the
        // project root under Maven.
        File png = new File(System.getProperty("start.png", "target/start.png"));
        writePng(png);
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /**
     * Starts the launcher activity that the manifest names, as a device's launcher does: afresh, so
     * what an earlier launch left open is closed first.
     */
    static Activity launch() {
        // An earlier test's activities went with its application.
        if (!activities.isEmpty() && top().getApplication() != RuntimeEnvironment.getApplication()) {
            // Those controllers are dropped without being finished, since close() cannot drive an
            // activity whose application is gone; the check looks only at the top entry.
            activities.clear();
        }
        for (Dialog dialog : dialogs()) {
            // Dismissing makes isShowing false, so dialogs() and texts() for the new launch leave
            // these out.
            dialog.dismiss();
        }
        while (!activities.isEmpty()) {
            // Closing top-down with resumeBeneath false means nothing beneath is restarted or
            // resumed while the stack empties.
            close(activities.get(activities.size() - 1), false);
        }
        stopped.clear();
        callers.clear();
        // Cleared so the new launcher activity's shadow becomes the one run() polls.
        device = null;
        Application app = RuntimeEnvironment.getApplication();
        // The device's runtime is up before the app runs (see SharedTestSteps.nativeRuntimeUp).
        SharedTestSteps.nativeRuntimeUp();
        // The device's media player: the stand-in's videos have no frames, so each plays as one
        // second, its first frame drawn at 40 ms.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            // MediaInfo(1000, 0) gives a 1000 ms duration with no preparation delay, which
            // FullscreenPlayerActivity later shows as 00:01.
            ShadowMediaPlayer.MediaInfo video = new ShadowMediaPlayer.MediaInfo(1000, 0);
            video.scheduleInfoAtOffset(40, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
            return video;
        });
        // A looping video: Robolectric's player schedules its next event twice on each loop, so
        // they double each second; a device's has one at a time.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            // Robolectric keeps the player's event handler in the private field "handler". The
            // replacement keeps the same looper and forwards handling, so only how messages are
            // queued changes.
            Handler events = ReflectionHelpers.getField(shadow, "handler");
            ReflectionHelpers.setField(shadow, "handler", new Handler(events.getLooper()) {
                @Override
                public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
                    // Refuses a message when one with the same what and obj is already queued, yet
                    // reports success. Over a 20 s loop this keeps one pending event per kind
                    // instead of 2^20.
                    return hasMessages(msg.what, msg.obj) || super.sendMessageAtTime(msg, uptimeMillis);
                }

                @Override
                public void handleMessage(Message msg) {
                    // The player's own handler still runs each event, so its state machine is
                    // unchanged.
                    events.handleMessage(msg);
                }
            });
        });
        // Request code -1, so the launcher activity is never entered in callers.
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return top();
    }

    /**
     * Lets the main looper run for the given time, as a device does: it starts each activity that the
     * app asks for, in the order asked, and when an activity finishes, the one beneath it gets the
     * result it asked for and is resumed.
     */
    static void run(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        // Steps of 20 ms, so a time that is not a multiple of 20 rounds up: run(30) takes two
        // steps and 40 ms of looper time.
        for (long waited = 0; waited < millis; waited += 20) {
            // idleFor moves the looper's clock, so delayed posts due within the slice run now.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            // The lists of started activities hand out the latest first; any activity's shadow reads them.
            List<ShadowActivity.IntentForResult> started = new ArrayList<>();
            ShadowActivity.IntentForResult next;
            // Each call pops the most recent request; inserting at index 0 restores the order in
            // which the app asked.
            while ((next = device.getNextStartedActivityForResult()) != null) {
                // Drains the application shadow's record of the same start, so both records empty
                // together.
                shadowOf(app).getNextStartedActivity();
                started.add(0, next);
            }
            for (ShadowActivity.IntentForResult asked : started) {
                // Implicit intents (no component) are left unopened; open() needs a component to
                // resolve a class.
                if (asked.intent.getComponent() != null) {
                    open(asked.intent, asked.requestCode);
                }
            }
            // Iterates over a copy because close() removes from activities.
            for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
                if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                    // resumeBeneath true: a finishing top restarts the one under it and delivers
                    // its result.
                    close(controller, true);
                }
            }
            // A real sleep as well, so work on other threads, such as replies from the stub
            // server, progresses in wall time alongside the looper.
            Thread.sleep(20);
        }
    }

    static void open(Intent intent) {
        // -1 is below 0, so no result is asked for.
        open(intent, -1);
    }

    /**
     * Starts the activity as a device does: after the launch mode that the manifest gives it and the
     * intent's flags; a request code of 0 or more asks it for a result.
     */
    static void open(Intent intent, int requestCode) {
        Class<? extends Activity> type;
        int mode;
        try {
            type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // The launch mode comes from the merged manifest through the package manager, not from
            // the intent.
            mode = RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (ClassNotFoundException | PackageManager.NameNotFoundException e) {
            // An unknown class or an unregistered component ends the run rather than being
            // skipped.
            throw new IllegalStateException(e);
        }
        int flags = intent.getFlags();
        // As on a device, CLEAR_TASK acts only with NEW_TASK. The whole stack closes without
        // resuming anything.
        if ((flags & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0 && (flags & Intent.FLAG_ACTIVITY_NEW_TASK) != 0) {
            while (!activities.isEmpty()) {
                close(activities.get(activities.size() - 1), false);
            }
        }
        // Finds the nearest live instance of the same class from the top down. at stays -1 when
        // there is none, and finishing ones are ignored.
        int at = activities.size() - 1;
        while (at >= 0 && (activities.get(at).get().getClass() != type || activities.get(at).get().isFinishing())) {
            at--;
        }
        boolean singleTop = mode == ActivityInfo.LAUNCH_SINGLE_TOP || (flags & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0;
        // singleInstance is handled like singleTask; there is only one task here.
        boolean singleTask = mode == ActivityInfo.LAUNCH_SINGLE_TASK || mode == ActivityInfo.LAUNCH_SINGLE_INSTANCE;
        // Example: the stack is [Main, A, B] and Main is opened with CLEAR_TOP in standard mode. A
        // and B close, then Main itself closes and a new Main is built below. With
        // FLAG_ACTIVITY_SINGLE_TOP, Main is kept and receives the intent instead.
        if (at >= 0 && (singleTask || (flags & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0)) {
            // The activities above it are finished; a standard one without FLAG_ACTIVITY_SINGLE_TOP is started afresh.
            while (activities.size() - 1 > at) {
                close(activities.get(activities.size() - 1), false);
            }
            if (!singleTask && !singleTop) {
                close(activities.get(at), false);
            }
        }
        // Only the top can be reused; after a clear, the top is the instance found above.
        ActivityController<? extends Activity> reused = activities.isEmpty() ? null : activities.get(activities.size() - 1);
        if (reused != null && reused.get().getClass() == type && !reused.get().isFinishing() && (singleTop || singleTask)) {
            // Removing from stopped both tests membership and clears it. A stopped instance is
            // restarted before onNewIntent and resume, matching the device order.
            boolean wasStopped = stopped.remove(reused.get());
            if (wasStopped) {
                reused.restart();
            }
            reused.newIntent(intent).resume();
            if (wasStopped) {
                // The window is visible again, so its surfaces are created afresh.
                shown(reused.get().getWindow().getDecorView());
            }
            return;
        }
        Activity caller = top();
        // A caller that is already finishing is neither paused nor stopped here; run() closes it
        // later.
        if (caller != null && !caller.isFinishing()) {
            activities.get(activities.size() - 1).pause().stop();
            // Remembered so that close() can restart it when the new activity finishes.
            stopped.add(caller);
        }
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
        // The entry is keyed on the new activity and names the one that must receive its result.
        if (requestCode >= 0 && caller != null) {
            callers.put(controller.get(), caller);
        }
        // setup() drives create, start, post-create, resume and makes the window visible, so the
        // decor view is laid out before shown() reads sizes.
        activities.add(controller.setup());
        shown(controller.get().getWindow().getDecorView());
        // Only the first activity after launch() sets device; later ones share the same request
        // lists.
        if (device == null) {
            device = shadowOf(controller.get());
        }
    }

    /**
     * Finishes the activity and hands its result to the one that asked for it; when it was on top and
     * the one beneath is to resume, that one resumes.
     */
    private static void close(ActivityController<? extends Activity> controller, boolean resumeBeneath) {
        Activity closing = controller.get();
        // Read before removal, since top() changes once the controller leaves the list.
        boolean wasTop = closing == top();
        boolean wasStopped = stopped.remove(closing);
        activities.remove(controller);
        // A stopped activity has already been paused and stopped, so those steps run only for one
        // that was still resumed.
        if (!wasStopped) {
            controller.pause();
        }
        // The activity beneath is restarted only when the closing one was on top, a resume is
        // wanted, and that activity was stopped. The restart comes before the result is delivered,
        // so onActivityResult falls between onStart and onResume, as on a device.
        ActivityController<? extends Activity> beneath = resumeBeneath && wasTop && !activities.isEmpty()
                && stopped.remove(top()) ? activities.get(activities.size() - 1).restart() : null;
        Activity caller = callers.remove(closing);
        if (caller != null && !caller.isDestroyed()) {
            // The closing activity's own intent identifies the request, and its result code and
            // data go to the caller's shadow. A caller that is already destroyed gets nothing.
            shadowOf(caller).receiveResult(closing.getIntent(), shadowOf(closing).getResultCode(), shadowOf(closing).getResultIntent());
        }
        if (beneath != null) {
            beneath.resume();
            shown(beneath.get().getWindow().getDecorView());
        }
        // The old top stops only after the one beneath has resumed, in the device's order.
        if (!wasStopped) {
            controller.stop();
        }
        // destroy() runs for every close, so isDestroyed() is true afterwards even when no resume
        // happened.
        controller.destroy();
    }

    /** The window is shown: as a device's compositor does, it makes each surface in it, then gives its size. */
    private static void shown(View view) {
        // Hidden views and their subtrees are skipped, so a surface inside a GONE container is
        // never created.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof SurfaceView) {
            ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) view).getFakeSurfaceHolder();
            // Iterates over a copy, since a callback may add or remove callbacks.
            for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
                callback.surfaceCreated(holder);
            }
            // The size is the view's laid-out width and height, and it is 0 by 0 if layout has not
            // run.
            holder.emitSurfaceChanged(PixelFormat.OPAQUE, view.getWidth(), view.getHeight());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                shown(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    static Activity top() {
        // null when the stack is empty; launch() and close() rely on this.
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** The dialogs shown over the top activity. */
    static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
        // Robolectric's list includes dialogs that were dismissed, so only those still showing are
        // kept.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                shown.add(dialog);
            }
        }
        return shown;
    }

    /** The texts that are on screen: the top activity's, then its dialogs'. */
    static List<String> texts() {
        List<String> texts = new ArrayList<>();
        collect(top().getWindow().getDecorView(), texts);
        for (Dialog dialog : dialogs()) {
            collect(dialog.getWindow().getDecorView(), texts);
        }
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        // getGlobalVisibleRect is false for a view clipped entirely off screen or of zero size, so
        // its subtree adds nothing.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        // Depth-first with parents before children, skipping empty texts; a hint alone counts as
        // empty.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** Draws the top activity and, dimmed behind them, its dialogs centred over it. */
    static void writePng(File file) throws Exception {
        View screen = top().getWindow().getDecorView();
        // Needs a laid-out decor view; a zero width or height makes createBitmap throw
        // IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : dialogs()) {
            // Sized as a window manager sizes a window: by its layout attributes, within the screen.
            View window = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            // Measured and laid out here because a dialog window is not attached under
            // Robolectric's window manager the way the activity's is.
            window.measure(spec(attrs.width, screen.getWidth()), spec(attrs.height, screen.getHeight()));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            // Each dialog dims everything drawn before it, so with two dialogs the first is dimmed
            // by the second.
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            // Centred: at w360dp xhdpi the screen is 720 px wide, so a 600 px dialog is shifted
            // (720 - 600) / 2 = 60 px.
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        // getAbsoluteFile gives a bare file name a parent directory to create.
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    /**
     * Turns a window layout size into a measure spec bounded by the screen. For example,
     * WRAP_CONTENT on a 720 px screen gives AT_MOST 720, and a fixed 600 gives EXACTLY 600.
     */
    private static int spec(int size, int screen) {
        if (size == ViewGroup.LayoutParams.MATCH_PARENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.EXACTLY);
        }
        if (size == ViewGroup.LayoutParams.WRAP_CONTENT) {
            return View.MeasureSpec.makeMeasureSpec(screen, View.MeasureSpec.AT_MOST);
        }
        return View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY);
    }
}
