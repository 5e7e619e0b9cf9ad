/*
 * Wraps one process-wide ThreadPoolExecutor and exposes submit, execute, remove and shutdown calls
 * on it. createThreadPoolExecutor also builds standalone executors with a millisecond keep-alive,
 * an unbounded LinkedBlockingQueue and the abort rejection policy.
 */
package com.zalrerex.cloudlivepublish.common;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 获取线程池
 */
public class ThreadPoolFactory {

    private static ThreadPoolFactory instance;

    private ThreadPoolExecutor executor;

    private ThreadPoolFactory(int corePoolSize, int maximumPoolSize, long keepAliveTime){
        // The arguments are not used; the shared pool always gets a core size of 2, a maximum of 3
        // and a keep-alive of 3 ms.
        executor = createThreadPoolExecutor(2,3,3);
    }

    public static ThreadPoolExecutor createThreadPoolExecutor(int corePoolSize, int maximumPoolSize, long keepAliveTime){
        TimeUnit unit = TimeUnit.MILLISECONDS;
        // With an unbounded queue, the executor adds threads beyond corePoolSize only when the
        // queue is full, so in practice at most corePoolSize threads run.
        BlockingQueue<Runnable> workQueue = new LinkedBlockingQueue<>();
        ThreadFactory threadFactory = Executors.defaultThreadFactory();
        // AbortPolicy throws RejectedExecutionException, which with this queue happens once the
        // executor has been shut down.
        RejectedExecutionHandler handler = new ThreadPoolExecutor.AbortPolicy();
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory, handler);
        return threadPoolExecutor;
    }

    public static ThreadPoolFactory getThreadPool(){
        if(instance == null) {
            synchronized (ThreadPoolFactory.class) {
                if (instance == null) {
                    instance = new ThreadPoolFactory(2, 3, 3);
                }
            }
        }
        return instance;
    }

    /**
     * Exceptions thrown by the task are stored in the returned Future instead of reaching the
     * worker thread.
     */
    public Future<?> SubmitTask(Runnable task) {
        return executor.submit(task);
    }

    public void destroy() {
        if(executor != null){
            if(!isShutDown()){
                executor.shutdownNow();
            }
        }
        executor = null;
    }

    public void executeTask(Runnable command) {
        executor.execute(command);
    }

    public boolean isShutDown() {
        return executor.isShutdown();
    }

    public boolean isTerminated() {
        return executor.isTerminated();
    }

    /**
     * Removes only a task given to executeTask that is still waiting in the queue. submit wraps
     * each task in a FutureTask, so tasks passed to SubmitTask are not found by their Runnable.
     */
    public void removeTask(Runnable task) {
        executor.remove(task);
    }

    public void shutDown() {
        executor.shutdown();
    }

    public void shutDownNow() {
        executor.shutdownNow();
    }
}
