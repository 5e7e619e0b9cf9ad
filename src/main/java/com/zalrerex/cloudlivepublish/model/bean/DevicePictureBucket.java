/*
 * A plain holder with public fields and no logic; callers fill and read the fields directly.
 */
package com.zalrerex.cloudlivepublish.model.bean;

import java.util.List;

/**
 * One picture folder of the device: its media store bucket id, name and the pictures' paths.
 */
public class DevicePictureBucket {
    public int id;
    public String bucketName;
    public List<String> picList;
}
