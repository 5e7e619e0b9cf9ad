/*
 * Shows a swipeable pager of images, opened at a chosen index, from a list of image URLs passed in
 * the intent, with a button that saves the current image. getExtras reads the list and the index,
 * initViews wires the pager, the indicator and the save click, and doAction gives the list to the
 * adapter and jumps to the index. Saving runs an RxJava chain on the IO scheduler: it loads the
 * full-size bitmap, writes it as a JPEG to the app's pictures folder, registers it with
 * MediaStore, and then shows a toast on the main thread with the path or a failure message.
 */
package com.ellatia.buyer.ui.activity.other;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.request.target.Target;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityImagePagerBinding;
import com.ellatia.buyer.ui.adapter.ImagePagerAdapter;
import com.ellatia.common.entity.response.ProductImage;
import com.ellatia.common.utils.BitmapUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ImagePagerActivity extends BaseActivity<BuyerActivityImagePagerBinding> {

    private static final String KEY_PICTURES = "images";
    private static final String KEY_POSITION = "position";

    /**
     * Raw list filled from the intent's string list. It stays null when that extra is missing. The
     * save handler also accepts ProductImage elements.
     */
    private List mList;
    private int mPosition;

    //图片预览
    private ImagePagerAdapter mImagePagerAdapter;

    public static void start(Context context, ArrayList<String> images, int position) {
        Intent intent = new Intent(context, ImagePagerActivity.class);
        intent.putStringArrayListExtra(KEY_PICTURES, images);
        intent.putExtra(KEY_POSITION, position);
        context.startActivity(intent);
    }

    @Override
    protected void getExtras(Bundle extras) {
        // Falls back to 0 when no position was passed.
        mPosition = extras.getInt(KEY_POSITION);
        if (extras.containsKey(KEY_PICTURES)) {
            mList = extras.getStringArrayList(KEY_PICTURES);
        }
    }

    @Override
    protected BuyerActivityImagePagerBinding initActivityBinding() {
        return BuyerActivityImagePagerBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // 10 dp converted to pixels, for example 30 px at density 3.0, used as the gap between
        // pages.
        int pageMargin = (int) (getResources().getDisplayMetrics().density * 10);
        mBinding.viewPager.setPageMargin(pageMargin);
        mImagePagerAdapter = new ImagePagerAdapter();
        mBinding.viewPager.setAdapter(mImagePagerAdapter);
        // The indicator is bound after the adapter is set, so it reads the pager's adapter.
        mBinding.indicator.setViewPager(mBinding.viewPager);
        mBinding.viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                mList.get(position);
            }
        });
        click(mBinding.save,
                unit -> {
                    // The bounds check skips saving when the current page has no list entry, for
                    // example an empty list with current item 0.
                    if (mBinding.viewPager.getCurrentItem() < mList.size()) {
                        Object object = mList.get(mBinding.viewPager.getCurrentItem());
                        // ProductImage elements give their image URL. Any other element is taken
                        // to be the URL through toString.
                        if (object instanceof ProductImage) {
                            saveImage(((ProductImage) object).getImage());
                        } else {
                            saveImage(object.toString());
                        }
                    }
                });
    }

    @Override
    protected void doAction() {

        mImagePagerAdapter.setList(mList);
        mBinding.viewPager.setCurrentItem(mPosition);
    }
    private void saveImage(String url) {
        if (StrUtils.isEmpty(url)) {
            return;
        }
        // The chain turns a URL into a Bitmap, the Bitmap into a saved file path, and shows the
        // result on the main thread. A null from either map ends in the error consumer.
        Observable.just(url)
            .map(new Function<String, Bitmap>() {
                @Override
                public Bitmap apply(String s) {
                    try {
                        // SIZE_ORIGINAL asks for full resolution, and get() blocks until the load
                        // finishes, which is why the chain subscribes on the IO scheduler.
                        Bitmap bitmap = ImageHelper.asBitmap(ImagePagerActivity.this, s)
                                .into(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL)
                                .get();
                        return bitmap;
                    } catch (Exception ignore) {
                    }
                    return null;
                }
            })
            .map(new Function<Bitmap, String>() {
                @Override
                public String apply(Bitmap bitmap) {
                    // A random UUID gives each save a new file name, so repeated saves never
                    // overwrite each other.
                    File targetFile = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), UUID.randomUUID().toString() + ".jpg");
                    if (BitmapUtils.saveBitmap(bitmap, targetFile)) {
                        try {
                            // A failure to register or broadcast is only logged. The path is still
                            // returned, because the file itself was written.
                            MediaStore.Images.Media.insertImage(getContentResolver(), targetFile.getAbsolutePath(), targetFile.getName(), null);
                            ImagePagerActivity.this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                            Uri.fromFile(targetFile)));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return targetFile.getAbsolutePath();
                    } else {
                        // Removes a partly written file after a failed save. The null returned
                        // next sends the chain to the error consumer.
                        targetFile.delete();
                    }
                    return null;
                }
            })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(new Consumer<String>() {
                @Override
                public void accept(String path) throws Throwable {
                    // An empty path also counts as a failed save.
                    if (TextUtils.isEmpty(path)) {
                        ToastUtils.showShortToast(ImagePagerActivity.this, getResources().getString(R.string.buyer_failed_to_save));
                    } else {
                        ToastUtils.showShortToast(ImagePagerActivity.this, getResources().getString(R.string.buyer_save_picture_to) + path);
                    }
                }
            }, new Consumer<Throwable>() {
                // null results from the mapping steps end up here
                @Override
                public void accept(Throwable throwable) throws Throwable {
                    ToastUtils.showShortToast(ImagePagerActivity.this, getResources().getString(R.string.buyer_failed_to_save));
                }
            });
    }
}
