package com.ellatia.annu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/**
 * The README's start command ({@code mvn -B test -Dtest=Start}). It does a device's part and no
 * more: it starts the backend stand-in and points the app at it, launches the app under Robolectric
 * (the manifest's Application, then its launcher activity), lets the main looper run while it starts
 * each activity that the app asks for, then prints the texts on screen and writes a PNG of the
 * screen (target/start.png, or -Dstart.png=FILE).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {
    private static StubServer server;
    private static final List<ActivityController<? extends Activity>> activities = new ArrayList<>();

    /**
     * One backend for the run: the app's HTTP client keeps the address it first reads.
     */
    @BeforeClass
    public static void startBackend() {
        if (server == null) {
            server = StubServer.shared();
        }
    }

    @Test
    public void start() throws Exception {
        launch();
        run(Long.getLong("start.millis", 3000L));
        System.out.println("Screen: " + top().getClass().getName());
        for (String text : texts()) {
            System.out.println("  " + text);
        }
        File png = new File(System.getProperty("start.png", "target/start.png"));
        writePng(png);
        System.out.println("PNG: " + png.getAbsolutePath());
    }

    /** Starts the launcher activity that the manifest names, as a device's launcher does. */
    static Activity launch() {
        activities.clear();
        Application app = RuntimeEnvironment.getApplication();
        open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        return top();
    }

    /** Lets the main looper run for the given time, starting each activity that the app asks for. */
    static void run(long millis) throws InterruptedException {
        Application app = RuntimeEnvironment.getApplication();
        for (long waited = 0; waited < millis; waited += 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null) {
                    open(next);
                }
            }
            for (ActivityController<? extends Activity> controller : new ArrayList<>(activities)) {
                if (controller.get().isFinishing() && !controller.get().isDestroyed()) {
                    activities.remove(controller);
                    controller.pause().stop().destroy();
                }
            }
            Thread.sleep(20);
        }
    }

    static void open(Intent intent) {
        try {
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName())
                    .asSubclass(Activity.class);
            if (!activities.isEmpty() && !top().isFinishing()) {
                activities.get(activities.size() - 1).pause().stop();
            }
            activities.add(Robolectric.buildActivity(type, intent).setup());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    static Activity top() {
        return activities.isEmpty() ? null : activities.get(activities.size() - 1).get();
    }

    /** The dialogs shown over the top activity. */
    static List<Dialog> dialogs() {
        List<Dialog> shown = new ArrayList<>();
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
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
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
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        for (Dialog dialog : dialogs()) {
            // Sized as a window manager sizes a window: by its layout attributes, within the screen.
            View window = dialog.getWindow().getDecorView();
            WindowManager.LayoutParams attrs = dialog.getWindow().getAttributes();
            window.measure(spec(attrs.width, screen.getWidth()), spec(attrs.height, screen.getHeight()));
            window.layout(0, 0, window.getMeasuredWidth(), window.getMeasuredHeight());
            canvas.drawColor(Color.argb(128, 0, 0, 0));
            canvas.save();
            canvas.translate((screen.getWidth() - window.getWidth()) / 2f, (screen.getHeight() - window.getHeight()) / 2f);
            window.draw(canvas);
            canvas.restore();
        }
        file.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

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
