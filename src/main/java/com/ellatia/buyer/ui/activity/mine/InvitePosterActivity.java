/*
 * Displays an invitation poster built from the invite code, nickname and avatar passed in the
 * starting intent, and lets the user save or share it. Both actions first request a storage
 * permission through PermissionsManager and then run the same RxJava pipeline. The poster layout
 * is drawn into a bitmap on the main thread, written as a PNG on an io thread and registered with
 * the media store. Saving ends with a success or failure toast, while sharing hands the written
 * file to the system chooser through a FileProvider URI. Both actions write to the same file.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;

import androidx.core.content.FileProvider;

import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.databinding.BuyerActivityInvitePosterBinding;
import com.ellatia.common.feature.permission.PermissionsManager;
import com.ellatia.common.utils.ToastUtils;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;

public class InvitePosterActivity extends BaseActivity<BuyerActivityInvitePosterBinding> {

    /**
     * Filled from the intent extras in getExtras and wrapped in noNullString before initViews
     * shows them; each is null when the caller passed null.
     */
    private String inviteCode;
    private String inviterNick;
    private String inviterAvatar;

    /**
     * The extra keys code, nick and avatar must match the keys getExtras reads back.
     */
    public static void start(Context mActivity, String inviteCode, String inviterNick, String inviterAvatar) {
        Intent intent = new Intent(mActivity, InvitePosterActivity.class);
        intent.putExtra("code", inviteCode);
        intent.putExtra("nick", inviterNick);
        intent.putExtra("avatar", inviterAvatar);
        mActivity.startActivity(intent);
    }

    @Override
    protected void getExtras(Bundle bundle) {
        inviteCode = bundle.getString("code");
        inviterNick = bundle.getString("nick");
        inviterAvatar = bundle.getString("avatar");
    }

    @Override
    protected BuyerActivityInvitePosterBinding initActivityBinding() {
        return BuyerActivityInvitePosterBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        mBinding.inviterCode.setText(StrUtils.noNullString(inviteCode));
        mBinding.inviterNick.setText(StrUtils.noNullString(inviterNick));
        ImageHelper.loadImage(mActivity, StrUtils.noNullString(inviterAvatar), mBinding.inviterAvatar);
        click(mBinding.ivClose, unit -> finish());
        // The permission depends on the API level: below Android 10 (Q) WRITE_EXTERNAL_STORAGE is
        // requested, and from Q on READ_EXTERNAL_STORAGE is requested instead. A refusal does
        // nothing, so the tap has no visible effect.
        click(mBinding.invitePosterSave, unit -> PermissionsManager.getInstance()
                .requestPermissions(mActivity, Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE
                        , new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {
                        savePoster(mBinding.llInvitePoster);
                    }

                    @Override
                    public void onRefuse() {
                    }
                }));
        // Same permission rule as the save button; a grant leads to sharePoster.
        click(mBinding.invitePosterShare, unit -> PermissionsManager.getInstance()
                .requestPermissions(mActivity, Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                        ? Manifest.permission.WRITE_EXTERNAL_STORAGE : Manifest.permission.READ_EXTERNAL_STORAGE
                        , new PermissionsManager.RequestPermissionsCallback() {
                    @Override
                    public void onGrant() {
                        sharePoster(mBinding.llInvitePoster);
                    }

                    @Override
                    public void onRefuse() {
                    }
                }));
    }

    @Override
    protected void doAction() {

    }

    @Override
    protected int setStatusBarType() {
        return 2;
    }

    /**
     * Renders the poster view to a bitmap on the main thread, writes it as a PNG to the app's
     * pictures folder on the io thread, adds it to the media store and reports the outcome on the
     * main thread.
     */
    public void savePoster(View view) {
        // Render the view to a bitmap, write it as PNG and publish it to the gallery
        Observable.just(view).subscribeOn(AndroidSchedulers.mainThread()).map(new Function<View, Bitmap>() {
            // Runs on the main thread because the subscribeOn nearest the source is mainThread,
            // and views must be drawn there.
            @Override
            public Bitmap apply(View view) throws Throwable {
                view.setDrawingCacheEnabled(true);
                // The cache bitmap belongs to the view and can be released once the cache is
                // disabled, so a copy is made first and only the copy goes downstream.
                Bitmap temBitmap = Bitmap.createBitmap(view.getDrawingCache(true));
                view.setDrawingCacheEnabled(false);
                return temBitmap;
            }
        }).observeOn(Schedulers.io()).map(new Function<Bitmap, Boolean>() {
            @Override
            public Boolean apply(Bitmap bitmap) throws Throwable {
                try {
                    boolean isSave = false;
                    // A fixed name in the app-specific pictures directory means each save replaces
                    // the previous poster; the old file is deleted before a new stream opens.
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "inviteFriendsPoster.png");
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    // PNG is lossless, so quality 100 is ignored; isSave records whether compress
                    // wrote the image.
                    if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                        isSave = true;
                    }
                    // The bitmap is not used after compressing, so its pixel memory is released
                    // right away.
                    bitmap.recycle();
                    out.flush();
                    out.close();
                    if (isSave) {
                        // insertImage copies the file into the shared media store, and the scanner
                        // broadcast asks the system to index the file at its own path too. Only a
                        // successful compress reaches this point and returns true.
                        MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                        return true;
                    }
                } catch (Exception e) {
                    // Failures inside this block are logged and fall through to false, so onNext
                    // shows the failure toast. onError only sees errors raised elsewhere in the
                    // chain, such as during rendering.
                    Log.d("ProductPosterPresenter","savePoster error");
                }
                return false;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(Boolean b) {
                        // True means compress succeeded and the media store calls that followed
                        // threw nothing.
                        if (b) {
                            ToastUtils.showShortToast(mActivity, getString(com.valratra.im.uikit.R.string.rc_save_success));
                        } else {
                            ToastUtils.showShortToast(mActivity, getString(com.valratra.im.uikit.R.string.rc_save_failed));
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtils.showShortToast(mActivity, getString(com.valratra.im.uikit.R.string.rc_save_failed));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Unlike savePoster, the io step emits the written File instead of a flag, and neither outcome
     * shows a toast.
     */
    public void sharePoster(View view) {
        // Same rendering as savePoster, then hand the file to the system share chooser
        Observable.just(view).subscribeOn(AndroidSchedulers.mainThread()).map(new Function<View, Bitmap>() {
            @Override
            public Bitmap apply(View view) throws Throwable {
                view.setDrawingCacheEnabled(true);
                Bitmap temBitmap = Bitmap.createBitmap(view.getDrawingCache(true));
                view.setDrawingCacheEnabled(false);
                return temBitmap;
            }
        }).observeOn(Schedulers.io()).map(new Function<Bitmap, File>() {
            @Override
            public File apply(Bitmap bitmap) throws Throwable {
                try {
                    File file = new File(getExternalFilesDir(Environment.DIRECTORY_PICTURES), "inviteFriendsPoster.png");
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream out = new FileOutputStream(file);
                    // Here the compress result only decides whether the media store registration
                    // runs; the file is returned either way.
                    boolean isSave = bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                    bitmap.recycle();
                    out.flush();
                    out.close();
                    if (isSave) {
                        MediaStore.Images.Media.insertImage(mActivity.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                        mActivity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(file.getPath()))));
                    }
                    return file;
                } catch (Exception e) {
                    Log.d("ProductPosterPresenter","savePoster error");
                }
                return null;
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<File>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(File file) {
                        Intent intent = new Intent(Intent.ACTION_SEND);
                        intent.setType("image/*");
                        // Other apps need a content URI from FileProvider rather than a file URI.
                        // The authority, package name plus ".provider", must match a provider
                        // declared for this app whose paths cover the pictures directory.
                        Uri uri = FileProvider.getUriForFile(mActivity, mActivity.getPackageName() + ".provider", file);
                        intent.putExtra(Intent.EXTRA_STREAM, uri);
                        // Gives the receiving app temporary read access to the URI so it can open
                        // the image.
                        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // createChooser makes the user pick a target app each time instead of
                        // using a remembered default.
                        mActivity.startActivity(Intent.createChooser(intent, "分享海报"));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
