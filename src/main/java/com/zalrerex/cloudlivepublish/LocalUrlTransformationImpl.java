/*
 * Rewrites a resource URL to the absolute path of its local cache file when VODConfig reports one
 * that exists on disk, and otherwise returns the URL unchanged.
 */
package com.zalrerex.cloudlivepublish;

import com.zalrerex.cloudlivepublish.configs.VODConfig;
import com.zalrerex.whiteboard.UrlTransformation;

import java.io.File;

/**
 * 优先使用本地缓存文件的地址
 */
public class LocalUrlTransformationImpl implements UrlTransformation {
    @Override
    public String transform(String url) {
        File localCacheFile = VODConfig.getLocalCacheFile(url);
        if (localCacheFile != null && localCacheFile.exists()){
            return localCacheFile.getAbsolutePath();
        }
        return url;
    }
}
