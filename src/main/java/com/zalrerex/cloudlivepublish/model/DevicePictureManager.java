/*
 * Scans the device's MediaStore for JPEG and PNG images of at least 20480 bytes and groups their
 * file paths into buckets keyed by bucket ID. The resulting list is kept in a static cache shared
 * by every caller. Callers go through getPictureBuckets: when the cache is empty, or a refresh is
 * forced, it starts a background AsyncTask. That task's onPostExecute hands the result to a
 * wrapper that stores it in the cache and then forwards it to the caller's callback. cancel stops
 * the in-flight task, and destroy also drops the cache so the next request queries the media store
 * again.
 */
package com.zalrerex.cloudlivepublish.model;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.util.SparseArray;

import com.zalrerex.cloudlivepublish.model.bean.DevicePictureBucket;

import java.util.ArrayList;
import java.util.List;

/**
 * 获取设备相册数据管理者
 */
public class DevicePictureManager {
    /**
     * Shared by all callers; null or empty means the next request must query the media store
     * again.
     */
    static List<DevicePictureBucket> cachedBuckets;
    /**
     * The in-flight load, cleared when its result is delivered or when cancel runs.
     */
    static LoadPictureBuchetAsyncTask loadTask;

    public static void cancel() {
        if (loadTask != null) {
            // Passing false lets a running query finish; AsyncTask then calls onCancelled instead
            // of onPostExecute, so this task's callback is never reached.
            loadTask.cancel(false);
            loadTask = null;
        }
    }

    public static void destroy() {
        cancel();
        if (cachedBuckets != null && !cachedBuckets.isEmpty()) {
            cachedBuckets.clear();
            cachedBuckets = null;
        }
    }

    /**
     * Serves the cached list when it holds at least one bucket, otherwise starts a new load;
     * unlike the refresh overload it does not cancel a load already in flight.
     */
    public static void getPictureBuckets(Context context, LoadResultCallback callback) {
        if (cachedBuckets == null || cachedBuckets.isEmpty()) {
            loadTask = new LoadPictureBuchetAsyncTask(context, new LoadResultCallback() {
                @Override
                public void onLoadResult(List<DevicePictureBucket> bucketList) {
                    // With no callback the result is neither cached nor delivered.
                    if (callback == null) {
                        return;
                    }
                    // A scan that found no images delivers null here, so the cache stays empty and
                    // the next call queries again.
                    cachedBuckets = bucketList;
                    callback.onLoadResult(cachedBuckets);
                    loadTask = null;
                }
            });
            loadTask.execute();
        } else {
            if (callback == null) {
                return;
            }
            callback.onLoadResult(cachedBuckets);
        }
    }

    /**
     * 加载相册数据
     *
     * @param refresh  是否重新加载
     */
    public static void getPictureBuckets(Context context, boolean refresh, LoadResultCallback callback) {
        // A true refresh forces a new query even with a filled cache; cancel() runs first so the
        // previous task cannot overwrite the cache with an older result.
        if (refresh || cachedBuckets == null || cachedBuckets.isEmpty()) {
            cancel();
            loadTask = new LoadPictureBuchetAsyncTask(context, new LoadResultCallback() {
                @Override
                public void onLoadResult(List<DevicePictureBucket> bucketList) {
                    if (callback == null) {
                        return;
                    }
                    cachedBuckets = bucketList;
                    callback.onLoadResult(cachedBuckets);
                    loadTask = null;
                }
            });
            loadTask.execute();
        } else {
            if (callback == null) {
                return;
            }
            callback.onLoadResult(cachedBuckets);
        }
    }

    public interface LoadResultCallback {
        void onLoadResult(List<DevicePictureBucket> bucketList);
    }

    static class LoadPictureBuchetAsyncTask extends AsyncTask {
        /**
         * Buckets keyed by bucket ID while the cursor is walked; SparseArray keeps its keys
         * sorted, so the delivered list comes out in ascending bucket-ID order.
         */
        public SparseArray<DevicePictureBucket> buchetMap = new SparseArray<>();
        private Context context;
        private LoadResultCallback callback;
        private boolean cancelled;

        public LoadPictureBuchetAsyncTask(Context context, LoadResultCallback callback) {
            this.context = context;
            this.callback = callback;
        }

        @Override
        protected Object doInBackground(Object[] params) {
            cancelled = false;
            String[] columns = new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                    MediaStore.Images.Media.PICASA_ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA};
            // The selection keeps only rows whose size is at least 20480 bytes and whose MIME type
            // is image/jpeg or image/png; no sort order is given, so paths within a bucket follow
            // the provider's row order.
            Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns, MediaStore.Images.Media.SIZE + ">=? and ("
                    + MediaStore.Images.Media.MIME_TYPE + "=? or " + MediaStore.Images.Media.MIME_TYPE + "=?)", new String[]{"20480", "image/jpeg", "image/png"}, null);
            if (cursor != null && cursor.getCount() > 0) {
                if (cursor.moveToFirst()) {
                    int idIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
                    int pathIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
                    int buchetNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);


                    do {
                        int bucketId = cursor.getInt(bucketIdIndex);
                        int id = cursor.getInt(idIndex);
                        String path = cursor.getString(pathIndex);
                        String buchetName = cursor.getString(buchetNameIndex);

                        // The first row of a bucket creates it with that row's display name; later
                        // rows of the same bucket only append their path, e.g. three photos in one
                        // folder give one bucket whose picList has three entries.
                        DevicePictureBucket bucket = buchetMap.get(bucketId);

                        if (bucket == null) {
                            bucket = new DevicePictureBucket();
                            buchetMap.put(bucketId, bucket);
                            bucket.bucketName = buchetName;
                            bucket.id = bucketId;
                            bucket.picList = new ArrayList<String>();
                        }
                        bucket.picList.add(path);

                        // Advances the cursor and leaves the loop at the last row or once
                        // cancelled is set, closing the cursor on the way out.
                        if (!cursor.moveToNext() || cancelled) {
                            cursor.close();
                            break;
                        }

                    } while (true);
                }
                // A cancelled scan discards any partial buckets.
                if (cancelled) {
                    buchetMap.clear();
                }
            }

            return null;
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            cancelled = true;
        }

        @Override
        protected void onPostExecute(Object o) {
            if (callback != null) {
                int size = buchetMap.size();
                List<DevicePictureBucket> bucketList = null;
                // No buckets, or a cancelled task, yields a null list rather than an empty one;
                // the map is emptied after copying so the task no longer holds the buckets.
                if (size != 0 && !cancelled) {
                    bucketList = new ArrayList<>(size);
                    for (int i = 0; i < size; i++) {
                        bucketList.add(buchetMap.valueAt(i));
                    }
                    buchetMap.clear();
                }


                callback.onLoadResult(bucketList);
            }
        }
    }
}
