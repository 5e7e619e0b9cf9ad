/*
 * Tracks upload records for recorded course resources and runs their uploads. init loads the
 * records from CourseResDBController into allCourseUploadInfos and courseUploadInfoMap, keyed by
 * course id, and must run before buildVODResRecord. upload either starts an UploadTaskImpl on a
 * shared pool of three threads or parks the course in waitUploadQueue. Each task gets this manager
 * as its finish listener, so onUploadFinished frees the slot and starts the next waiting course.
 * pause cancels a running task or drops a queued one. buildVODResRecord appends resource records
 * on a separate single-thread executor, and release tears everything down.
 */
package com.zalrerex.cloudlivepublish.presenter;

import android.content.Context;
import android.util.Log;

import com.zalrerex.cloudlivepublish.consts.VODResUploadStatus;
import com.zalrerex.cloudlivepublish.common.CourseResDBController;
import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.cloudlivepublish.model.bean.CourseBean;
import com.zalrerex.cloudlivepublish.model.bean.CourseUploadInfo;
import com.zalrerex.cloudlivepublish.model.bean.UploadServerBean;
import com.zalrerex.cloudlivepublish.model.bean.VODResInfo;
import com.zalrerex.cloudlivepublish.vod.ListenerManger;
import com.zalrerex.cloudlivepublish.vod.UploadResponse;
import com.zalrerex.cloudlivepublish.vod.UploadTaskImpl;
import com.zalrerex.cloudlivepublish.vod.events.OnCourseUploadStatusChangeListener;
import com.zalrerex.cloudlivepublish.vod.interfaces.IUploadTask;
import com.zalrerex.cloudlivepublish.vod.interfaces.IUploader;
import com.zalrerex.common.utils.FileUtils;
import com.zalrerex.common.utils.TimeUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 直播资源上传管理器
 */
public class VODResManager implements IUploadTask.OnUploadTaskFinishListener, IUploader {
    /**
     * Used as the log tag in upload.
     */
    static String TAG = VODResManager.class.getName();

    /**
     * Shared manager built lazily by getInstance; release sets it back to null.
     */
    private static VODResManager instance;
    /**
     * Static and overwritten by every constructor; it is the context handed to each
     * UploadTaskImpl.
     */
    private static Context appContext;
    /**
     * Null until init runs; then it holds the database result, or an empty CopyOnWriteArrayList
     * when the database returns null.
     */
    List<CourseUploadInfo> allCourseUploadInfos;
    /**
     * Index over allCourseUploadInfos by course id; init, buildVODResRecord and deleteCourseData
     * keep both in step.
     */
    Map<String, CourseUploadInfo> courseUploadInfoMap;
    /**
     * 允许同时（并发）上传直播资源的最大数量
     */
    private static int maxConcurrentUploads = 3;
    /**
     * 直播资源上传任务线程池，上传直播资源时，提交任务到此线程池，目前并发数为3
     */
    private static ExecutorService uploadExecutor = Executors.newFixedThreadPool(maxConcurrentUploads);
    /**
     * 录制回放时，用于写入信息的线程池
     */
    private static ThreadPoolExecutor recordExecutor = new ThreadPoolExecutor(1, 1,
            60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());
    /**
     * 等待上传队列，因为上传任务数根据maxConcurrentUploads确定，所以需要将等待上传的任务加入此队列
     */
    private ConcurrentLinkedQueue<CourseUploadInfo> waitUploadQueue;
    /**
     * 正在上传的任务列表
     */
    private ConcurrentLinkedQueue<CourseUploadInfo> uploadingQueue;
    /**
     * 所有任务的map集合
     */
    private ConcurrentHashMap<String, IUploadTask> uploadTaskMap;
    /**
     * 所有正在上传的任务Future map集合，对于需要取消的任务需要通过此Map获取
     */
    private ConcurrentHashMap<String, Future<?>> uploadFutureMap;
    /**
     * The same controller is passed to uploadResponse, so tasks and this manager write through one
     * database helper.
     */
    CourseResDBController dbController;
    /**
     * Shared by every task and by notifyStatusChanged as the sink for status changes.
     */
    private UploadResponse uploadResponse;

    /**
     * 上传管理器
     */
    public VODResManager(Context context) {
        // Only the application context is stored, because the field is static and outlives the
        // caller.
        appContext = context.getApplicationContext();
        // release shuts the static pool down and nulls it, so a manager built afterwards needs a
        // fresh pool.
        if (uploadExecutor == null) {
            uploadExecutor = Executors.newFixedThreadPool(maxConcurrentUploads);
        }
        courseUploadInfoMap = new ConcurrentHashMap<>();
        waitUploadQueue = new ConcurrentLinkedQueue<>();
        uploadingQueue = new ConcurrentLinkedQueue<>();
        // Initial capacity is twice the concurrency limit, 3 << 1 = 6, for the running tasks.
        uploadTaskMap = new ConcurrentHashMap<>(maxConcurrentUploads << 1);
        uploadFutureMap = new ConcurrentHashMap<>(maxConcurrentUploads << 1);
        dbController = CourseResDBController.getInstance(context);
        uploadResponse = new UploadResponse(context, dbController);
    }

    /**
     * Registers the course as running in three places, uploadingQueue, uploadTaskMap and
     * uploadFutureMap, all keyed by course id; onUploadFinished removes all three. A null course
     * or one already in uploadingQueue is ignored.
     */
    private synchronized void startUpload(CourseUploadInfo courseUploadInfo) {
        if (courseUploadInfo == null || uploadingQueue.contains(courseUploadInfo)) {
            return;
        }
        //将任务加入正在上传队列
        uploadingQueue.add(courseUploadInfo);
        //创建上传任务
        IUploadTask uploadTask = new UploadTaskImpl(appContext, courseUploadInfo, uploadResponse, this);
        uploadTaskMap.put(courseUploadInfo.getCourseId(), uploadTask);
        //通知页面，此任务可以开始上传了
        courseUploadInfo.setStatus(VODResUploadStatus.WAITING_UPLOAD);
        // The status is reported before submission, so listeners learn of the change before the
        // worker thread can report progress.
        notifyStatusChanged(courseUploadInfo);
        //提交上传任务到线程池
        Future uploadFuture = uploadExecutor.submit((Runnable) uploadTask);
        uploadFutureMap.put(courseUploadInfo.getCourseId(), uploadFuture);
    }

    /**
     * Starts only the head of the wait queue, one course per call.
     */
    private void startNextWaiting() {
        if (!waitUploadQueue.isEmpty()) {
            CourseUploadInfo waitCourseUploadInfo = waitUploadQueue.poll();
            startUpload(waitCourseUploadInfo);
        }
    }


    /**
     * The null second argument is what UploadResponse receives for a plain status change.
     */
    private synchronized void notifyStatusChanged(CourseUploadInfo courseUploadInfo) {
        uploadResponse.onStatusChanged(courseUploadInfo, null);
    }


    /**
     * Double-checked creation under the class lock; after release the next call builds a new
     * manager.
     */
    public static VODResManager getInstance(Context context) {
        if (instance == null) {
            synchronized (VODResManager.class) {
                if (instance == null) {
                    instance = new VODResManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * 记录一次直播的回放资源，若该课程正在上传则先暂停
     */
    public synchronized void buildVODResRecord(final String liveId, final CourseBean courseBean,
                                               final UploadServerBean uploadServerBean, final Callback callback) {
        // Only a course in uploadingQueue is paused here; a course still waiting stays in the wait
        // queue.
        final CourseUploadInfo courseUploadInfo = getCourseUploadInfo(courseBean.courseId);
        if (null != courseUploadInfo && uploadingQueue.contains(courseUploadInfo)) {
            // 正在上传则暂停
            pause(courseUploadInfo);
        }
        // recordExecutor has one thread and an unbounded queue, so records are written one at a
        // time in call order.
        recordExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    //拼接第一个资源包的路径
                    String queryFilePath = VODConfig.getLiveVODResFoldPath(courseBean.courseId, liveId)
                            + File.separator + liveId + "_1.zip";

                    // The 1 matches the "_1" suffix of the path above.
                    VODResInfo liveResInfo = new VODResInfo(courseBean.courseId, liveId, 1, 0L,
                            0L, queryFilePath);

                    // The course is looked up again on the worker thread. If two records for a new
                    // course are queued, the second finds the record the first one created.
                    CourseUploadInfo uploadInfo = getCourseUploadInfo(courseBean.courseId);
                    if (uploadInfo == null) {
                        uploadInfo = new CourseUploadInfo();
                        uploadInfo.setCourseId(courseBean.courseId);
                        uploadInfo.setTitle(courseBean.courseName);
                        uploadInfo.setBid(courseBean.bid);
                        uploadInfo.setEndTime(TimeUtils.formatStringTime(courseBean.detailEndTime));
                        uploadInfo.setFinishSize(0L);
                        uploadInfo.setTotalSize(0L);
                        // A new course starts as UN_COMPRESS and is saved to the database before
                        // it is added to the in-memory list and map.
                        uploadInfo.setStatus(VODResUploadStatus.UN_COMPRESS);
                        //将新生成的数据存入数据库
                        dbController.addCourseUploadInfo(uploadInfo);
                        // Expects init to have run; otherwise allCourseUploadInfos is still null.
                        allCourseUploadInfos.add(uploadInfo);
                        courseUploadInfoMap.put(courseBean.courseId, uploadInfo);
                    }
                    List<VODResInfo> liveInfoList = uploadInfo.getLiveInfoList();
                    if (liveInfoList == null) {
                        liveInfoList = new ArrayList<VODResInfo>();
                        uploadInfo.setLiveInfoList(liveInfoList);
                    }
                    // Each call appends another entry, even when the same liveId is already
                    // listed.
                    liveInfoList.add(liveResInfo);
                    //保存直播资源信息
                    dbController.addLiveResInfo(liveResInfo);

                    // The callback runs on the record thread, not on the caller's thread.
                    if (null != callback) {
                        callback.onSuccess(uploadInfo);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (null != callback) {
                        callback.onError(e.getMessage());
                    }
                }
            }
        });

    }

    public synchronized void deleteCourseData(CourseUploadInfo courseUploadInfo) {
        if (courseUploadInfo == null) {
            return;
        }
        // isUploading also counts WAITING_UPLOAD and COMPRESSING, so queued and compressing
        // courses are paused before removal.
        if (isUploading(courseUploadInfo)) {
            pause(courseUploadInfo);
        }
        //从所有的课程资源中删除
        courseUploadInfoMap.remove(courseUploadInfo.getCourseId());
        allCourseUploadInfos.remove(courseUploadInfo);
        //从数据库中删除
        dbController.deleteCourseUploadInfo(courseUploadInfo.getCourseId());
        // Removes the whole course folder, which holds the folders of all its lives.
        FileUtils.deleteDirectory(VODConfig.getCourseVODResFoldPath(courseUploadInfo.getCourseId()));
    }

    /**
     * Does nothing for an unknown course id.
     */
    public synchronized void deleteCourseData(String courseId) {
        CourseUploadInfo uploadInfo = getCourseUploadInfo(courseId);
        if (uploadInfo == null) {
            return;
        }
        deleteCourseData(uploadInfo);
    }

    public List<CourseUploadInfo> getAllCourseUploadInfo() {
        // Returns the manager's own list, so callers see later additions and removals.
        return allCourseUploadInfos;
    }

    public CourseUploadInfo getCourseUploadInfo(String courseId) {
        return courseUploadInfoMap.get(courseId);
    }

    /**
     * 初始化所有直播课程数据
     *
     * @param bid 机构id
     */
    public void init(int bid) {
        // The institution id is passed to the database query as a string.
        allCourseUploadInfos = dbController.getCourseUploadInfos(String.valueOf(bid));
        if (allCourseUploadInfos == null) {
            allCourseUploadInfos = new CopyOnWriteArrayList<>();
            return;
        }
        for (CourseUploadInfo courseUploadInfo : allCourseUploadInfos) {
            // Entries are added to the map without clearing it first.
            courseUploadInfoMap.put(courseUploadInfo.getCourseId(), courseUploadInfo);
        }
    }

    /**
     * A course whose live is still running cannot be uploaded; upload returns early for it.
     */
    public boolean isLiveUnFinished(CourseUploadInfo courseUploadInfo) {
        return courseUploadInfo != null && VODResUploadStatus.LIVEING == courseUploadInfo.getStatus();
    }


    /**
     * True for three states: UPLOADING, WAITING_UPLOAD and COMPRESSING.
     */
    public boolean isUploading(CourseUploadInfo courseUploadInfo) {
        if (null != courseUploadInfo) {
            return courseUploadInfo.getStatus() == VODResUploadStatus.UPLOADING
                    || courseUploadInfo.getStatus() == VODResUploadStatus.WAITING_UPLOAD
                    || courseUploadInfo.getStatus() == VODResUploadStatus.COMPRESSING;
        }
        return false;
    }


    public boolean isUploading(String courseId) {
        // The map is null after release, so the answer is then false.
        if (courseUploadInfoMap != null) {
            return isUploading(courseUploadInfoMap.get(courseId));
        }
        return false;
    }


    /**
     * Called by the UploadTaskImpl this manager created, because it was built with this as its
     * listener.
     */
    @Override
    public synchronized void onUploadFinished(CourseUploadInfo courseUploadInfo) {

        try {
            //取消任务，释放资源
            Future uploadFuture = uploadFutureMap.get(courseUploadInfo.getCourseId());
            if (null != uploadFuture) {
                // cancel(true) interrupts the pool thread if it is still running the task;
                // exceptions here are ignored so cleanup below always runs.
                uploadFuture.cancel(true);
            }
        } catch (Exception e) {

        }
        //从上传队列中取出
        uploadingQueue.remove(courseUploadInfo);
        //从任务map中取出
        uploadTaskMap.remove(courseUploadInfo.getCourseId());
        //从future队列取出
        uploadFutureMap.remove(courseUploadInfo.getCourseId());
        //开启下一个等待任务
        startNextWaiting();
    }

    /**
     * The status is set to PAUSE_UPLOAD before the checks, so a course that is neither running nor
     * waiting is still marked paused and reported.
     */
    @Override
    public synchronized void pause(CourseUploadInfo courseUploadInfo) {
        if (courseUploadInfo == null) {
            return;
        }
        //设置状态为暂停
        courseUploadInfo.setStatus(VODResUploadStatus.PAUSE_UPLOAD);

        uploadTaskMap.containsKey(courseUploadInfo.getCourseId());

        // A course without a task entry has not started, so at most it has to be dropped from the
        // wait queue.
        if (!uploadTaskMap.containsKey(courseUploadInfo.getCourseId())) {
            //说明当前任务不在上传队列中，是等待队列中
            if (waitUploadQueue.contains(courseUploadInfo)) {
                waitUploadQueue.remove(courseUploadInfo);
            }
        } else {
            //说明当前任务已经开始上传了
            IUploadTask uploadTask = uploadTaskMap.get(courseUploadInfo.getCourseId());
            if (uploadTask != null) {
                // A running task is only asked to cancel; its entries in the queues and maps are
                // left in place here.
                uploadTask.cancel();
            }
        }
        notifyStatusChanged(courseUploadInfo);
        //开启下一个等待任务
        startNextWaiting();
    }

    @Override
    public synchronized void pause(String courseId) {
        if (courseUploadInfoMap != null) {
            pause(courseUploadInfoMap.get(courseId));
        }
    }


    /**
     * Pauses every known course, idle ones included, so each gets PAUSE_UPLOAD and a notification.
     */
    @Override
    public void pauseAll() {
        if (allCourseUploadInfos == null) {
            return;
        }
        for (CourseUploadInfo courseUploadInfo : allCourseUploadInfos) {
            pause(courseUploadInfo);
        }
    }

    /**
     * Resets progress to zero and saves it before starting again. Packages marked SUCCESS_UPLOAD
     * go back to SUCCESS_COMPRESS with zero finished size, so they are sent again.
     */
    @Override
    public void reUpload(CourseUploadInfo courseUploadInfo) {
        if (courseUploadInfo == null) {
            return;
        }
        //设置已上传文件大小为0
        courseUploadInfo.setFinishSize(0L);
        courseUploadInfo.setStatus(VODResUploadStatus.WAITING_UPLOAD);
        dbController.updateCourseUploadInfo(courseUploadInfo.getCourseId(),
                courseUploadInfo.getTotalSize(), courseUploadInfo.getFinishSize(), courseUploadInfo.getStatus());

        List<VODResInfo> liveResInfoList = courseUploadInfo.getLiveInfoList();
        // Expects a non-null resource list on the course.
        for (VODResInfo liveResInfo : liveResInfoList) {
            if (liveResInfo.getState() == VODResUploadStatus.SUCCESS_UPLOAD) {
                // 重置已上传文件大小
                liveResInfo.setFinishSize(0L);
                liveResInfo.setState(VODResUploadStatus.SUCCESS_COMPRESS);
                dbController.updateLiveResInfo(liveResInfo.getLiveId(), liveResInfo.getTotalSize(),
                        liveResInfo.getFinishSize(), liveResInfo.getState());

            }
        }
        notifyStatusChanged(courseUploadInfo);
        // A course still in uploadingQueue is not restarted, because upload returns early for it.
        upload(courseUploadInfo);
    }

    @Override
    public void reUpload(String courseId) {
        if (courseUploadInfoMap != null) {
            reUpload(courseUploadInfoMap.get(courseId));
        }
    }

    /**
     * Pauses every course, then stops the shared upload pool and sets every collection to null.
     * The pool is static and is recreated by the constructor of the next manager built after
     * release.
     */
    public void release() {
        // Pausing first asks running tasks to cancel before shutdownNow interrupts the pool
        // threads.
        pauseAll();

        if (uploadExecutor != null) {
            uploadExecutor.shutdownNow();
            uploadExecutor = null;
        }
        if (courseUploadInfoMap != null) {
            courseUploadInfoMap.clear();
            courseUploadInfoMap = null;
        }
        if (waitUploadQueue != null) {
            waitUploadQueue.clear();
            waitUploadQueue = null;
        }
        if (uploadingQueue != null) {
            uploadingQueue.clear();
            uploadingQueue = null;
        }
        if (uploadTaskMap != null) {
            uploadTaskMap.clear();
            uploadTaskMap = null;
        }
        if (uploadFutureMap != null) {
            uploadFutureMap.clear();
            uploadFutureMap = null;
        }
        if (allCourseUploadInfos != null) {
            allCourseUploadInfos.clear();
            allCourseUploadInfos = null;
        }

        // Listeners are dropped too, so no status callback reaches old pages after release.
        ListenerManger.removeAllListener();
        instance = null;
    }

    public void removeAllOnCourseUploadStateListener() {
        ListenerManger.removeAllListener();
    }


    /**
     * 设置课程上传状态回调，传入null时移除该课程的回调
     *
     * @param courseId                      课程id
     * @param onCourseUploadStatusListener 回调函数
     */
    public void setOnCourseUploadStatusListener(String courseId,
                                                OnCourseUploadStatusChangeListener onCourseUploadStatusListener) {
        // Passing null removes the listener for that course instead of storing it.
        if (onCourseUploadStatusListener == null) {
            ListenerManger.removeListener(courseId);
            return;
        }
        ListenerManger.putListener(courseId, onCourseUploadStatusListener);
    }


    @Override
    public synchronized void upload(CourseUploadInfo courseUploadInfo) {
        if (courseUploadInfo == null) {
            return;
        }

        Log.i(TAG, "upload...state:" + courseUploadInfo.getStatus()
                + ",uploadingQueue.contains:" + uploadingQueue.contains(courseUploadInfo)
                + ",waitUploadQueue.contains:" + waitUploadQueue.contains(courseUploadInfo));

        // Courses still live are skipped before any queue is checked.
        if (isLiveUnFinished(courseUploadInfo)) {
            return;
        }
        // Both checks are needed: a course whose saved status is UPLOADING but is not in
        // uploadingQueue still gets started.
        if (isUploading(courseUploadInfo) && uploadingQueue.contains(courseUploadInfo)) {
            return;
        }
        if (waitUploadQueue.contains(courseUploadInfo)) {
            return;
        }
        //判断当前正在上传的数量(并发数)
        if (uploadingQueue.size() >= maxConcurrentUploads) {
            courseUploadInfo.setStatus(VODResUploadStatus.WAITING_UPLOAD);
            notifyStatusChanged(courseUploadInfo);
            waitUploadQueue.add(courseUploadInfo);
            return;
        }
        startUpload(courseUploadInfo);
    }


    @Override
    public synchronized void upload(String courseId) {
        // Unlike the other by-id methods, this one does not guard against a null map.
        CourseUploadInfo courseUploadInfo = courseUploadInfoMap.get(courseId);
        if (courseUploadInfo == null) {
            return;
        }
        upload(courseUploadInfo);
    }


    @Override
    public void uploadAll() {
        if (allCourseUploadInfos == null) {
            return;
        }
        // Courses start in list order; once three are running, the rest go to the wait queue in
        // that order.
        for (CourseUploadInfo courseUploadInfo : allCourseUploadInfos) {
            upload(courseUploadInfo);
        }
    }


    /**
     * Result of buildVODResRecord, delivered on the record thread.
     */
    public interface Callback {
        void onSuccess(CourseUploadInfo courseUploadInfo);

        void onError(String message);
    }

}
