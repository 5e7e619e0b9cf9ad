/*
 * Receives one drawing entry at a time from DrawDataHandler, keyed by page and type.
 */
package com.zalrerex.cloudlivepublish.whiteboard;

/**
 * 涂写数据 sink
 *
 */
public interface DrawDataSink {
    void addDrawData(int page, int type, String content);
}
