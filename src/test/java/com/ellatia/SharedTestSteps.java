/*
 * Helpers that drive the app under Robolectric as a device would: a shared stub backend, the app's
 * own login request, activities started from the intents the app fires, and loops that run the
 * main looper until a condition holds. The album pick ties these together: files are scanned into
 * an in-memory media store provider, permissions granted, the app's pick control tapped, and the
 * picker screen it opens driven by clicks until its result is handed back. Network and decoding
 * work run on background threads, so every wait both idles the main looper and sleeps, letting
 * those threads post their results.
 */
package com.ellatia;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Looper;
import android.os.SystemClock;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.base.entity.HttpResult;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.luck.picture.lib.adapter.PictureImageGridAdapter;
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity;
import com.luck.picture.lib.entity.LocalMedia;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.net.URLConnection;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import javax.imageio.ImageIO;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import stubserver.StubServer;

/**
 * The steps that every part's test helpers share (they extend this class): one backend for the run,
 * the app's own login call, screens opened as the app opens them, and waits that let the main looper run.
 */
public class SharedTestSteps {
    /**
     * Protected so only the helpers that extend it create instances; every step is static.
     */
    protected SharedTestSteps() {
    }

    /** One backend for the run: the app's HTTP client keeps the address it first reads. */
    public static void startBackend() {
        StubServer.shared();
    }

    /** The app's own login call; the token comes back in the reply's meta and lands where the app keeps it. */
    public static Flowable<HttpResult<Object>> loginCall(String account, String pwd, int source) {
        // Only these three fields go in; they are passed to composeParams together with the method
        // name.
        Map<String, Object> params = new HashMap<>();
        params.put("account", account);
        params.put("pwd", pwd);
        params.put("source", source);
        // Nothing here subscribes; the caller chooses the threads and the subscriber.
        return HttpClientManager.getInstance().getApiService(ApiService.class)
                .login(ParamsManager.composeParams("mtop.user.login", params));
    }

    /** Signs in through the app's own login call, as a screen does, and waits for the answer. */
    public static void login(String account, String pwd, int source) {
        // An array so the anonymous subscriber can set it while the variable stays effectively
        // final.
        boolean[] done = {false};
        // Results are delivered on the main thread, so onSuccess runs only while waitFor idles the
        // main looper.
        loginCall(account, pwd, source)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSuccess(Object data) {
                        done[0] = true;
                    }
                });
        // Only success sets the flag; a failed login ends in waitFor's one-minute timeout.
        waitFor(() -> done[0]);
    }

    public static <T extends Activity> T open(Class<T> type, Bundle extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        if (extras != null) {
            intent.putExtras(extras);
        }
        // setup() takes the activity through create, start, post-create, resume and visible, as
        // when a screen opens.
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Sets up the activity that the intent names, as the device would. */
    public static ActivityController<? extends Activity> start(Intent intent) {
        try {
            // The intent must name its component; the activity class is loaded by that name.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return Robolectric.buildActivity(type, intent).setup();
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Opens the activity that the app asked for last (through the router), as the device would. */
    public static Activity openStarted() {
        // Takes the next started intent off the application's record, so each call moves on to the
        // following one.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue("no screen was opened", next != null);
        return start(next).get();
    }

    /** Lets the main looper run until the condition holds (network calls run on their own threads). */
    public static void waitFor(String what, BooleanSupplier condition) {
        // 3000 rounds with a 20 ms sleep give about a minute; idle() here runs only what is due,
        // without moving the looper's clock.
        for (int i = 0; i < 3000; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                // A real sleep lets background threads finish and post to the main looper.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        throw new AssertionError("timed out waiting for " + what);
    }

    /** Runs what is due on the main looper, its clock moving on a little as real time does. */
    public static void idle() {
        // Moves the clock by 20 ms, so delayed posts come due, unlike the idle() in waitFor(what,
        // condition).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
    }

    /** Like waitFor(what, condition), the main looper's clock moving on as real time does (at most a minute). */
    public static void waitFor(BooleanSupplier condition) {
        // A wall-clock deadline; the condition is checked after each idle, before the deadline, so
        // it still passes if it holds when time runs out.
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A small JPEG in the cache (over 1 KB, as a photo is), its first pixel of the colour. */
    public static File jpeg(String name, int rgb) throws Exception {
        File f = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        // 160 by 120 pixels; the loop below visits each once, i = 161 landing on x 1, y 1.
        BufferedImage image = new BufferedImage(160, 120, BufferedImage.TYPE_INT_RGB);
        for (int i = 0; i < 160 * 120; i++) {
            // Every pixel gets a colour from its index, so neighbours differ and compression can't
            // shrink the file below a photo's size.
            image.setRGB(i % 160, i / 160, i * 40503 & 0xffffff);
        }
        image.setRGB(0, 0, rgb);
        // Writes over any file of the same name in the cache.
        ImageIO.write(image, "jpg", f);
        return f;
    }

    /**
     * The album pick, as a user does it on a device: the device's media store lists the files, the user allows
     * the app to read pictures and videos, taps the screen's pick control ({@code tap}), then taps each file and
     * the done button in the picker's own screen, which hands them back to the screen that asked ({@code screen}).
     */
    private static long lastPick;

    /**
     * Blocks until the picker has finished; the screen gets a result only when the picker set one.
     */
    public static void albumPick(Activity screen, Runnable tap, File... files) {
        Application app = RuntimeEnvironment.getApplication();
        // First, before any app thread decodes a picture.
        nativeRuntimeUp();
        // The same provider serves every pick in one test, so files from earlier picks stay
        // listed.
        MediaStoreProvider store = MediaStoreProvider.of(app);
        for (File file : files) {
            store.add(file);
        }
        // Read permissions for every API level the app may run at: storage before Android 13,
        // media images and video from 13, and partial selection from 14.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
        // A moment passes before the tap, as on a device (the picker takes taps 600 ms apart); Robolectric starts
        // each test's clock afresh, while a device's clock only goes on, so the tap comes after the last pick's.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.max(1000, lastPick + 1000 - SystemClock.elapsedRealtime())));
        tap.run();
        // Runs the tap's posted work, so the picker's start request is recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent asked = shadowOf(app).getNextStartedActivity();
        assertTrue("the picker's screen was not opened: " + asked, asked != null && asked.getComponent() != null
                && PictureSelectorSupporterActivity.class.getName().equals(asked.getComponent().getClassName()));
        // Started here by hand, since Robolectric records a started activity without opening it.
        Activity picker = start(asked).get();
        RecyclerView grid = picker.findViewById(com.luck.picture.lib.R.id.recycler);
        // The picker fills its grid from the media store on another thread, so this waits until
        // every file shows.
        waitFor("the files in the picker", () -> positions(grid, files) != null);
        // Positions follow the order of files, so they are checked in that order.
        for (int position : positions(grid, files)) {
            // Laid out again before each lookup: findViewHolderForAdapterPosition finds only
            // laid-out holders, and a click can change the grid.
            lay(grid);
            grid.findViewHolderForAdapterPosition(position).itemView.findViewById(com.luck.picture.lib.R.id.btnCheck).performClick();
            idle();
        }
        picker.findViewById(com.luck.picture.lib.R.id.ps_complete_select).performClick();
        waitFor("the picker closed", picker::isFinishing);
        // Recorded on this test's clock for the next pick's wait.
        lastPick = SystemClock.elapsedRealtime();
        if (shadowOf(picker).getResultIntent() != null) {
            // Delivered with the picker's own start intent, so the screen gets the result as for
            // its request.
            shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        }
    }

    /**
     * The native runtime's one-time setup of its JNI constants (classes it looks up once), made on the main thread
     * before the app's threads run, as a device's runtime has it made at the process's start. Robolectric's native
     * runtime (GraphicsMode NATIVE) makes it on the first call that needs it (BitmapFactory's fd check), keeping the
     * caller's JNIEnv in one shared field: when several app threads make that first call at once (pictures compressed
     * in parallel), the setup runs with another thread's JNIEnv, and the JVM hangs or aborts ("JniConstants: Class
     * not found"). Any file will do (an empty one decodes to nothing).
     */
    public static void nativeRuntimeUp() {
        try {
            // An empty temp file in the cache; decoding it yields nothing, which is enough.
            File any = File.createTempFile("runtime", null, RuntimeEnvironment.getApplication().getCacheDir());
            try (FileInputStream in = new FileInputStream(any)) {
                // The null result is ignored; only the call matters.
                BitmapFactory.decodeFileDescriptor(in.getFD());
            }
            // Deleted so repeated picks leave no files behind.
            any.delete();
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The grid positions of the files, or null while the picker still loads them. */
    private static List<Integer> positions(RecyclerView grid, File... files) {
        // Null until the picker has set its adapter.
        if (!(grid.getAdapter() instanceof PictureImageGridAdapter)) {
            return null;
        }
        PictureImageGridAdapter adapter = (PictureImageGridAdapter) grid.getAdapter();
        List<Integer> found = new ArrayList<>();
        for (File file : files) {
            int at = -1;
            for (int i = 0; i < adapter.getData().size(); i++) {
                LocalMedia media = adapter.getData().get(i);
                if (file.getAbsolutePath().equals(media.getRealPath())) {
                    // With the camera tile shown, grid positions are one past the data index: data
                    // 2 is position 3. A path listed twice keeps its last match.
                    at = adapter.isDisplayCamera() ? i + 1 : i;
                }
            }
            if (at < 0) {
                // Any file not listed yet means the picker is still loading.
                return null;
            }
            found.add(at);
        }
        return found;
    }

    private static void lay(View view) {
        // Measured and laid out at a fixed 1080 by 1920 pixels, so the grid binds holders for the
        // rows that fit.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }

    /**
     * The device's media store under Robolectric (authority "media"): the files put on the device, with the
     * columns that a device's media scanner fills, answering queries and opening the files as the device does.
     */
    public static class MediaStoreProvider extends ContentProvider {
        /**
         * One provider per Application; Robolectric gives each test a new one, so of() then
         * registers a fresh, empty store.
         */
        private static MediaStoreProvider sStore;
        private static Application sApp;
        private SQLiteDatabase mDb;

        /**
         * Registers under MediaStore.AUTHORITY when the app differs from the last call's, else
         * reuses the store.
         */
        static MediaStoreProvider of(Application app) {
            if (sApp != app) {
                sApp = app;
                sStore = Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
            }
            return sStore;
        }

        @Override
        public boolean onCreate() {
            // An in-memory database, gone with the provider.
            mDb = SQLiteDatabase.create(null);
            // Columns named as the MediaStore file columns; width, height and orientation are left
            // null by add.
            mDb.execSQL("CREATE TABLE files (_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, mime_type TEXT,"
                    + " media_type INTEGER, width INTEGER, height INTEGER, duration INTEGER, _size INTEGER,"
                    + " bucket_display_name TEXT, _display_name TEXT, bucket_id INTEGER, date_added INTEGER,"
                    + " date_modified INTEGER, orientation INTEGER)");
            return true;
        }

        /** Scans the file in, as the device's media scanner does. */
        void add(File file) {
            // Guessed from the extension; an unknown one gives null, and the row then counts as an
            // image.
            String mime = URLConnection.guessContentTypeFromName(file.getName());
            boolean video = mime != null && mime.startsWith("video/");
            ContentValues row = new ContentValues();
            row.put("_data", file.getAbsolutePath());
            row.put("mime_type", mime);
            row.put("media_type", video ? MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO : MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
            row.put("_size", file.length());
            row.put("_display_name", file.getName());
            row.put("bucket_display_name", file.getParentFile().getName());
            // bucket_id groups files by folder, taken from the parent path's hash.
            row.put("bucket_id", file.getParent().hashCode());
            // Seconds, as media store dates are; lastModified gives milliseconds.
            row.put("date_added", file.lastModified() / 1000);
            row.put("date_modified", file.lastModified() / 1000);
            if (video) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                retriever.setDataSource(file.getAbsolutePath());
                String ms = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                // A file without duration metadata gets 0.
                row.put("duration", ms == null ? 0 : Long.parseLong(ms));
            }
            mDb.insert("files", null, row);
        }

        @Override
        public Cursor query(Uri uri, String[] projection, Bundle args, CancellationSignal signal) {
            String selection = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_SELECTION);
            String[] selectionArgs = args == null ? null : args.getStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS);
            String order = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER);
            String limit = args == null ? null : args.getString(ContentResolver.QUERY_ARG_SQL_LIMIT);
            // WHERE 1 is always true, so each filter below can start with AND.
            StringBuilder sql = new StringBuilder("SELECT ")
                    .append(projection == null ? "*" : String.join(", ", projection)).append(" FROM files WHERE 1");
            List<String> values = new ArrayList<>();
            String id = uri.getLastPathSegment();
            // A numeric last segment of the uri selects that row's _id.
            if (id != null && id.matches("\\d+")) {
                sql.append(" AND _id = ?");
                values.add(id);
            }
            if (selection != null) {
                sql.append(" AND (").append(selection).append(")");
                // Selection args are added after the id, matching the order of their placeholders.
                if (selectionArgs != null) {
                    values.addAll(java.util.Arrays.asList(selectionArgs));
                }
            }
            if (order != null) {
                // Order and limit are pasted in as text, as the caller sent them.
                sql.append(" ORDER BY ").append(order);
            }
            if (limit != null) {
                sql.append(" LIMIT ").append(limit);
            }
            return mDb.rawQuery(sql.toString(), values.toArray(new String[0]));
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // The older form's arguments are moved into a Bundle so one query handles both.
            Bundle args = new Bundle();
            args.putString(ContentResolver.QUERY_ARG_SQL_SELECTION, selection);
            args.putStringArray(ContentResolver.QUERY_ARG_SQL_SELECTION_ARGS, selectionArgs);
            args.putString(ContentResolver.QUERY_ARG_SQL_SORT_ORDER, sortOrder);
            return query(uri, projection, args, null);
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode is ignored: files always open read-only.
            try (Cursor c = query(uri, new String[]{"_data"}, null, null, null)) {
                if (!c.moveToFirst()) {
                    throw new FileNotFoundException(uri.toString());
                }
                return ParcelFileDescriptor.open(new File(c.getString(0)), ParcelFileDescriptor.MODE_READ_ONLY);
            }
        }

        @Override
        public String getType(Uri uri) {
            try (Cursor c = query(uri, new String[]{"mime_type"}, null, null, null)) {
                // Null when no row matches.
                return c.moveToFirst() ? c.getString(0) : null;
            }
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Rows come only through add; inserts, deletes and updates from the app change
            // nothing.
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }
}
