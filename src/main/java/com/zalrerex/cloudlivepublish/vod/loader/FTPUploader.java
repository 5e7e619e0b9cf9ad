/*
 * Declares an empty class with no fields or methods.
 */
package com.zalrerex.cloudlivepublish.vod.loader;

public class FTPUploader {
}
