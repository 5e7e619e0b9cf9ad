/*
 * Creates and upgrades the SQLite file that holds upload records: a liveInfo table for files and a
 * courseInfo table for courses, each with an autoincrement _id. The schema is at version 2, and a
 * version-1 database is upgraded by adding the bid column to courseInfo.
 */
package com.zalrerex.cloudlivepublish.common;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库帮助类
 */
public class DBHelper extends SQLiteOpenHelper {
    public static final String LIVEINFO_TABLE_NAME = "liveInfo";//直播文件表
    public static final String COURSEINFO_TABLE_NAME = "courseInfo";//课程资源表

    public DBHelper(Context context) {
        // Raising this version number makes existing installs run onUpgrade.
        super(context, "uploadInfo.db", null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Size and time columns are declared varchar(20), so SQLite stores them with text
        // affinity, and the getLong reads in the controller convert them back to numbers.
        String liveInfo = "CREATE TABLE IF NOT EXISTS liveInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "courseId varchar(20)," +
                "liveId varchar(20)," +
                "state INTEGER," +
                "totalSize varchar(20), " +
                "finishSize varchar(20)," +
                "filePath TEXT," +
                "host TEXT," +
                "port INTEGER," +
                "api TEXT," +
                "codes TEXT" +
                ")";
        String courseInfo = "CREATE TABLE IF NOT EXISTS courseInfo(_id INTEGER PRIMARY KEY AUTOINCREMENT," +
                "courseId varchar(20)," +
                "title varchar(20)," +
                "totalSize varchar(20)," +
                "finishSize varchar(20)," +
                "endTime varchar(20)," +
                "state INTEGER," +
                "bid INTEGER" +
                ")";
        db.execSQL(liveInfo);
        db.execSQL(courseInfo);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Only an upgrade from version 1 changes anything; a fresh install gets bid from onCreate
        // instead.
        switch (oldVersion) {
            case 1:
                db.execSQL("alter table " + COURSEINFO_TABLE_NAME + " add column bid integer");
                break;
            default:
        }
    }
}
