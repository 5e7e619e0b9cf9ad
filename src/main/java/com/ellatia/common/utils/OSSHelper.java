/*
 * Uploads local images and attachments to OSS object storage and returns their URLs, with each
 * upload wrapped in an RxJava stream. One shared instance holds the OSS client, which init builds
 * from temporary STS credentials fetched from the app server. The credential provider also stores
 * the bucket and endpoint in MMKV, and init and the upload methods read them back from there.
 * Every upload path builds the client lazily, uploads with a blocking call, then asks the client
 * for the object's public URL. Failed items keep an empty URL and are dropped from batch results,
 * while single-file uploads emit an empty string.
 */
package com.ellatia.common.utils;

import android.text.TextUtils;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationCredentialProvider;
import com.alibaba.sdk.android.oss.common.auth.OSSFederationToken;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.orhanobut.logger.Logger;
import com.ellatia.base.entity.HttpResult;
import com.ellatia.base.feature.http.HttpClientManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.BaseApplication;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.feature.http.ApiService;
import com.ellatia.common.manager.AccountManager;
import com.ellatia.common.manager.ParamsManager;
import com.ellatia.common.model.ImageInfo;
import com.ellatia.common.model.STSToken;
import com.ellatia.common.model.UploadFileType;

import io.reactivex.rxjava3.core.Flowable;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableSource;
import io.reactivex.rxjava3.functions.Function;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class OSSHelper {

    private static final String TAG = "OSSHelper";

    /**
     * The field is volatile so the double-checked locking in getInstance never hands another
     * thread a partly built instance. The second null check inside the lock stops two threads that
     * both saw null from each creating a helper.
     */
    private static volatile OSSHelper INSTANCE;

    public static OSSHelper getInstance() {
        if (INSTANCE == null) {
            synchronized (OSSHelper.class) {
                if (INSTANCE == null) {
                    INSTANCE = new OSSHelper();
                }
            }
        }
        return INSTANCE;
    }

    private OSSHelper() {
    }

    /**
     * This stays null until init finds both a token and a stored endpoint. isInit reports exactly
     * this state, and each upload path checks it before use.
     */
    private OSS mOSS;

    public boolean isInit() {
        return mOSS != null;
    }

    /**
     * The SDK calls this provider whenever the client needs credentials, including during init. It
     * runs a blocking Retrofit call through execute, so it must not be called on the main thread.
     * It returns null when the response has no body, reports failure or throws.
     */
    final OSSFederationCredentialProvider credentialProvider = new OSSFederationCredentialProvider() {
        @Override
        public OSSFederationToken getFederationToken() {
            OSSFederationToken result = null;
            //在这里请求AppServer获得STS临时凭证
            try {
                Map<String, Object> params = new HashMap<>();
                params = ParamsManager.composeParams("mtop.oss.getSts", params);
                Call<HttpResult<STSToken>> call = HttpClientManager.getInstance().getApiService(ApiService.class).getOssSTSToken(params);
                Response<HttpResult<STSToken>> httpResult = call.execute();
                HttpResult<STSToken> body = httpResult.body();
                String result2 = GsonUtils.obj2String(body);
                // Any token in the response meta is saved through AccountManager, even when the
                // STS result itself is not a success.
                if (body != null && body.getMeta() != null && !TextUtils.isEmpty(body.getMeta().getMat())){
                    AccountManager.getInstance().saveToken(body.getMeta().getMat());
                }
                if (body != null && body.getResult().isSuccess()){
                    STSToken data = body.getResult().getData();
                    String bucketDomain = data.getBucketDomain();
                    if (bucketDomain != null) {
                        try {
                            // bucketDomain 的格式是 bucket.endpoint，按第一个 "." 拆分出 bucket 和 endpoint
                            int index = bucketDomain.indexOf(".");
                            String bucket = bucketDomain.substring(0, index);
                            String endpoint = bucketDomain.substring(index + 1, bucketDomain.length());
                            MMKVManager.putString("oss_endpoint", "https://" +endpoint);
                            MMKVManager.putString("oss_bucket", bucket);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    result =new OSSFederationToken(data.getAccessKeyId(), data.getAccessKeySecret(), data.getSecurityToken(), data.getExpiration());
                    return result;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            // Reached with null when the body is missing or the result is not a success.
            return result;
        }
    };

    /**
     * Synchronized so concurrent callers run it one at a time. It does not check isInit itself, so
     * each call builds a new client whenever a token and an endpoint are available.
     */
    public synchronized void init() {
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000); // 连接超时15秒
        conf.setSocketTimeout(15 * 1000); // socket超时15秒
        conf.setMaxConcurrentRequest(5); // 最大并发请求数5个
        conf.setMaxErrorRetry(2); // 失败后最大重试次数2次
        try {
            // Fetching the token comes first because the provider stores oss_endpoint as a side
            // effect. Reading the endpoint before this call would find nothing if it had never
            // been stored.
            OSSFederationToken token  = credentialProvider.getValidFederationToken();
            String ossEndpoint = MMKVManager.getString("oss_endpoint");
            if (token != null && StrUtils.isNotEmpty(ossEndpoint)) {
                // The client holds the provider rather than the fetched token, so it can ask for
                // new credentials on its own.
                mOSS = new OSSClient(BaseApplication.getContext(), ossEndpoint, credentialProvider, conf);
            } else {
                // While the token or endpoint is missing the client stays unbuilt; the next upload
                // calls init again.
                Logger.t(TAG).e("init: token or endpoint missing");
            }
        } catch (Exception e) {
            Logger.t("阿木").e("e = " + e.getMessage());
            e.printStackTrace();
        }
    }

    //批量上传
    public Observable<List<ImageInfo>> uploadMultiFiles(List<ImageInfo> imageInfos, final UploadFileType type,boolean compressImg) {

        // Items that already carry a URL become Observable.just and are not uploaded again; see
        // createUploadRequest.
        List<Observable<ImageInfo>> imageInfoList = new ArrayList<>(imageInfos.size());
        for (ImageInfo info : imageInfos) {
            imageInfoList.add(createUploadRequest(info,type,compressImg));
        }
        // zip waits for one emission from every request and then combines them. Upload failures
        // are caught inside each request, but an error that escapes one, for example from
        // compression, fails the whole batch.
        return Observable.zip(imageInfoList, new Function<Object[], List<ImageInfo>>() {
            @Override
            public List<ImageInfo> apply(Object[] objects) throws Throwable {
                List<ImageInfo> imageInfoResult = new ArrayList<>();
                for (Object object : objects){
                    // Files that failed or were skipped come through without a URL and are left out, so
                    // the result can be shorter than the input and no longer lines up with it by
                    // index.
                    if (object != null && object instanceof ImageInfo && !TextUtils.isEmpty(((ImageInfo) object).getUrl())){
                        imageInfoResult.add((ImageInfo) object);
                    }
                }
                return imageInfoResult;
            }
        });
    }

    /**
     * 上传图片，默认先压缩
     * @param paths 本地文件路径
     * @param type 上传类型
     * @return 上传后的图片信息
     */
    public Observable<List<ImageInfo>> uploadMultiFiles(String[] paths, final UploadFileType type) {
        return uploadMultiFiles(paths, type, true);
    }


    public Observable<List<ImageInfo>> uploadMultiFiles(String[] paths, final UploadFileType type,boolean compressImg) {
        List<ImageInfo> imageInfos = new ArrayList<>(paths.length);
        for (String item : paths) {
            imageInfos.add(new ImageInfo(item));
        }
        return uploadMultiFiles(imageInfos, type,compressImg);
    }

    private Observable<ImageInfo> createUploadRequest(final ImageInfo imageInfo, final UploadFileType type, boolean compressImg) {
        // An item that already has a URL is emitted unchanged, so a list that mixes uploaded and
        // new images only uploads the new ones.
        if (!TextUtils.isEmpty(imageInfo.getUrl())) {
            return Observable.just(imageInfo);
        }else {
            Observable<File> fileObservable ;
            if (compressImg){
                //先进行压缩
                File file = new File(imageInfo.getFilePath());
                // The compressor's stream emits the file to upload, so the steps below work with
                // that file's path instead of the original one.
                fileObservable = ImageCompress.getInstance(BaseApplication.getContext()).load(file).putGear(3).asObservable().toObservable();
            }else {
                File file = new File(imageInfo.getFilePath());
                fileObservable = Observable.just(file);
            }
            return fileObservable.flatMap(new Function<File, ObservableSource<? extends ImageInfo>>() {
                @Override
                public ObservableSource<? extends ImageInfo> apply(File file) throws Throwable {
                    String path = file.getAbsolutePath();
                    if (TextUtils.isEmpty(path)) {
                        // The item is passed on without a URL, and the zip leaves it out.
                        return Observable.just(imageInfo);//路径无效 不往下传递 防止oss上传失败
                    }
                    // A missing file is passed on without a URL, so the zip drops it instead of
                    // the upload failing.
                    if (!file.exists()){
                        return Observable.just(imageInfo);
                    }
                    imageInfo.setThumbPath(path);

                    // Index 0 is stored as the width and index 1 as the height.
                    int[] imgSize = ImageCompress.getInstance(BaseApplication.getContext()).getImageSize(path);
                    imageInfo.setWidth(imgSize[0]);
                    imageInfo.setHeight(imgSize[1]);
                    // The object key is the type's path prefix plus a hashed name; see
                    // signFilePath.
                    String fileName = signFilePath(path, type.getPath());
                    // 优先使用服务端下发的 bucket
                    String mBucket = MMKVManager.getString("oss_bucket" ,type.getBucket());
                    PutObjectRequest mPutObjectRequest = new PutObjectRequest(mBucket, fileName, path);
                    try {
                        // The client is built lazily on the first upload. If init cannot build it,
                        // mOSS stays null, the call below throws, and the catch returns the item
                        // without a URL.
                        if (!isInit()){
                            OSSHelper.this.init();
                        }
                        // getResult blocks until the upload finishes, so this work runs on
                        // whichever thread subscribes. The result object itself is not used.
                        PutObjectResult result = mOSS.asyncPutObject(mPutObjectRequest, null).getResult();
                        // The URL is built from the bucket and key after the upload, and it is set
                        // on the item only if nothing above threw.
                        String url = mOSS.presignPublicObjectURL(mBucket, mPutObjectRequest.getObjectKey());
                        imageInfo.setUrl(url);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return Observable.just(imageInfo);//上传失败 不往下传递
                    }
                    return Observable.just(imageInfo);
                }
            });
        }
    }

    /**
     * 上传附件
     * @param attachFileList 附件列表
     * @param type 上传类型
     * @return 上传后的附件
     */
    public Observable<List<AttachFile>> uploadMultiAttachFiles(List<AttachFile> attachFileList, final UploadFileType type) {

        // Uses the same batching as uploadMultiFiles: items with a URL pass through unchanged, and
        // failed or missing files are dropped from the result.
        List<Observable<AttachFile>> attachFiles = new ArrayList<>(attachFileList.size());
        for (AttachFile attachFile : attachFileList) {
            attachFiles.add(createUploadAttachRequest(attachFile,type));
        }

        return Observable.zip(attachFiles, new Function<Object[], List<AttachFile>>() {
            @Override
            public List<AttachFile> apply(Object[] objects) throws Throwable {
                List<AttachFile> attachFileResult = new ArrayList<>();
                for (Object obj : objects){
                    if (obj != null && obj instanceof AttachFile && !TextUtils.isEmpty(((AttachFile) obj).getUrl())){
                        attachFileResult.add((AttachFile) obj);
                    }
                }
                return attachFileResult;
            }
        });
    }

    private Observable<AttachFile> createUploadAttachRequest(final AttachFile attachFile, final UploadFileType type) {
        if (!TextUtils.isEmpty(attachFile.getUrl())) {
            return Observable.just(attachFile);
        }else {
            // Attachments are uploaded as they are, with no compression step.
            Observable<File> fileObservable = Observable.just(new File(attachFile.getFilePath()));
            return fileObservable.flatMap(new Function<File, ObservableSource<? extends AttachFile>>() {
                @Override
                public ObservableSource<? extends AttachFile> apply(File file) throws Throwable {
                    String path = file.getAbsolutePath();
                    if (TextUtils.isEmpty(path)) {
                        return Observable.just(attachFile);//文件无效 不往下传递 防止oss上传失败
                    }
                    if (!file.exists()){
                        return Observable.just(attachFile);
                    }
                    // The absolute path, name and type are written back onto the caller's
                    // attachment before the key is chosen, so they stay set even if the upload
                    // then fails.
                    attachFile.setFilePath(path);
                    attachFile.setFileName(FileUtils.getFileName(file));
                    attachFile.setType(FileUtils.getFileType(file));
                    String fileName;
                    // Images get a random name; other files keep their own name under a random
                    // folder of the type path.
                    fileName = "IMAGE".equals(attachFile.getType())?signFilePath(path, type.getPath())
                            :createFilePath(path,type.getPath());
                    // 优先使用服务端下发的 bucket
                    String mBucket = MMKVManager.getString("oss_bucket" ,type.getBucket());
                    PutObjectRequest mPutObjectRequest = new PutObjectRequest(mBucket, fileName, path);
                    try {
                        // Uses the same lazy init as image uploads. A failed init leaves mOSS
                        // null, and the catch then returns the attachment without a URL.
                        if (!isInit()){
                            OSSHelper.this.init();
                        }
                        PutObjectResult result = mOSS.asyncPutObject(mPutObjectRequest, null).getResult();
                        String url = mOSS.presignPublicObjectURL(mBucket, mPutObjectRequest.getObjectKey());
                        Logger.t("阿木").d("url = " + url);
                        attachFile.setUrl(url);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        return Observable.just(attachFile);//上传失败 不往下传递
                    }
                    return Observable.just(attachFile);
                }
            });
        }
    }


    //上传单个文件
    public Flowable<String> uploadFile(File file, UploadFileType type) {
        return uploadFile(file.getAbsolutePath(), type);
    }

    //上传单个文件，未初始化或失败时返回空串
    public Flowable<String> uploadFile(String filePath, final UploadFileType type) {
        // The upload happens inside map, so it runs once per subscription on the subscribing
        // thread and blocks there until it completes.
        Flowable<String> fileFlowable = Flowable.just(filePath);
        return fileFlowable.map(new Function<String, String>() {
            @Override
            public String apply(String s) throws Throwable {
                // The captured filePath is used here rather than the mapped value s, and both hold
                // the same string.
                String fileName = signFilePath(filePath, type.getPath());
                // 优先使用服务端下发的 bucket
                String mBucket = MMKVManager.getString("oss_bucket" ,type.getBucket());
                PutObjectRequest mPutObjectRequest = new PutObjectRequest(mBucket, fileName, filePath);
                Logger.d("开始上传文件，文件路径：" + filePath + "  bucket:" + type.getBucket() + "  type:" + type.getPath() + "  保存文件路径：" + fileName);
                Logger.e("上传文件大小：" + new File(filePath).length());
                try {
                    if (!isInit()){
                        OSSHelper.this.init();
                    }
                    // isInit is checked again because init can return without building the client.
                    // In that case, or on any exception, the stream emits an empty string rather
                    // than an error.
                    if (isInit()){
                        PutObjectResult result = mOSS.asyncPutObject(mPutObjectRequest, null).getResult();
                        String url = mOSS.presignPublicObjectURL(mBucket, mPutObjectRequest.getObjectKey());
                        Logger.d("文件上传成功：" + url + "  " + result.getETag() + "  code:" + result.getStatusCode());
                        return url;
                    }else {
                        return "";
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    return "";
                }
            }
        });
    }

    /**
     * Example: "/sd/a.png" with prefix "img/" gives "img/", then the 32-character hex MD5 of the
     * path joined with the current milliseconds, then ".png". With no "." anywhere in the path,
     * the extension defaults to ".jpg". Adding the time gives repeated uploads of the same path
     * different keys.
     */
    private String signFilePath(String filePath, String pathPrefix) {
        String type = ".jpg";
        if (filePath.lastIndexOf(".") != -1){
            type = filePath.substring(filePath.lastIndexOf("."), filePath.length());
        }
        return pathPrefix + MD5Utils.md5(filePath + System.currentTimeMillis()) + type;
    }

    /**
     * Keeps the original file name under a hashed folder. For example, "/sd/r.pdf" with prefix
     * "doc/" gives "doc/", then an MD5 of the path and time, then "/r.pdf". When no file name can
     * be read, the key is the prefix plus an MD5 of the time alone, with no extension.
     */
    private String createFilePath(String filePath, String pathPrefix) {
        StringBuilder pathSign = new StringBuilder();
        pathSign.append(pathPrefix);
        if (StrUtils.isNotEmpty(FileUtils.getFileName(filePath))){
            pathSign.append(MD5Utils.md5(filePath + System.currentTimeMillis())).append('/');
            pathSign.append(FileUtils.getFileName(filePath));
        }else {
            pathSign.append( MD5Utils.md5("" + System.currentTimeMillis()));
        }
        return pathSign.toString();
    }
}
