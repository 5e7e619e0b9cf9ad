/*
 * Queues Runnables in a list and passes them one per message from a dedicated Looper thread to a
 * fixed-size executor, taking from the front for FIFO or from the back for LIFO. addTask appends a
 * task and posts an empty message, and the handler then pulls one task with takeTask. A semaphore
 * makes addTask wait until the handler exists.
 */
package com.zalrerex.cloudlivepublish.common;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.LinkedList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * 单例线程池
 */
public class SingleThreadPool {

    private static SingleThreadPool instance;

    private LinkedList<Runnable> tasks;
    private Type type;
    Handler handler;
    private Thread thread;
    /**
     * Starts with no permits; the looper thread releases one after it has created the handler.
     */
    Semaphore semaphore = new Semaphore(0);

    ExecutorService executor;

    /**
     * Synchronized on the same monitor as addTask, so the list is never read and changed at the
     * same time. Returns null for any type other than FIFO or LIFO.
     */
    final synchronized Runnable takeTask() {
        if (Type.FIFO == type) {
            return tasks.removeFirst();
        } else if (Type.LIFO == type) {
            return tasks.removeLast();
        }
        return null;
    }

    public static SingleThreadPool getInstance() {
        return getInstance(1, Type.FIFO);
    }

    public static SingleThreadPool getInstance(int threadNum, Type type) {
        // Only the first call's threadNum and type take effect; later calls get the same instance
        // whatever they pass.
        if (instance == null) {
            synchronized (SingleThreadPool.class) {
                if (instance == null) {
                    instance = new SingleThreadPool(threadNum, type);
                }
            }
        }
        return instance;
    }

    /**
     * 线程池自行创建一个子线程
     */
    private SingleThreadPool(int threadNum, Type type) {
        executor = Executors.newFixedThreadPool(threadNum);
        this.type = type;
        tasks = new LinkedList<>();
        thread = new Thread() {
            public void run() {
                // Prepares a Looper on this thread so that the Handler below binds to it and
                // handles its messages here, not on the caller's thread.
                Looper.prepare();
                handler = new Handler() {
                    public void handleMessage(Message msg) {
                        executor.execute(takeTask());
                    }
                };
                //线程准备完毕，释放许可
                semaphore.release();
                Looper.loop();
            }
        };
        thread.start();
    }

    public synchronized void addTask(Runnable runnable) {
        tasks.add(runnable);
        try {
            //线程池中的线程还未准备好，等待
            if (handler == null) semaphore.acquire();
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        //发送空消息通知
        handler.sendEmptyMessage(0x110);
    }

    public enum Type {
        FIFO,
        LIFO;
    }
}
