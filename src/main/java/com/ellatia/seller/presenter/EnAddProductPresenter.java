/*
 * Drives the seller's add and edit product screen: it loads initial form data, translates text,
 * and creates, updates, drafts, shelves, unshelves and deletes products, uploads images and
 * videos, and shows a one-time guide. Each network method builds its params with
 * ParamsManager.composeParams and a remote method name, calls the shared ApiService on the IO
 * scheduler, and delivers results to the view on the main thread. Many methods show a progress
 * dialog first and close it in the subscriber's onComplete or onError. Uploads go through
 * OSSHelper. If no view is attached when an upload finishes, the result is written to MMKV under
 * "PICTURE_KEY" instead. Videos over 1 MB are compressed before upload.
 */
package com.ellatia.seller.presenter;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.URLUtil;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.ellatia.base.entity.HttpResult;
import com.ellatia.base.feature.http.BaseSubscriber;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BasePresenter;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.AddProductInit;
import com.ellatia.common.model.AddProductRequest;
import com.ellatia.common.model.AddProductResponse;
import com.ellatia.common.model.ImageInfo;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.TranslateResult;
import com.ellatia.common.model.UploadFileType;
import com.ellatia.common.utils.FileUtils;
import com.ellatia.common.utils.OSSHelper;
import com.ellatia.seller.uitls.UriUtil;
import com.ellatia.seller.uitls.VideoCompress;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.core.BackpressureStrategy;
import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.FlowableSubscriber;
import io.reactivex.rxjava3.functions.Function;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.reactivestreams.Publisher;
import org.reactivestreams.Subscription;

public class EnAddProductPresenter extends BasePresenter<EnAddProductContract.View> implements EnAddProductContract.Presenter{


    /**
     * MMKV key for the boolean that checkNeedShowGuide reads and then sets to true, so the guide
     * is offered only while this flag is unset.
     */
    private static final String KEY_HAS_SHOW_ADD_PRODUCT_GUIDE = "key_has_show_add_product_guide_flag";
    private ApiService mApiService;
    /**
     * 1 MB in bytes (1024 * 1024 = 1,048,576). compressAndUploadVideo uses it for both size
     * thresholds.
     */
    private long mMbUnit = 1024 * 1024;
    private Context mContext;

    /**
     * The ApiService is obtained once here, and every request method in this class reuses it.
     */
    public EnAddProductPresenter() {
        mApiService = HttpClientManager.getInstance().getApiService(ApiService.class);
    }

    public void setContext(Context context) {
        mContext = context;
    }

    @Override
    public void initAddProduct() {
        // mView is used here with no null check, so a view must be attached when this is called.
        // The subscriber dismisses the dialog in either onComplete or onError.
        mView.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        // Even an empty params map goes through composeParams, which pairs it with the remote
        // method name.
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.shop.prod.init4new", params);
        mApiService.getAddProductInit(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AddProductInit>(){

                    @Override
                    public void onSuccess(AddProductInit addProductInit) {
                        // The response arrives on the main thread after a network round trip, and
                        // mView can be null by then. For that reason every callback in this class
                        // checks mView before using it.
                        if (mView == null) return;
                        mView.initAddProduct(addProductInit);

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) return;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // super.onError runs first so the base subscriber still does its own error
                        // handling. After that, the dialog is dismissed only if a view is
                        // attached.
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void translate(String langType, String targetLang, String text){
        // targetLang is sent as destLang and text as source. No progress dialog is shown for this
        // request.
        Map<String, Object> params = new HashMap<>();
        params.put("destLang", targetLang);
        params.put("source", text);
        Map<String, Object> composedParams1 = ParamsManager.composeParams("mtop.i18n.app.base.translate", params);
        mApiService.translate(composedParams1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<TranslateResult>(){
                    @Override
                    public void onSuccess(TranslateResult translateResult){
                        if(translateResult != null){
                            if(mView == null)
                                return;
                            // The captured text is returned together with the translation. A null
                            // result produces no view callback.
                            mView.showTranslate(text, translateResult.getTranslation());
                        }
                    }
                });
    }

    @Override
    public void addProduct(AddProductRequest req) {
        mView.showProgressDialog();
        // The AddProductRequest object is passed whole as the params, with no intermediate map.
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.shop.prod.newprod", req);
        mApiService.addOrUpdateProduct(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){

                    @Override
                    public void onSuccess(Object o) {
                        if (mView == null) return;
                        mView.addProductSuccess();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) return;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void updateProduct(AddProductRequest req) {
        mView.showProgressDialog();
        // This uses the same addOrUpdateProduct endpoint as addProduct, but a different method
        // name. On success it calls the same addProductSuccess, so the view gets one callback for
        // both create and update.
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.shop.foreign.prod.modifyProd", req);
        mApiService.addOrUpdateProduct(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){

                    @Override
                    public void onSuccess(Object o) {
                        if (mView == null) return;
                        mView.addProductSuccess();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void uploadImages(List<String> imagePaths) {
        // uploadMultiFiles takes a String[], so the list is copied into an array of exactly its
        // size. An empty list gives a zero-length array.
        String[] files = new String[imagePaths.size()];
        imagePaths.toArray(files);

        // The Observable is adapted to a Flowable with BUFFER, so emitted lists are queued rather
        // than dropped while the subscriber catches up.
        Flowable.fromObservable(OSSHelper.getInstance().uploadMultiFiles(files, UploadFileType.AVATAR), BackpressureStrategy.BUFFER)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<List<ImageInfo>>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Requesting Integer.MAX_VALUE makes demand effectively unbounded, so
                        // every buffered list is delivered.
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(List<ImageInfo> imageInfos) {
                        // Each ImageInfo becomes a Picture with its url, width and height, in the
                        // order the upload emitted them.
                        List<Picture> pictures = new ArrayList<>();
                        for (ImageInfo imageInfo : imageInfos) {
                            pictures.add(new Picture(imageInfo.getUrl(), imageInfo.getWidth(), imageInfo.getHeight()));
                        }
                        // With no view attached, the list is serialized to JSON and wrapped in an
                        // ImageOrVideoUplocad whose first argument is false (uploadVideo passes
                        // true). That object is then stored under "PICTURE_KEY". A later result
                        // overwrites any earlier one under the same key.
                        if(mView == null) {
                            ImageOrVideoUplocad imageOrVideoUplocad = new ImageOrVideoUplocad(false,new Gson().toJson(pictures),1);
                            MMKVManager.putString("PICTURE_KEY", new Gson().toJson(imageOrVideoUplocad));
                        } else {
                            mView.uploadImageSuccess(pictures);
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
     * The request is sent only when the caller subscribes to the returned Flowable, but the
     * progress dialog is shown immediately. mView must be attached because it is used without a
     * check.
     */
    public Flowable<ImageInfo> uploadGetWaterMarkPic(ImageInfo imageInfo) {
        // 给图片加水印的接口
        mView.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("picUrl", imageInfo.getUrl());
        Map<String, Object> composedParams1 = ParamsManager.composeParams("mtop.shop.prod.uploadGetWaterMarkPic", params);
        Flowable<ImageInfo> result = mApiService.uploadGetWaterMarkPic(composedParams1)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<HttpResult<AddProductResponse>, Publisher<? extends ImageInfo>>() {
                    @Override
                    public Publisher<? extends ImageInfo> apply(HttpResult<AddProductResponse> result) throws Throwable {
                        return Flowable.just(imageInfo);
                    }
                });
        return result;
    }

    @Override
    public void compressAndUploadVideo(Context context, String videoPath, String desPath) {

        // An empty message is passed to the dialog. It is closed either by uploadVideo's
        // onComplete or onError, or by the compression onFail.
        mView.showProgressDialog("");

        Log.e(">>>>>>>>", "开始:");

        //设置本地保存目录
        String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath();
        final File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }

        // >= Android Q 的情况下，url不为标准的路径，转换视频的路径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && URLUtil.isValidUrl(videoPath)) {
            videoPath = UriUtil.getFileAbsolutePath(context, Uri.parse(videoPath));
        }
        // File.length returns 0 for a path that does not exist, so a missing file takes the
        // no-compression branch and is passed to uploadVideo unchanged.
        File videoFile = new File(videoPath);
        if(videoFile.length() <= mMbUnit) { // 如果视频文件小于1mb就不压缩
            // The same path is passed as both arguments, so the original file is uploaded as is.
            // For example, exactly 1,048,576 bytes is not compressed, because the comparison is
            // <=.
            uploadVideo(videoPath, videoPath);
        } else {
            // The level is chosen by size. A 5 MB file (5,242,880 bytes) is above 1,048,576 and
            // below 10,485,760, so it gets level 2. A 20 MB file keeps level 3. Exactly 10 MB also
            // stays at 3, because the check is a strict <.
            int compressLevel = 3;
            if(videoFile.length() < 10 * mMbUnit) { // 如果视频文件小于10M，压缩级别改用2
                compressLevel = 2;
            }
            long start = System.currentTimeMillis();
            // videoPath may be reassigned above, so it is not effectively final and the anonymous
            // listener cannot capture it. This final copy is what the listener reads instead.
            String srcVideoPath = videoPath;
            //开始压缩
            VideoCompress.compressVideo(videoPath, desPath, compressLevel, new VideoCompress.CompressListener(){

                @Override
                public void onStart() {
                    Log.e(">>>>>>>>", "视频压缩中:");
                }

                @Override
                public void onSuccess() {
                    Log.e(">>>>>>>>", "视频上传中:");
                    long end = System.currentTimeMillis();
                    Logger.d("压缩前视频大小：" + FileUtils.getFileSize(srcVideoPath) +  "，压缩后视频大小：" + FileUtils.getFileSize(desPath) + ", 压缩用时：" + ((end - start)/1000) + "s");
                    // srcVideoPath is passed along, but the file actually uploaded is desPath, the
                    // compressed output. The dialog stays open until uploadVideo's subscriber
                    // finishes.
                    uploadVideo(srcVideoPath, desPath);
                }

                @Override
                public void onFail() {
                    Log.e(">>>>>>>>", "onFail");
                    // On failure no upload happens, and the progress dialog is dismissed.
                    if (mView == null) return;
                    mView.dismissProgressDialog();
                }

                @Override
                public void onProgress(float percent) {
                    // percent is logged with two decimals, for example 37.5 becomes 37.50%.
                    Log.e(">>>>>>>>", "视频压缩中:" + String.format("%.2f",percent) + "%");
                }
            });
        }
    }

    /**
     * Uploads the file at desPath. srcPath is not used in this method. The progress dialog is
     * dismissed in onComplete and in onError.
     */
    public void uploadVideo(String srcPath, String desPath) {
        // The start time is captured before subscribing, so the logged duration covers the whole
        // upload. Integer division truncates it, so 2,500 ms logs as 2s.
        long start = System.currentTimeMillis();
        OSSHelper.getInstance().uploadFile(desPath, UploadFileType.AVATAR)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new FlowableSubscriber<String>() {

                    @Override
                    public void onSubscribe(Subscription s) {
                        Log.e(">>>>>>>>", "onSubscribe");
                        s.request(Integer.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String s) {

                        // TextUtils.isEmpty is true for both null and empty strings. Either one
                        // produces no Picture, no view callback and nothing stored.
                        if (!TextUtils.isEmpty(s)) {
                            Picture picture = new Picture();
                            picture.setVideo(true);
                            // The returned string is stored with setP on a Picture flagged as
                            // video. The Picture is created with no width or height.
                            picture.setP(String.valueOf(s));
                            // This is the same fallback as in uploadImages, but with true as the
                            // first argument and a single Picture serialized instead of a list.
                            if(mView == null) {
                                ImageOrVideoUplocad imageOrVideoUplocad = new ImageOrVideoUplocad(true,new Gson().toJson(picture),1);
                                MMKVManager.putString("PICTURE_KEY", new Gson().toJson(imageOrVideoUplocad));
                            } else {
                                mView.uploadVideoSuccess(picture);
                            }
                            long end = System.currentTimeMillis();
                            Logger.d("上传用时：" + ((end - start)/1000) + "s");
                            Log.e(">>>>>>>>", "上传用时:" + ((end - start)/1000) + "s");
                        }
                    }

                    @Override
                    public void onError(Throwable t) {
                        Log.e(">>>>>>>>", "onError" + t.toString());
                        if (mView == null) return;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onComplete() {
                        Log.e(">>>>>>>>", "onComplete");
                        if (mView == null) return;
                        mView.dismissProgressDialog();
                    }
                });
    }

    @Override
    public void deleteProduct(String id, int status) {
        // No progress dialog is shown here. Both id and status are sent, and errors go only to
        // BaseSubscriber's own handling.
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.shop.prod.toinvisible", params);
        mApiService.updateProductStatus(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){

                    @Override
                    public void onSuccess(Object o) {
                        if (mView == null) return;
                        // On success the view's showDeleteSuccess is called. soldOutProduct reuses
                        // this same callback.
                        mView.showDeleteSuccess();

                    }
                });
    }

    @Override
    public void soldOutProduct(String id) {
        // Shows a progress dialog, which the subscriber dismisses in onComplete or onError.
        mView.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.shop.prod.tounshelve", params);
        // Unshelving, deletion and putAwayProduct all use the updateProductStatus endpoint, told
        // apart only by the remote method name passed to composeParams.
        mApiService.updateProductStatus(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) return;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (mView == null) return;
                        // Unshelving reports success through showDeleteSuccess, the same view
                        // callback deleteProduct uses.
                        mView.showDeleteSuccess();

                    }
                });
    }

    @Override
    public void putAwayProduct(String id) {
        // Shows a progress dialog, which the subscriber dismisses in onComplete or onError.
        mView.showProgressDialog();
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.shop.prod.topublic", params);
        mApiService.updateProductStatus(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) return;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }

                    @Override
                    public void onSuccess(Object o) {
                        if (mView == null) return;
                        // Unlike soldOutProduct, this reports success through the dedicated
                        // showPutAwaySuccess.
                        mView.showPutAwaySuccess();

                    }
                });
    }


    @Override
    public void toPrivate(String id) {
    }

    @Override
    public void toPublic(String id) {
    }

    @Override
    public void addOrUpdateProductDraft(AddProductRequest req) {
        mView.showProgressDialog();
        // Drafts go to addOrUpdateProductDraft, and on success the view gets updateProductSuccess
        // rather than addProductSuccess.
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.shop.prod.mdprod", req);
        mApiService.addOrUpdateProductDraft(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){

                    @Override
                    public void onSuccess(Object o) {
                        if (mView == null) return;
                        mView.updateProductSuccess();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) return;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void shelveProductDraft(AddProductRequest req) {
        mView.showProgressDialog();
        // This is the only composeParams call in this class that passes a third argument.
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.shop.prod.shelveProductDraft", req, "5.0");
        mApiService.shelveProductDraft(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<Object>(){

                    @Override
                    public void onSuccess(Object o) {
                        if (mView == null) return;
                        // Shelving a draft reports success through addProductSuccess, the same
                        // callback used by addProduct and updateProduct.
                        mView.addProductSuccess();

                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (mView == null) return;
                        mView.dismissProgressDialog();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        if (mView != null) {
                            mView.dismissProgressDialog();
                        }
                    }
                });
    }

    @Override
    public void getProduct(String id, int status) {
        Map<String, Object> params = new HashMap<>();
        params.put("id", id);
        params.put("status", status);
        Map<String, Object> composedParams = ParamsManager.composeParams("mtop.shop.prod.get", params);
        // No dialog is shown here. The response is read as an AddProductRequest, the same type
        // addProduct and updateProduct submit.
        mApiService.getProduct(composedParams)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new BaseSubscriber<AddProductRequest>(){

                    @Override
                    public void onSuccess(AddProductRequest addProductData) {
                        if (mView == null) return;
                        mView.showProduct(addProductData);
                    }
                });
    }

    @Override
    public void checkNeedShowGuide() {
        // The flag defaults to false, so the first call on an empty store shows the guide. The
        // flag is written before the view check, so a call made with no view attached still counts
        // as shown, and later calls skip the guide.
        boolean hasShowGuide = MMKVManager.getBoolean(KEY_HAS_SHOW_ADD_PRODUCT_GUIDE, false);
        if (!hasShowGuide) {
            MMKVManager.putBoolean(KEY_HAS_SHOW_ADD_PRODUCT_GUIDE, true);
            if (mView != null) {
                mView.showGuideView();
            }
        }

    }

}
