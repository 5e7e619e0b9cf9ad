/*
 * Has one method, so a lambda can supply the mapping from an image address to the one that is
 * loaded.
 */
package com.zalrerex.whiteboard;

/**
 * Maps a page image's address to the one the whiteboard loads, such as a local copy.
 */
public interface UrlTransformation {
    String transform(String url);
}
