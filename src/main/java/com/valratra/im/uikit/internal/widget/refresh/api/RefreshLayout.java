package com.valratra.im.uikit.internal.widget.refresh.api;

/**
 * A layout that refreshes on pull-down and loads more on pull-up; handed to its listeners.
 */
public interface RefreshLayout {
}
