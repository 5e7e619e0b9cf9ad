/*
 * States a push stream can be in, from stopped (0) through started and connecting to reconnecting
 * (3).
 */
package com.zalrerex.cloudlivepublish.consts;

/**
 * push stream state
 */

public class PushStreamState {
    public static final int STOP_STATE = 0;
    public static final int STARTED_STATE = 1;
    public static final int CONNECTING_STATE = 2;
    public static final int RECONNECTING_STATE = 3;
}
