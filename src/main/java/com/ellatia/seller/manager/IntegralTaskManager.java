/*
 * Exposes one static entry point, operateTask, which takes a task type and an object id.
 */
package com.ellatia.seller.manager;

/**
 * 积分任务管理器
 */
public class IntegralTaskManager {

    public static void operateTask(int type, String objectId) {
    }
}
