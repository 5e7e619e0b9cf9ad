/*
 * Shows the seller-side detail page of one opportunity, whose id and accepted flag arrive as
 * Intent extras. assignViews binds the views and builds three list adapters, getExtras reads the
 * extras, and doAction asks the presenter for the detail, which comes back through showDetail.
 * showDetail fills in buyer, product, description, quantity and check time, and parses the
 * attached file URLs from a JSON string array. Image URLs go to a full-width vertical list and all
 * other files to a four-column grid of type icons. mIsAccepted, set from the extras or by a bus
 * event, picks the label and action of the right-hand button and whether the seller's own reply
 * section is shown. Translation, validation and error callbacks from the presenter come back
 * through showErro and validateSuccess.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hjq.language.MultiLanguages;
import com.lzh.nonview.router.Router;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.language.LanguagesManager;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.common.model.OpportunityDetail;
import com.ellatia.common.model.RedirectResult;
import com.ellatia.common.model.ValidateResult;
import com.ellatia.common.ui.widgets.ContactDialog;
import com.ellatia.common.ui.widgets.DividerItemDecoration;
import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.common.utils.FileUtils;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.im.RIMManager;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.OpportunityDetailContract;
import com.ellatia.seller.presenter.OpportunityDetailPresenter;
import com.ellatia.seller.widgets.OpporDetailBuyerView;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 商机详情
 */
public class OpportunityDetailActivity extends BaseActivity<OpportunityDetailPresenter>
        implements OpportunityDetailContract.View {

    /**
     * Extra keys written by createIntent and read back in getExtras; the two places must use the
     * same constants.
     */
    private static final String KEY_IS_ACCEPTED = "is_accepted";
    private static final String KEY_SID = "id";


    /**
     * Request codes matched in onActivityResult; only a RESULT_OK result under one of these codes
     * triggers its branch.
     */
    private static final int REQUEST_CODE_MAKE_SHOP = 1000;
    private static final int REQUEST_CODE_ACCEPT = 1001;
    private OpporDetailBuyerView mBvOpportunityBuyer;
    private TextView mTvOpportunityProduct;
    private TextView mTvOpportunityDesc;
    /**
     * The first list shows image attachments full width; rvOpportunitySmallImagesList shows the
     * non-image attachments as a grid of file-type icons.
     */
    private RecyclerView mRvOpportunityImagesList,rvOpportunitySmallImagesList;
    private QuickRecyclerAdapter<String> mQuickRecyclerAdapter;
    private QuickRecyclerAdapter<String> mSmallPicAdapter;
    private TextView mTvOpportunityPurchaseCount;
    private TextView mTvOpportunityCheckTime;
    /**
     * Whether the seller has already accepted this opportunity. It decides the button label, what
     * the button does, and whether the reply section is filled in.
     */
    private boolean mIsAccepted = false;
    private LinearLayout mLLOpporValid;
    private TextView tvIsSpotGoods,tvOpportunityAcceptSinglePrice,
            tvOpportunityAcceptMin,tvTranslationOpportunityProduct;
    private ImageView ivBack;
    private TextView tvReplyDescription,tvTranslation,tvOneClickTranslation;
    private TextView mTvRight;
    /**
     * Opportunity id from the launching Intent; each call to requestDetail uses it, both on first
     * load and on bus-driven refresh.
     */
    private String mId;
    private TextView mTvPurchaseTime;
    /**
     * Last detail passed to showDetail. It stays null until the first result arrives, so the click
     * handlers that read it must check for null first.
     */
    private OpportunityDetail mDetail;
    private LinearLayout llMyReply;
    private TextView tvOpportunityRight;
    private RecyclerView rvImage;
    private QuickRecyclerAdapter<String> mMyReplyAdapter;
    /**
     * Image attachment URLs, rebuilt on each showDetail. The big-image adapter passes the whole
     * list to the preview so that it opens at the tapped position.
     */
    private List<String> mBigPicLists = new ArrayList<>();
    /**
     * Non-image attachment URLs, rebuilt on each showDetail and shown by mSmallPicAdapter.
     */
    private List<String> mSmallPicLists = new ArrayList<>();
    /**
     * File URLs from the seller's own reply. mMyReplyAdapter attaches its click handler only when
     * this list is non-empty.
     */
    private List<String> mMyReplyLists = new ArrayList<>();
    private ContactDialog mContactDialog;
    private LinearLayout mLlTransform;
    private LinearLayout mLlTransDetail;
    private TextView mTvTransDetail;
    private LinearLayout mLlTransRetry;
    /**
     * App language read in assignViews. The one-click translation handler compares it against
     * Chinese, English and Russian to pick the target language codes.
     */
    Locale locale;
    private TextView mTvTransTitle;
    /**
     * Entry point for other screens; it builds the Intent with the id and accepted flag and starts
     * this activity.
     */
    public static void start(Context context, String sid, boolean isAccepted) {
        context.startActivity(createIntent(context, sid, isAccepted));
    }

    /**
     * Packs both values under KEY_SID and KEY_IS_ACCEPTED, which getExtras unpacks.
     */
    private static Intent createIntent(Context context, String sid, boolean isAccepted) {
        Intent intent = new Intent(context, OpportunityDetailActivity.class);
        intent.putExtra(KEY_SID, sid);
        intent.putExtra(KEY_IS_ACCEPTED, isAccepted);
        return intent;
    }

    @Override
    protected OpportunityDetailPresenter initPresenter() {
        return new OpportunityDetailPresenter();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_opportunity_detail;
    }

    @Override
    protected void assignViews() {
        // initView binds the translation, reply and small-list views. It has to run before
        // rvOpportunitySmallImagesList is configured at the end of this method, and before
        // registerListeners uses ivBack and tvOneClickTranslation.
        initView();
        // Captured once here, so the translation targets follow the language that was active when
        // the views were assigned.
        locale = MultiLanguages.getAppLanguage(mActivity);
        mBvOpportunityBuyer = findViewById(R.id.bv_opportunity_buyer);
        mTvOpportunityProduct = findViewById(R.id.tv_opportunity_product);
        mTvOpportunityDesc = findViewById(R.id.tv_opportunity_desc);
        mRvOpportunityImagesList = findViewById(R.id.rv_opportunity_images_list);
        mTvOpportunityPurchaseCount = findViewById(R.id.tv_opportunity_purchase_count);
        mTvOpportunityCheckTime = findViewById(R.id.tv_opportunity_check_time);
        initView();
        mLLOpporValid = findViewById(R.id.ll_opportunity_valid);
        mTvRight = findViewById(R.id.tv_opportunity_right);
        mTvPurchaseTime = findViewById(R.id.tv_opportunity_purchase_time);
        mLlTransform = findViewById(R.id.ll_transform);
        // Adapter for image attachments: each row loads a thumbnail sized by getThumbResizeWidth
        // into a rounded image view.
        mQuickRecyclerAdapter = new QuickRecyclerAdapter<String>(mActivity, new int[]{R.layout.seller_item_oppor_detail_pic}) {
            @Override
            protected void convert(BaseViewHolder helper, final String item, final int position) {
                RoundCornerImageView pic = helper.getView(R.id.iv_opportunity_detail_pic);
                String picUrl = ImageHelper.makeThumbImageUrl(item, getThumbResizeWidth(), 0);
                ImageHelper.loadImage(mActivity, picUrl, pic);
                // The tap handler opens the full image preview at the row's position. It is set
                // only when mBigPicLists has entries, so there is always a list to preview.
                if (!mBigPicLists.isEmpty()) {
                    pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            RouterManager.openImagePreview(mActivity, mBigPicLists, position);
                        }
                    });
                }
            }
        };
        // Adapter for the reply's files: images get a loaded thumbnail, while other files get a
        // fixed icon chosen by the type that FileUtils derives from the URL's extension.
        mMyReplyAdapter = new QuickRecyclerAdapter<String>(mActivity, new int[]{R.layout.seller_view_round_image}) {
            @Override
            protected void convert(BaseViewHolder helper, final String item, final int position) {
                ImageView pic = helper.getView(R.id.touched_round_image_view);
                TextView tvName = helper.getView(R.id.tv_name);
                String picUrl = ImageHelper.makeThumbImageUrl(item, getThumbResizeWidth(), 0);


                // The extension is mapped to a type name and compared against eight type names. A
                // type that matches no branch sets no image on the view.
                String suffix = FileUtils.getFileExtension(item);
                if ("IMAGE".equals(FileUtils.getFileType(suffix))) {
                    ImageHelper.loadImage(mContext, picUrl).into(pic);

                } else if ("DOC".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_doc);

                } else if ("PDF".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_pdf);

                } else if ("EXCEL".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_excel);

                } else if ("TXT".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_txt);

                } else if ("VIDEO".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_video);

                } else if ("ZIP".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_zip);

                } else if ("PPT".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_ppt);

                }

                // A file name that cannot be decoded is shown undecoded.
                if (!TextUtils.isEmpty(item)) {
                    // If urlToPictureName itself throws, picName is still null and the label gets
                    // null text; if only the URL decoding fails, the raw name is shown.
                    String picName = null;
                    try {
                        picName = FileUtils.urlToPictureName(item);
                        tvName.setText(URLDecoder.decode(picName, "UTF-8"));
                    } catch (Exception e) {
                        tvName.setText(picName);
                    }
                }

                // On tap, an image opens a one-item preview, and any other file URL is handed to
                // RouterManager.open.
                if (!mMyReplyLists.isEmpty()) {
                    pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if ("IMAGE".equals(FileUtils.getFileType(FileUtils.getFileExtension(item)))) {
                                List<String> picLists = new ArrayList<>();
                                picLists.add(item);
                                RouterManager.openImagePreview(mActivity, picLists, 0);
                            } else {
                                RouterManager.open(mActivity, item);
                            }

                        }
                    });
                }

            }
        };

        // Adapter for non-image attachments. showDetail sends only non-image URLs here, so unlike
        // the reply adapter it never loads a bitmap and only sets type icons and names.
        mSmallPicAdapter = new QuickRecyclerAdapter<String>(mActivity, new int[]{R.layout.seller_view_round_image}) {
            @Override
            protected void convert(BaseViewHolder helper, final String item, final int position) {
                ImageView pic = helper.getView(R.id.touched_round_image_view);
                TextView tvName = helper.getView(R.id.tv_name);


                String suffix = FileUtils.getFileExtension(item);

                if ("DOC".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_doc);

                } else if ("PDF".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_pdf);

                } else if ("EXCEL".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_excel);

                } else if ("TXT".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_txt);

                } else if ("VIDEO".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_video);

                } else if ("ZIP".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_zip);

                } else if ("PPT".equals(FileUtils.getFileType(suffix))) {
                    pic.setImageResource(com.ellatia.common.R.drawable.common_file_type_ppt);

                }

                if (!TextUtils.isEmpty(item)) {
                    String picName = null;
                    try {
                        picName = FileUtils.urlToPictureName(item);
                        tvName.setText(URLDecoder.decode(picName, "UTF-8"));
                    } catch (Exception e) {
                        tvName.setText(picName);
                    }
                }

                // Tapping any file hands its URL straight to RouterManager.open.
                if (!mSmallPicLists.isEmpty()) {
                    pic.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            RouterManager.open(mActivity, item);

                        }
                    });
                }

            }
        };


        // A vertical list with no overscroll glow and with nested scrolling off, so drags on it
        // are not handled as a separate inner scroll.
        mRvOpportunityImagesList.setOverScrollMode(View.OVER_SCROLL_NEVER);
        mRvOpportunityImagesList.setLayoutManager(new LinearLayoutManager(mActivity, RecyclerView.VERTICAL, false));
        // Rows are separated by a 10dp gap from DividerItemDecoration.
        mRvOpportunityImagesList.addItemDecoration(new DividerItemDecoration(mActivity, 0, (int) ScreenUtils.dpToPx(10)));
        mRvOpportunityImagesList.setAdapter(mQuickRecyclerAdapter);
        mRvOpportunityImagesList.setFocusable(false);
        mRvOpportunityImagesList.setNestedScrollingEnabled(false);

        // The non-image files lay out four per row with the same 10dp decoration.
        rvOpportunitySmallImagesList.setLayoutManager(new GridLayoutManager(mActivity, 4));
        rvOpportunitySmallImagesList.addItemDecoration(new DividerItemDecoration(mActivity, 0, (int) ScreenUtils.dpToPx(10)));
        rvOpportunitySmallImagesList.setAdapter(mSmallPicAdapter);

    }

    /**
     * 缩略图宽度
     *
     * @return 屏幕宽度减去左右各15dp
     */
    private int getThumbResizeWidth() {
        // Screen width minus 15dp on each side. If dpToPx(30) returns 90, as on a 3x density
        // screen, a 1080-pixel-wide display gives a thumbnail width of 990.
        return mActivity.getResources().getDisplayMetrics().widthPixels - (int) ScreenUtils.dpToPx(15 * 2);
    }

    @Override
    protected void registerListeners() {
        // The "refresh_opportunity_detail" bus event marks the opportunity as accepted, switches
        // the button to the chat label and reloads the detail. It is observed with this activity
        // as the lifecycle owner, so LiveData stops delivering it once the activity is destroyed.
        LiveDataBus.get().with("refresh_opportunity_detail").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(Object o) {
                //是否接受过该商机,true 变按钮 我马上去做
                mIsAccepted = true;
                if (mIsAccepted) {
                    mTvRight.setText(R.string.seller_chat_now);
                } else {
                    mTvRight.setText(R.string.seller_take_the_order_immediately);
                }
                mPresenter.requestDetail(mId);
            }
        });
        ivBack.setOnClickListener(view -> finish());
        // Hides the translate button, then asks the presenter to translate the product name and
        // the description into the given TextViews, with target codes chosen per app locale. For a
        // locale other than the three checked, no request is sent and the button stays hidden;
        // showErro shows it again.
        tvOneClickTranslation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                tvOneClickTranslation.setVisibility(View.GONE);
                if (LanguagesManager.equalsLanguage(locale, Locale.CHINA)) {
                    mPresenter.translate("","zh-CH", mDetail.getProdName(), tvTranslationOpportunityProduct);
                    mPresenter.translate("","zh-CH", mDetail.getDesc(), tvTranslation);
                } else if (LanguagesManager.equalsLanguage(locale, Locale.ENGLISH)) {
                    mPresenter.translate("","en", mDetail.getProdName(), tvTranslationOpportunityProduct);
                    mPresenter.translate("","zh-CH", mDetail.getDesc(), tvTranslation);
                } else if (LanguagesManager.equalsLanguage(locale, new Locale("ru"))) {
                    mPresenter.translate("","zh-CH", mDetail.getProdName(), tvTranslationOpportunityProduct);
                    mPresenter.translate("","ru", mDetail.getDesc(), tvTranslation);
                }
            }
        });

        mTvRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //判断之前回复过没玩
                if (mDetail == null) {
                    return;
                }
                // An accepted opportunity opens a chat with the buyer. Otherwise the accept screen
                // starts with REQUEST_CODE_ACCEPT, which onActivityResult handles by finishing
                // this screen on RESULT_OK.
                if (mIsAccepted) {
                    RIMManager.get().gotoChat(mActivity, mDetail.getBuyerId(), "1");
                } else {
                    AcceptOpportunityActivity.start(OpportunityDetailActivity.this, mDetail, mDetail.getDesc(), REQUEST_CODE_ACCEPT);
                    // The accept screen slides in from the bottom, and no exit animation is set
                    // for this one.
                    overridePendingTransition(R.anim.dialog_bottom_in, 0);
                }
            }
        });
    }

    @Override
    protected void getExtras(Bundle extras) {
        // mTvRight is written here, so this relies on assignViews having already bound it. A
        // missing accepted flag defaults to false, which shows the take-order label.
        mId = extras.getString(KEY_SID);
        mIsAccepted = extras.getBoolean(KEY_IS_ACCEPTED, false);
        if (mIsAccepted) {
            mTvRight.setText(R.string.seller_chat_now);
        } else {
            mTvRight.setText(R.string.seller_take_the_order_immediately);
        }
    }

    @Override
    protected void doAction() {
        // First load; the presenter answers through showDetail.
        mPresenter.requestDetail(mId);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void showDetail(OpportunityDetail detail) {
        // Stored before the null check, so a null result also clears any earlier detail that the
        // button handler would otherwise use.
        mDetail = detail;
        if (detail == null) return;

        //买家信息
        mBvOpportunityBuyer.setBuyerInfo(detail.getBuyerInfo(detail));
        //商机产品
        mTvOpportunityProduct.setText(detail.getProdName());
        //商机描述
        mTvOpportunityDesc.setText(detail.getDesc());
        // The translate button is shown only when there is a description to translate.
        if (TextUtils.isEmpty(detail.getDesc())) {
            tvOneClickTranslation.setVisibility(View.GONE);
        } else {
            tvOneClickTranslation.setVisibility(View.VISIBLE);
        }
        //商机购买数量
        mTvOpportunityPurchaseCount.setText(detail.getQuantity() + detail.getUnitName());
        //应评估核查时间：0 现货 1 7天 2 15天 3 30天 4 2个月
        int istock = detail.getWithinDays();
        // Any value outside 0 to 4 clears the check-time text instead of keeping an older value.
        if (istock == 0) {
            mTvOpportunityCheckTime.setText(this.getResources().getString(R.string.seller_opportunity_accept_stock_in));
        } else if (istock == 1) {
            mTvOpportunityCheckTime.setText(this.getResources().getString(R.string.seller_within_7_days));
        } else if (istock == 2) {
            mTvOpportunityCheckTime.setText(this.getResources().getString(R.string.seller_within_15_days));
        } else if (istock == 3) {
            mTvOpportunityCheckTime.setText(this.getResources().getString(R.string.seller_within_30_days));
        } else if (istock == 4) {
            mTvOpportunityCheckTime.setText(this.getResources().getString(R.string.seller_within_2_months));
        } else {
            mTvOpportunityCheckTime.setText("");
        }

        mTvPurchaseTime.setText(detail.getCreateTime());

        // fileUrl holds a JSON array of URL strings, parsed with a Gson TypeToken; Gson returns
        // null for a null or empty string, which the size check below covers. For example,
        // ["a.jpg","b.pdf"] puts a.jpg in the image list and b.pdf in the file grid.
        Gson mGson = new Gson();
        java.lang.reflect.Type type = new TypeToken<List<String>>() {
        }.getType();
        List<String> picLists = mGson.fromJson(detail.getFileUrl(), type);

        if (picLists != null && picLists.size() > 0) {

            // Both lists are cleared before they are refilled, so a reload replaces the
            // attachments instead of appending duplicates.
            mBigPicLists.clear();
            mSmallPicLists.clear();
            for (int i = 0; i < picLists.size(); i++) {
                String item = picLists.get(i);
                if ("IMAGE".equals(FileUtils.getFileType(FileUtils.getFileExtension(item)))) {
                    mBigPicLists.add(picLists.get(i));
                } else {
                    mSmallPicLists.add(picLists.get(i));
                }
            }
            // Each list is hidden when its half of the split is empty, so an opportunity with only
            // documents shows just the grid.
            if (mBigPicLists.size() > 0) {
                mRvOpportunityImagesList.setVisibility(View.VISIBLE);
                mQuickRecyclerAdapter.replaceAll(mBigPicLists);
            } else {
                mRvOpportunityImagesList.setVisibility(View.GONE);
            }

            if (mSmallPicLists.size() > 0) {
                rvOpportunitySmallImagesList.setVisibility(View.VISIBLE);
                mSmallPicAdapter.replaceAll(mSmallPicLists);
            } else {
                rvOpportunitySmallImagesList.setVisibility(View.GONE);
            }

        } else {
            mRvOpportunityImagesList.setVisibility(View.GONE);
        }
        // The reply section (stock type, remark, price, minimum quantity, reply files) is shown
        // only for accepted opportunities.
        if (mIsAccepted) {
            llMyReply.setVisibility(View.VISIBLE);
            // A source type of "1" shows the customization label and "2" the in-stock label. Any
            // other value leaves the previous text in place; a null source type would throw here.
            if (mDetail.getSourceType().equals("1")) {
                tvIsSpotGoods.setText(R.string.seller_opportunity_accept_stock_customization);
            } else if (mDetail.getSourceType().equals("2")) {
                tvIsSpotGoods.setText(R.string.seller_opportunity_accept_stock_in);
            }

            tvReplyDescription.setText(detail.getRemark());
            tvOpportunityAcceptSinglePrice.setText(detail.getPrice());
            // Minimum quantity and reply unit name are joined the same way as the purchase count.
            tvOpportunityAcceptMin.setText(detail.getMinQuantity() + detail.getReplyUnitName());

            // Reply files use the same JSON string-array format as fileUrl. An empty or absent
            // value hides the grid without parsing.
            if (TextUtils.isEmpty(detail.getReplyFileUrl())) {
                rvImage.setVisibility(View.GONE);
            } else {

                Gson gson = new Gson();
                java.lang.reflect.Type t = new TypeToken<List<String>>() {
                }.getType();
                List<String> picList = gson.fromJson(detail.getReplyFileUrl(), t);

                // A non-empty parse fills the reply adapter and attaches it to rvImage as a
                // four-column grid with 10dp spacing.
                if (picList != null && picList.size() > 0) {
                    rvImage.setVisibility(View.VISIBLE);
                    mMyReplyLists.addAll(picList);
                    mMyReplyAdapter.replaceAll(picList);
                    rvImage.setLayoutManager(new GridLayoutManager(mActivity, 4));
                    rvImage.addItemDecoration(new DividerItemDecoration(mActivity, 0, (int) ScreenUtils.dpToPx(10)));
                    rvImage.setAdapter(mMyReplyAdapter);
                } else {
                    rvImage.setVisibility(View.GONE);
                }

            }

        } else {
            llMyReply.setVisibility(View.GONE);
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void showErro() {
        // Called when translation fails, so the seller can tap the translate button again.
        tvOneClickTranslation.setVisibility(View.VISIBLE);
    }

    @Override
    public void validateSuccess(ValidateResult result) {
        // A redirect in the validation result shows a dialog that cannot be cancelled. The
        // negative button only dismisses it, and the positive button opens the redirect URL
        // through Router.
        if (result.getRedirect() != null) {
            RedirectResult.Redirect re = result.getRedirect();
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(re.getMsg())
                    .setNegativeButton(re.getBtn2(), null)
                    .setPositiveButton(re.getBtn1(), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Router.create(re.getUrl()).open(mActivity);
                        }
                    })
                    .show();
        } else {
            //可以发布
            overridePendingTransition(R.anim.dialog_bottom_in, 0);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are matched against the request codes; any other code except 100
        // is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_MAKE_SHOP:
                    if (mDetail != null) {
                        // Validation of this opportunity's id runs only once a detail has been
                        // loaded; its answer arrives in validateSuccess.
                        mPresenter.validateOpportunity(mDetail.getId());
                        //商机去制单
                    }
                    break;
                case REQUEST_CODE_ACCEPT:
                    finish();
                    break;
                default:
                    Log.e(">>>>>>>>>", "else");
                    break;
            }
        } else if (resultCode == 100) {
            finish();
        }

    }

    /**
     * Binds the translation, reply-section and small-grid views by id. assignViews calls it before
     * it configures those views.
     */
    private void initView() {
        ivBack = (ImageView) findViewById(R.id.iv_back);
        tvOneClickTranslation = (TextView) findViewById(R.id.tv_one_click_translation);
        tvTranslation = (TextView) findViewById(R.id.tv_translation);
        tvOpportunityRight = (TextView) findViewById(R.id.tv_opportunity_right);
        llMyReply = (LinearLayout) findViewById(R.id.ll_my_reply);
        tvReplyDescription = (TextView) findViewById(R.id.tv_reply_description);
        rvImage = (RecyclerView) findViewById(R.id.rv_image);
        tvIsSpotGoods = (TextView) findViewById(R.id.tv_is_spot_goods);
        tvOpportunityAcceptSinglePrice = (TextView) findViewById(R.id.tv_opportunity_accept_single_price);
        tvOpportunityAcceptMin = (TextView) findViewById(R.id.tv_opportunity_accept_min);
        tvTranslationOpportunityProduct = (TextView) findViewById(R.id.tv_translation_opportunity_product);
        rvOpportunitySmallImagesList = (RecyclerView) findViewById(R.id.rv_opportunity_small_images_list);
    }
}
