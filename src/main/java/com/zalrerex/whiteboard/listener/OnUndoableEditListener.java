/*
 * A single boolean callback, so a lambda can implement it.
 */
package com.zalrerex.whiteboard.listener;

/**
 * Told whether the shown page has an edit to undo, each time that may have changed.
 */
public interface OnUndoableEditListener {
    void onUndoableEdit(boolean undoable);
}
