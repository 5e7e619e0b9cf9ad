/*
 * Produces the file to upload for one picture, off the main thread. A caller makes an instance,
 * sets the file with load and the gear with putGear, then subscribes to asObservable, which runs
 * compress on the IO scheduler and emits one file or an error. compress reads the size first,
 * picks a power-of-two sample so the decode stays small, scales down the rest of the way, then
 * writes a new JPEG. Input that cannot be decoded comes back unchanged.
 */
package com.ellatia.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.schedulers.Schedulers;

/**
 * Shrinks a picture before upload: gear 3 scales it so that its long side is at most 1280 pixels
 * and writes it as a JPEG in the cache; gear 1 (the default) keeps its size and only re-encodes it.
 */
public class ImageCompress {

    private static final int MAX_SIDE = 1280;
    private final Context mContext;
    private File mFile;
    /**
     * Any value other than 3 behaves like 1.
     */
    private int mGear = 1;

    private ImageCompress(Context context) {
        mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static ImageCompress getInstance(Context context) {
        return new ImageCompress(context);
    }

    public ImageCompress load(File file) {
        mFile = file;
        return this;
    }

    public ImageCompress putGear(int gear) {
        mGear = gear;
        return this;
    }

    public Flowable<File> asObservable() {
        return Flowable.fromCallable(this::compress).subscribeOn(Schedulers.io());
    }

    /**
     * The picture's width and height in pixels, read without decoding it; {0, 0} when unreadable.
     */
    public int[] getImageSize(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // The decoder sets the sizes to -1 when it cannot read the file; clamping gives the {0, 0}
        // that compress treats as not a picture.
        return new int[]{Math.max(options.outWidth, 0), Math.max(options.outHeight, 0)};
    }

    private File compress() throws IOException {
        // mFile must be set through load before subscribing.
        int[] size = getImageSize(mFile.getAbsolutePath());
        int longSide = Math.max(size[0], size[1]);
        if (longSide == 0) {
            // Not a picture that can be decoded: it is uploaded as it is.
            return mFile;
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = 1;
        if (mGear == 3) {
            // Doubles the sample while the halved result would still reach 1280: a 4000×3000
            // picture stops at 2 (4000/4 is 1000), decodes to about 2000×1500 and is then scaled
            // below.
            while (longSide / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
        }
        Bitmap bitmap = BitmapFactory.decodeFile(mFile.getAbsolutePath(), options);
        if (bitmap == null) {
            return mFile;
        }
        if (mGear == 3 && Math.max(bitmap.getWidth(), bitmap.getHeight()) > MAX_SIDE) {
            // For a 2000-wide decode the scale is 0.64, giving 1280×960.
            float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
            Bitmap scaled = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale),
                    Math.round(bitmap.getHeight() * scale), true);
            bitmap.recycle();
            bitmap = scaled;
        }
        File dir = new File(mContext.getCacheDir(), "compress");
        // mkdirs returns false when the folder already exists, so this fails only when the folder
        // is still missing.
        if (!dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot create " + dir);
        }
        // The timestamp keeps outputs apart; only the last extension is dropped, so "a.b.png" ends
        // as "_a.b.jpg".
        File out = new File(dir, System.currentTimeMillis() + "_" + mFile.getName().replaceAll("\\.[^.]*$", "") + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, mGear == 3 ? 60 : 85, stream);
        } finally {
            // The bitmap is recycled whether or not the write succeeds.
            bitmap.recycle();
        }
        return out;
    }
}
