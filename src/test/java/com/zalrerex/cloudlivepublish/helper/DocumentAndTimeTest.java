/*
 * Tests the local document scan, the parsing of course times, and the file helpers that record,
 * size, zip and delete live-session files, all under Robolectric's shadowed Android environment.
 * The scan tests seed external storage with a mix of document and non-document files, run a scan
 * through a listener, and check which names come back. The second scan test starts another scan
 * from inside the first scan's progress callback, then checks that the shared result list in
 * DocScanner has no duplicates. The last test chains the file helpers on one temporary folder, so
 * each step relies on the files left by the one before it.
 */
package com.zalrerex.cloudlivepublish.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import com.google.gson.Gson;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.LocalDocInfoBean;
import com.zalrerex.common.utils.FileUtils;
import com.zalrerex.common.utils.MD5Utils;
import com.zalrerex.common.utils.TimeUtils;
import com.zalrerex.common.utils.ZipUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.TreeSet;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

@RunWith(RobolectricTestRunner.class)
public class DocumentAndTimeTest {

    /**
     * Creates any missing parent folders first, so nested paths such as "deep/b.pptx" can be
     * written. The file is overwritten with the UTF-8 bytes of the text.
     */
    private static File write(File file, String text) throws Exception {
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
        }
        return file;
    }

    @Test
    public void scanFindsTheDocumentsOnStorage() throws Exception {
        // Marks storage as mounted so the scan sees the shadowed external storage directory as
        // available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "a.pdf"), "pdf");
        write(new File(root, "deep/b.pptx"), "pptx");
        write(new File(root, "deep/c.doc"), "doc");
        write(new File(root, "notes.txt"), "text");
        final List<LocalDocInfoBean> found = new ArrayList<>();

        // run() is called directly, so the scan runs on the test thread and the results are in
        // found by the time the assertions start.
        new DocScanTask(new DocScanner.DocScanListener() {
            @Override
            public void onScanning(List<LocalDocInfoBean> docs) {
            }

            @Override
            public void onScanComplete(List<LocalDocInfoBean> docs) {
                found.addAll(docs);
            }

            @Override
            public void onScanFileError(int code, String msg) {
            }
        }).run();

        TreeSet<String> names = new TreeSet<>();
        for (LocalDocInfoBean doc : found) {
            names.add(doc.getName());
            assertEquals(1, doc.getStatus());
            assertTrue(new File(doc.getPath()).isFile());
        }
        // notes.txt is left out while the nested files under deep are found, so the scan goes into
        // subfolders and keeps only document extensions.
        assertEquals("[a.pdf, b.pptx, c.doc]", names.toString());
    }

    @Test
    public void aScanStartedDuringAnotherListsEachDocumentOnce() throws Exception {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        File root = Environment.getExternalStorageDirectory();
        write(new File(root, "a.pdf"), "pdf");
        write(new File(root, "b.doc"), "doc");
        write(new File(root, "c.ppt"), "ppt");
        final CountDownLatch secondDone = new CountDownLatch(1);
        final DocScanner.DocScanListener second = new DocScanner.DocScanListener() {
            @Override
            public void onScanning(List<LocalDocInfoBean> docs) {
            }

            @Override
            public void onScanComplete(List<LocalDocInfoBean> docs) {
                secondDone.countDown();
            }

            @Override
            public void onScanFileError(int code, String msg) {
            }
        };

        // the user scans again while the first scan is still running
        new DocScanTask(new DocScanner.DocScanListener() {
            @Override
            public void onScanning(List<LocalDocInfoBean> docs) {
                // Acts once the first document has been reported, so the second scan overlaps a
                // first scan that is still under way. The wait is capped at one second so that the
                // first scan can always go on.
                if (docs.size() == 1) {
                    DocScanner.startScan(second);
                    try {
                        secondDone.await(1, TimeUnit.SECONDS);
                    } catch (InterruptedException e) {
                        throw new RuntimeException(e);
                    }
                }
            }

            @Override
            public void onScanComplete(List<LocalDocInfoBean> docs) {
            }

            @Override
            public void onScanFileError(int code, String msg) {
            }
        }).run();
        // Allows the second scan up to ten seconds to report completion after the first scan has
        // returned.
        assertTrue(secondDone.await(10, TimeUnit.SECONDS));

        TreeSet<String> names = new TreeSet<>();
        for (LocalDocInfoBean doc : DocScanner.getDocs()) {
            names.add(doc.getName());
        }
        // Three seeded files must give exactly three entries in the shared list, so a result
        // counted by both scans would fail here even if the name set still matched.
        assertEquals(3, DocScanner.getDocs().size());
        assertEquals("[a.pdf, b.doc, c.ppt]", names.toString());
    }

    @Test
    public void courseTimesAreReadFromTheServersFormat() {
        // The end time has no seconds field, so both timestamp shapes have to parse.
        CourseBean course = new Gson().fromJson("{\"start_time_detail\":\"2021-05-01 19:30:05\","
                + "\"end_time_detail\":\"2021-05-01 21:00\"}", CourseBean.class);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(2021, Calendar.MAY, 1, 19, 30, 5);
        assertEquals(start.getTimeInMillis(), course.getLongStartTime());
        // From 19:30:05 to 21:00:00 is 89 minutes 55 seconds, which is (89 * 60 + 55) * 1000 ms
        // past the start.
        assertEquals(start.getTimeInMillis() + (89 * 60 + 55) * 1000L, course.getLongEndTime());
        // Text that cannot be parsed, including an empty string, gives 0 instead of throwing.
        assertEquals(0, TimeUtils.formatStringTime("tomorrow"));
        assertEquals(0, TimeUtils.formatStringTime(""));
    }

    @Test
    public void liveFilesAreRecordedSizedZippedAndDeleted() throws Exception {
        File dir = Files.createTempDirectory("live").toFile();
        String cmdFile = new File(dir, "course/live/commands_1.txt").getPath();
        assertTrue(FileUtils.writeFileSdcard(cmdFile, "{\"t\":\"start\"}"));
        assertTrue(FileUtils.writeFileSdcard(cmdFile, "{\"t\":\"stop\"}"));
        // The second write appended to the file and did not replace it, and each record ended with
        // a newline.
        String recorded = "{\"t\":\"start\"}\n{\"t\":\"stop\"}\n";
        assertEquals(recorded, new String(Files.readAllBytes(new File(cmdFile).toPath()), StandardCharsets.UTF_8));
        assertEquals(MD5Utils.md5(recorded), MD5Utils.getMd5ByFile(cmdFile));
        write(new File(dir, "course/live/rec/1.mp4"), new String(new char[1510]).replace('\0', 'x'));
        // The two command lines take 14 + 13 = 27 bytes and the video takes 1510, for 1537 bytes
        // in total. 1537 / 1024 ≈ 1.5009, which is shown as "1.50KB", so the size covers nested
        // folders.
        assertEquals("1.50KB", FileUtils.getFormatFileSize(new File(dir, "course")));

        File zip = new File(dir, "course/live.zip");
        ZipUtils.zipFile(FileUtils.createFile(new File(dir, "course/live").getPath()), zip);
        TreeSet<String> entries = new TreeSet<>();
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) entries.add(e.getName());
        }
        // Entry names are relative to the zipped live folder and keep the rec subfolder path. The
        // zip file sits outside that folder, so it is not an entry.
        assertEquals("[commands_1.txt, rec/1.mp4]", entries.toString());

        // Deletes a folder that is not empty and includes a subfolder, so the delete has to remove
        // its contents first.
        assertTrue(FileUtils.deleteDirectory(new File(dir, "course").getPath()));
        assertFalse(new File(dir, "course").exists());
    }
}
