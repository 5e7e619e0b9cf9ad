/*
 * Shows one inquiry to the seller and lets them open the buyer, open the product, translate the
 * request or reply to it. The number from the launching intent is read in getExtras, doAction asks
 * the presenter for details, and the presenter calls back into showInquiryDesc, which fills every
 * view and keeps the response for the click handlers. A reply goes from ReplyToInquiryDialog to
 * the presenter, and showReply then loads the details again. The three lists behind the adapters,
 * the loaded response and the single lazily built reply dialog are shared by all handlers; the
 * dialog also takes picked files from onActivityResult and restored pictures from
 * onRestoreInstanceState.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.language.MultiLanguages;
import com.jakewharton.rxbinding4.view.RxView;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.manager.MMKVManager;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.model.ImageOrVideoUplocad;
import com.ellatia.common.model.InquiryDetailsResponse;
import com.ellatia.common.model.WeChatInfo;
import com.ellatia.common.ui.views.UploadDialog;
import com.ellatia.common.ui.widgets.DividerGridItemDecoration;
import com.ellatia.common.ui.widgets.RoundImageView;
import com.ellatia.common.utils.FileUtils;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;
import com.ellatia.seller.adapter.InquiryDetailsImagesAdapter;
import com.ellatia.seller.adapter.PersonalInformationAdapter;
import com.ellatia.seller.presenter.InquiryDetailsContract;
import com.ellatia.seller.presenter.InquiryDetailsPresenter;
import com.ellatia.seller.widgets.CustomServiceWeChatDialog;
import com.ellatia.seller.widgets.ReplyToInquiryDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class InquiryDetailsActivity extends BaseActivity<InquiryDetailsPresenter> implements InquiryDetailsContract.View {

    /**
     * 询盘No
     */
    static String KEY_REQNO = "reqNo";

    /**
     * Loading indicator behind every showProgressDialog overload; it stays null until
     * initProgressDialog runs inside assignViews, so show and dismiss calls made before that do
     * nothing.
     */
    protected UploadDialog mProgressDialog;

    protected void initProgressDialog() {
        mProgressDialog = new UploadDialog(InquiryDetailsActivity.this);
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
    public void showProgressDialog(String message, boolean multiline) {
        showProgressDialog(null, message, multiline);
    }

    /**
     * Each shorter overload ends up here, and title, message and multiline are all ignored: the
     * UploadDialog is shown exactly as built.
     */
    @Override
    public void showProgressDialog(String title, String message, boolean multiline) {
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

    private MaterialToolbar toolbar;
    private TextView tvName, tvInquiryResponse, tvTime, tvInquiryNumber, tvDetailedRequirements, tvAutomaticTranslation, tvAutomaticTranslationStr,
            tvTitle, tvPrice, tvReplyToInquiry;
    private RecyclerView rvImage, rvRepliedImage, rvPersonalInformation;
    private RoundImageView foreignTradeInquiriesIcon;
    private ConstraintLayout clProduct;
    private ImageView rivProduct;
    private LinearLayout llDetails, llInquiryResponse;
    InquiryDetailsResponse response;
    private RelativeLayout rlButtom;
    String reqNo;


    public static void start(Context context) {
        Intent intent = new Intent(context, InquiryDetailsActivity.class);
        context.startActivity(intent);
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this be called with a non-Activity context such as an
     * application context. The number passed here is the only source of reqNo, which every
     * presenter call below uses; the other start overload puts no number in the intent.
     */
    public static void start(Context context, String reqNo) {
        Intent intent = new Intent(context, InquiryDetailsActivity.class);
        intent.putExtra(KEY_REQNO, reqNo);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected InquiryDetailsPresenter initPresenter() {
        return new InquiryDetailsPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.seller_inquiry_details_activity;
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // A picture picked for the reply is handed over through MMKV as JSON under PICTURE_KEY.
        // Its key field holds a second JSON array of AttachFile, and only a non-video upload is
        // forwarded to the reply dialog.
        String picture = MMKVManager.getString("PICTURE_KEY");
        if (!TextUtils.isEmpty(picture)) {
            ImageOrVideoUplocad imageOrVideoUplocad = new Gson().fromJson(picture, ImageOrVideoUplocad.class);
            if (imageOrVideoUplocad != null && !imageOrVideoUplocad.isVideo()) {
                List<AttachFile> attachFiles = new Gson().fromJson(imageOrVideoUplocad.getKey(), new TypeToken<List<AttachFile>>() {
                }.getType());
                if (!attachFiles.isEmpty() && replyToInquiryDialog != null) {
                    replyToInquiryDialog.setImage(attachFiles);
                }
            }
            // The stored value is blanked whenever it was non-empty, even for a video or when no
            // dialog exists, so the same picture is never delivered twice.
            MMKVManager.putString("PICTURE_KEY", "");
        }

    }

    @Override
    protected void assignViews() {

        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        // The app language is captured once here and later chooses the target language for
        // automatic translation.
        locale = MultiLanguages.getAppLanguage(mActivity);
        initProgressDialog();
        toolbar = findViewById(R.id.toolbar);
        tvName = findViewById(R.id.tv_name);
        foreignTradeInquiriesIcon = findViewById(R.id.foreign_trade_inquiries_icon);
        rivProduct = findViewById(R.id.riv_product);
        tvTitle = findViewById(R.id.tv_title);
        tvPrice = findViewById(R.id.tv_price);
        llDetails = findViewById(R.id.ll_details);
        tvInquiryNumber = findViewById(R.id.tv_inquiry_number);
        tvTime = findViewById(R.id.tv_time);
        rlButtom = findViewById(R.id.rl_buttom);
        llInquiryResponse = findViewById(R.id.ll_inquiry_response);
        tvInquiryResponse = findViewById(R.id.tv_inquiry_response);
        rvPersonalInformation = findViewById(R.id.rv_personal_information);
        rvImage = findViewById(R.id.rv_image);
        rvRepliedImage = findViewById(R.id.rv_replied_image);
        tvReplyToInquiry = findViewById(R.id.tv_reply_to_inquiry);
        tvDetailedRequirements = findViewById(R.id.tv_detailed_requirements);
        tvAutomaticTranslation = findViewById(R.id.tv_automatic_translation);
        tvAutomaticTranslationStr = findViewById(R.id.tv_automatic_translation_str);
        // These lists are built once and handed to the adapters; the adapters keep these
        // instances, so later code must clear and refill them in place and then notify, never
        // assign new lists.
        personalInformation = new ArrayList<>();
        clProduct = findViewById(R.id.cl_product);
        inquiryDetailsImages = new ArrayList<>();
        mRepliedImage = new ArrayList<>();

        // Both image grids use four columns; a file list of six URLs fills one full row and two
        // tiles of a second row.
        rvImage.setLayoutManager(new GridLayoutManager(InquiryDetailsActivity.this, 4));
        imagesAdapter = new InquiryDetailsImagesAdapter(inquiryDetailsImages, InquiryDetailsActivity.this);
        rvImage.setAdapter(imagesAdapter);

        rvRepliedImage.setLayoutManager(new GridLayoutManager(InquiryDetailsActivity.this, 4));
        imagesAdapter2 = new InquiryDetailsImagesAdapter(mRepliedImage, InquiryDetailsActivity.this);
        rvRepliedImage.setAdapter(imagesAdapter2);

        DividerGridItemDecoration.Builder builder = new DividerGridItemDecoration.Builder(mActivity);
        // Each grid gets its own decoration built from the same builder: a transparent 10dp gap
        // between tiles.
        builder.color(com.ellatia.common.R.color.transparent).size((int) ScreenUtils.dpToPx(10));
        rvImage.addItemDecoration(builder.build());
        rvRepliedImage.addItemDecoration(builder.build());
        adapter = new PersonalInformationAdapter(personalInformation, InquiryDetailsActivity.this);
        rvPersonalInformation.setLayoutManager(new LinearLayoutManager(InquiryDetailsActivity.this));
        rvPersonalInformation.setAdapter(adapter);

    }

    /**
     * URLs of the files attached by the buyer, decoded from the fileUrl JSON array in
     * showInquiryDesc.
     */
    List<String> inquiryDetailsImages;

    List<PersonalInformationAdapter.PersonalInformation> personalInformation;
    private PersonalInformationAdapter adapter;
    private InquiryDetailsImagesAdapter imagesAdapter, imagesAdapter2;
    /**
     * Created on the first tap of the reply button and reused afterwards, so picked files and
     * restored pictures reach the same instance the seller is typing into.
     */
    private ReplyToInquiryDialog replyToInquiryDialog;
    Locale locale;
    /**
     * URLs of files attached to the seller's reply, decoded from replyFile.
     */
    List<String> mRepliedImage;


    @Override
    public void showTranslate(String translate) {

        // An empty translation result leaves the translate button visible so the seller can try
        // again; otherwise the button is swapped for the translated text.
        if (!TextUtils.isEmpty(translate)) {
            tvAutomaticTranslationStr.setText(translate);
            tvAutomaticTranslationStr.setVisibility(View.VISIBLE);
            tvAutomaticTranslation.setVisibility(View.GONE);

        }

    }

    public static final int REQUEST_CODE_PERMISSION = 10001;
    public static final int REQUEST_CODE_FILE = 1003;


    @Override
    public void showReply(Object bean) {
        // After a reply succeeds the details are loaded again, which moves the screen into its
        // replied state, and a refresh event on the named LiveDataBus channel tells any observer
        // of the inquiry list to reload.
        mPresenter.getInquiryDesc(reqNo, "1");
        LiveDataBus.get().with("refresh_foreign_trade_inquiries").post("");
        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_operation_successful));
    }

    @Override
    public void showWechatDialog(WeChatInfo value) {
        new CustomServiceWeChatDialog(mActivity, value).show();
    }

    @Override
    protected void registerListeners() {
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        imagesAdapter.setOnItemClickListener(new InquiryDetailsImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // A tap is ignored when the position is beyond the list, for example while the
                // list is being refilled.
                if (inquiryDetailsImages.size() > position) {
                    String picUrl = inquiryDetailsImages.get(position);
                    String fileType = FileUtils.getFileType(FileUtils.getFileExtension(picUrl));
                    // Only files whose extension maps to the IMAGE type open in the previewer, as
                    // a one-item list starting at index 0; anything else, such as a document, is
                    // passed to RouterManager.open as a URL.
                    if ("IMAGE".equals(fileType)) {
                        List<String> strings = new ArrayList<>();
                        strings.add(picUrl);
                        RouterManager.openImagePreview(mActivity, strings, 0);
                    } else {
                        RouterManager.open(mActivity, picUrl);
                    }
                }
            }
        });
        imagesAdapter2.setOnItemClickListener(new InquiryDetailsImagesAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                String picUrl = mRepliedImage.get(position);
                String fileType = FileUtils.getFileType(FileUtils.getFileExtension(picUrl));
                if ("IMAGE".equals(fileType)) {
                    List<String> strings = new ArrayList<>();
                    strings.add(picUrl);
                    RouterManager.openImagePreview(mActivity, strings, 0);
                } else {
                    RouterManager.open(mActivity, picUrl);
                }


            }
        });

        // throttleFirst lets the first tap in each one-second window through and drops the rest,
        // so a double tap opens the page once. Before the details arrive response is null and the
        // tap does nothing.
        RxView.clicks(foreignTradeInquiriesIcon).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (response == null) {
                    return;
                }
                // The buyer page is reached through a router URL carrying the inquiry number as id
                // together with fixed display options.
                Router.create("adnur://seller://visitorInfo?id=" + response.getInquiryNo() + "&key_show_bottom=true&key_source=3").open(mActivity);
            }

        });
        // The buyer's name opens the same page as the avatar, with the same guard and throttle.
        RxView.clicks(tvName).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (response == null) {
                    return;
                }
                Router.create("adnur://seller://visitorInfo?id=" + response.getInquiryNo() + "&key_show_bottom=true&key_source=3").open(mActivity);
            }

        });
        RxView.clicks(clProduct).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (response == null) {
                    return;
                }
                // Opens the product preview with the product id from the loaded response and an
                // empty second argument.
                ForeignTradeProductPreviewActivity.start(mActivity, response.getProdId(), "");
            }

        });
        RxView.clicks(tvReplyToInquiry).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                if (replyToInquiryDialog == null) {
                    // Email data and the reply callback are attached only when the dialog is
                    // created and only if response is already loaded; later taps show the same
                    // instance without setting them again.
                    replyToInquiryDialog = new ReplyToInquiryDialog();
                    replyToInquiryDialog.setmActivity(mActivity);
                    if (response != null) {
                        replyToInquiryDialog.setData(response.getEmail(), response.getEmail(), "");
                        replyToInquiryDialog.setCallback(new ReplyToInquiryDialog.CheckDocumentTypeListener() {
                            @Override
                            public void onCheck(String text, String type) {
                                // The dialog reports the reply text and its type, and the reply is
                                // sent for the inquiry number this screen was opened with.
                                mPresenter.reply(reqNo, text, type);
                            }
                        });
                    }
                }
                if (getFragmentManager() != null) {
                    replyToInquiryDialog.show(getSupportFragmentManager(), "replyToInquiryDialog");
                }
            }
        });

        RxView.clicks(tvAutomaticTranslation).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Unit>() {
            @Override
            public void accept(Unit unit) throws Throwable {
                // The current language is mapped to the code sent for translation: Chinese to
                // zh-CH, English to en and Russian to ru. Any other language sends no request, so
                // the tap does nothing.
                if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                    mPresenter.automaticTranslation(tvDetailedRequirements.getText().toString().trim(), "zh-CH");
                } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                    mPresenter.automaticTranslation(tvDetailedRequirements.getText().toString().trim(), "en");
                } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                    mPresenter.automaticTranslation(tvDetailedRequirements.getText().toString().trim(), "ru");
                }
            }
        });
    }

    @Override
    protected void getExtras(Bundle savedInstanceState) {
        // The inquiry number is read from the bundle under KEY_REQNO; when the screen was started
        // without one it is null.
        reqNo = savedInstanceState.getString(KEY_REQNO);
    }

    @Override
    protected void doAction() {
        // First load of the details; showReply loads them again with a different second argument.
        mPresenter.getInquiryDesc(reqNo, "2");
    }

    @Override
    public void showInquiryDesc(InquiryDetailsResponse data) {
        // A null result leaves the screen as it is and keeps any earlier response.
        if (data == null) {
            return;
        }
        response = data;
        // Images load only when a URL is present; otherwise the views keep what the layout gives
        // them.
        if (!TextUtils.isEmpty(response.getBuyerIcon())) {
            ImageHelper.loadImage(mActivity, response.getBuyerIcon(), foreignTradeInquiriesIcon, R.drawable.seller_default_avatar, R.drawable.seller_default_avatar);
        }
        if (!TextUtils.isEmpty(response.getProdPic())) {
            ImageHelper.loadImage(mActivity, response.getProdPic(), rivProduct, R.drawable.img_head_default, R.drawable.img_head_default, (int) ScreenUtils.dpToPx(5));
        }
        if (TextUtils.isEmpty(response.getProdName())) {
            tvTitle.setText(response.getProdName());
        } else {
            tvTitle.setText(response.getProdName());
        }

        tvName.setText(response.getBuyerName());
        tvDetailedRequirements.setText(response.getContent());


        // The information rows are rebuilt on every load. Rows are added only for non-empty
        // values, in the order quantity, email, mobile and ship-to; a buyer who gave only email
        // and mobile gets two rows.
        if (personalInformation.size() > 0) {
            personalInformation.clear();
        }
        if (!TextUtils.isEmpty(response.getQuantity())) {
            personalInformation.add(new PersonalInformationAdapter.PersonalInformation(mActivity.getResources().getString(R.string.seller_quantity), "" + response.getQuantity()));
        }
        if (!TextUtils.isEmpty(response.getEmail())) {
            personalInformation.add(new PersonalInformationAdapter.PersonalInformation(mActivity.getResources().getString(R.string.seller_email), "" + response.getEmail()));
        }
        if (!TextUtils.isEmpty(response.getMobile())) {
            personalInformation.add(new PersonalInformationAdapter.PersonalInformation(mActivity.getResources().getString(R.string.seller_mobile_number), "" + response.getMobile()));
        }
        if (!TextUtils.isEmpty(response.getShipTo())) {
            personalInformation.add(new PersonalInformationAdapter.PersonalInformation(mActivity.getResources().getString(R.string.seller_ship_to), "" + response.getShipTo()));
        }
        adapter.notifyDataSetChanged();
        // fileUrl is a JSON array of URL strings, for example two entries yield two tiles. The
        // list is cleared only when fileUrl is non-empty, so a later load without files keeps the
        // earlier tiles.
        if (!TextUtils.isEmpty(response.getFileUrl())) {
            inquiryDetailsImages.clear();
            List<String> files = new Gson().fromJson(response.getFileUrl(), new TypeToken<List<String>>() {
            }.getType());
            if (files != null && files.size() > 0) {
                inquiryDetailsImages.addAll(files);
                imagesAdapter.notifyDataSetChanged();
            }
            rvImage.setVisibility(View.VISIBLE);
        }

        tvInquiryNumber.setText(response.getInquiryNo());
        tvTime.setText(response.getCreateTime());
        // An empty seller reply means the inquiry is still open: the reply section is hidden and
        // the bottom reply bar shown. Otherwise the bar is hidden and the reply text and its files
        // are shown.
        if (TextUtils.isEmpty(response.getSellerReply())) {
            llInquiryResponse.setVisibility(View.GONE);
            tvReplyToInquiry.setText(mActivity.getResources().getString(R.string.seller_reply));
            rlButtom.setVisibility(View.VISIBLE);
        } else {
            mRepliedImage.clear();
            rlButtom.setVisibility(View.GONE);
            llInquiryResponse.setVisibility(View.VISIBLE);
            // Gson returns null for a null JSON string, so a reply without files leaves the
            // replied grid empty.
            List<String> replys = new Gson().fromJson(response.getReplyFile(), new TypeToken<List<String>>() {
            }.getType());
            if (replys != null && replys.size() > 0) {
                mRepliedImage.addAll(replys);
                imagesAdapter2.notifyDataSetChanged();

            }

            tvInquiryResponse.setText(response.getSellerReply());

            tvReplyToInquiry.setText(mActivity.getResources().getString(R.string.seller_replied));
        }
        // The price view keeps its previous text when the price is empty.
        if (!TextUtils.isEmpty(response.getProdPrice())) {

            tvPrice.setText(response.getProdPrice());
        }


    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the file picker, request code REQUEST_CODE_FILE, is
        // handled.
        if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_FILE) {
            // From API 30 onward the picked file is passed on only when the app holds all-files
            // access, as Environment.isExternalStorageManager reports; on older versions it is
            // passed on directly. In both cases nothing happens if the reply dialog has not been
            // created yet.
            if (Build.VERSION.SDK_INT >= 30) {
                if (Environment.isExternalStorageManager() && replyToInquiryDialog != null) {
                    replyToInquiryDialog.setActivityResult(data);
                }
            } else {
                if (replyToInquiryDialog != null) {

                    replyToInquiryDialog.setActivityResult(data);
                }
            }
        }


    }
}
