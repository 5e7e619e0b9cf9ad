/*
 * Stores upload progress for courses and their live files in the two SQLite tables that DBHelper
 * creates, and rebuilds bean objects from those rows. One process-wide instance opens a single
 * writable database in its constructor, and every method queries through that shared handle.
 * Courses are kept in courseInfo and their files in liveInfo, linked by courseId; reading the
 * course list pulls in each course's files through getLiveResInfosByCourseId. Inserts and updates
 * run in explicit transactions that commit only when the write does not return -1.
 */
package com.zalrerex.cloudlivepublish.common;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.zalrerex.cloudlivepublish.consts.VODResUploadStatus;
import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;
import com.zalrerex.cloudlivepublish.model.bean.DBCourseInfoBean;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**<p>
 * 上传资源操作数据库类
 * 所有获取会有耗时操作，请在子线程中进行调用
 *</p>
 */
@SuppressWarnings("all")
public class CourseResDBController {
    private DBHelper dbHelper;
    public static CourseResDBController instance;
    private final SQLiteDatabase database;

    /**
     * 单例获取实例
     */
    public static synchronized CourseResDBController getInstance(Context context) {
        // The check and the creation are synchronized, so concurrent first calls still build only
        // one instance. The application context is stored so that the singleton does not keep an
        // Activity alive.
        if (instance == null) {
            instance = new CourseResDBController(context.getApplicationContext());
        }
        return instance;
    }

    private CourseResDBController(Context context) {
        this.dbHelper = new DBHelper(context);
        // Opened once here and shared by every method until closeDatabase is called.
        database = dbHelper.getWritableDatabase();
    }

    /**添加课程信息(课程信息只存课程粒度信息，课程下的文件信息单独存储)*/
    public int addCourseUploadInfo(CourseUploadInfo uploadInfo) {
        // A null argument returns -1 without touching the database.
        if (uploadInfo == null) {
            return -1;
        }
        Cursor cursor = database.rawQuery("select * from courseInfo where courseId = ?", new String[]{uploadInfo.getCourseId()});
        int insertid = -1;
        // When no row has this courseId, all course fields are inserted and the new row id is
        // returned, or -1 if the insert fails.
        if (!cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("courseId", uploadInfo.getCourseId());
            values.put("title", uploadInfo.getTitle());
            values.put("totalSize", uploadInfo.getTotalSize());
            values.put("finishSize", uploadInfo.getFinishSize());
            values.put("endTime", uploadInfo.getEndTime());
            values.put("state", uploadInfo.getStatus());
            values.put("bid", uploadInfo.getBid());
            insertid = insertInTransaction(DBHelper.COURSEINFO_TABLE_NAME, values);
            return insertid;
        } else {
            // For a course that is already stored, only its sizes and state are updated, and
            // negative values leave a field unchanged. Title, endTime and bid keep their old
            // values, and the method returns -1, the same value as a failed insert.
            updateCourseUploadInfo(uploadInfo.getCourseId(), uploadInfo.getTotalSize(), uploadInfo.getFinishSize(), uploadInfo.getStatus());
        }
        return insertid;
    }

    public int addLiveResInfo(VODResInfo fileInfo) {
        // Files are keyed by liveId. If a row with this liveId already exists, nothing is written
        // and -1 is returned, so adding the same file twice neither duplicates nor overwrites it.
        Cursor cursor = database.rawQuery("select * from liveInfo where liveId = ?", new String[]{fileInfo.getLiveId()});
        int insertid = -1;
        if (!cursor.moveToNext()) {
            ContentValues values = new ContentValues();
            values.put("courseId", fileInfo.getCourseId());
            values.put("liveId", fileInfo.getLiveId());
            values.put("state", fileInfo.getState());
            values.put("totalSize", fileInfo.getTotalSize());
            values.put("finishSize", fileInfo.getFinishSize());
            values.put("filePath", fileInfo.getFilePath());
            values.put("host", fileInfo.getHost());
            values.put("port", fileInfo.getPort());
            values.put("api", fileInfo.getApi());
            values.put("codes", fileInfo.getCodes());
            insertid = insertInTransaction(DBHelper.LIVEINFO_TABLE_NAME, values);
        }
        return insertid;
    }

    /**
     * Closes the one shared handle that all the other methods use.
     */
    public synchronized void closeDatabase() {
        if (null != database) {
            database.close();
        }
    }

    /**
     * Removes only the file rows of a course and leaves its courseInfo row in place. Any failure
     * is printed and swallowed.
     */
    public void deleteCourseLiveResInfos(String courseId) {
        try {
            database.delete(DBHelper.LIVEINFO_TABLE_NAME, "courseId =?", new String[]{courseId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteCourseUploadInfo(String courseId) {
        try {
            // File rows are deleted first and the course row second, so when both deletes succeed
            // no liveInfo rows are left behind under a deleted course.
            database.delete(DBHelper.LIVEINFO_TABLE_NAME, "courseId =?", new String[]{courseId});
            database.delete(DBHelper.COURSEINFO_TABLE_NAME, "courseId =?", new String[]{courseId});
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void deleteLiveResInfo(String liveId) {
        database.delete(DBHelper.LIVEINFO_TABLE_NAME, "liveId =?", new String[]{liveId});
    }

    public ArrayList<String> getAllDBCourseId() {
        ArrayList<String> ids = new ArrayList<>();
        // Returns ids in table order. An empty table gives an empty list, never null.
        Cursor cursor = database.rawQuery("select courseId  from " + DBHelper.COURSEINFO_TABLE_NAME, null);
        if (database.isOpen() && cursor.getCount() > 0) {
            while (cursor.moveToNext()) {
                String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
                ids.add(courseId);
            }
        }
        cursor.close();
        return ids;
    }

    public List<CourseUploadInfo> getCourseUploadInfos(String bid) {
        List<CourseUploadInfo> uploadInfos = new CopyOnWriteArrayList<>();
        Cursor cursor = null;
        try {
            // Newest course rows come first, because _id grows with each insert.
            cursor = database.rawQuery("select * from courseInfo order by _id desc", null);
            while (cursor.moveToNext()) {
                // A NULL bid, as in rows written before the bid column existed, reads back as 0.
                int queryBid = cursor.getInt(cursor.getColumnIndex("bid"));
                // Keeps rows whose bid matches the given string, and also rows with bid 0, which
                // every caller gets. Example: for bid "12", rows with bid 12 and bid 0 are
                // returned and a row with bid 7 is skipped. A null bid keeps only the bid-0 rows.
                if (!String.valueOf(queryBid).equals(bid) && queryBid != 0) {
                    continue;
                }
                CourseUploadInfo uploadCourseInfo = new CourseUploadInfo();
                uploadCourseInfo.setCourseId(cursor.getString(cursor.getColumnIndex("courseId")));
                uploadCourseInfo.setTitle(cursor.getString(cursor.getColumnIndex("title")));
                // Negative stored sizes are clamped to 0 in the returned bean.
                uploadCourseInfo.setTotalSize(Math.max(0, cursor.getLong(cursor.getColumnIndex("totalSize"))));
                uploadCourseInfo.setFinishSize(Math.max(0, cursor.getLong(cursor.getColumnIndex("finishSize"))));
                int status = cursor.getInt(cursor.getColumnIndex("state"));
                // 恢复时将中间状态映射回可重新处理的状态
                if (status == VODResUploadStatus.COMPRESSING) {
                    // The remap changes only the returned bean; the stored state stays as it was
                    // written.
                    status = VODResUploadStatus.UN_COMPRESS;
                } else if (status == VODResUploadStatus.UPLOADING) {
                    status = VODResUploadStatus.PAUSE_UPLOAD;
                }
                uploadCourseInfo.setStatus(status);
                uploadCourseInfo.setEndTime(cursor.getLong(cursor.getColumnIndex("endTime")));
                // Runs one extra query per course to attach its file list, so the cost grows with
                // the number of courses.
                uploadCourseInfo.setLiveInfoList(getLiveResInfosByCourseId(uploadCourseInfo.getCourseId()));
                uploadCourseInfo.setBid(queryBid);
                uploadInfos.add(uploadCourseInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return uploadInfos;
    }

    public DBCourseInfoBean getDBCourseInfo(String COURSEId) {
        DBCourseInfoBean info = null;
        // A null or empty id returns null without a query, and a missing row also returns null.
        if (TextUtils.isEmpty(COURSEId)) {
            return info;
        }
        Cursor cursor = database.rawQuery("select * from courseInfo where courseId = ?", new String[]{COURSEId});
        if (cursor.moveToNext()) {
            String title = cursor.getString(cursor.getColumnIndex("title"));
            long totalSize = cursor.getLong(cursor.getColumnIndex("totalSize"));
            long finishSize = cursor.getLong(cursor.getColumnIndex("finishSize"));
            long endTime = cursor.getLong(cursor.getColumnIndex("endTime"));
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            info = new DBCourseInfoBean(COURSEId, totalSize, finishSize, title, endTime, state);
        }
        cursor.close();
        return info;
    }

    public VODResInfo getLiveResInfo(String liveId) {
        Cursor cursor = database.rawQuery("select * from liveInfo where liveId = ?", new String[]{liveId});
        VODResInfo info = null;
        if (cursor.moveToNext()) {
            String courseId = cursor.getString(cursor.getColumnIndex("courseId"));
            int state = cursor.getInt(cursor.getColumnIndex("state"));
            // Sizes are clamped to 0 here, while getLiveResInfosByCourseId returns them without
            // clamping.
            long totalSize = Math.max(0, cursor.getLong(cursor.getColumnIndex("totalSize")));
            long finishSize = Math.max(0, cursor.getLong(cursor.getColumnIndex("finishSize")));
            String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
            String host = cursor.getString(cursor.getColumnIndex("host"));
            int port = cursor.getInt(cursor.getColumnIndex("port"));
            String api = cursor.getString(cursor.getColumnIndex("api"));
            String codes = cursor.getString(cursor.getColumnIndex("codes"));
            info = new VODResInfo(courseId, liveId, state, totalSize, finishSize, filePath, host, port, api, codes);
        }
        cursor.close();
        return info;
    }

    public List<VODResInfo> getLiveResInfosByCourseId(String courseId) {
        List<VODResInfo> fileInfos = new ArrayList<>();
        Cursor cursor = null;
        try {
            // Returns all files of one course in table order. On an error it prints the exception
            // and returns the rows read so far.
            cursor = database.rawQuery("select * from liveInfo where courseId = ?", new String[]{courseId});
            while (cursor.moveToNext()) {
                String liveId = cursor.getString(cursor.getColumnIndex("liveId"));
                int state = cursor.getInt(cursor.getColumnIndex("state"));
                long totalSize = cursor.getLong(cursor.getColumnIndex("totalSize"));
                long finishSize = cursor.getLong(cursor.getColumnIndex("finishSize"));
                String filePath = cursor.getString(cursor.getColumnIndex("filePath"));
                String host = cursor.getString(cursor.getColumnIndex("host"));
                int port = cursor.getInt(cursor.getColumnIndex("port"));
                String api = cursor.getString(cursor.getColumnIndex("api"));
                String codes = cursor.getString(cursor.getColumnIndex("codes"));
                VODResInfo info = new VODResInfo(courseId, liveId, state, totalSize, finishSize, filePath, host, port, api, codes);
                fileInfos.add(info);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return fileInfos;
    }

    /**
     * 根据courseId修改其他属性，包括：
     *
     * @param state       状态（传-1表示不修改）
     * @param totalSize   文件总大小（传-1表示不修改）
     * @param finishSize  已完成文件大小（传-1表示不修改）
     * @return 更新成功影响的数据库行数， 失败返回 -1
     */
    public int updateCourseUploadInfo(String courseId, long totalSize, long finishSize, int state) {
        // Returns -1 without writing only when all three arguments are negative, because then
        // there is nothing to change.
        if (finishSize < 0 && totalSize < 0) {
            if (state < 0) {
                return -1;
            }
        }
        int rownum = -1;
        ContentValues values = new ContentValues();
        // Each field is written only when it is non-negative. Example: (id, -1, 500, -1) writes
        // finishSize 500 and leaves totalSize and state alone.
        if (finishSize >= 0) {
            values.put("finishSize", finishSize);
        }
        if (totalSize >= 0) {
            values.put("totalSize", totalSize);
        }
        if (state >= 0) {
            values.put("state", state);
        }
        // update returns the number of affected rows, which is 0 when no row has this courseId, so
        // the transaction commits in that case too. Only the guard above returns -1.
        database.beginTransaction();
        if (values.size() > 0) {
            rownum = database.update(DBHelper.COURSEINFO_TABLE_NAME, values, "courseId = ?", new String[]{courseId});
        }
        if (rownum != -1) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();
        return rownum;
    }

    public int updateLiveResInfo(String liveId, long totalSize, long finishSize, int state) {
        // Unlike updateCourseUploadInfo, sizes of 0 count as no change here. Example: (id, 0, 0,
        // -1) returns -1 without writing, while (id, 0, -1, 3) writes totalSize 0 and state 3.
        if (finishSize <= 0 && totalSize <= 0) {
            if (state < 0) {
                return -1;
            }
        }
        int rownum = -1;
        ContentValues values = new ContentValues();
        if (totalSize >= 0) {
            values.put("totalSize", totalSize);
        }
        if (finishSize >= 0) {
            values.put("finishSize", finishSize);
        }
        if (state >= 0) {
            values.put("state", state);
        }
        database.beginTransaction();
        // Returns how many rows with this liveId were changed, or 0 when none exists.
        rownum = database.update(DBHelper.LIVEINFO_TABLE_NAME, values, "liveId = ?", new String[]{liveId});
        if (rownum != -1) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();
        return rownum;
    }


    /**
     * Shared insert path for both tables; the new row id is narrowed to int.
     */
    private int insertInTransaction(String tableName, ContentValues values) {
        database.beginTransaction();
        int insertid = (int) database.insert(tableName, null, values);
        // insert reports failure as -1, so only a real row id marks the transaction successful;
        // otherwise endTransaction rolls it back.
        if (insertid != -1) {
            database.setTransactionSuccessful();
        }
        database.endTransaction();
        return insertid;
    }
}
