/*
 * Runs the seller's screen for creating or editing a product. It collects names in three
 * languages, a category, price steps, package size, selling countries, a description, images and
 * at most one picked video, and passes the assembled AddProductRequest to EnAddProductPresenter. A
 * launch without a product id shows the publish bar; a launch with an id asks the presenter for
 * the product and fills the form through showProduct and setViewData. Sub-screens report back
 * through onActivityResult or through the LiveDataBus channels "Category" and "Product_Price", and
 * their results are written into the shared mRequest. checkRequest and bundleRequest copy the
 * on-screen fields into mRequest just before addProduct or addOrUpdateDraft call the presenter.
 */
package com.ellatia.seller.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.language.MultiLanguages;
import com.jakewharton.rxbinding4.view.RxView;
import com.luck.picture.lib.basic.PictureSelector;
import com.luck.picture.lib.config.SelectMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.interfaces.OnResultCallbackListener;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.feature.permission.PermissionsManager;
import com.ellatia.common.feature.picker.GlideEngine;
import com.ellatia.common.model.AddProductInit;
import com.ellatia.common.model.AddProductRequest;
import com.ellatia.common.model.CategoryEvent;
import com.ellatia.common.model.CategoryResponse;
import com.ellatia.common.model.EnSortModel;
import com.ellatia.common.model.GetSysLabelResponse;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.Picture;
import com.ellatia.common.model.ProdType;
import com.ellatia.common.model.ProductPriceEvent;
import com.ellatia.common.ui.views.UploadDialog;
import com.ellatia.common.ui.widgets.ChooseImageAndVideoLayout;
import com.ellatia.common.utils.FilePathResolver;
import com.ellatia.common.utils.FileUtils;
import com.ellatia.common.utils.ImageUrlUtils;
import com.ellatia.common.utils.PictureMimeType;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.EnAddProductContract;
import com.ellatia.seller.presenter.EnAddProductPresenter;
import com.ellatia.seller.uitls.Utils;
import com.ellatia.seller.widgets.PickPicturePopWin;
import com.ellatia.seller.widgets.ProductTitleFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Implements the presenter's view contract, so presenter callbacks such as showProduct,
 * uploadImageSuccess and addProductSuccess land here. getExtras uses mToolBar, so it must run
 * after assignViews has bound the views.
 */
public class EnAddProductActivity extends BaseActivity<EnAddProductPresenter> implements EnAddProductContract.View, View.OnClickListener {
    private static final String KEY_PRODUCT_ID = "PRODUCT_ID";
    private static final String KEY_PRODUCT_TYPE_LIST = "PRODUCT_TYPE_LIST";
    private static final String KEY_STATUS = "STATUS";
    /**
     * Sentinel for mStatus before getExtras runs. Bundle.getInt returns 0 for a missing key, so a
     * launch without KEY_STATUS leaves mStatus at 0 rather than at this value.
     */
    private static final int DEFAULT_STATUS = -999;

    /**
     * Request codes that onActivityResult tells apart. Its switch has cases for EDIT_NAME,
     * EDIT_DESC, PACKAGE and SEARCH_CATEGORY; country results take a separate branch.
     */
    private static final int REQUEST_CODE_EDIT_NAME = 1;

    private static final int REQUEST_CODE_EDIT_DESC = 2;
    private static final int REQUEST_CODE_PACKAGE = 3;
    private static final int REQUEST_CODE_MEASURE = 4;
    private static final int REQUEST_CODE_IMAGE = 7;
    private static final int REQUEST_CODE_SEARCH_CATEGORY = 8;
    private static final int REQUEST_CODE_CHOOSE_TYPE = 9;
    private static final int REQUEST_CODE_CHOOSE_TRANSPORTATION = 10;
    private static final int REQUEST_CODE_COUNTRY = 11;
    /**
     * Used as the request code when EnCountryCodeActivity is opened, and also compared against the
     * result code in onActivityResult, where the country list is read.
     */
    private static final int REQUEST_CODE_COUNTRY_CODE = 105;
    private static final int REQUEST_CODE_PRODUCT_SPECIFICATIONS = 12;
    private static final int REQUEST_CODE_MODE_OG_SALE = 14;
    private static final int REQUEST_CODE_WATERMARK_SETTINGS = 15;

    /**
     * The upload dialog that every showProgressDialog overload shows and that
     * dismissProgressDialog hides.
     */
    protected UploadDialog mProgressDialog;
    private MaterialToolbar mToolBar;
    private EditText mTvProductAddName;
    private LinearLayout llTitleAndImage;
    private TableRow mTrProductAddCategory;
    private TextView mTvProductAddCategory, tvProductSetCategory;
    private EditText etProductAddModel;
    private TableRow mTrProductCountry;
    private TextView mTvProductCountry;
    private TableRow mRlProductNorms;
    private TextView mTvProductPackage;
    private TextView tvProductTextDescTips;
    private View vProductTextDesc;
    private ChooseImageAndVideoLayout mChooseImageLayout;
    private ViewStub mVsProductAdd;
    private ViewStub mVsProductUpdate;
    private View mLLProductChangeStatus;
    private View mLLProductAddPublic;
    /**
     * The one request object the whole form edits. showProduct and onRestoreInstanceState replace
     * it outright, so listeners read the field each time instead of keeping a reference.
     */
    private AddProductRequest mRequest;
    private String mProductId;
    /**
     * Set by initAddProduct. It may still be null when the category row is tapped, and that click
     * handler checks for this.
     */
    private AddProductInit mAddProductInit;
    private TextView tvMore; // expandableItem
    private TextView tvTranslate; // 翻译
    /**
     * The selected selling countries. The list is handed to the country picker, rebuilt from the
     * picker's result, and seeded from marketableCountry in setViewData, which appends to it.
     */
    private ArrayList<EnSortModel> sortModel = new ArrayList<>();
    private PickPicturePopWin mPickPicturePopWin;
    private TextView tvProductAddNameTips, productAddNameSize, tvProductPhotos, tvProductAddPriceTips, mTvProductDescText;
    private TextView mTvProductAddPrice;
    private View mTrProductDescText,mTrProductAddPrice;
    /**
     * Passed to the presenter's getProduct and deleteProduct alongside mProductId.
     */
    private int mStatus = DEFAULT_STATUS;
    private LinearLayout ll_non_compulsory; //非必填项
    private ProductTitleFragment productTitleFragment;
    /**
     * True once the picture list holds a video at index 0. chooseImage then skips the image/video
     * popup, and deleting the video resets the flag so the popup appears again.
     */
    private boolean mHasPickVideo = false;
    /**
     * Output path handed to compressAndUploadVideo for the compressed copy. onDestroy deletes this
     * file.
     */
    private String mTempVideoPath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            .getAbsolutePath() + File.separator + "VID_TEMP.mp4";
    private boolean isExpand = true;
    private ScrollView svLayout;
    /**
     * Cached screen y of svLayout. Zero means it has not been measured yet; scrollByDistance fills
     * it on first use.
     */
    private int nestedScrollViewTop; // 记录ScrollView距屏幕顶部的距离
    /**
     * The app language, read once in assignViews. It decides whether the single name field maps to
     * name (Chinese), nameEn (English) or nameRu (Russian); other languages map the field to none
     * of them.
     */
    protected Locale locale;
    //是否有水印，默认没有水印
    private boolean existWaterMarker = false;

    /**
     * Opens an empty form. With no product id, doAction inflates the publish bar.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, EnAddProductActivity.class);
        context.startActivity(intent);
    }

    /**
     * Same as the plain launch but started for a result, so the caller's onActivityResult fires
     * when this screen finishes.
     */
    public static void start(Activity context, int requestCode) {
        Intent intent = new Intent(context, EnAddProductActivity.class);
        context.startActivityForResult(intent, requestCode);
    }

    /**
     * Opens the form in edit mode. The id makes doAction load the product instead of showing the
     * publish bar.
     */
    public static void start(Context context, String productId) {
        Intent intent = new Intent(context, EnAddProductActivity.class);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        context.startActivity(intent);
    }

    /**
     * Edit-mode launch that also passes a status, which is forwarded to getProduct and
     * deleteProduct.
     */
    public static void start(Context context, String productId, int status) {
        Intent intent = new Intent(context, EnAddProductActivity.class);
        intent.putExtra(KEY_PRODUCT_ID, productId);
        intent.putExtra(KEY_STATUS, status);
        context.startActivity(intent);
    }

    /**
     * An ArrayList passed to putExtra goes through the Serializable overload, so ProdType objects
     * must be serializable for this launch to work.
     */
    public static void start(Context context, ArrayList<ProdType> productTypeList) {
        Intent intent = new Intent(context, EnAddProductActivity.class);
        intent.putExtra(KEY_PRODUCT_TYPE_LIST, productTypeList);
        context.startActivity(intent);
    }

    /**
     * The dialog is created once in assignViews and reused by every show and dismiss call.
     */
    protected void initProgressDialog() {
        mProgressDialog = new UploadDialog(mActivity);
    }


    /**
     * Only mRequest is saved, under "KEY". The views are rebuilt from it in
     * onRestoreInstanceState.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("KEY", mRequest);

    }

    /**
     * Restores the request and refills the views with isNeedShowUpdate false. This keeps the
     * update ViewStub from being inflated a second time, which ViewStub does not allow.
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        AddProductRequest savedData = savedInstanceState.getParcelable("KEY");
        mRequest = savedData;
        if (savedData != null) {
            setViewData(savedData, false);
            // A JSON upload result stored in MMKV under PICTURE_KEY, if present, is replayed into
            // the picture list so an upload that finished across recreation is not lost.
            String pictureJson = MMKVManager.getString("PICTURE_KEY");
            if (!TextUtils.isEmpty(pictureJson)) {
                dismissProgressDialog();
                ImageOrVideoUplocad imageOrVideoUplocad = new Gson().fromJson(pictureJson, ImageOrVideoUplocad.class);
                if (imageOrVideoUplocad != null) {
                    // The record's key field holds more JSON: a single Picture for a video, or a
                    // List<Picture> for images.
                    if (imageOrVideoUplocad.isVideo()) {
                        //视频
                        Picture picture = new Gson().fromJson(imageOrVideoUplocad.getKey(), Picture.class);
                        // Inserts the video at index 0 and sets mHasPickVideo when no video was
                        // already in the list.
                        uploadVideoSuccess(picture);
                    } else {
                        //图片
                        List<Picture> uploadImageSuccessBeans = new Gson().fromJson(imageOrVideoUplocad.getKey(), new TypeToken<List<Picture>>() {
                        }.getType());
                        if (!uploadImageSuccessBeans.isEmpty()) {
                            uploadImageSuccess(uploadImageSuccessBeans);
                            dismissProgressDialog();
                        }
                    }
                }
                // Clearing the key ensures the stored result is replayed only once.
                MMKVManager.putString("PICTURE_KEY", "");
            }
        }

    }

    @Override
    protected EnAddProductPresenter initPresenter() {
        return new EnAddProductPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_en_add_product;
    }

    /**
     * Binds every view, creates the dialog, the popup and a fresh mRequest, and picks the name
     * hint for the current language.
     */
    @Override
    protected void assignViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        initProgressDialog();
        locale = MultiLanguages.getAppLanguage(mActivity);
        mToolBar = findViewById(R.id.tool_bar);
        tvProductTextDescTips = findViewById(R.id.tv_product_text_desc_tips);
        mTvProductAddName = findViewById(R.id.tv_product_add_name);
        llTitleAndImage = findViewById(R.id.ll_title_and_image);
        mTrProductAddCategory = findViewById(R.id.tr_product_add_category);
        mTvProductAddCategory = findViewById(R.id.tv_product_add_category);
        tvProductSetCategory = findViewById(R.id.tv_product_set_Category);
        tvTranslate = findViewById(R.id.tv_translate);
        etProductAddModel = findViewById(R.id.et_product_add_model);
        mTrProductCountry = findViewById(R.id.tr_product_country);
        mTvProductCountry = findViewById(R.id.tv_product_country);
        mRlProductNorms = findViewById(R.id.rl_product_norms);
        mTvProductPackage = findViewById(R.id.tv_product_package);
        tvMore = findViewById(R.id.tv_more);
        vProductTextDesc = findViewById(R.id.v_product_text_desc);
        mChooseImageLayout = findViewById(R.id.cil_product_photos);
        // A blank request for new products. showProduct or onRestoreInstanceState may replace it
        // later.
        mRequest = new AddProductRequest();
        mVsProductAdd = findViewById(R.id.vs_product_add);
        mVsProductUpdate = findViewById(R.id.vs_product_update);
        mPickPicturePopWin = new PickPicturePopWin(EnAddProductActivity.this);
        mTrProductAddPrice = findViewById(R.id.tr_product_add_price);
        mTvProductAddPrice = findViewById(R.id.tv_product_add_price);
        tvProductAddPriceTips = findViewById(R.id.tv_product_add_price_tips);
        mTrProductDescText = findViewById(R.id.rl_product_text_desc);
        mTvProductDescText = findViewById(R.id.tv_product_text_desc);
        ll_non_compulsory = findViewById(R.id.ll_non_compulsory);
        tvProductAddNameTips = findViewById(R.id.tv_product_add_name_tips);//产品名称 请填写为必填
        productAddNameSize = findViewById(R.id.product_add_name_size);//输入字数
        tvProductPhotos = findViewById(R.id.tv_product_photos);
        svLayout = findViewById(R.id.sv_layout);
        // Chinese, English and Russian each get their own name hint. Any other language keeps the
        // hint from the layout.
        if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
            mTvProductAddName.setHint(mActivity.getResources().getString(R.string.seller_please_enter_the_chinese_name));
        } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
            mTvProductAddName.setHint(mActivity.getResources().getString(R.string.seller_please_enter_the_english_name));
        } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
            mTvProductAddName.setHint(mActivity.getResources().getString(R.string.seller_please_enter_the_russian_name));
        }
    }

    /**
     * true shows the optional block, the "more" toggle and the description row. false hides the
     * optional block, toggle and row, while the description divider becomes INVISIBLE rather than
     * GONE, so it still takes its space.
     */
    private void showCompulsory(boolean compulsory) {
        ll_non_compulsory.setVisibility(compulsory ? View.VISIBLE : View.GONE);
        tvMore.setVisibility(compulsory ? View.VISIBLE : View.GONE);
        mTrProductDescText.setVisibility(compulsory ? View.VISIBLE : View.GONE);
        vProductTextDesc.setVisibility(compulsory ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Wires clicks, the name counter, the picture-grid callbacks and the two LiveDataBus
     * observers. The observers are tied to this activity's lifecycle.
     */
    @Override
    protected void registerListeners() {
        //返回
        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelDialog();
            }
        });
        // 国家
        mTrProductCountry.setOnClickListener(this);
        //包装规格
        mRlProductNorms.setOnClickListener(this);
        // 翻译
        tvTranslate.setOnClickListener(this);

        //产品名称
        mTvProductAddName.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }


            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 250, for example "12/250". This watcher only
                // updates the counter and does not shorten the text.
                productAddNameSize.setText(s.length() + "/" + 250);
            }
        });

        mChooseImageLayout.setOnImageClickListener(new ChooseImageAndVideoLayout.OnImageClickListener() {
            @Override
            public void onPhotoAddClick() {
                // Hides the keyboard before the picker popup opens so the popup is not covered.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(mChooseImageLayout.getWindowToken(), 0);
                chooseImage();
            }

            @Override
            public void onLongSelectedClick() {

            }

            @Override
            public void onPhotoDeleteClick(int position, Picture picture) {
                // Removing the video clears the flag, so the next add offers the image/video
                // choice again.
                if (picture.isVideo()) {
                    mHasPickVideo = false;
                }
                // After a delete, the hint shows only when the grid is empty. Upload callbacks and
                // checkRequest use a threshold of 4 instead.
                if (mChooseImageLayout.getPictures().size() == 0) {
                    tvProductPhotos.setVisibility(View.VISIBLE);
                } else {
                    tvProductPhotos.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPhotoPreviewClick(int position, List<Picture> imageUrls) {
                // A preview of the video item opens the player with the last video URL found;
                // other previews show only the images, with position mapped to the image list.
                if (imageUrls.get(position).isVideo()) {
                    // If several entries were marked as video, the last one found wins. An empty
                    // URL aborts the preview.
                    String videoUrl = "";
                    for (Picture picture : imageUrls) {
                        if (picture.isVideo()) {
                            videoUrl = picture.getP();
                        }
                    }
                    if (TextUtils.isEmpty(videoUrl)) return;
                    // Opens the full-screen player through the router with the video URL and an
                    // empty firstFrame.
                    Router.create("adnur://BuyerFullscreenPlayerActivity?videoUrl=" + videoUrl + "&firstFrame=")
                            .open(mActivity);
                } else {
                    List<String> pictures = new ArrayList<>();
                    // The tapped index is shifted down by one for each video before it, because
                    // the preview list holds images only. Example: [video, imgA, imgB] with
                    // position 2 gives previewIndex 1, which is imgB in [imgA, imgB].
                    int previewIndex = position;
                    for (int i = 0; i < imageUrls.size(); i++) {
                        if (!imageUrls.get(i).isVideo())
                            pictures.add(imageUrls.get(i).getP());
                        else if (i < position)
                            previewIndex--;
                    }
                    RouterManager.openImagePreview(mActivity, pictures, previewIndex);
                }
            }
        });

        // Category chosen on another screen arrives here. The label shows the event's string form,
        // and the id comes from the deepest level that is set.
        LiveDataBus.get().with("Category", CategoryEvent.class).observe(this, new Observer<CategoryEvent>() {
            @Override
            public void onChanged(CategoryEvent categoryEvent) {
                if (categoryEvent == null)
                    return;
                // Prefers level 3, then 2, then 1, so a two-level choice stores the level-2 id.
                GetSysLabelResponse categoryLevel = categoryEvent.getLevel3();
                if (categoryLevel == null) {
                    categoryLevel = categoryEvent.getLevel2();
                }
                if (categoryLevel == null)
                    categoryLevel = categoryEvent.getLevel1();
                tvProductSetCategory.setVisibility(View.GONE);
                mTvProductAddCategory.setText(categoryEvent.toString());
                // The category id is stored as a string. checkRequest treats an empty id or "0" as
                // not chosen.
                mRequest.setSysCateId(String.valueOf(categoryLevel.getV()));
            }
        });
        // The price screen reports back through this channel rather than onActivityResult. It
        // fills unit, price steps, weight, package unit and price type in one go.
        LiveDataBus.get().with("Product_Price", ProductPriceEvent.class).observe(this, new Observer<ProductPriceEvent>() {
            @Override
            public void onChanged(ProductPriceEvent event) {
                if (event == null) return;
                mRequest.setUnitId(event.getUnitId());
                mRequest.setPriceUnit(event.getUnit());
                mRequest.setPriceGrads(event.getPriceSteps());//阶梯价
                mRequest.setUnitWeight(event.getWeight());//重量
                mRequest.setPackageCUnit(event.getUnit());//单位（箱，套）
                // The price type arrives as text and is parsed here, so it must be numeric or
                // valueOf throws.
                mRequest.setPriceType(Integer.valueOf(event.getPriceTyep()));
                // The row label is updated only when price steps exist, but the "set price"
                // warning is hidden in every case.
                if (!TextUtils.isEmpty(event.getPriceSteps())) {
                    mTvProductAddPrice.setText(formatPrice(event.getPriceSteps(), event.getPriceTyep()));
                }
                tvProductAddPriceTips.setVisibility(View.GONE);
            }
        });
        //产品分类
        RxView.clicks(mTrProductAddCategory)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(c -> {
                    // The throttle keeps only the first tap in each 500 ms window, so a double tap
                    // opens a single search screen. The recently used categories are passed when
                    // init data has arrived, otherwise null.
                    SearchCategoryActivity.start(mActivity, (mAddProductInit == null)
                            ? null : mAddProductInit.getLatestSysCates(), REQUEST_CODE_SEARCH_CATEGORY);
                });
        //添加产品图片或视频
        mPickPicturePopWin.setOnItemClickListener(new PickPicturePopWin.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Popup row 0 picks images and row 1 picks a video. Other positions do nothing.
                if (position == 0) {
                    pickPictureByMimeType(SelectMimeType.ofImage());
                } else if (position == 1) {
                    pickPictureByMimeType(SelectMimeType.ofVideo());
                }
            }
        });
        mTrProductAddPrice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes the current price state so the price screen starts pre-filled. The int
                // price type is turned into text with + "". The answer comes back through the
                // Product_Price bus.
                EnProductPriceActivity.start(mActivity, mRequest.getUnitId(), mRequest.getPriceUnit(), mRequest.getPriceGrads(), mRequest.getUnitWeight(), mRequest.getPriceType() + "");
            }
        });
        mTrProductDescText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The edited description returns through onActivityResult under
                // REQUEST_CODE_EDIT_DESC.
                EnProductDescActivity.start(mActivity, mRequest.getDesc(), REQUEST_CODE_EDIT_DESC);
            }
        });


    }

    /**
     * Reads the launch extras and binds the presenter to this context before doAction uses it.
     */
    @Override
    protected void getExtras(Bundle bundle) {
        mPresenter.setContext(this);
        mProductId = bundle.getString(KEY_PRODUCT_ID);
        mStatus = bundle.getInt(KEY_STATUS);
        // An "id" extra, when present, takes precedence over PRODUCT_ID.
        if (bundle.containsKey("id")) {
            mProductId = bundle.getString("id");
        }
        if (!TextUtils.isEmpty(mProductId)) {
            mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showCancelDialog();
                }
            });
        }
    }

    /**
     * Decides the screen mode from mProductId. It always asks the presenter whether the guide
     * overlay should be shown.
     */
    @Override
    protected void doAction() {
        if (TextUtils.isEmpty(mProductId)) {
            // New product: the publish bar is inflated here, and tapping it runs addProduct(true).
            mVsProductAdd.inflate();
            mLLProductAddPublic = findViewById(R.id.ll_product_add_public);
            mLLProductAddPublic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addProduct(true);
                }
            });
        } else {
            // Edit mode: the presenter fetches the product and calls showProduct, which inflates
            // the update bar instead.
            mPresenter.getProduct(mProductId, mStatus);

        }
        mPresenter.checkNeedShowGuide();
    }

    /**
     * Shared click handler for the country row, the package row and the translate button,
     * dispatched by view id.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.tr_product_country) {
            //国家
            Intent intent = new Intent(mActivity, EnCountryCodeActivity.class);
            Bundle bundle = new Bundle();
            // The current selection is sent so the picker opens with it ticked. The result comes
            // back in onActivityResult.
            bundle.putParcelableArrayList("sortModel", sortModel);
            intent.putExtras(bundle);
            startActivityForResult(intent, REQUEST_CODE_COUNTRY_CODE);
            // Slides the sub-screen up from the bottom with no exit animation for this screen.
            overridePendingTransition(R.anim.dialog_bottom_in, 0);
        } else if (id == R.id.rl_product_norms) {
            //包装规格
            EnSelectSizeActivity.start(EnAddProductActivity.this,
                    mRequest.getPackageV(),
                    mRequest.getPackageM(),
                    mRequest.getPackageC(),
                    mRequest.getPackageCUnit(),
                    REQUEST_CODE_PACKAGE);
            overridePendingTransition(R.anim.dialog_bottom_in, 0);
        } else if (id == R.id.tv_translate) {
            //翻译
            String inputString = mTvProductAddName.getText().toString().trim();
            // Trimmed field text is passed in. An empty field makes the dialog open with no
            // prefilled titles.
            showShopIntroductionFragment(TextUtils.isEmpty(inputString) ? "" : inputString);
        }
    }

    /**
     * 产品名称翻译弹框显示
     */
    public void showShopIntroductionFragment(String title) {
        // With an empty field the dialog opens empty; otherwise the current text fills the slot
        // for the app language, if supported, and the stored titles fill the rest.
        if (TextUtils.isEmpty(title)) {
            productTitleFragment = ProductTitleFragment.newInstance();
        } else {
            if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                productTitleFragment = ProductTitleFragment.newInstance(title, mRequest.getNameEn(), mRequest.getNameRu());
            } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                productTitleFragment = ProductTitleFragment.newInstance(mRequest.getName(), title, mRequest.getNameRu());
            } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                productTitleFragment = ProductTitleFragment.newInstance(mRequest.getName(), mRequest.getNameEn(), title);
            } else {
                productTitleFragment = ProductTitleFragment.newInstance(mRequest.getName(), mRequest.getNameEn(), mRequest.getNameRu());
            }
        }
        // When the dialog returns, all three language names are stored, and the field shows the
        // one that matches the app language.
        productTitleFragment.setmOnBackString(new ProductTitleFragment.OnBackString() {
            @Override
            public void backString(String title, String title2, String title3) {
                mRequest.setName(title);
                mRequest.setNameEn(title2);
                mRequest.setNameRu(title3);
                if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                    mTvProductAddName.setText(title);
                } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                    mTvProductAddName.setText(title2);
                } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                    mTvProductAddName.setText(title3);
                }
            }
        });
        productTitleFragment.show(getSupportFragmentManager(), "shopIntroductionFragment");
    }

    /**
     * Removes the temporary compressed video before the activity is torn down.
     */
    @Override
    protected void onDestroy() {
        FileUtils.deleteFile(mTempVideoPath);
        super.onDestroy();
    }

    @Override
    public void showProgressDialog() {
        showProgressDialog(null);
    }

    @Override
    public void showProgressDialog(String message) {
        showProgressDialog(message, false);
    }

    @Override
    public void showProgressDialog(String message, boolean cancellable) {
        showProgressDialog(null, message, cancellable);
    }

    /**
     * All overloads end here. Title, message and cancellable are ignored, and only the upload
     * dialog is shown.
     */
    @Override
    public void showProgressDialog(String title, String message, boolean cancellable) {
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

    /**
     * Copies a loaded or restored product into the views. It rebuilds package fields, the picture
     * grid, the name, countries, description and price labels, and may inflate the update bar.
     */
    public void setViewData(AddProductRequest product, boolean isNeedShowUpdate) {
        // Ties the request to the id from the launch extras, so addProduct later chooses update
        // rather than add.
        mRequest.setId(mProductId);
        mRequest.setPackageC(Utils.formatNumber(product.getPackageC()));
        mRequest.setPackageM(Utils.formatNumber(product.getPackageM()));
        mRequest.setPackageV(Utils.formatNumber(product.getPackageV()));
        // The package unit is taken from the product's price unit, matching the price event, which
        // sets both from the same unit.
        mRequest.setPackageCUnit(product.getPriceUnit());
        mRequest.setUnitWeight(Utils.formatNumber(product.getUnitWeight()));
        mTvProductAddCategory.setText(product.getSysCateName());

        if (!TextUtils.isEmpty(product.getModel())) {
            etProductAddModel.setText(product.getModel());
        }

        List<Picture> pictures;
        // A product with a video is shown as a Picture marked as video at index 0, ahead of the
        // images. This is the layout that bundleRequest and uploadVideoSuccess rely on.
        if (!TextUtils.isEmpty(product.getVideo())) {
            pictures = product.getPic();
            Picture videoData = new Picture();
            videoData.setVideo(true);
            videoData.setP(product.getVideo());
            // This inserts into the list the product returned from getPic, so that product's
            // picture list now starts with the video entry.
            pictures.add(0, videoData);
            mChooseImageLayout.replacePictures(pictures);
            mHasPickVideo = true;
            mRequest.setVideo(product.getVideo());
        } else {
            mChooseImageLayout.replacePictures(product.getPic());
        }
        // Only the name for the app language is put in the field. The cursor is moved to its end.
        if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
            if (!TextUtils.isEmpty(product.getName())) {
                mTvProductAddName.setText(product.getName());
                mTvProductAddName.setSelection(product.getName().length());
            }
        } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
            if (!TextUtils.isEmpty(product.getNameEn())) {
                mTvProductAddName.setText(product.getNameEn());
                mTvProductAddName.setSelection(product.getNameEn().length());
            }
        } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
            if (!TextUtils.isEmpty(product.getNameRu())) {
                mTvProductAddName.setText(product.getNameRu());
                mTvProductAddName.setSelection(product.getNameRu().length());
            }
        }
        // The counter uses the length of the Chinese name whatever the app language is.
        if (!TextUtils.isEmpty(product.getName())) {
            productAddNameSize.setText(product.getName().length() + "/" + 250);
        }
        // A comma-separated list becomes one EnSortModel per entry. For example "A,B" adds two
        // models with units "A" and "B", appended to any already held.
        String marketableCountry = product.getMarketableCountry();
        if (!TextUtils.isEmpty(marketableCountry)) {
            try {
                String[] stringSplit = marketableCountry.split(",");
                for (int i = 0; i < stringSplit.length; i++) {
                    EnSortModel sortModel1 = new EnSortModel("", stringSplit[i]);
                    sortModel.add(sortModel1);
                }
                mTvProductCountry.setText(mActivity.getResources().getString(R.string.seller_completed_s));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
        // A non-empty description is stored in the request, and the row shows the "completed"
        // label instead of the text.
        if (TextUtils.isEmpty(product.getDesc())) {
            mTvProductDescText.setText("");
        } else {
            mRequest.setDesc(product.getDesc());
            mTvProductDescText.setText(mActivity.getResources().getString(R.string.seller_completed_s));
        }
        if (!TextUtils.isEmpty(product.getPriceGrads())) {
            mTvProductAddPrice.setText(formatPrice(product.getPriceGrads(),product.getPriceType()+""));
        }
        if (!TextUtils.isEmpty(product.getPackageInfo())) {
            mTvProductPackage.setText(mActivity.getResources().getString(R.string.seller_completed_s));
        }

        // The update bar is inflated only in edit mode and only when asked for. ViewStub.inflate
        // may run once, so a second call with true would throw.
        if (!TextUtils.isEmpty(mProductId) && isNeedShowUpdate) {
            mVsProductUpdate.inflate();
            mLLProductChangeStatus = findViewById(R.id.ll_product_update_change);
            mLLProductChangeStatus.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    addOrUpdateDraft();
                }
            });
        }
    }


    /**
     * Replaces the request with the loaded product before filling the views, so later edits go
     * into the loaded object.
     */
    @Override
    public void showProduct(AddProductRequest productInfo) {
        mRequest = productInfo;
        setViewData(mRequest, true);
    }

    /**
     * Tells listeners on "Product_Changed" that a product was added, then closes.
     */
    @Override
    public void addProductSuccess() {
        LiveDataBus.get().with("Product_Changed").post("");
        finish();
    }

    /**
     * Announces the change on "Refresh_Product" and returns RESULT_OK to a caller that started
     * this screen for a result.
     */
    @Override
    public void updateProductSuccess() {
        LiveDataBus.get().with("Refresh_Product").post("");
        setResult(RESULT_OK);
        finish();
    }

    /**
     * Keeps the init data for the category search. For new products it also pre-fills the default
     * category, and it sets the id only when one is given.
     */
    @Override
    public void initAddProduct(AddProductInit addProductInit) {
        mAddProductInit = addProductInit;
        if (TextUtils.isEmpty(mProductId)) {
            if (!TextUtils.isEmpty(addProductInit.getSysCateId())) {
                mRequest.setSysCateId(addProductInit.getSysCateId());
            }
            mTvProductAddCategory.setText(addProductInit.getSysCateName());
        }
    }

    /**
     * "Later" just closes the dialog; "Quit" finishes the screen without saving.
     */
    @Override
    public void showCancelDialog() {
        String message = mActivity.getResources().getString(R.string.seller_sure_you_want_to_quit_editing);
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton(mActivity.getResources().getString(R.string.seller_later), null)
                .setNegativeButton(mActivity.getResources().getString(R.string.seller_quit), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .show();
    }

    /**
     * The hint stays visible while fewer than 4 pictures are in the grid and is hidden from 4
     * upward.
     */
    @Override
    public void uploadImageSuccess(List<Picture> pictures) {
        mChooseImageLayout.addPictures(pictures);
        if (mChooseImageLayout.getPictures().size() < 4) {
            tvProductPhotos.setVisibility(View.VISIBLE);
        } else {
            tvProductPhotos.setVisibility(View.GONE);
        }
    }

    /**
     * The product is deleted only after confirmation. Success comes back through
     * showDeleteSuccess.
     */
    @Override
    public void showDeleteDialog() {
        new AlertDialog.Builder(this)
                .setMessage(mActivity.getResources().getString(R.string.seller_confirm_deleting_this_product))
                .setPositiveButton(mActivity.getResources().getString(R.string.seller_sure), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mPresenter.deleteProduct(mProductId, mStatus);
                    }
                })
                .setNegativeButton(mActivity.getResources().getString(R.string.seller_close), null)
                .show();
    }

    /**
     * Delete, sold out and put away end the same way: a toast, a "Refresh_Product" event, then
     * finish.
     */
    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_operation_successful));
        LiveDataBus.get().with("Refresh_Product").post("");
        finish();
    }

    @Override
    public void showSoldOutSuccess() {
        ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_operation_successful));
        LiveDataBus.get().with("Refresh_Product").post("");
        finish();
    }

    @Override
    public void showPutAwaySuccess() {
        ToastUtils.showShortToast(this, mActivity.getResources().getString(R.string.seller_operation_successful));

        LiveDataBus.get().with("Refresh_Product").post("");
        finish();
    }

    /**
     * Lays a transparent full-screen view over the window. Its first touch removes it and returns
     * false, so that touch still reaches what lies underneath.
     */
    @Override
    public void showGuideView() {
        View guideView = new View(this);
        guideView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                getWindowManager().removeView(guideView);
                return false;
            }
        });
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                WindowManager.LayoutParams.TYPE_APPLICATION,
                WindowManager.LayoutParams.FLAG_LOCAL_FOCUS_MODE,
                PixelFormat.TRANSPARENT);
        params.gravity = Gravity.CENTER;
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        getWindowManager().addView(guideView, params);
    }

    /**
     * Only the field text changes. mRequest picks the value up at the next checkRequest or
     * bundleRequest.
     */
    @Override
    public void showTranslate(String original, String translated) {
        mTvProductAddName.setText(translated);
    }

    @Override
    public void showDraftDialog() {
    }

    /**
     * Reported to the presenter. The field is never set to true anywhere here.
     */
    @Override
    public boolean getWaterMarkState() {
        return existWaterMarker;
    }

    /**
     * Stores the uploaded video URL. The entry is inserted at index 0 only when no video was there
     * before; otherwise the grid keeps its current entries.
     */
    @Override
    public void uploadVideoSuccess(Picture picture) {
        mRequest.setVideo(picture.getP());
        List<Picture> videoPictures = new ArrayList<>();
        videoPictures.addAll(mChooseImageLayout.getPictures());
        if (!mHasPickVideo) {//加video字段进去
            videoPictures.add(0, picture);
            mHasPickVideo = true;
        }
        // The grid is replaced with a new list built from a copy of its own contents.
        mChooseImageLayout.replacePictures(videoPictures);
        // This path only shows the hint when there are fewer than 4 entries. It never hides it.
        if (mChooseImageLayout.getPictures().size() < 4) {
            tvProductPhotos.setVisibility(View.VISIBLE);
        }
    }


    /**
     * With no video yet the user chooses image or video in a popup shown under the toolbar. Once a
     * video exists only images can be picked, which keeps to one video.
     */
    @Override
    public void chooseImage() {
        if (!mHasPickVideo) {
            if (mPickPicturePopWin != null) {
                if (mPickPicturePopWin.isShowing()) {
                    mPickPicturePopWin.dismiss();
                }
                mPickPicturePopWin.showAsDropDown(mToolBar);
            }
        } else {
            pickPictureByMimeType(PictureMimeType.ofImage());
        }
    }

    /**
     * Asks for storage read permission, then opens the gallery. Refusal and cancel do nothing.
     */
    private void pickPictureByMimeType(final int mimeType) {
        PermissionsManager.getInstance().requestPermissions(mActivity, "android.permission.READ_EXTERNAL_STORAGE", new PermissionsManager.RequestPermissionsCallback() {
            @Override
            public void onGrant() {
                // Video picks are capped at 1. Image picks are capped at 9 minus the current grid
                // size, so with 3 entries up to 6 more can be chosen. Videos are limited to 60
                // seconds for picking and recording.
                PictureSelector.create((Context) mActivity)
                        .openGallery(mimeType)
                        .setMaxSelectNum(mimeType == SelectMimeType.ofVideo() ? 1 : 9 - mChooseImageLayout.getPictures().size())
                        .setSelectMaxDurationSecond(60)
                        .setRecordVideoMaxSecond(60)
                        .setImageEngine(GlideEngine.createGlideEngine())
                        .forResult(new OnResultCallbackListener<LocalMedia>() {
                            @Override
                            public void onResult(ArrayList<LocalMedia> result) {
                                List<String> filePaths = new ArrayList<>();
                                for (LocalMedia localMedia : result) {
                                    // Each selected path is parsed as a URI and resolved to a file
                                    // path before upload.
                                    Uri uri = Uri.parse(localMedia.getPath());
                                    //解析出文件路径
                                    String path = FilePathResolver.getFilePathFromUri(mActivity, uri);
                                    filePaths.add(path);
                                }
                                // Only the first video is compressed into mTempVideoPath and
                                // uploaded. All image paths go up in one call.
                                if (mimeType == SelectMimeType.ofVideo()) {
                                    if (filePaths.size() > 0) {
                                        mPresenter.compressAndUploadVideo(mActivity, filePaths.get(0), mTempVideoPath);
                                    }
                                } else {
                                    mPresenter.uploadImages(filePaths);
                                }
                            }

                            @Override
                            public void onCancel() {

                            }
                        });
            }

            @Override
            public void onRefuse() {

            }
        });

    }

    /**
     * Back asks for confirmation through the same dialog as the toolbar arrow.
     */
    @Override
    public void onBackPressed() {
        showCancelDialog();
    }

    /**
     * Price type "1" always shows "completed". Other types show the negotiable label when the step
     * text contains "-1" and "completed" otherwise.
     */
    private String formatPrice(String mPriceTv, String mPriceTyep) {
        if (mPriceTyep.equals("1")) {
            return mActivity.getResources().getString(R.string.seller_completed_s);
        } else {
            return mPriceTv.contains("-1") ? mActivity.getResources().getString(R.string.seller_negotiable_price) : mActivity.getResources().getString(R.string.seller_completed_s);
        }
    }


    /**
     * 添加或者更新产品（完成）
     */
    private void addProduct(final boolean publicProduct) {
        // Stops when validation fails. checkRequest has already shown the hints and scrolled to
        // the first problem.
        if (!checkRequest()) {
            return;
        }
        // The publish flag and the current field values go into mRequest before the picture URLs
        // are rewritten below.
        bundleRequest(publicProduct);
        // Each picture's p and url are replaced by the same value from
        // ImageUrlUtils.optionImageUrl.
        if (mRequest.getPic() != null && mRequest.getPic().size() > 0) {
            for (int i = 0; i < mRequest.getPic().size(); i++) {
                String url = ImageUrlUtils.optionImageUrl(mRequest.getPic().get(i).getP());
                mRequest.getPic().get(i).setP(url);
                mRequest.getPic().get(i).setUrl(url);
            }
        }
        if (TextUtils.isEmpty(mRequest.getDesc())) {
            setHtml();
        }
        // All three language names must be present. The first one missing produces a toast and
        // nothing is sent.
        if (TextUtils.isEmpty(mRequest.getName())) {
            ToastUtils.showShortToast(this, mActivity.getResources()
                    .getString(R.string.seller_please_enter_the_chinese_name));
            return;
        }
        if (TextUtils.isEmpty(mRequest.getNameEn())) {
            ToastUtils.showShortToast(this, mActivity.getResources()
                    .getString(R.string.seller_please_enter_the_english_name));
            return;
        }
        if (TextUtils.isEmpty(mRequest.getNameRu())) {
            ToastUtils.showShortToast(this, mActivity.getResources()
                    .getString(R.string.seller_please_enter_the_russian_name));
            return;
        }
        // A request without an id is created; one carrying an id from setViewData is updated.
        if (TextUtils.isEmpty(mRequest.getId())) {
            mPresenter.addProduct(mRequest);
        } else {
            mPresenter.updateProduct(mRequest);
        }

    }

    /**
     * Builds an HTML description from the pictures: each URL becomes an img tag, followed by one
     * <br>. Example: pictures a and b give <img src="a"><img src="b"><br>. With no pictures the
     * description is just "<br>". Nothing changes if a description already exists.
     */
    void setHtml() {
        String text = "";
        if (TextUtils.isEmpty(mRequest.getDesc())) {
            if (mRequest.getPic() != null && mRequest.getPic().size() > 0) {
                for (int i = 0; i < mRequest.getPic().size(); i++) {
                    // <img src="http://image/123.jpg?name=3&something=7633">
                    text += "<img src=\"" + mRequest.getPic().get(i).getP() + "\">";
                }
            }
            text += "<br>";
            mRequest.setDesc(text);
        }
    }

    /**
     * 转草稿(完成)
     */
    private void addOrUpdateDraft() {
        // Uses the same checks and preparation as addProduct but always ends in
        // addOrUpdateProductDraft, whether or not an id is set.
        if (!checkRequest()) {
            return;
        }
        // Passes true to bundleRequest, so the draft request carries the same onshelve flag as a
        // publish.
        bundleRequest(true);
        if (mRequest.getPic() != null && mRequest.getPic().size() > 0) {
            for (int i = 0; i < mRequest.getPic().size(); i++) {
                String url = ImageUrlUtils.optionImageUrl(mRequest.getPic().get(i).getP());
                mRequest.getPic().get(i).setP(url);
                mRequest.getPic().get(i).setUrl(url);
            }
        }
        if (TextUtils.isEmpty(mRequest.getDesc())) {
            setHtml();
        }
        if (TextUtils.isEmpty(mRequest.getName())) {
            ToastUtils.showShortToast(this, mActivity.getResources()
                    .getString(R.string.seller_please_enter_the_chinese_name));
            return;
        }
        if (TextUtils.isEmpty(mRequest.getNameEn())) {
            ToastUtils.showShortToast(this, mActivity.getResources()
                    .getString(R.string.seller_please_enter_the_english_name));
            return;
        }
        if (TextUtils.isEmpty(mRequest.getNameRu())) {
            ToastUtils.showShortToast(this, mActivity.getResources()
                    .getString(R.string.seller_please_enter_the_russian_name));
            return;
        }
        mPresenter.addOrUpdateProductDraft(mRequest);
    }

    /**
     * 校验数据(考虑语言)
     */
    private boolean checkRequest() {
        // Every warning starts visible, and each check below hides its own warning when it passes.
        tvProductSetCategory.setVisibility(View.VISIBLE);
        tvProductAddPriceTips.setVisibility(View.VISIBLE);
        tvProductAddNameTips.setVisibility(View.VISIBLE);
        tvProductPhotos.setVisibility(View.VISIBLE);
        //设置语言后
        if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
            // The field text is stored under the name for the app language. With any other
            // language the field is stored nowhere.
            mRequest.setName(mTvProductAddName.getText().toString().trim());
        } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
            mRequest.setNameEn(mTvProductAddName.getText().toString().trim());
        } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
            mRequest.setNameRu(mTvProductAddName.getText().toString().trim());
        }
        // isVisible stays true only while every check has passed. The first failure sets it false,
        // so later failures show their warning but do not scroll again.
        boolean isVisible = true;
        // An empty or blank name fails. The tip text is first set to the English-title message,
        // then replaced by the message for the app language if it is supported.
        if (TextUtils.isEmpty(StrUtils.trimString(mTvProductAddName.getText().toString().trim()))) {
            tvProductAddNameTips.setText(mActivity.getResources()
                    .getString(R.string.seller_please_fill_in_the_english_title));
            if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                tvProductAddNameTips.setText(mActivity.getResources()
                        .getString(R.string.seller_please_enter_the_chinese_name));
            } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                tvProductAddNameTips.setText(mActivity.getResources()
                        .getString(R.string.seller_please_enter_the_english_name));
            } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                tvProductAddNameTips.setText(mActivity.getResources()
                        .getString(R.string.seller_please_enter_the_russian_name));
            }
            tvProductAddNameTips.setVisibility(View.VISIBLE);
            // Posted so the scroll runs after layout, when getLocationInWindow reports real
            // positions.
            llTitleAndImage.post(new Runnable() {
                @Override
                public void run() {
                    int[] loc = new int[2];
                    llTitleAndImage.getLocationInWindow(loc);
                    svLayout.smoothScrollBy(0, loc[1] - mTvProductAddName.getHeight() * 2);
                }
            });
            isVisible = false;
        } else {
            tvProductAddNameTips.setVisibility(View.GONE);
        }

        // Fewer than 4 pictures fails the check. The grid scrolls into view only when the name
        // check passed.
        if (mChooseImageLayout.getPicturesCount() < 4) {
            tvProductPhotos.setVisibility(View.VISIBLE);
            if (isVisible) {
                mChooseImageLayout.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] loc = new int[2];
                        mChooseImageLayout.getLocationInWindow(loc);
                        svLayout.smoothScrollBy(0, loc[1] - mChooseImageLayout.getHeight());

                    }
                });
            }
            isVisible = false;
        } else {
            tvProductPhotos.setVisibility(View.GONE);
        }

        // The model is stored only when it is not blank, so a blank field keeps the earlier value.
        if (!TextUtils.isEmpty(etProductAddModel.getText().toString().trim())) {
            mRequest.setModel(etProductAddModel.getText().toString().trim());
        }
        // An empty category id or "0" counts as unset.
        if (!TextUtils.isEmpty(mRequest.getSysCateId()) && !mRequest.getSysCateId().equals("0")) {
            tvProductSetCategory.setVisibility(View.GONE);
        } else {
            tvProductSetCategory.setVisibility(View.VISIBLE);
            if (isVisible) {
                // The scroll waits for the next pre-draw pass, and the listener removes itself so
                // it runs once.
                mTrProductAddCategory.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                int[] loc = new int[2];
                                mTrProductAddCategory.getLocationInWindow(loc);
                                scrollByDistance(loc[1] - mTrProductAddCategory.getHeight() * 2);
                                mTrProductAddCategory.getViewTreeObserver().removeOnPreDrawListener(this);
                                return true;
                            }
                        });
            }
            isVisible = false;
        }
        // An empty description fails. Success and failure here only toggle the warning and the
        // scroll.
        if (TextUtils.isEmpty(mRequest.getDesc())) {
            tvProductTextDescTips.setVisibility(View.VISIBLE);
            if (isVisible) {
                tvProductTextDescTips.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] loc = new int[2];
                        mTrProductDescText.getLocationInWindow(loc);
                        scrollByDistance(loc[1] - mTrProductDescText.getHeight() * 2);
                    }
                });
            }
            isVisible = false;

        } else {
            tvProductTextDescTips.setVisibility(View.GONE);
        }
        // Missing price steps fail and set the price warning text.
        if (TextUtils.isEmpty(mRequest.getPriceGrads())) {
            tvProductAddPriceTips.setVisibility(View.VISIBLE);
            tvProductAddPriceTips.setText(mActivity.getResources()
                    .getString(R.string.seller_please_set_the_product_price));
            if (isVisible) {
                tvProductAddPriceTips.post(new Runnable() {
                    @Override
                    public void run() {
                        int[] loc = new int[2];
                        mTrProductAddPrice.getLocationInWindow(loc);
                        scrollByDistance(loc[1] - mTrProductAddPrice.getHeight() * 2);
                    }
                });
            }
            isVisible = false;

        } else {
            tvProductAddPriceTips.setVisibility(View.GONE);
        }
        // The English and Russian names are required even when the app language is Chinese. This
        // makes the check fail with a toast whatever the other checks returned.
        if (TextUtils.isEmpty(mRequest.getNameEn()) || TextUtils.isEmpty(mRequest.getNameRu())) {
            ToastUtils.showShortToast(mActivity,
                    mActivity.getResources().getString(R.string.seller_please_fill_in_the_multilingual_title));
            return false;
        }
        // true only when every check passed.
        return isVisible;
    }

    /**
     * Turns a window y into a scroll amount by subtracting the ScrollView's screen top, which is
     * measured once and cached. Example: a row at y 900 with height 100 gives a distance of 700,
     * and with the view's top at 150 it scrolls by 550.
     */
    public void scrollByDistance(int distance) {
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            svLayout.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        int newDistance = distance - nestedScrollViewTop;
        // A fling with the same value is started before the smooth scroll.
        svLayout.fling(newDistance);
        svLayout.smoothScrollBy(0, newDistance);
    }

    /**
     * 包装数据
     */
    private void bundleRequest(boolean publicProduct) {
        // Stores the trimmed field text under the name for the app language, as checkRequest does.
        if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
            mRequest.setName(StrUtils.trimString(mTvProductAddName.getText()));
        } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
            mRequest.setNameEn(StrUtils.trimString(mTvProductAddName.getText()));
        } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
            mRequest.setNameRu(StrUtils.trimString(mTvProductAddName.getText()));
        }
        // The onshelve flag is set to the value passed in: true from both the publish bar and the
        // draft path.
        mRequest.setOnshelve(publicProduct);
        mRequest.setModel(etProductAddModel.getText().toString().trim());
        // The images are sent apart from the video. A leading video entry is dropped from a copy
        // of the grid list.
        if (mChooseImageLayout.getPicturesCount() > 0) {
            List<Picture> pics = new ArrayList<>(mChooseImageLayout.getPictures());
            if (pics.get(0).isVideo()) {//第一位是视频则删除
                // This removes from a copy of the layout's list, so the layout keeps its contents.
                pics.remove(0);
            } else {
                // No leading video means any earlier video URL is cleared.
                mRequest.setVideo("");
            }
            mRequest.setPic(pics);
        } else {
            // An empty grid clears both the video and the picture list.
            mRequest.setVideo("");
            mRequest.setPic(null);
        }
    }

    /**
     * Country results are handled in the non-OK branch. Every other result is used only with
     * RESULT_OK.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            // The country picker's answer is recognised by a result code equal to 105 and needs
            // data to be present.
            if (resultCode == REQUEST_CODE_COUNTRY_CODE && data != null) {
                sortModel.clear();
                try {
                    // The list from the picker replaces the selection. A missing extra makes
                    // addAll throw, and that is rethrown as a RuntimeException.
                    sortModel.addAll(data.getParcelableArrayListExtra("sortModel"));
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
                //显示进售国家
                if (sortModel != null && sortModel.size() > 0) {
                    List<String> ids = new ArrayList<>();
                    for (int i = 0; i < sortModel.size(); i++) {
                        // The trimmed units are joined with commas. For example, units "A" and "B"
                        // give "A,B" as marketableCountry.
                        ids.add(sortModel.get(i).getUnit().trim());
                    }
                    if (ids.size() > 0) {
                        String result = String.join(",", ids);
                        mRequest.setMarketableCountry(result);
                    }
                }
                // An empty selection clears both the label and the stored countries.
                if (sortModel.size() == 0) {
                    mTvProductCountry.setText("");
                    mRequest.setMarketableCountry("");
                } else {
                    mTvProductCountry.setText(mActivity.getResources().getString(R.string.seller_completed_s));
                }
            }
            return;
        }
        switch (requestCode) {
            case REQUEST_CODE_EDIT_NAME:
                // A name returned for REQUEST_CODE_EDIT_NAME goes into the Chinese name slot
                // whatever the app language is. It must not be null, or
                // setSelection(name.length()) throws.
                String name = data.getStringExtra("value");
                mTvProductAddName.setText(name);
                mTvProductAddName.setSelection(name.length());
                mRequest.setName(name);
                break;
            // A null or empty description clears the label; any other value shows "completed" and
            // hides the warning. The value is stored in either case.
            case REQUEST_CODE_EDIT_DESC:
                String value = data.getStringExtra("value");
                if (TextUtils.isEmpty(value)) {
                    mTvProductDescText.setText("");
                } else {
                    tvProductTextDescTips.setVisibility(View.GONE);
                    mTvProductDescText.setText(mActivity.getResources().getString(R.string.seller_completed_s));
                }
                mRequest.setDesc(value);
                break;
            // The V, M and C values are stored as given. The "completed" label is shown only when
            // V is not empty.
            case REQUEST_CODE_PACKAGE:
                String V = data.getStringExtra("V");
                String M = data.getStringExtra("M");
                String C = data.getStringExtra("C");
                mRequest.setPackageV(V);
                mRequest.setPackageM(M);
                mRequest.setPackageC(C);
                if (!TextUtils.isEmpty(V))
                    mTvProductPackage.setText(mActivity.getResources().getString(R.string.seller_completed_s));
                break;
            // A missing category extra leaves the current category unchanged.
            case REQUEST_CODE_SEARCH_CATEGORY:
                CategoryResponse categoryResponse = (CategoryResponse) data.getSerializableExtra("key_search_category");
                if (categoryResponse != null) {
                    mTvProductAddCategory.setText(categoryResponse.getSysCateName());
                    mRequest.setSysCateId(categoryResponse.getSysCateId());
                    tvProductSetCategory.setVisibility(View.GONE);
                }
                break;
            default:
        }
    }

}
