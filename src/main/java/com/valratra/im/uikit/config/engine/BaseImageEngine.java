package com.valratra.im.uikit.config.engine;

import android.content.Context;
import android.widget.ImageView;

/**
 * 加载图片图片接口类
 */
public interface BaseImageEngine {

    /**
     * 加载一般图片
     */
    void loadImage(Context context, String url, ImageView imageView);

    /**
     * 加载文件夹目录封面图片
     */
    void loadFolderImage(Context context, String url, ImageView imageView);

    /**
     * 加载Gif动态图
     */
    void loadAsGifImage(Context context, String url, ImageView imageView);

    /**
     * 加载相册列表中网格的图片
     */
    void loadGridImage(Context context, String url, ImageView imageView);
}
