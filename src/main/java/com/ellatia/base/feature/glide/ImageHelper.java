/*
 * Wraps Glide with the app's defaults. model turns every web address into a request carrying the
 * Referer from RefererUtils, and the loadImage variants add placeholder, error image, center crop,
 * rounded corners and cross-fade on top. Methods that return a RequestBuilder leave the target to
 * the caller, while the void ones load straight into the given ImageView. getThumbResizeWidth and
 * makeThumbImageUrl build a resized address that callers pass back in as the url.
 */
package com.ellatia.base.feature.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.LazyHeaders;
import com.ellatia.core.R;

import java.io.File;
import java.util.concurrent.ExecutionException;

/**
 * Description : Glide 图片加载。网络地址带上 Referer 请求；默认占位图 img_default，失败图 default_error
 */
public class ImageHelper {

    /**
     * A web address becomes a GlideUrl carrying the Referer; anything else (a file path, a
     * content uri, null) is loaded as it is.
     */
    private static Object model(String url) {
        if (url != null && url.toLowerCase().startsWith("http")) {
            // The Referer is read at every call, so it follows whichever environment is in use at
            // that moment.
            return new GlideUrl(url, new LazyHeaders.Builder().addHeader("Referer", RefererUtils.getReferer()).build());
        }
        return url;
    }

    public static RequestBuilder<Drawable> loadImage(Context context, String url) {
        // The placeholder and error drawables come from the core module's resources.
        return Glide.with(context).load(model(url))
                .placeholder(R.drawable.img_default)
                .error(R.drawable.default_error);
    }

    public static void loadImage(Context context, String url, ImageView imageView) {
        loadImage(context, url).into(imageView);
    }

    /**
     * Center-cropped with corners of the given radius in pixels; 0 keeps square corners.
     */
    public static RequestBuilder<Drawable> loadImage(Context context, String url, int radius) {
        // CenterCrop runs before RoundedCorners, so the corners are cut on the cropped picture. A
        // radius of 12 rounds by 12 px, while 0 or a negative radius gives only the crop.
        return radius > 0
                ? loadImage(context, url).transform(new CenterCrop(), new RoundedCorners(radius))
                : loadImage(context, url).transform(new CenterCrop());
    }

    /**
     * A placeholder or error of 0 shows nothing in that state.
     */
    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error) {
        // No transformation is set here.
        Glide.with(context).load(model(url)).placeholder(placeholder).error(error).into(imageView);
    }

    public static void loadImage(Context context, String url, ImageView imageView, int placeholder, int error, int radius) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(model(url)).placeholder(placeholder).error(error);
        // Unlike the three-argument form, a radius of 0 here adds no crop at all.
        if (radius > 0) {
            builder = builder.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        builder.into(imageView);
    }

    /**
     * As loadImage with a radius, fading the picture in.
     */
    public static void loadImageWithAnimate(Context context, String url, ImageView imageView, int placeholder, int error, int radius) {
        RequestBuilder<Drawable> builder = Glide.with(context).load(model(url)).placeholder(placeholder).error(error)
                .transition(DrawableTransitionOptions.withCrossFade());
        if (radius > 0) {
            builder = builder.transform(new CenterCrop(), new RoundedCorners(radius));
        }
        builder.into(imageView);
    }

    public static RequestBuilder<Drawable> loadRoundCornerImage(Context context, String url, int radius) {
        return loadImage(context, url, radius);
    }

    /**
     * No placeholder, error image or transformation; callers add their own options.
     */
    public static RequestBuilder<Drawable> loadImageNoOptions(Context context, String url) {
        return Glide.with(context).load(model(url));
    }

    public static RequestBuilder<Drawable> loadImageRes(Context context, int resId) {
        // A resource id needs no Referer, so it skips model.
        return Glide.with(context).load(resId);
    }

    public static RequestBuilder<File> loadImageDownloadOnly(Context context, String url) {
        // downloadOnly yields the cached file, not a decoded picture.
        return Glide.with(context).downloadOnly().load(model(url));
    }

    public static RequestBuilder<GifDrawable> loadGif(Context context, String url) {
        return Glide.with(context).asGif().load(model(url));
    }

    public static void loadGif(Context context, String url, ImageView imageView) {
        loadGif(context, url).into(imageView);
    }

    public static RequestBuilder<Bitmap> asBitmap(Context context, String url) {
        return Glide.with(context).asBitmap().load(model(url));
    }

    /**
     * Blocks until the picture is fetched; not for the main thread.
     */
    public static Bitmap getBitmapFromNetwork(Context context, String url) throws ExecutionException, InterruptedException {
        // The call waits on the future, and a failed load arrives as an ExecutionException.
        return Glide.with(context).asBitmap().load(model(url)).submit().get();
    }

    /**
     * A thumbnail's width in pixels: the screen width shared by three columns.
     */
    public static int getThumbResizeWidth(Context context) {
        return getThumbResizeWidth(context, 3);
    }

    public static int getThumbResizeWidth(Context context, int columns) {
        // Math.max keeps the divisor at least 1, so 0 or negative columns give the full width.
        // With integer division, 1080 px over 3 columns is 360.
        return context.getResources().getDisplayMetrics().widthPixels / Math.max(columns, 1);
    }

    public static String makeThumbImageUrl(String url, int width) {
        return makeThumbImageUrl(url, width, 0);
    }

    /**
     * Asks the file server for a copy resized to the width (and height, when above 0). Addresses
     * that are not on the web, or already processed, stay as they are.
     */
    public static String makeThumbImageUrl(String url, int width, int height) {
        if (url == null || !url.toLowerCase().startsWith("http") || url.contains("x-oss-process") || width <= 0) {
            return url;
        }
        String process = "x-oss-process=image/resize,w_" + width + (height > 0 ? ",h_" + height : "");
        return url + (url.contains("?") ? "&" : "?") + process;
    }
}
