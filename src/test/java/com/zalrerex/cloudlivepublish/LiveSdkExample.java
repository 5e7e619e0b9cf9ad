/*
 * Robolectric example that drives the live SDK's presenters against a local LiveCloud server,
 * started once for the class, whose URL is published in the livecloud.url system property. Each
 * job calls the SDK, and its callbacks print through print into the shared results list. The job
 * waits with await, which runs the main looper until a condition holds, and then checks the
 * printed lines. Whatever a job opens is queued in releases and run newest first after the test,
 * followed by onKillProcess and a wait until the cloud reports no connections.
 */
package com.zalrerex.cloudlivepublish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import com.zalrerex.cloudlivepublish.common.CourseResDBController;
import com.zalrerex.cloudlivepublish.http.ApiService;
import com.zalrerex.cloudlivepublish.http.CloudLiveRtcApi;
import com.zalrerex.cloudlivepublish.http.RetrofitGenerator;
import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;
import com.zalrerex.cloudlivepublish.vod.UploadResponse;
import com.zalrerex.cloudlivepublish.vod.UploadTaskImpl;
import com.zalrerex.cloudlivepublish.vod.VODResService;
import com.zalrerex.cloudlivepublish.vod.VODResServiceManager;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ServiceController;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;
import android.media.AudioManager;
import com.zalrerex.cloudlivepublish.interfaces.IChat;
import com.zalrerex.cloudlivepublish.interfaces.IMember;
import com.zalrerex.cloudlivepublish.interfaces.IQA;
import com.zalrerex.cloudlivepublish.model.bean.MemberInfoBean;
import com.zalrerex.cloudlivepublish.presenter.ChatPresenterImpl;
import com.zalrerex.cloudlivepublish.presenter.MemberPresenterImpl;
import com.zalrerex.cloudlivepublish.presenter.QAPresenterImpl;
import io.socket.client.IO;
import io.socket.client.Socket;
import org.json.JSONObject;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Color;
import android.os.Environment;
import com.zalrerex.cloudlivepublish.interfaces.IDocument;
import com.zalrerex.cloudlivepublish.interfaces.IFileTransfer;
import com.zalrerex.cloudlivepublish.interfaces.IImportDoc;
import com.zalrerex.cloudlivepublish.interfaces.IScanFiles;
import com.zalrerex.cloudlivepublish.model.bean.DocDataBean;
import com.zalrerex.cloudlivepublish.model.bean.DocDetailBean;
import com.zalrerex.cloudlivepublish.model.bean.LocalDocInfoBean;
import com.zalrerex.cloudlivepublish.model.bean.UploadDocDataBean;
import com.zalrerex.cloudlivepublish.presenter.DocumentPresenterImpl;
import com.zalrerex.cloudlivepublish.presenter.FileTransferPresenterImpl;
import com.zalrerex.cloudlivepublish.presenter.ImportDocPresenterImpl;
import com.zalrerex.cloudlivepublish.presenter.ScanFilesPreseneterImpl;
import com.zalrerex.cloudlivepublish.presenter.UploadDocPresenterImpl;
import org.robolectric.shadows.ShadowEnvironment;
import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import com.zalrerex.cloudlivepublish.interfaces.OnWhiteboardRecoverListener;
import com.zalrerex.cloudlivepublish.model.bean.RtcApplyEntity;
import com.zalrerex.cloudlivepublish.rtc.LiveRtcPresenterImpl;
import com.zalrerex.cloudlivepublish.rtc.RtcController;
import com.zalrerex.cloudlivepublish.rtc.entity.RtcUserEntity;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcMediaStatusListener;
import com.zalrerex.cloudlivepublish.rtc.interfaces.OnRtcMemberListener;
import com.zalrerex.cloudlivepublish.whiteboard.OnWhiteboardPowerListenter;
import com.zalrerex.cloudlivepublish.whiteboard.WhiteBoardPresenterImpl;
import com.zalrerex.whiteboard.view.CloudWhiteBoardView;
import android.view.TextureView;

import com.zalrerex.cloudlivepublish.interfaces.Callback;
import com.zalrerex.cloudlivepublish.interfaces.ICourse;
import com.zalrerex.cloudlivepublish.interfaces.ILive;
import com.zalrerex.cloudlivepublish.interfaces.ILogin;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.SpeedLine;
import com.zalrerex.cloudlivepublish.model.bean.UserBean;
import com.zalrerex.cloudlivepublish.model.DataRepository;
import com.zalrerex.cloudlivepublish.presenter.CoursePresenterImpl;
import com.zalrerex.cloudlivepublish.presenter.CreateCoursePresenterImpl;
import com.zalrerex.cloudlivepublish.presenter.LivePresenterImpl;
import com.zalrerex.cloudlivepublish.presenter.UserManager;
import com.zalrerex.livepublish.event.PublishStreamListener;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import livecloud.LiveCloud;

/**
 * The live SDK's example (README, "Live SDK example"): drives the SDK's jobs through its own
 * interfaces and presenters against the cloud stand-in (stubs/livecloud), printing each result.
 * Run: mvn -q test -Dtest=LiveSdkExample
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class) // a library: no app of its own
public class LiveSdkExample {
    /**
     * Shared by every test: started in startCloud and stopped in stopCloud.
     */
    private static LiveCloud cloud;
    private Application app;
    private final List<String> results = new CopyOnWriteArrayList<>(); // socket threads print too
    private final List<Runnable> releases = new ArrayList<>(); // what the job opened, released as a host would

    @BeforeClass
    public static void startCloud() {
        cloud = LiveCloud.start();
        // Set before any test runs, so anything that reads livecloud.url sees this server's
        // address.
        System.setProperty("livecloud.url", cloud.getBaseUrl());
        System.setProperty("http.agent", "Dalvik/2.1.0 (Linux; Android 15)"); // set by Android's runtime
    }

    @AfterClass
    public static void stopCloud() {
        cloud.stop();
    }

    @Before
    public void init() {
        app = RuntimeEnvironment.getApplication();
        // The SDK is initialised before each test, because release kills it after each one.
        CloudLiveSdkIniter.init(app);
    }

    /**
     * Releases what the job opened, newest first, with the SDK's own calls, as a host closing its
     * screen and process would; the next job starts once the cloud has seen its sockets leave.
     */
    @After
    public void release() {
        // Releasing in reverse order undoes later opens before earlier ones. For example, a viewer
        // socket queued after a live presenter is disconnected before the presenter is destroyed.
        for (int i = releases.size() - 1; i >= 0; i--) releases.get(i).run();
        CloudLiveSdkIniter.onKillProcess(app);
        // Waiting for zero connections keeps a socket left over from this job out of the next
        // job's member counts.
        await("the rooms to empty", () -> cloud.connections() == 0);
    }

    /** Prints one result and keeps it for the checks. */
    private void print(String result) {
        System.out.println("[live sdk] " + result);
        results.add(result);
    }

    /** Runs the main looper (and its clock) until done says so. */
    private static void await(String what, BooleanSupplier done) {
        // await gives up after 20 seconds of wall time. Each round runs 20 ms of looper time,
        // which moves the looper's clock, then sleeps 10 ms so socket and network threads can
        // deliver.
        long end = System.currentTimeMillis() + 20000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for " + what);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private boolean printed(String prefix) {
        // Searches all results for a line with the prefix; an empty part matches any line.
        return printedSince(0, prefix, "");
    }

    /** Whether a result from index from on starts with prefix and holds part. */
    private boolean printedSince(int from, String prefix, String part) {
        // from counts down per element, so only entries at index from or later can match. With
        // from = 3, the first three results are skipped. The list is read through a snapshot array
        // while socket threads may still add to it.
        for (String r : results.toArray(new String[0])) if (from-- <= 0 && r.startsWith(prefix) && r.contains(part)) return true;
        return false;
    }

    private void login(String bid, String password) {
        // The wait ends on any new result, since each outcome prints exactly one line.
        int before = results.size();
        UserManager.getInstance().login(app, bid, password, new ILogin.LoginCallback() {
            @Override
            public void onLoginSuccess(UserBean user) {
                print("login " + bid + ": " + user.nickname);
            }

            @Override
            public void onLoginFail(int code, String msg) {
                print("login " + bid + " refused: " + code + " " + msg);
            }
        });
        await("login", () -> results.size() > before);
    }

    /** A go-live check that prints its answer. */
    private ICourse.CheckAllowToLiveCallback mayGoLive() {
        return new ICourse.CheckAllowToLiveCallback() {
            @Override
            public void onAllowedToLive(CourseBean bean) {
                print("may go live: " + bean.courseName);
            }

            @Override
            public void onNotAllowedToLive(int errCode, String msg) {
                print("may not go live: " + errCode + " " + msg);
            }
        };
    }

    /** A live listener that prints each event of the live. */
    private ILive.LiveListener liveListener() {
        return new ILive.LiveListener() {
            @Override
            public void onStartLiveSuccess() {
                print("live started");
            }

            @Override
            public void onStartLiveFail(String errorMsg) {
                print("live not started: " + errorMsg);
            }

            @Override
            public void onStopLiveSuccess() {
                print("live stopped");
            }

            @Override
            public void onStopLiveFail(String errorMsg) {
                print("live not stopped: " + errorMsg);
            }

            @Override
            public void onKickZhubo() {
                print("kicked");
            }
        };
    }

    /** Logs in, checks the first course may go live (which inits it). */
    private CourseBean loginAndInitCourse() {
        // This is the login the cloud accepts. The first course returned is checked, and an
        // allowed check keeps it as DataRepository's live course for the presenters opened next.
        login("1001", "live123");
        List<CourseBean> courses = new ArrayList<>();
        CoursePresenterImpl presenter = new CoursePresenterImpl();
        presenter.loadCourses(new ICourse.LoadCoursesCallback() {
            @Override
            public void onLoadCoursesSuccess(List<CourseBean> datas) {
                courses.addAll(datas);
            }

            @Override
            public void onNoCourseData() {
                fail("no courses");
            }
        });
        await("courses", () -> !courses.isEmpty());
        presenter.checkAllowedToLive(courses.get(0), mayGoLive());
        // The prefix "may" matches both "may go live" and "may not go live", so the wait ends on
        // either answer.
        await("go-live check", () -> printed("may"));
        return courses.get(0);
    }

    @Test
    public void loginAndCourses() {
        login("1001", "wrong");
        login("1001", "live123");
        // The wrong password is tried first, so the first result must be the refusal with code
        // 1102.
        assertTrue(results.get(0), results.get(0).startsWith("login 1001 refused: 1102"));
        assertTrue(UserManager.getInstance().isLogin(app));

        CoursePresenterImpl courses = new CoursePresenterImpl();
        List<CourseBean> loaded = new ArrayList<>();
        ICourse.LoadCoursesCallback load = new ICourse.LoadCoursesCallback() {
            @Override
            public void onLoadCoursesSuccess(List<CourseBean> datas) {
                // The same callback serves both loads, so the list is cleared first and then holds
                // only the latest load.
                loaded.clear();
                loaded.addAll(datas);
                StringBuilder s = new StringBuilder("courses:");
                for (CourseBean c : datas) s.append(" [").append(c.courseId).append(' ').append(c.courseName).append(" status ").append(c.status).append(']');
                print(s.toString());
            }

            @Override
            public void onNoCourseData() {
                print("no courses");
            }
        };
        courses.loadCourses(load);
        await("courses", () -> printed("courses"));
        assertEquals(3, loaded.size());

        // Start and end in 2099 put the new course in the future, which is why the status poll
        // below marks it 1.
        new CreateCoursePresenterImpl().createCourse("Export rules", "2099-01-02 10:00:00", "2099-01-02 11:00:00", new ICourse.CreateCourseCallback() {
            @Override
            public void onCreateSuccess() {
                print("course created");
            }

            @Override
            public void onCreateFail(int errorCode, String errorMsg) {
                print("course not created: " + errorCode + " " + errorMsg);
            }
        });
        await("create", () -> printed("course "));
        // Results are cleared so that the next printed("courses") waits for the second load
        // instead of matching the first.
        results.clear();
        courses.loadCourses(load);
        await("courses", () -> printed("courses"));
        assertEquals(4, loaded.size());
        // The created course comes fourth, after the three the cloud started with.
        assertEquals("Export rules", loaded.get(3).courseName);

        courses.checkAllowedToLive(loaded.get(0), mayGoLive());
        await("go-live check", () -> printed("may"));
        assertTrue(printed("may go live: Trade basics"));
        // last year's fair is over: its init is refused, and no course is kept for the live
        courses.checkAllowedToLive(loaded.get(2), mayGoLive());
        await("refused check", () -> printed("may not"));
        // After the refused check, DataRepository holds no live course, which prints as none.
        print("live course: " + (DataRepository.getLiveCourse() == null ? "none" : DataRepository.getLiveCourse().courseName));

        // polling marks each course against now: to come (1), on (2) or over (3)
        for (CourseBean c : loaded) c.status = 0;
        // The arguments 0 and 100 are passed to the monitor as given. The first round it reports
        // ends the wait, and monitoring is stopped right after.
        courses.startCourseStatusMonitoring(loaded, 0, 100, datas -> {
            StringBuilder s = new StringBuilder("course status:");
            for (CourseBean c : datas) s.append(" [").append(c.courseName).append(' ').append(c.status).append(']');
            print(s.toString());
        });
        await("status poll", () -> printed("course status"));
        courses.stopCourseStatusMonitoring();
        // The expected statuses follow each course's times against now: the first course is on
        // (2), the second and the created one are still to come (1), and last year's fair is over
        // (3).
        assertTrue(results.toString(), printed("may not go live: 1406") && printed("live course: none")
                && printed("course status: [Trade basics 2] [Shipping and customs 1] [Last year's fair 3] [Export rules 1]"));
    }

    @Test
    public void theRtcGatewayCallReachesTheCloud() throws Exception {
        login("1001", "live123");
        // A Retrofit client on the cloud's base URL calls the RTC gateway directly, carrying the
        // token that ApiService holds after login.
        CloudLiveRtcApi api = RetrofitGenerator.getRetrofit(app, cloud.getBaseUrl()).create(CloudLiveRtcApi.class);
        String reply = api.call("user.heartbeat", "{}", ApiService.getAuthtoken()).execute().body().string();
        // A reply body containing "code":0 counts as a success.
        assertTrue(reply, reply.contains("\"code\":0"));
    }

    @Test
    public void theSdkMayBeReleasedTwice() {
        // The SDK is torn down here, torn down again with unbind set to throw, and a third time by
        // release after the test.
        CloudLiveSdkIniter.onKillProcess(app);
        // a device refuses to unbind a connection that is no longer bound
        shadowOf(app).setUnbindServiceShouldThrowIllegalArgument(true);
        CloudLiveSdkIniter.onKillProcess(app); // a second teardown, as after this job
    }

    @Test
    public void uploadingFinishedRecordingsAgainFreesTheirSlots() {
        login("1001", "live123");
        // four courses whose recordings were all uploaded before, as stored on the device
        CourseResDBController db = CourseResDBController.getInstance(app);
        for (int i = 1; i <= 4; i++) {
            CourseUploadInfo course = new CourseUploadInfo();
            // Courses 801 to 804 are stored with status 9, each with one recording package whose
            // id runs from 901 to 904 and whose file is named after that id.
            course.setCourseId("80" + i);
            course.setBid(1001);
            course.setStatus(9);
            db.addCourseUploadInfo(course);
            db.addLiveResInfo(new VODResInfo(course.getCourseId(), "90" + i, 9, 10L, 10L, "90" + i + "_1.zip"));
        }
        // the upload service, run as a device runs it for the SDK's bind
        ServiceController<VODResService> service = Robolectric.buildService(VODResService.class).create();
        // Queued first, so the service is destroyed last among this job's releases.
        releases.add(service::destroy);
        // Robolectric hands this binder to any bindService call for the service's component, so
        // the SDK's own bind reaches the built service instance.
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, VODResService.class), service.get().onBind(null));
        VODResServiceManager.bindService(app, null);
        // Binding completes asynchronously. The manager has course infos only once the connection
        // is made.
        await("upload service", () -> VODResServiceManager.getCourseUploadInfos() != null);
        // three uploads run at once: the fourth waits for a slot
        VODResServiceManager.uploadAll();
        // uploadStatuses puts a space before each status. " 9 9 9 9" means all four courses are
        // back at 9, including the one that waited for a slot.
        await("uploads", () -> uploadStatuses().equals(" 9 9 9 9"));
        print("upload statuses:" + uploadStatuses());
        assertTrue(results.toString(), printed("upload statuses: 9 9 9 9"));
    }

    private static String uploadStatuses() {
        StringBuilder s = new StringBuilder();
        // One space and one status per course, in the order the manager lists them.
        for (CourseUploadInfo course : VODResServiceManager.getCourseUploadInfos()) s.append(' ').append(course.getStatus());
        return s.toString();
    }

    @Test
    public void aRecordingsUploadStopsWhereItIsPaused() throws Exception {
        loginAndInitCourse();
        LivePresenterImpl live = openLive();
        live.startLive();
        // Either the stream opens or the live fails to start; both end the wait.
        await("stream", () -> printed("stream open") || printed("live not"));
        // The live id names the recording packages, for example liveId_1.zip and liveId_2.zip.
        String liveId = DataRepository.getMediaConfig().getLiveId();
        live.stopLive();
        await("live stop", () -> printed("live stopped") || printed("live not stopped"));
        // the live's recording, zipped in two packages
        CourseUploadInfo course = new CourseUploadInfo();
        course.setCourseId(DataRepository.getLiveCourse().courseId);
        List<VODResInfo> packages = new ArrayList<>();
        // Packages are written into a fresh temporary directory. Their content is only a short
        // text per package.
        File dir = Files.createTempDirectory("vod").toFile();
        for (int i = 1; i <= 2; i++) {
            File zip = writeFile(new File(dir, liveId + "_" + i + ".zip"), "package " + i);
            // Each package starts in state 3 with 0 done. The assertion expects the first to reach
            // 9 once it has been sent.
            packages.add(new VODResInfo(course.getCourseId(), liveId, 3, zip.length(), 0L, zip.getPath()));
        }
        course.setLiveInfoList(packages);
        // the upload manager's task; the user pauses it before it runs, as the packages are ready
        // to send, and as the first one is sent
        String[] pauseAt = new String[1];
        UploadTaskImpl[] task = new UploadTaskImpl[1];
        // The status hook cancels the current task at the chosen moment. For ready, that is when
        // the course reports status 7 with no package. For first sent, it is when the first
        // package reaches state 9.
        UploadResponse status = new UploadResponse(app, null) {
            @Override
            public void onStatusChanged(CourseUploadInfo c, VODResInfo p) {
                // && binds tighter than ||, so the condition is two separate cases, one for each
                // pause point.
                if (pauseAt[0].equals("ready") && c != null && p == null && c.getStatus() == 7
                        || pauseAt[0].equals("first sent") && p == packages.get(0) && p.getState() == 9) {
                    task[0].cancel();
                }
            }
        };
        // Three fresh tasks over the same course and packages run one after another on this
        // thread. Each ends through the callback passed third, which prints the package states at
        // that moment.
        for (String at : new String[]{"before it runs", "ready", "first sent"}) {
            pauseAt[0] = at;
            task[0] = new UploadTaskImpl(app, course, status, c -> print("upload ended, paused " + at
                    + ": packages " + packages.get(0).getState() + " " + packages.get(1).getState()));
            // Cancelled before run, the task must end without touching either package.
            if (at.equals("before it runs")) task[0].cancel();
            task[0].run();
        }
        // Paused before it runs or at ready, both packages stay 3. Paused after the first send,
        // only the first package is 9.
        assertEquals(List.of("upload ended, paused before it runs: packages 3 3", "upload ended, paused ready: packages 3 3",
                "upload ended, paused first sent: packages 9 3"), uploadResults());
    }

    private List<String> uploadResults() {
        // Only the upload-ended lines, in print order.
        List<String> ended = new ArrayList<>();
        for (String r : results) if (r.startsWith("upload ended")) ended.add(r);
        return ended;
    }

    /** A live presenter on a plain preview, its socket connected, listeners printing. */
    private LivePresenterImpl openLive() {
        // A bare TextureView serves as the preview; the presenter is built on the application
        // context.
        LivePresenterImpl live = new LivePresenterImpl(app, new TextureView(app));
        live.setLiveListener(liveListener());
        live.setStreamerListener(new PublishStreamListener() {
            @Override
            public void onStreamOpenSuccess() {
                print("stream open");
            }

            @Override
            public void onStreamOpenFail() {
                print("stream open failed");
            }

            @Override
            public void onStreamCloseSuccess() {
                print("stream closed");
            }

            @Override
            public void onStreamCloseFail() {
                print("stream close failed");
            }

            @Override
            public void onStreamWritFail() {
                print("stream write failed");
            }

            // Reconnect events print nothing; no check here depends on them.
            @Override
            public void onStreamReconnecting() {
            }

            @Override
            public void onStreamReconnectSuccess() {
            }

            @Override
            public void onStreamReconnectFail() {
            }
        });
        live.setLiveDurationListener(seconds -> {
            // Only the first duration tick is printed, so later ticks add no results.
            if (!printed("live duration")) print("live duration " + seconds + " s");
        });
        // prepare's result is printed but not checked.
        print("camera and encoders prepared: " + live.prepare());
        live.onResume();
        // onDestroy is queued so the live is closed after the test even when an assertion fails,
        // because @After still runs.
        releases.add(live::onDestroy);
        return live;
    }

    @Test
    public void startAndStopLive() throws Exception {
        loginAndInitCourse();
        LivePresenterImpl live = openLive();
        live.setDelayAndPacketLossListener(ping -> {
            // Only the first ping report is printed, with its average round trip and packet loss.
            if (!printed("ping")) print("ping push server: delay " + ping.getAvgRTT() + " ms, loss " + ping.getPacketLoss());
        });
        live.startLive();
        await("live start", () -> printed("live started") || printed("live not"));
        await("stream", () -> printed("stream open"));
        await("duration and ping", () -> printed("live duration") && printed("ping"));
        live.stopLive();
        // the push log of the stream's start reaches the cloud's stats
        await("push log", () -> cloud.getLogs().stream().anyMatch(log -> log.get("log").equals("/stats/push.html")));
        for (java.util.Map<String, String> log : cloud.getLogs()) {
            // The printed("push log") guard keeps a second matching log from being printed twice.
            if (log.get("log").equals("/stats/push.html") && !printed("push log")) print("push log at the cloud: pushMode " + log.get("pushMode") + ", ip " + log.get("ip"));
        }
        await("live stop", () -> printed("live stopped") || printed("live not stopped"));
        assertTrue(results.toString(), printed("stream open") && !printed("stream open failed") && printed("live stopped")
                && printed("push log at the cloud: pushMode dns, ip 127.0.0.1:"));
        // the SDK's log, kept on the device and shared later, holds no session token
        StringBuilder log = new StringBuilder();
        // Every file under files/zalrerex_log is read as UTF-8. The log must be non-empty and must
        // not contain the user's access token.
        for (File f : new File(app.getFilesDir(), "zalrerex_log").listFiles()) log.append(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8));
        assertTrue(log.toString(), log.length() > 0 && !log.toString().contains(DataRepository.getUser().accessToken));
    }
    @Test
    public void aDefinitionChosenBeforeTheLiveLetsItStop() {
        loginAndInitCourse();
        LivePresenterImpl live = openLive();
        // The definition list is fetched before setDefinition("HD"), which must return true. The
        // live then has to start and stop with that definition set.
        live.getDefinitionList();
        assertTrue(live.setDefinition("HD"));
        live.startLive();
        await("stream", () -> printed("stream open") || printed("live not"));
        live.stopLive();
        await("live stop", () -> printed("live stopped") || printed("live not stopped"));
        assertTrue(results.toString(), printed("live stopped"));
    }

    /** The headset's link comes or goes as Android reports it; then the main looper runs for millis. */
    private void headset(String action, long millis) {
        // The broadcast carries a remote device, as a link change reported by the system would.
        // The looper then runs for millis, so work scheduled within that time runs.
        app.sendBroadcast(new Intent(action).putExtra(BluetoothDevice.EXTRA_DEVICE, BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:55")));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private int scoReceivers() {
        // Counts the receivers registered for SCO audio state updates.
        return shadowOf(app).getReceiversForIntent(new Intent(AudioManager.ACTION_SCO_AUDIO_STATE_UPDATED)).size();
    }

    @Test
    public void aHeadsetWhoseScoNeverConnectsLeavesNoReceiver() {
        // The adapter is enabled and the headset profile reported connected before the live opens,
        // so the live sees a headset from the start.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setProfileConnectionState(BluetoothProfile.HEADSET, BluetoothProfile.STATE_CONNECTED);
        loginAndInitCourse();
        openLive(); // the headset is on: SCO starts
        await("the live's socket", () -> cloud.connections() > 0);
        headset(BluetoothDevice.ACTION_ACL_CONNECTED, 2000); // SCO starts again 2 s later
        // After the reconnect and its 2 s delay, exactly one SCO receiver is registered.
        assertEquals(1, scoReceivers());
        headset(BluetoothDevice.ACTION_ACL_DISCONNECTED, 0);
        // Losing the link removes the receiver at once.
        assertEquals(0, scoReceivers());
        // The link comes twice: the first time with its 2 s, the second time with no wait.
        headset(BluetoothDevice.ACTION_ACL_CONNECTED, 2000);
        headset(BluetoothDevice.ACTION_ACL_CONNECTED, 0);
        releases.remove(releases.size() - 1).run(); // the host closes the live before SCO starts again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // Two more seconds pass after the close, and no receiver may be left.
        assertEquals(0, scoReceivers());
    }

    @Test
    public void selectProxy() {
        loginAndInitCourse();
        LivePresenterImpl live = openLive();
        List<SpeedLine> lines = printLines(live);
        for (SpeedLine line : new SpeedLine[]{lines.get(1), lines.get(0)}) {
            live.setSpeedLine(line, new Callback() {
                @Override
                public void onSuccess(Object data) {
                    print("line selected: " + line.name);
                }

                @Override
                public void onFail(int errorCode, String message) {
                    print("line not selected: " + errorCode + " " + message);
                }
            });
            // Waits until the newest result is a line result that names this line, whether it
            // succeeded or failed.
            await("select line", () -> results.get(results.size() - 1).startsWith("line ") && results.get(results.size() - 1).contains(line.name));
            printLines(live); // the chosen line is the one marked
        }
        // The main line starts selected, and each successful choice moves the selected mark to the
        // chosen line.
        assertEquals(List.of("push lines: [0 主线路 selected] [1 Relay 1] [2 Web relay]", "line selected: Relay 1",
                "push lines: [0 主线路] [1 Relay 1 selected] [2 Web relay]", "line selected: 主线路",
                "push lines: [0 主线路 selected] [1 Relay 1] [2 Web relay]"), lineResults());
    }

    private List<SpeedLine> printLines(LivePresenterImpl live) {
        List<SpeedLine> lines = live.getSpeedLineList();
        StringBuilder s = new StringBuilder("push lines:");
        // Each line prints its type, its name and "selected" when it is marked.
        for (SpeedLine line : lines) s.append(" [").append(line.type).append(' ').append(line.name).append(line.select ? " selected]" : "]");
        print(s.toString());
        return lines;
    }

    private List<String> lineResults() {
        List<String> lines = new ArrayList<>();
        for (String r : results) if (r.startsWith("push lines") || r.startsWith("line ")) lines.add(r);
        return lines;
    }
    /** A small PDF of two pages, written to the device's storage. */
    private static File writeFile(File file, String content) throws Exception {
        // Missing parent folders are created first. The text is written as ISO-8859-1, one byte
        // per character.
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), content.getBytes(StandardCharsets.ISO_8859_1));
        return file;
    }

    private void printDocuments(DocumentPresenterImpl documents, List<DocDataBean> into) {
        // The wait ends on any new result. A null list prints no ids and leaves into empty.
        int before = results.size();
        documents.getDocumentList(docs -> {
            into.clear();
            StringBuilder s = new StringBuilder("documents of the course:");
            if (docs != null) for (DocDataBean d : docs) s.append(' ').append(d.id);
            if (docs != null) into.addAll(docs);
            print(s.toString());
        });
        await("documents", () -> results.size() > before);
    }

    @Test
    public void documentsAndPictures() throws Exception {
        loginAndInitCourse();
        DocumentPresenterImpl documents = new DocumentPresenterImpl(app);
        List<DocDataBean> docs = new ArrayList<>();
        printDocuments(documents, docs);
        // The course starts with two documents on the cloud.
        assertEquals(2, docs.size());

        // External storage is marked mounted before files are written under it and scanned.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File storage = Environment.getExternalStorageDirectory();
        // A short PDF whose page tree counts two pages. The second copy only changes 1.4 to 1.5 in
        // its version line.
        String pdf = "%PDF-1.4\n1 0 obj << /Type /Pages /Count 2 >> endobj\n2 0 obj << /Type /Page >> endobj\n3 0 obj << /Type /Page >> endobj\n%%EOF\n";
        writeFile(new File(storage, "Download/Incoterms.pdf"), pdf);
        writeFile(new File(storage, "Download/Catalogue.pdf"), pdf.replace("1.4", "1.5"));
        ScanFilesPreseneterImpl scan = new ScanFilesPreseneterImpl();
        List<LocalDocInfoBean> found = new ArrayList<>();
        scan.setOnScanDocListener(new IScanFiles.OnScanFileCallback() {
            @Override
            public void onScanning(List<LocalDocInfoBean> docInfoBeans) {
            }

            @Override
            public void onScanFail(int errorCode, String msg) {
                print("scan failed: " + errorCode + " " + msg);
            }

            @Override
            public void onScanComplete(List<LocalDocInfoBean> docInfoBeans) {
                found.addAll(docInfoBeans);
                StringBuilder s = new StringBuilder("local documents:");
                for (LocalDocInfoBean d : docInfoBeans) s.append(" [").append(d.getName()).append(']');
                print(s.toString());
            }
        });
        scan.doScanLocalDoc();
        await("scan", () -> printed("local documents") || printed("scan failed"));
        // Exactly the two written files must be found. Their order is not relied on, hence the
        // name check below.
        assertEquals(2, found.size());

        // upload one scanned document into the course: 4 uploading, 7 converting to pages, 8 done
        LocalDocInfoBean incoterms = found.get(0).getName().equals("Incoterms.pdf") ? found.get(0) : found.get(1);
        UploadDocPresenterImpl upload = new UploadDocPresenterImpl();
        // The observer prints each status change with its progress.
        upload.addObserver(doc -> print("upload " + doc.getName() + ": status " + doc.getStatus() + ", " + doc.getProgress() + "%"));
        upload.startUploadAndCover(incoterms);
        // Status 8 or status 5 ends the wait; the final assertion requires 8.
        await("upload", () -> printed("upload Incoterms.pdf: status 8") || printed("upload Incoterms.pdf: status 5"));
        upload.destroy();

        // import a file, named, into the live course
        new ImportDocPresenterImpl().importDoc(new File(storage, "Download/Catalogue.pdf").getPath(), "Catalogue", new IImportDoc.ImportDocCallback() {
            @Override
            public void onImportSuccess() {
                print("import done");
            }

            @Override
            public void onImportFail() {
                print("import failed");
            }

            @Override
            public void onImportProgress(float progress) {
                print("import progress " + progress);
            }
        });
        await("import", () -> printed("import done") || printed("import failed"));

        printDocuments(documents, docs);
        assertEquals(4, docs.size()); // the upload and the import

        // Index 2 is expected to be the uploaded Incoterms document, as the final check on its
        // name and two pages shows. Its detail then loads the page pictures.
        documents.loadDocument(docs.get(2), new IDocument.LoadDocumentDetailCallback() {
            @Override
            public void onLoadDocumentDetailSuccess(DocDetailBean detail) {
                print("document " + detail.name + ": " + detail.pictures.size() + " pages");
                new FileTransferPresenterImpl().loadDocRes(detail, new IFileTransfer.LoadDocDataCallback() {
                    @Override
                    public void onLoadDocDataProgress(int progress) {
                        print("pages loading " + progress + "%");
                    }

                    @Override
                    public void onLoadDocDataFail(String errMsg) {
                        print("pages not loaded: " + errMsg);
                    }

                    @Override
                    public void onLoadDocDataSuccess(DocDetailBean docDetailBean) {
                        print("pages loaded: " + docDetailBean.pictures.size());
                    }
                });
            }

            @Override
            public void onLoadDocumentDetailFail(int errCode, String errMsg) {
                print("document not loaded: " + errCode + " " + errMsg);
            }
        });
        // Waits for any end of the chain: pages loaded, pages not loaded or document not loaded.
        await("pages", () -> printed("pages loaded") || printed("pages not loaded") || printed("document not"));

        // a picture: a small image file, uploaded into the course
        Bitmap bitmap = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(21, 101, 192));
        File picture = new File(storage, "DCIM/board.png");
        picture.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        new FileTransferPresenterImpl().uploadImages(Collections.singletonList(picture.getPath()), new IFileTransfer.UpdateImageCallback() {
            @Override
            public void onUploadImageProgress(int progress) {
                print("picture upload " + progress + "%");
            }

            @Override
            public void onUploadImageFail(String errMsg) {
                print("picture not uploaded: " + errMsg);
            }

            @Override
            public void onUploadImageSuccess(List<UploadDocDataBean> uploaded) {
                // Only the first uploaded entry's name and URL are printed.
                print("picture uploaded: " + uploaded.get(0).name + " " + uploaded.get(0).url);
            }
        });
        await("picture", () -> printed("picture uploaded") || printed("picture not"));
        assertTrue(results.toString(), printed("upload Incoterms.pdf: status 8") && printed("import done")
                && printed("document Incoterms.pdf: 2 pages") && printed("pages loaded: 2") && printed("picture uploaded: board.png"));
    }
    /** A viewer of data.json joining the room with a plain socket.io client. */
    private Socket viewer(String token) throws Exception {
        IO.Options options = new IO.Options();
        // forceNew gives each viewer its own connection, so two viewers count as two members. The
        // token travels in the query string.
        options.forceNew = true;
        options.query = "token=" + token;
        Socket socket = IO.socket(cloud.getSocketUrl(), options);
        socket.connect();
        // Disconnect is queued so the cloud sees the viewer leave before release waits for zero
        // connections.
        releases.add(socket::disconnect);
        return socket;
    }


    @Test
    public void chatQuestionsAndMembers() throws Exception {
        loginAndInitCourse();
        LivePresenterImpl live = openLive();
        MemberPresenterImpl members = new MemberPresenterImpl();
        // Each presenter's destroy is queued so the presenter is closed after the test.
        releases.add(members::destroy);
        members.setUpdateMemberListener(new IMember.UpdateMemberListener() {
            @Override
            public void onUpdateMemberNum(int totalMember) {
                print("members online: " + totalMember);
            }

            @Override
            public void onUpdateMemberList(List<MemberInfoBean> list) {
                StringBuilder s = new StringBuilder("member list:");
                for (MemberInfoBean m : list) s.append(" [").append(m.nickname).append(']');
                print(s.toString());
            }
        });
        ChatPresenterImpl chat = new ChatPresenterImpl();
        releases.add(chat::destroy);
        // the second value counts the messages new in this update; the list holds them all
        chat.setUpdateChatListener((chats, newOnes) -> print("chat (" + chats.size() + "): " + chats.get(chats.size() - 1).nickname + ": " + chats.get(chats.size() - 1).msg));
        IQA.SendMessageCallback answered = new IQA.SendMessageCallback() {
            @Override
            public void onSendMessageSuccess() {
                print("answer sent");
            }

            @Override
            public void onSendMessageFail(int errorCode, String msg) {
                print("answer not sent: " + errorCode + " " + msg);
            }
        };
        QAPresenterImpl qa = new QAPresenterImpl(answered); // answers are told through this one
        releases.add(qa::destroy);
        List<Integer> questionIds = new ArrayList<>();
        // Each update's newest question id is kept so the answer can name the question; count is
        // printed as given.
        qa.setUpdateQAListener((qas, count) -> {
            questionIds.add(qas.get(qas.size() - 1).qid);
            print("questions (" + count + "): " + qas.get(qas.size() - 1).nickname + ": " + qas.get(qas.size() - 1).content
                    + (qas.get(qas.size() - 1).getReplyList().isEmpty() ? "" : " / answer: " + qas.get(qas.size() - 1).getReplyList().get(0).content));
        });
        // the robots (2) come with the live's init; the anchor's own socket adds 1 once it is in the room
        await("anchor in the room", () -> printed("members online: 3"));

        Socket amy = viewer("viewer-amy");
        // The first viewer's join must show in a member list update.
        await("Amy joins", () -> printedSince(0, "member list:", "Student Amy"));
        Socket bo = viewer("viewer-bo");
        // The second viewer raises the count to 5: the anchor's 3 plus two viewers.
        await("Bo joins", () -> printed("members online: 5"));
        members.getMemberList(new IMember.GetMemberListCallback() {
            @Override
            public void success(List<MemberInfoBean> datas) {
                StringBuilder s = new StringBuilder("members:");
                for (MemberInfoBean m : datas) s.append(" [").append(m.nickname).append(']');
                print(s.toString());
            }

            @Override
            public void fail(String msg) {
                print("no member list: " + msg);
            }
        });
        await("member list", () -> printed("members:") || printed("no member list"));

        chat.sendMessage("Welcome to the class", new IChat.SendMessageCallback() {
            @Override
            public void onSendMessageSuccess() {
                print("chat sent");
            }

            @Override
            public void sendMessageFail(int errorCode, String msg) {
                print("chat not sent: " + errorCode + " " + msg);
            }
        });
        // The anchor's own chat comes back through the update listener as the first entry.
        await("own chat", () -> printed("chat (1)"));
        // A viewer posts through the chat:send socket event, and the list grows to 2.
        amy.emit("chat:send", new JSONObject().put("msg", "Hello teacher"));
        await("Amy's chat", () -> printed("chat (2)"));

        bo.emit("question:ask", new JSONObject().put("msg", "What does FOB mean?"));
        await("Bo's question", () -> printed("questions (1)"));
        // The answer names the question by the id taken from the question update.
        qa.sendMessage("Free on board", String.valueOf(questionIds.get(0)), answered);
        await("answer", () -> printed("answer sent") || printed("answer not sent"));
        // The answered question comes back as an update whose newest entry carries the reply.
        await("answered question", () -> printed("questions (1): Student Bo: What does FOB mean? / answer: Free on board"));

        // Only results from this index on count, so the earlier "members online: 4" printed when
        // the second viewer was still to join cannot match.
        int left = results.size();
        bo.disconnect();
        await("Bo leaves", () -> printedSince(left, "members online: 4", ""));
        assertTrue(results.toString(), printed("members: [Teacher Lin] [Student Amy] [Student Bo]")
                && printed("chat (2): Student Amy: Hello teacher") && printed("questions (1): Student Bo: What does FOB mean?"));
    }

    /** A callback of the RTC calls that prints how each went. */
    private com.zalrerex.cloudlivepublish.rtc.interfaces.Callback<String> printing(String what) {
        return new com.zalrerex.cloudlivepublish.rtc.interfaces.Callback<String>() {
            @Override
            public void success(String msg) {
                print(what + ": done");
            }

            @Override
            public void failed(String err) {
                print(what + ": failed " + err);
            }
        };
    }

    /** An interactive (RTC) live, its stage events printed; listeners are set before it goes on air. */
    private LiveRtcPresenterImpl openRtcLive() {
        // Each stage event prints with the user's nickname.
        LiveRtcPresenterImpl live = new LiveRtcPresenterImpl(app, new OnRtcMemberListener() {
            @Override
            public void onApply(RtcApplyEntity apply) {
                print("hand raised: " + apply.getNickname());
            }

            @Override
            public void onCancle(RtcApplyEntity apply) {
                print("hand taken down: " + apply.getNickname());
            }

            @Override
            public void onDown(RtcUserEntity user) {
                print("left the stage: " + user.getNickname());
            }

            @Override
            public void onKick(RtcUserEntity user) {
                print("sent down: " + user.getNickname());
            }

            @Override
            public void onOffline(RtcUserEntity user, int event) {
                print("offline: " + user.getNickname() + " " + event);
            }

            @Override
            public void onUp(RtcUserEntity user, View surfaceView) {
                print("on the stage: " + user.getNickname());
            }
        });
        ILive.LiveListener listener = liveListener();
        keep = listener; // the presenter holds its listener weakly
        live.setLiveListener(listener);
        // onDestroy is queued so the RTC live is closed after the test.
        releases.add(live::onDestroy);
        return live;
    }

    private void goOnAir(LiveRtcPresenterImpl live) {
        live.onResume();
        // the room's init comes first, then the RTC engine: the anchor's own video shows
        await("RTC engine", () -> printed("on the stage: Teacher Lin"));
        live.startLive();
        // Either outcome of startLive ends the wait.
        await("live start", () -> printed("live started") || printed("live not"));
    }

    private void goOffAir(LiveRtcPresenterImpl live) {
        live.stopLive();
        // Either outcome of stopLive ends the wait.
        await("live stop", () -> printed("live stopped") || printed("live not stopped"));
    }

    /**
     * Holds the RTC live's listener strongly for the test's lifetime.
     */
    private Object keep;

    /** One finger stroke on the board through the points. */
    private static void stroke(View view, float... xy) {
        // All events share one timestamp. The first point is DOWN, the last is UP and any points
        // between are MOVE. For 0, 0, 100, 100 that is DOWN at 0,0 and then UP at 100,100.
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i < xy.length; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == xy.length - 2 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // onTouchEvent is called directly, without going through dispatch.
            view.onTouchEvent(MotionEvent.obtain(t, t, action, xy[i], xy[i + 1], 0));
        }
    }

    /** Does one board action and waits until the viewer saw its commands, at a person's pace. */
    private void boardAction(int commands, Runnable action) {
        int before = results.size();
        action.run();
        // Counts only the "viewer sees" lines printed after the action started, and waits for at
        // least commands of them.
        await("board commands", () -> java.util.Arrays.stream(results.toArray(new String[0])).skip(before).filter(r -> r.startsWith("viewer sees")).count() >= commands);
    }

    /** The strokes that the board shows: its page drawn on a canvas that counts them. */
    private static int strokesShown(View view) {
        int[] strokes = {0};
        // A Canvas subclass counts every drawLine and drawPath call. The 10 by 10 bitmap only
        // backs the canvas and does not limit the count.
        view.draw(new Canvas(Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawLine(float startX, float startY, float stopX, float stopY, Paint paint) {
                strokes[0]++;
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                strokes[0]++;
            }
        });
        return strokes[0];
    }

    @Test
    public void whiteboard() throws Exception {
        loginAndInitCourse();
        LiveRtcPresenterImpl live = openRtcLive();
        goOnAir(live);
        WhiteBoardPresenterImpl board = new WhiteBoardPresenterImpl();
        CloudWhiteBoardView view = new CloudWhiteBoardView(app);
        // The view is laid out at 2000 by 1000 so that the strokes land inside it.
        view.layout(0, 0, 2000, 1000);
        board.setWhiteboardView(view);
        board.setOnUndoableEditListener(undoable -> print("can undo: " + undoable));
        board.setOnRedoableEditListener(redoable -> print("can redo: " + redoable));
        live.setWhiteBoardPresenter(board);
        live.setWhiteboardRecoverListener(new OnWhiteboardRecoverListener() {
            @Override
            public void onRecoverSuccess(boolean withDocument) {
                print("board recovered: page " + board.getCurrentPage() + " of " + board.getTotalPage());
            }

            @Override
            public void onFail(int errType, String msg) {
                print("board not recovered: " + errType + " " + msg);
            }
        });
        // Sending of board commands is started before the viewer joins and before any board
        // action.
        board.startSendOperateCommand();
        // a viewer in the room sees each board command: t its kind, p its page
        Socket amy = viewer("viewer-amy");
        amy.on("video:whiteboard", args -> {
            // The command's metadata is a JSON string. The regexes pull the digits after "t": and
            // "p":, allowing an optional quote, and for p a minus sign.
            String cmd = ((JSONObject) args[0]).optJSONObject("args").optString("metadata");
            print("viewer sees t=" + cmd.replaceAll(".*\"t\":\"?(\\d+).*", "$1") + " p=" + cmd.replaceAll(".*\"p\":\"?(-?\\d+).*", "$1"));
        });
        // The board actions start only once the viewer's socket is connected, so it sees every
        // command.
        await("viewer", amy::connected);

        board.setDrawType(1);
        // Adding a page and each stroke send one command each.
        boardAction(1, () -> board.addWhiteBoard(0, true));
        boardAction(1, () -> stroke(view, 0, 0, 100, 100));
        boardAction(1, () -> stroke(view, 0, 100, 200, 100));
        boardAction(2, board::undoDrawable); // the page is cleared and drawn again without the last stroke
        boardAction(1, board::redoDrawable);
        boardAction(1, board::cleanPage);
        boardAction(2, board::undoDrawable);
        boardAction(1, () -> board.addWhiteBoard(1, true));
        boardAction(1, board::prePage);
        // After the clean, its undo and a second page, prePage returns to page 0. The assertion
        // expects "page 0 of 2" with 2 strokes shown.
        print("page " + board.getCurrentPage() + " of " + board.getTotalPage() + ", strokes shown: " + strokesShown(view));

        // the connection is renewed: the board comes back from the cloud
        live.refresh();
        await("recovery", () -> printed("board recovered") || printed("board not recovered"));
        // the page's strokes come back too, fetched from the cloud after the pages
        await("strokes", () -> strokesShown(view) == 2);
        print("strokes shown after recovery: " + strokesShown(view));
        // page turns after the reconnect reach the viewer; the page visited again shows its strokes once
        int recovered = results.size();
        boardAction(1, board::nextPage);
        boardAction(1, board::prePage);
        // A late page fetch has no signal to wait on, so one wall-clock second passes while the
        // looper keeps running.
        long settled = System.currentTimeMillis() + 1000; // time for a page fetch to land
        await("a page fetch", () -> System.currentTimeMillis() > settled);
        print("page " + board.getCurrentPage() + " visited again, strokes shown: " + strokesShown(view));
        amy.disconnect();
        goOffAir(live);
        // Commands of kinds 18, 1 and 51 must reach the viewer on pages 10001 and 10002. The kind
        // 51 on page 10002 must also arrive after the reconnect.
        assertTrue(results.toString(), printed("viewer sees t=18 p=10001") && printed("viewer sees t=1 p=10001")
                && printed("viewer sees t=51 p=10002") && printed("can redo: true") && printed("page 0 of 2, strokes shown: 2")
                && printed("board recovered: page 0 of 2") && printedSince(recovered, "viewer sees t=51 p=10002", "")
                && printed("page 0 visited again, strokes shown: 2"));
    }

    @Test
    public void rtcStage() throws Exception {
        loginAndInitCourse();
        LiveRtcPresenterImpl live = openRtcLive();
        live.setRtcMediaStatusListener(new OnRtcMediaStatusListener() {
            @Override
            public void onAudioClose(RtcUserEntity user) {
                print("audio off: " + user.getNickname());
            }

            @Override
            public void onAudioOpen(RtcUserEntity user) {
                print("audio on: " + user.getNickname());
            }

            @Override
            public void onVideoClose(RtcUserEntity user) {
                print("video off: " + user.getNickname());
            }

            @Override
            public void onVideoOpen(RtcUserEntity user) {
                print("video on: " + user.getNickname());
            }
        });
        live.setWhiteboardPowerListener(new OnWhiteboardPowerListenter() {
            @Override
            public void onDrawEnable(RtcUserEntity user) {
                print("may draw: " + user.getNickname());
            }

            @Override
            public void onDrawDisable(RtcUserEntity user) {
                print("may not draw: " + user.getNickname());
            }
        });
        goOnAir(live);
        // The stage is opened before any viewer applies.
        live.openRtc(printing("stage open"));
        await("stage", () -> printed("stage open"));
        Socket amy = viewer("viewer-amy");
        await("viewer", amy::connected);
        // The viewer raises a hand through the rtc:apply socket event.
        amy.emit("rtc:apply", new JSONObject());
        await("hand", () -> printed("hand raised"));
        // The id 2001 is used for the viewer in this and every later stage call.
        live.up(2001, printing("call up"));
        // Amy's own media would show once her RTC engine joins (a stand-in here): the stage lists her
        await("up", () -> printed("call up: failed") || stage(live).contains("Student Amy"));
        print("stage:" + stage(live));
        live.closeVideo(2001, printing("close video"));
        // Each wait ends on the media event or on the call's failure; the final assertion requires
        // the event.
        await("video", () -> printed("video off") || printed("close video: failed"));
        live.openAudio(2001, printing("open audio"));
        await("audio", () -> printed("audio on") || printed("open audio: failed"));
        live.giveDrawPower(2001, printing("give draw power"));
        await("power", () -> printed("may draw") || printed("give draw power: failed"));
        live.cancelDrawPower(2001, printing("take draw power"));
        await("power back", () -> printed("may not draw") || printed("take draw power: failed"));
        amy.disconnect();
        goOffAir(live);
        assertTrue(results.toString(), printed("hand raised: Student Amy") && printed("stage: [Teacher Lin] [Student Amy]")
                && printed("video off: Student Amy") && printed("audio on: Student Amy")
                && printed("may draw: Student Amy") && printed("may not draw: Student Amy"));
    }

    @Test
    public void anRtcStageStoppedBeforeItsEngineIsUpOrAfterItsReleaseHoldsStill() {
        login("1001", "live123");
        // Builds a stage controller directly from the token and an empty user map, with no live
        // presenter around it.
        RtcController stage = new RtcController.Builder(app).token(DataRepository.getUser().accessToken)
                .rtcUserEntityMap(new HashMap<>()).create(new RtcUserEntity());
        // a stop signal and a leave before the engine is up, and again after the release
        stage.onClose();
        stage.leaveChanel();
        stage.release();
        stage.onClose();
        stage.leaveChanel();
        // its init data comes back after the release: no engine, no anchor on the stage
        await("the stage's init data", () -> ApiService.getCompositeDisposable().size() == 0);
        shadowOf(Looper.getMainLooper()).idle();
        // No user may be on the stage after the release.
        assertTrue(stage.getRtcUserEntityList().isEmpty());
    }

    @Test
    public void anRtcStageComesUpWithNoUserStored() {
        login("1001", "live123");
        RtcController stage = new RtcController.Builder(app).token(DataRepository.getUser().accessToken)
                .rtcUserEntityMap(new HashMap<>()).setOnInitRtcModelListener(new RtcController.OnInitRtcModelListener() {
                    @Override
                    public void onSuccess() {
                        print("stage engine up");
                    }

                    @Override
                    public void onFail(int errorCode, String errorMessage) {
                        print("stage engine not up: " + errorCode + " " + errorMessage);
                    }
                }).create(new RtcUserEntity());
        releases.add(stage::release);
        DataRepository.clear(); // the stored user is gone, as after a logout elsewhere
        await("stage engine", () -> printed("stage engine"));
        // The engine must still come up with the stored user cleared, and the stage must then hold
        // exactly one user.
        assertTrue(results.toString(), printed("stage engine up") && stage.getRtcUserEntityList().size() == 1);
    }

    private static String stage(LiveRtcPresenterImpl live) {
        StringBuilder s = new StringBuilder();
        // The nicknames of the stage's users in list order, each after a space and in brackets.
        for (RtcUserEntity user : live.getRtcUserEntityList()) s.append(" [").append(user.getNickname()).append(']');
        return s.toString();
    }
}
