/*
 * A single boolean callback, so a lambda can implement it.
 */
package com.zalrerex.whiteboard.listener;

/**
 * Told whether the shown page has an undone edit to redo, each time that may have changed.
 */
public interface OnRedoableEditListener {
    void onRedoableEdit(boolean redoable);
}
