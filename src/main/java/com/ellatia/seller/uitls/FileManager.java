/*
 * One shared instance hands out the image cache folder. getCacheImageDir creates the folder on
 * each call if needed and returns it even when creation fails.
 */
package com.ellatia.seller.uitls;

import com.ellatia.base.ui.BaseApplication;

import java.io.File;

/**
 * The app's cache folders for picked and cropped images.
 */
public class FileManager {

    private static final FileManager INSTANCE = new FileManager();

    public static FileManager getInstance() {
        return INSTANCE;
    }

    public File getCacheImageDir() {
        File dir = new File(BaseApplication.getContext().getCacheDir(), "image");
        dir.mkdirs();
        return dir;
    }
}
