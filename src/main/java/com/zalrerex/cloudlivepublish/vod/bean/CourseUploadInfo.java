/*
 * Declares an empty class with no fields, constructors or methods of its own.
 */
package com.zalrerex.cloudlivepublish.vod.bean;

public class CourseUploadInfo {
}
