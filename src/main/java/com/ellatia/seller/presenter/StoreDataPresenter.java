/*
 * Presenter for editing store details. It fetches the current shop's detail by id, sends modified
 * details back, and resolves content URIs to file paths. It also uploads shop icons, licence
 * images and videos through OSSHelper. Upload results that arrive while the view is detached are
 * not lost: they are serialized with Gson into an ImageOrVideoUplocad and written to MMKV under
 * "PICTURE_KEY". The type code is 2 for an icon, 1 for a licence and 3 for a video, and each
 * upload overwrites the previous entry. Videos larger than 1 MB are compressed before upload, and
 * the progress dialog is opened and closed around the video and icon flows.
 */
package com.ellatia.seller.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore.Images.ImageColumns;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.manager.ShopManager;
import com.ellatia.common.model.ImageInfo;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.StoreShopDetailInfo;
import com.ellatia.common.model.UploadFileType;
import com.ellatia.common.utils.FileUtils;
import com.ellatia.common.utils.OSSHelper;
import com.ellatia.seller.uitls.FileManager;
import com.ellatia.seller.uitls.UriUtil;
import com.ellatia.seller.uitls.VideoCompress;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.reactivestreams.Subscription;

public class StoreDataPresenter extends BasePresenter<StoreDataContract.View> implements StoreDataContract.Presenter {

    /**
     * 1024 * 1024 = 1,048,576 bytes. It is the no-compression limit, and ten of it (10,485,760)
     * splits the two compression levels.
     */
    private long mMbUnit=1024*1024; //1MB 单位长度

    ApiService mApiService=HttpClientManager.getInstance().getApiService(ApiService.class);

    /**
     * 店铺详情信息
     */
    @Override
    public void getShopDetail() {
        Map<String,Object> parames = new HashMap<>();
        // The shop id comes from the ShopManager singleton, so the caller passes no arguments.
        parames.put("id",ShopManager.getInstance().getShopId());

        Map<String,Object>maps = ParamsManager.composeParams("mtop.shop.store.getShopDetail",parames);
        mApiService.getShopDetailInfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<StoreShopDetailInfo>() {
                    @Override
                    public void onSuccess(StoreShopDetailInfo storeShopDetailInfo) {
                        if(mView != null)
                            mView.showShopDetail(storeShopDetailInfo,true);
                    }
                });

    }

    /**
     * 裁剪图片
     * @param activity
     * @param source
     */
    @Override
    public void beginCrop(Activity activity, Uri source) {
        FileManager fileManager=FileManager.getInstance();
        String uuid = UUID.randomUUID().toString();
        Uri des= Uri.fromFile(new File(fileManager.getCacheImageDir(),uuid+".jpg"));

    }

    @Override
    public String getRealFilePath(final Context context, final Uri uri ) {
        if ( null == uri ) return null;
        final String scheme = uri.getScheme();
        String data = null;
        if ( scheme == null )
            data = uri.getPath();
        else if ( ContentResolver.SCHEME_FILE.equals( scheme ) ) {
            data = uri.getPath();
        } else if ( ContentResolver.SCHEME_CONTENT.equals( scheme ) ) {
            Cursor cursor = context.getContentResolver().query( uri, new String[] { ImageColumns.DATA }, null, null, null );
            if ( null != cursor ) {
                if ( cursor.moveToFirst() ) {
                    int index = cursor.getColumnIndex( ImageColumns.DATA );
                    if ( index > -1 ) {
                        data = cursor.getString( index );
                    }
                }
                // Closed after reading, whether or not a row was found.
                cursor.close();
            }
        }
        return data;
    }
    /**
     * Set by updateShopIcon to the URL of each uploaded image in turn, so after a batch it holds
     * the last one.
     */
    private String mShopIconUrl;

    @Override
    public void updateShopIcon(List<String> data) {
        // The dialog opened here is closed in onError or onComplete below.
        if (mView != null) {
           mView.showProgressDialog();
        }
        // data must be non-null; its paths are copied into the array form that uploadMultiFiles
        // takes.
        String[] urlArr = data.toArray(new String[data.size()]);
        // The Observable is wrapped as a Flowable with a BUFFER strategy, so items are queued
        // rather than dropped while waiting for demand.
        Flowable.fromObservable(OSSHelper.getInstance().uploadMultiFiles(urlArr, UploadFileType.AVATAR), BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Integer.MAX_VALUE lets every upload batch through without
                        // further demand signals.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<ImageInfo> imageInfos) {
                        List<Picture> pictureList = new ArrayList<>();
                        for (ImageInfo v : imageInfos) {
                            // With three images the loop leaves the third URL here, and that
                            // single URL is what the view receives.
                            mShopIconUrl = v.getUrl();
                            pictureList.add(new Picture(v.getUrl(), v.getWidth(), v.getHeight()));
                        }
                        if (mView == null) {
                            // With no view to notify, the pictures are saved for later with type
                            // code 2.
                            ImageOrVideoUplocad uplocad = new ImageOrVideoUplocad(false, new Gson().toJson(pictureList), 2);
                            MMKVManager.putString("PICTURE_KEY", new Gson().toJson(uplocad));
                        } else {
                            mView.updateShopIconSuccess(mShopIconUrl);
                        }

                    }

                    @Override
                    public void onError(Throwable t) {
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onComplete() {
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });

    }

    /**
     * 上传营业执照
     * @param data
     */
    @Override
    public void updateLiceAction(List<String> data) {
        // Unlike updateShopIcon, this shows no progress dialog and only logs errors, so the view
        // learns only of success.
        String[] urlArr = data.toArray(new String[data.size()]);
        Flowable.fromObservable(OSSHelper.getInstance().uploadMultiFiles(urlArr, UploadFileType.AVATAR), BackpressureStrategy.BUFFER)
                .subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<ImageInfo> imageInfos) {
                        List<Picture> pictureList = new ArrayList<>();
                        for (ImageInfo v : imageInfos) {
                            pictureList.add(new Picture(v.getUrl(), v.getWidth(), v.getHeight()));
                        }
                        if (mView == null) {
                            // Stored with type code 1 to mark a licence upload.
                            ImageOrVideoUplocad uplocad = new ImageOrVideoUplocad(false, new Gson().toJson(pictureList), 1);
                            MMKVManager.putString("PICTURE_KEY", new Gson().toJson(uplocad));
                        } else {
                            mView.showLiceActionSuccess(pictureList);
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Logger.d("上传失败 message = " + t.getMessage());
                    }

                    @Override
                    public void onComplete() {
                        Log.e(">>>>>>>>>", "url: onComplete");
                    }
                });
    }

    /**
     * 门店信息-更新
     * @param shopDetailInfo
     */
    @Override
    public void updateStoreShop(StoreShopDetailInfo shopDetailInfo) {
        Map<String,Object> parames = new HashMap<>();

        // The whole detail object is composed as the request parameters.
        Map<String,Object> maps = ParamsManager.composeParams("mtop.shop.store.modifyShopInfo",shopDetailInfo);
        mApiService.modifyShopInfo(maps)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        super.onSubscribe(s);
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if(mView == null)return;
                        mView.updateSuccess();
                    }

                    @Override
                    public void onError(Throwable t) {
                        // The error is only logged after the base handling; the view gets no
                        // failure callback, and updateSuccess is its only callback here.
                        super.onError(t);
                        Log.e(">>>>>>","Throwable:"+t.getMessage());
                    }
                });
    }

    @Override
    public void compressAndUploadVideo(Context appContext, String filePath, String destVideoFilePath) {
        // Shown here and closed later by uploadVideo's onError or onComplete, or by onFail if
        // compression fails.
        mView. showProgressDialog("视频上传中");
        //确保下载目录存在
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        File folder = new File(path);
        if (!folder.exists()) {
            folder.mkdirs();
        }

        // Before Android 10, or when filePath is not a valid URL, the path is used as given.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && URLUtil.isValidUrl(filePath)){
            //android 10以上,本地图片路径为 content://开头
            filePath = UriUtil.getFileAbsolutePath(appContext, Uri.parse(filePath));
        }

        // The path is captured after any URI resolution so the callbacks can log its size and pass
        // it to uploadVideo.
        final String originalFileVisiPath = filePath;
        // 获取文件大小
        File srcFile = new File(filePath);
        // File.length returns 0 for a missing file, so such a path takes the direct-upload branch.
        long srcSize = srcFile.length();
        // Example: 800 KB (819,200 bytes) is at most 1,048,576, so it is uploaded unchanged;
        // exactly 1 MB is also not compressed.
        if (srcSize <= mMbUnit) { //视频大小不超过1MB 不压缩并直接上传
            uploadVideo(originalFileVisiPath,filePath);
        } else {

            // 将文件压缩并上传
            int command; // 固定的压缩指令
            // Example: 5 MB (5,242,880) is below 10,485,760, so command 2 is used; 25 MB gives
            // command 3.
            if (srcSize < mMbUnit * 10) {
                command = 2;
            } else {
                command = 3;
            }
            final long start = System.currentTimeMillis();
            // The compressed output goes to destVideoFilePath, which is the file uploaded on
            // success.
            VideoCompress.compressVideo(filePath,destVideoFilePath,command,new VideoCompress.CompressListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess() {
                    long end = System.currentTimeMillis();
                    // Integer division truncates the elapsed time, so 2,900 ms is logged as 2s.
                    Logger.d("压缩前视频大小："+ FileUtils.getFileSize(originalFileVisiPath) +"，压缩后视频大小："+ FileUtils.getFileSize(destVideoFilePath)+
                           ", 压缩用时："+ (end-start)/1000+"s");

                    // The compressed file is uploaded, while the original path is still passed
                    // along.
                    uploadVideo(originalFileVisiPath, destVideoFilePath);
                }

                @Override
                public void onFail() {
                    if(mView == null)return;
                    // No upload follows a failed compression, so the progress dialog is closed.
                    mView.dismissProgressDialog();
                }

                @Override
                public void onProgress(float percent) {

                }
            });

        }
    }

    /**
     * 上传视频
     * @param originalFileVisiPath 原始视频路径
     * @param videoPath 需要上传的文件路径
     */
    public void uploadVideo(String originalFileVisiPath,String videoPath){
        // Recorded before the upload so onNext can log the total upload time.
        long start = System.currentTimeMillis();
        OSSHelper.getInstance().uploadFile(videoPath, UploadFileType.AVATAR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String url) {
                        // An empty URL sends nothing to the view or MMKV, though onComplete still
                        // closes the dialog.
                        if(!TextUtils.isEmpty(url)) {
                            Picture picture = new Picture();
                            picture.setVideo(true);
                            // The returned URL is stored as the picture's p value, and the video
                            // flag marks it as a video.
                            picture.setP(String.valueOf(url));
                            if (mView == null) {
                                // A single Picture is serialized here, not a list as in the image
                                // uploads, with type code 3 for video.
                                ImageOrVideoUplocad uplocad = new ImageOrVideoUplocad(false, new Gson().toJson(picture), 3);
                                MMKVManager.putString("PICTURE_KEY", new Gson().toJson(uplocad));
                            } else {
                                mView.uploadVideoSuccess(picture);
                            }
                            Logger.d("上传用时："+ (System.currentTimeMillis()-start)/1000+"s");
                        }
                    }

                    // The progress dialog is closed on both error and completion.
                    @Override
                    public void onError(Throwable t) {
                        Logger.d("上传失败 message = " + t.getMessage());
                        if(mView == null)return;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        if(mView == null)return;
                        mView.dismissProgressDialog();;
                    }
                });
    }
}
