/*
 * Shows the seller's shop profile (avatar, multilingual name and introduction, a picture gallery
 * and one video), lets the user edit it, and hands it to StoreDataPresenter to save. A single
 * StoreShopDetailInfo held in mRequset is the shared state: the fetched detail fills it, the name
 * and introduction dialogs, the upload callbacks and the video delete button write into it, and
 * the save button sends it. The pickers pass local file paths to the presenter for upload, and
 * results come back through the View callbacks (updateShopIconSuccess, showLiceActionSuccess,
 * uploadVideoSuccess), which update both the widgets and the model. Across recreation, mRequset
 * travels in the instance-state bundle, and an upload result can be replayed from MMKV.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TableRow;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.language.MultiLanguages;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.ScreenUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.feature.picker.OnPhotoPickerListener;
import com.ellatia.common.feature.picker.PhotoPicker;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.StoreShopDetailInfo;
import com.ellatia.common.ui.views.UploadDialog;
import com.ellatia.common.ui.widgets.IndustrialBeltBaseChooseImageAndVideoLayout;
import com.ellatia.common.utils.FilePathResolver;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.StoreDataContract;
import com.ellatia.seller.presenter.StoreDataPresenter;
import com.ellatia.seller.uitls.GlideCircleTransform;
import com.ellatia.seller.widgets.PickPhotoFragment;
import com.ellatia.seller.widgets.ShopIntroductionFragment;
import com.ellatia.seller.widgets.ShopNameFragment;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * @Description 店铺资料
 */
public class StoreDataActivity extends BaseActivity<StoreDataPresenter> implements StoreDataContract.View, View.OnClickListener {
    private MaterialToolbar mtToobar;
    private TableRow mTrShopAvatar;
    private TextView mTvShopAvatarEmpty;
    private ImageView mIvShopAvatar;
    private TextView mTvShopName;
    private TableRow mTrShopIntro;
    private TextView mTvShopIntro;
    /**
     * Picture grid for the gallery images; on save its pictures are the only source of the
     * LiceActionPics value, and it caps the gallery picker at 20 in total.
     */
    private IndustrialBeltBaseChooseImageAndVideoLayout cilProductPhotos;
    private Button btnSave;
    private ImageView ivAddVideo;
    private ImageView ivDelete;
    private TextView ivVideo;
    private Locale locale;
    /**
     * Working copy of the shop detail that every edit writes into and that updateStoreShop
     * receives; it starts empty in assignViews, is replaced by a fetched detail, and is saved
     * under "KEY" across recreation.
     */
    private StoreShopDetailInfo mRequset;
    /**
     * True while a video thumbnail is shown; together with a non-empty shopVideo it decides
     * whether tapping the add-video image plays the video or opens the picker.
     */
    private boolean isVideo = false;
    /**
     * Created in assignViews; the showProgressDialog overloads and dismissProgressDialog all act
     * on this one dialog.
     */
    protected UploadDialog mProgressDialog;
    private PickPhotoFragment mPickPhotoFragment;
    /**
     * Both dialog fragments are built once, on their first show, and then reused, so their initial
     * text comes from mRequset as it was at that moment.
     */
    private ShopNameFragment shopNameFragment;
    private ShopIntroductionFragment shopIntroductionFragment;
    /**
     * Output path for the compressed video, a fixed file name in the public Downloads directory;
     * each compression is given the same target.
     */
    private String mTempVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS).getAbsolutePath() + File.separator + "VID_TEMP.mp4";

    /***************** 进入界面生命周期 **********************/
    public static void start(Context context) {
        // Plain launch with no extras, which is why getExtras has nothing to read.
        Intent starter = new Intent(context, StoreDataActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected StoreDataPresenter initPresenter() {
        return new StoreDataPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_storedata;
    }

    @Override
    protected void getExtras(Bundle extras) {

    }

    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        // The language is read once here; the name and introduction dialog callbacks use this
        // cached value to pick which text to show.
        locale = MultiLanguages.getAppLanguage(mActivity);
        // An empty model is created before any fetch, so the dialogs and the save button can work
        // on it even if no detail has arrived yet.
        mRequset = new StoreShopDetailInfo();
        initProgressDialog();
        mtToobar = findViewById(R.id.mt_toobar);
        mTrShopAvatar = findViewById(R.id.tr_shop_avatar);
        mTvShopAvatarEmpty = findViewById(R.id.tv_shop_avatar_empty);
        mIvShopAvatar = findViewById(R.id.iv_shop_avatar);
        mTvShopName = findViewById(R.id.tv_shop_name);
        mTrShopIntro = findViewById(R.id.tr_shop_intro);
        mTvShopIntro = findViewById(R.id.tv_shop_intro);
        cilProductPhotos = findViewById(R.id.cil_product_photos);
        btnSave = findViewById(R.id.btn_save);
        ivAddVideo = findViewById(R.id.iv_add_video);
        ivDelete = findViewById(R.id.iv_delete);
        ivVideo = findViewById(R.id.iv_video);
    }

    /**********************  注册事件 *********************/
    @Override
    protected void registerListeners() {
        // All clickable rows and images route to onClick below, where the view id picks the
        // action.
        mTrShopAvatar.setOnClickListener(this);
        mTrShopIntro.setOnClickListener(this);
        mTvShopName.setOnClickListener(this);
        ivAddVideo.setOnClickListener(this);
        ivDelete.setOnClickListener(this);
        ivVideo.setOnClickListener(this);
        btnSave.setOnClickListener(this);
        mtToobar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Gallery grid callbacks: adding opens the camera or gallery chooser, and previewing opens
        // a full-screen viewer; long-press and delete do nothing here.
        cilProductPhotos.setOnImageClickListener(new IndustrialBeltBaseChooseImageAndVideoLayout.OnImageClickListener() {
            @Override
            public void onPhotoAddClick() {
                // The camera and gallery paths both turn each LocalMedia path into a Uri, resolve
                // it to a file path, and pass the list to updateLiceAction for upload.
                PhotoPicker.newInstance().setOnPhotoPickerListener(new OnPhotoPickerListener() {
                    @Override
                    public void openCamera() {
                        PictureSelector.create((Context) mActivity)
                                .openCamera(SelectMimeType.ofImage())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // The camera result is checked for at least one item, so a
                                        // list with nothing in it starts no upload.
                                        if (result.size() > 0) {
                                            List<String> urls = new ArrayList<>();
                                            for (LocalMedia media : result) {
                                                Uri uri = Uri.parse(media.getPath());
                                                urls.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                            }
                                            mPresenter.updateLiceAction(urls);
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void openGallery() {
                        // The gallery limit is whatever room is left under 20, for example 12
                        // pictures already in the grid allow 8 more.
                        PictureSelector.create((Context) mActivity)
                                .openGallery(SelectMimeType.ofImage())
                                .setMaxSelectNum(20 - cilProductPhotos.getPicturesCount())
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        // Unlike the camera path, this one has no size check, so
                                        // updateLiceAction receives whatever list the picker
                                        // returns.
                                        List<String> urls = new ArrayList<>();
                                        for (LocalMedia media : result) {
                                            Uri uri = Uri.parse(media.getPath());
                                            urls.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                        }
                                        mPresenter.updateLiceAction(urls);
                                    }

                                    @Override
                                    public void onCancel() {
                                    }
                                });
                    }
                }).show(getSupportFragmentManager());
            }

            @Override
            public void onLongSelectedClick() {

            }

            @Override
            public void onPhotoDeleteClick(int position, Picture picture) {
            }

            @Override
            public void onPhotoPreviewClick(int position, List<Picture> pictures) {
                // The viewer takes plain strings, so each Picture's P value is copied out in grid
                // order and the tapped position still lines up with the same image.
                List<String> imgs = new ArrayList<>();
                for (Picture picture : pictures) {
                    imgs.add(picture.getP());
                }
                RouterManager.openImagePreview(mActivity, imgs, position);
            }
        });
    }

    /**
     * 初始化进度条
     */
    protected void initProgressDialog() {
        // Must run before any presenter call can ask for progress, which is why assignViews calls
        // it first.
        mProgressDialog = new UploadDialog(this);
    }

    /**
     * 显示进度条
     */
    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(String content) {
        showProgressDialog(content, false);
    }

    @Override
    public void showProgressDialog(String content, boolean cancelable) {
        showProgressDialog(null, content, cancelable);
    }

    @Override
    public void showProgressDialog(String title, final String content, boolean cancelable) {
        // Every overload ends up here; title, content and cancelable are accepted but not used,
        // and the dialog is only shown when it exists.
        if (mProgressDialog != null) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
//        提示：此方法仅在应用被终止（因设备旋转或系统配置变更导致）后重新创建时调用。
//        如果活动只是被 onStop() 停止，然后重新调起，则系统会保留 View 对象的状态，
//        并通过 onCreate() 或 onRestoreInstanceState() 恢复成员变量。
//        可以使用 onRestoreInstanceState() 恢复系统或框架类成员变量的值。但是，在执行此代码之后，
//        onPostCreate() 仍会调用相同的回调，这样您既可以利用该回调进行恢复，也可以将该回调保留给您自己的成员变量。
        super.onRestoreInstanceState(savedInstanceState);
        // Restores the model saved by onSaveInstanceState and redraws it with isSave false,
        // because mRequset has already been set to the restored object.
        StoreShopDetailInfo detail = savedInstanceState.getParcelable("KEY");
        mRequset = detail;
        if (mRequset != null) {
            showShopDetail(mRequset, false);
        }
        // An upload result may have been stored in MMKV as JSON under "PICTURE_KEY"; getIndex
        // picks how its key string is read: 1 is a JSON Picture list for the grid, 2 is an icon
        // URL, 3 is a single JSON Picture for the video.
        String pictureJson = MMKVManager.getString("PICTURE_KEY");
        // Any progress dialog from before recreation is closed whether or not a stored result is
        // found.
        dismissProgressDialog();
        if (!TextUtils.isEmpty(pictureJson)) {
            ImageOrVideoUplocad uplocad = new Gson().fromJson(pictureJson, ImageOrVideoUplocad.class);
            if (uplocad != null) {
                if (uplocad.getIndex() == 1) {
                    Type listType = new TypeToken<List<Picture>>() {
                    }.getType();
                    List<Picture> pictures = new Gson().fromJson(uplocad.getKey(), listType);
                    if (!pictures.isEmpty()) {
                        showLiceActionSuccess(pictures);
                    }
                } else if (uplocad.getIndex() == 2) {
                    updateShopIconSuccess(uplocad.getKey());
                } else if (uplocad.getIndex() == 3) {
                    Picture picture = new Gson().fromJson(uplocad.getKey(), Picture.class);
                    uploadVideoSuccess(picture);
                }
            }
            // The stored entry is overwritten with an empty string, which the isEmpty check above
            // skips, so the same result is applied only once.
            MMKVManager.putString("PICTURE_KEY", "");
        }

    }

    //进程被杀前保存数据
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Only the model is kept here; widget contents are rebuilt from it in
        // onRestoreInstanceState.
        outState.putParcelable("KEY", mRequset);
    }

    public void showShopNameFragment() {
        if (shopNameFragment == null) {
            // With no Chinese name set, the dialog opens blank; otherwise it is seeded with all
            // three language variants from mRequset.
            if (TextUtils.isEmpty(mRequset.getName())) {
                shopNameFragment = ShopNameFragment.newInstance();
            } else {
                shopNameFragment = ShopNameFragment.newInstance(mRequset.getName(), mRequset.getNameEn(), mRequset.getNameRu());
            }
            shopNameFragment.setmOnBackString(new ShopNameFragment.OnBackString() {
                @Override
                public void backString(String chinaText, String englishText, String rusText) {
                    // Only the variant matching the cached app language is shown; for any other
                    // language the label keeps its old text.
                    if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                        mTvShopName.setText(chinaText);
                    } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                        mTvShopName.setText(englishText);
                    } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                        mTvShopName.setText(rusText);
                    }
                    // All three variants are stored on the model whatever language is shown, so
                    // the save request carries every one.
                    mRequset.setName(chinaText);
                    mRequset.setNameEn(englishText);
                    mRequset.setNameRu(rusText);
                }
            });
        }
        shopNameFragment.show(getSupportFragmentManager(), "shopNameFragment");
    }

    public void showShopIntroductionFragment() {
        // Same pattern as the name dialog, keyed on the Chinese outline and writing the three
        // outline fields.
        if (shopIntroductionFragment == null) {
            if (TextUtils.isEmpty(mRequset.getOutline())) {
                shopIntroductionFragment = ShopIntroductionFragment.newInstance();
            } else {
                shopIntroductionFragment = ShopIntroductionFragment.newInstance(mRequset.getOutline(), mRequset.getOutlineEn(), mRequset.getOutlineRu());
            }
            shopIntroductionFragment.setmOnBackString(new ShopIntroductionFragment.OnBackString() {
                @Override
                public void backString(String chinaText, String englishText, String rusText) {
                    if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                        mTvShopIntro.setText(chinaText);
                    } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                        mTvShopIntro.setText(englishText);
                    } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                        mTvShopIntro.setText(rusText);
                    }
                    mRequset.setOutline(chinaText);
                    mRequset.setOutlineEn(englishText);
                    mRequset.setOutlineRu(rusText);
                }
            });
        }
        shopIntroductionFragment.show(getSupportFragmentManager(), "shopIntroductionFragment");
    }

    /**************** 业务事件 ******************/
    @Override
    protected void doAction() {
        // Starts loading the shop detail; showShopDetail with isSave true is the View method that
        // takes a fetched detail into mRequset.
        mPresenter.getShopDetail();
    }

    //点击监听
    @Override
    public void onClick(View v) {
        // Dispatches on the tapped view's id: avatar row, introduction row, name label, add-video
        // image, delete, play and save.
        int viewId = v.getId();
        if (viewId == R.id.tr_shop_avatar) {
            showPickPhotoDialog();
        } else if (viewId == R.id.tr_shop_intro) {
            showShopIntroductionFragment();
        } else if (viewId == R.id.tv_shop_name) {
            showShopNameFragment();
        } else if (viewId == R.id.iv_add_video) {
            // Playback needs both the flag and a stored shopVideo; a thumbnail shown from the
            // fetched ShopLAPic video alone sets the flag but leaves shopVideo untouched, so
            // without that stored value this tap opens the picker.
            if (isVideo && !TextUtils.isEmpty(mRequset.getShopVideo())) {
                // Builds a router URI to the full-screen player with the stored video URL as the
                // videoUrl parameter and an empty firstFrame.
                Router.create("adnur://BuyerFullscreenPlayerActivity?videoUrl=" + mRequset.getShopVideo() + "&firstFrame=").open(mActivity);
            } else {
                PhotoPicker.newInstance().setOnPhotoPickerListener(new OnPhotoPickerListener() {
                    @Override
                    public void openCamera() {
                        PictureSelector.create((Context) mActivity)
                                .openCamera(SelectMimeType.ofVideo())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        if (result.size() > 0) {
                                            // Only the first recorded item is used, and only when
                                            // its parent folder name equals
                                            // Environment.DIRECTORY_MOVIES; otherwise the
                                            // recording is ignored.
                                            if (result.get(0).getParentFolderName().equals(Environment.DIRECTORY_MOVIES)) {
                                                mPresenter.compressAndUploadVideo(mActivity, result.get(0).getRealPath(), mTempVideoPath);
                                            }
                                        }
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }

                    @Override
                    public void openGallery() {
                        // Gallery video choice is limited to one file of at most 300 seconds, and
                        // only that first resolved path is compressed into mTempVideoPath before
                        // upload.
                        PictureSelector.create((Context) mActivity)
                                .openGallery(SelectMimeType.ofVideo())
                                .setMaxSelectNum(1)
                                .setSelectMaxDurationSecond(300)
                                .setRecordVideoMaxSecond(300)
                                .setImageEngine(GlideEngine.createGlideEngine())
                                .forResult(new OnResultCallbackListener<LocalMedia>() {
                                    @Override
                                    public void onResult(ArrayList<LocalMedia> result) {
                                        List<String> urls = new ArrayList<>();
                                        for (LocalMedia media : result) {
                                            Uri uri = Uri.parse(media.getPath());
                                            urls.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                        }
                                        mPresenter.compressAndUploadVideo(mActivity, urls.get(0), mTempVideoPath);
                                    }

                                    @Override
                                    public void onCancel() {

                                    }
                                });
                    }
                }).show(getSupportFragmentManager());
            }

        } else if (viewId == R.id.iv_delete) {
            // Resets the video area to its empty state: the flag is cleared, the play and delete
            // controls are hidden, and the add icon comes back.
            isVideo = false;
            ivVideo.setVisibility(View.GONE);
            ivDelete.setVisibility(View.GONE);
            ImageHelper.loadImageRes(mActivity, com.ellatia.common.R.drawable.icon_add_image)
                    .into(ivAddVideo);
            // Clearing shopVideo on the model means the next save carries an empty video value.
            mRequset.setShopVideo("");
        } else if (viewId == R.id.iv_video) {
            Router.create("adnur://BuyerFullscreenPlayerActivity?videoUrl=" + mRequset.getShopVideo() + "&firstFrame=").open(mActivity);
        } else if (viewId == R.id.btn_save) {
            // Gathers each grid picture's P value in order and joins them with commas, for example
            // "a.jpg" and "b.jpg" become "a.jpg,b.jpg"; an empty grid gives an empty string.
            List<String> urls = new ArrayList<>();
            for (int i = 0; i < cilProductPhotos.getPictures().size(); i++) {
                urls.add(cilProductPhotos.getPictures().get(i).getP());
            }
            if (urls.size() > 0) {
                mRequset.setLiceActionPics(String.join(",", urls));
            } else {
                mRequset.setLiceActionPics("");
            }
            // The whole edited model is sent; on success updateSuccess shows a toast and closes
            // the screen.
            mPresenter.updateStoreShop(mRequset);
        }
    }

    @Override
    public void showPickPhotoDialog() {
        // Avatar chooser; both the camera and gallery paths hand resolved file paths to
        // updateShopIcon, and the gallery is limited to one image.
        PhotoPicker.newInstance().setOnPhotoPickerListener(new OnPhotoPickerListener() {
            @Override
            public void openCamera() {
                PictureSelector.create((Context) mActivity)
                        .openCamera(SelectMimeType.ofImage())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result.size() > 0) {
                                    List<String> urls = new ArrayList<>();
                                    for (LocalMedia media : result) {
                                        Uri uri = Uri.parse(media.getPath());
                                        urls.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                    }
                                    mPresenter.updateShopIcon(urls);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }

            @Override
            public void openGallery() {
                PictureSelector.create((Context) mActivity)
                        .openGallery(SelectMimeType.ofImage())
                        .setMaxSelectNum(1)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                if (result.size() > 0) {
                                    List<String> urls = new ArrayList<>();
                                    for (LocalMedia media : result) {
                                        Uri uri = Uri.parse(media.getPath());
                                        urls.add(FilePathResolver.getFilePathFromUri(mActivity, uri));
                                    }
                                    mPresenter.updateShopIcon(urls);
                                }
                            }

                            @Override
                            public void onCancel() {
                            }
                        });
            }
        }).show(getSupportFragmentManager());
    }

    @Override
    public void showShopDetail(StoreShopDetailInfo detail, boolean isSave) {
        // A null detail leaves the screen unchanged; isSave false redraws the current mRequset
        // instead of adopting the argument.
        if (detail == null) {
            return;
        }
        if (isSave) {
            mRequset = detail;
        }
        // The language is read fresh here instead of from the cached locale; for English, Russian
        // or China-Chinese only non-empty variants replace the label text, and any other language
        // leaves both labels as they are.
        Locale systemLanguage = LanguagesManager.getAppLanguage(mActivity);
        showShopImage(mRequset.getIconUrl());
        if (LanguagesManager.equalsLanguage(systemLanguage, Locale.ENGLISH)) {
            if (!TextUtils.isEmpty(mRequset.getNameEn())) {
                mTvShopName.setText(mRequset.getNameEn());
            }
            if (!TextUtils.isEmpty(mRequset.getOutlineEn())) {
                mTvShopIntro.setText(mRequset.getOutlineEn());
            }
        } else if (LanguagesManager.equalsLanguage(systemLanguage, new Locale("ru"))) {
            if (!TextUtils.isEmpty(mRequset.getNameRu())) {
                mTvShopName.setText(mRequset.getNameRu());
            }
            if (!TextUtils.isEmpty(mRequset.getOutlineRu())) {
                mTvShopIntro.setText(mRequset.getOutlineRu());
            }
        } else if (LanguagesManager.equalsLanguage(systemLanguage, Locale.CHINA)) {
            if (!TextUtils.isEmpty(mRequset.getName())) {
                mTvShopName.setText(mRequset.getName());
            }
            if (!TextUtils.isEmpty(mRequset.getOutline())) {
                mTvShopIntro.setText(mRequset.getOutline());
            }
        }
        // The comma list from ShopLAPic becomes both the model's LiceActionPics and the grid
        // contents, so a save without changes sends the same list back.
        if (mRequset.getShopLAPic() != null) {
            if (!TextUtils.isEmpty(mRequset.getShopLAPic().getPiclaOthers())) {
                mRequset.setLiceActionPics(mRequset.getShopLAPic().getPiclaOthers());
                List<String> arrStrings = Arrays.asList(mRequset.getShopLAPic().getPiclaOthers().split(","));
                List<Picture> listPic = new ArrayList<>();
                for (String url : arrStrings) {
                    Picture picture = new Picture();
                    picture.setP(url);
                    listPic.add(picture);
                    // replacePictures is called on each pass with the list built so far, so after
                    // the last URL the grid holds them all, for example "a,b" gives [a] and then
                    // [a,b].
                    cilProductPhotos.replacePictures(listPic);
                }
            }

            // A video in ShopLAPic shows its thumbnail with the play and delete controls and sets
            // isVideo, but shopVideo is not set from it.
            if (!TextUtils.isEmpty(mRequset.getShopLAPic().getVideo())) {
                ImageHelper.loadImage(mActivity, mRequset.getShopLAPic().getVideo(), ivAddVideo,
                        com.ellatia.core.R.drawable.img_default, com.ellatia.core.R.drawable.img_default, ScreenUtils.dip2px(mActivity, 5));
                ivVideo.setVisibility(View.VISIBLE);
                ivDelete.setVisibility(View.VISIBLE);
                isVideo = true;
            }
        }

    }

    private void showShopImage(String imageUrl) {
        // An empty URL shows the empty-avatar text instead of the image; a non-empty one is
        // written back to the model's iconUrl and loaded as a circle with ic_empty_shop as
        // placeholder.
        if (TextUtils.isEmpty(imageUrl)) {
            mTvShopAvatarEmpty.setVisibility(View.VISIBLE);
            mIvShopAvatar.setVisibility(View.GONE);
        } else {
            mRequset.setIconUrl(imageUrl);
            mTvShopAvatarEmpty.setVisibility(View.GONE);
            mIvShopAvatar.setVisibility(View.VISIBLE);
            ImageHelper.loadImage(mActivity, imageUrl)
                    .apply(new RequestOptions().placeholder(R.drawable.ic_empty_shop).transform(new GlideCircleTransform(this)))
                    .into(mIvShopAvatar);
        }
    }

    @Override
    public void updateShopIconSuccess(String iconUrl) {
        // An uploaded icon URL reaches the model through showShopImage, so a later save includes
        // it.
        showShopImage(iconUrl);
    }

    @Override
    public void showLiceActionSuccess(List<Picture> pictures) {
        // New pictures are appended to the grid, not swapped in, and a null or empty list is
        // ignored.
        if (pictures != null && pictures.size() > 0) {
            cilProductPhotos.addPictures(pictures);
        }
    }

    @Override
    public void updateSuccess() {
        // Saving is the only path that closes the screen with a success message.
        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_operation_successful));
        finish();
    }

    @Override
    public void uploadVideoSuccess(Picture picture) {
        // The uploaded video's P value becomes shopVideo and its thumbnail fills the add image
        // with a 5dp value converted to pixels, so a tap on the add image now plays it.
        isVideo = true;
        ivDelete.setVisibility(View.VISIBLE);
        ivVideo.setVisibility(View.VISIBLE);
        mRequset.setShopVideo(picture.getP());
        ImageHelper.loadImage(mActivity, picture.getP(), ivAddVideo,
                com.ellatia.core.R.drawable.img_default, com.ellatia.core.R.drawable.img_default, ScreenUtils.dip2px(mActivity, 5));
    }

    @Override
    protected void onDestroy() {
        // Only calls the base class; the dialogs and presenter have no teardown of their own here.
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Back behaves as the default, and edits that were not saved are dropped with the screen.
        super.onBackPressed();
    }
}
