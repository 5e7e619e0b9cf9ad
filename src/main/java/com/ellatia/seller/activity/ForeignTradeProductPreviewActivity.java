/*
 * Shows a read-only preview of one product. The presenter fetches it by the id and status taken
 * from the launch intent, then calls back into showProductDetail and showProductDesc. Those fill a
 * square media banner, a row of up to three price tiers, a packing-attribute block and an HTML
 * description in a WebView. assignViews must look up every view before those callbacks arrive, and
 * doAction starts the fetch. Scrolling fades a toolbar from transparent to opaque white over the
 * banner height and switches the back icon, the short title and a scroll-to-top button.
 * Description resources from certain storage hosts are refetched through OkHttp with a Referer
 * header.
 */
package com.ellatia.seller.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

import com.google.android.material.appbar.MaterialToolbar;
import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.RefererUtils;
import com.ellatia.base.ui.mvp.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.common.entity.response.PriceList;
import com.ellatia.common.entity.response.ProductDetailInfo;
import com.ellatia.common.model.ProductPrice;
import com.ellatia.common.ui.widgets.FloatingUpButton;
import com.ellatia.common.ui.widgets.MediumBoldTextView;
import com.ellatia.common.ui.widgets.ProductDetailBannerAdapter;
import com.ellatia.common.ui.widgets.ProductDetailJS;
import com.ellatia.common.ui.widgets.VerticalImageSpan;
import com.ellatia.common.ui.widgets.banner.BannerLayoutManager;
import com.ellatia.common.ui.widgets.banner.BannerPager;
import com.ellatia.common.ui.widgets.banner.DetailBannerBean;
import com.ellatia.common.ui.widgets.video.JCMediaManager;
import com.ellatia.common.ui.widgets.video.JCVideoPlayer;
import com.ellatia.common.utils.CommonUtil;
import com.ellatia.seller.R;
import com.ellatia.seller.presenter.ProductPreviewContract;
import com.ellatia.seller.presenter.ProductPreviewPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ForeignTradeProductPreviewActivity extends BaseActivity<ProductPreviewPresenter> implements ProductPreviewContract.View {
    /**
     * Intent extra keys. start writes the product id under EXTRA_PRODUCT, and getExtras reads it
     * back from that same key.
     */
    private static final String EXTRA_PRODUCT = "product";
    private static final String EXTRA_PRODUCT_ID = "id";
    private static final String EXTRA_STATUS = "status";

    private static final String ERROR_BANNER_IMG_LINK = "https://www.baidu.com";

    /**
     * Raw product extra from the intent. It is copied into mProductId only when it is non-empty.
     */
    private String productExtra;
    private String status;

    private BannerPager mBannerLayout;
    private TextView tvBannerProductDetail;

    private TextView mTvWebProduct;
    private FrameLayout mWebLayout;
    private WebView mWebView;
    private ImageView mIvBack;
    private TextView mTvProductName;
    private LinearLayout mLlPriceMid;
    private LinearLayout mLlPriceRight;
    private MediumBoldTextView mTvPriceLeft;
    private TextView mTvPriceUnitLeft;
    private TextView mTvPriceNumLeft;
    private MediumBoldTextView mTvPriceMid;
    private TextView mTvPriceUnitMid;
    private TextView mTvPriceNumMid;
    private MediumBoldTextView mTvPriceRight;
    private TextView mTvPriceUnitRight;
    private TextView mTvPriceNumRight;
    private NestedScrollView scrollView;
    private MaterialToolbar toolbarProductDetail;
    private ImageView ivProductDetail;
    private FloatingUpButton homePageFloatUp;

    //参数属性
    private AppCompatTextView itemNumb;
    private AppCompatTextView packingQuantity;
    private AppCompatTextView packingWeight;
    private AppCompatTextView packingSize;
    private AppCompatTextView marketableCountry;
    private LinearLayout llItemNumb;
    private LinearLayout llPackingQuantity;
    private LinearLayout llPackingWeight;
    private LinearLayout llPackingSize;
    private LinearLayout llMarketableCountry;

    private AppCompatTextView titleShort;
    private View vLine;
    private LinearLayout llAttributes;


    /**
     * Product id passed to the presenter. It stays null when the launch intent carried no product
     * extra, and doAction then passes that null on.
     */
    private String mProductId;

    /**
     * Last detail object handed to showProductDetail.
     */
    private ProductDetailInfo mPreviewInfo;

    /**
     * Launches the preview with the product id and status that getExtras later reads from the same
     * keys.
     */
    public static void start(Context context, String productId, String status) {
        Intent intent = new Intent(context, ForeignTradeProductPreviewActivity.class);
        intent.putExtra(EXTRA_PRODUCT, productId);
        intent.putExtra(EXTRA_STATUS, status);
        context.startActivity(intent);
    }


    @Override
    protected ProductPreviewPresenter initPresenter() {
        return new ProductPreviewPresenter();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.seller_activity_foreign_trade_product_preview;
    }

    @Override
    protected int setStatusBarType() {
        return 2;
    }

    @Override
    protected void assignViews() {
        // Views are looked up first because the banner sizing, the listeners and initWebView below
        // all dereference them. initWebView runs last because it needs mWebLayout already
        // assigned.
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED,
                WindowManager.LayoutParams.FLAG_HARDWARE_ACCELERATED);
        initView();
        mWebLayout = findViewById(R.id.webLayout_product_detail);
        mTvWebProduct = findViewById(R.id.tv_product_detail);
        ivProductDetail = findViewById(R.id.iv_product_detail);
        homePageFloatUp = findViewById(R.id.home_page_float_up);
        mBannerLayout = findViewById(R.id.banner_product_detail);
        tvBannerProductDetail = findViewById(R.id.tv_banner_product_detail);
        //banner高度与屏幕宽度相同
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mBannerLayout.getLayoutParams();
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
        layoutParams.height = CommonUtil.getWindowWidth(this);
        mBannerLayout.setLayoutParams(layoutParams);
        BannerLayoutManager layoutManager = new BannerLayoutManager(this);
        mBannerLayout.setLayoutManager(layoutManager);
        // A cache size of 0 keeps no detached page views in the item cache, so pages are rebound
        // when they scroll back into view.
        mBannerLayout.setItemViewCacheSize(0);
        mIvBack = findViewById(R.id.iv_product_detail_toolbar_back);
        mTvProductName = findViewById(R.id.tv_product_detail_name);
        mLlPriceMid = findViewById(R.id.ll_product_detail_price_mid);
        mLlPriceRight = findViewById(R.id.ll_product_detail_price_right);
        mTvPriceLeft = findViewById(R.id.tv_product_detail_price_left);
        mTvPriceLeft.setTextPaintStrokeWidth(0.8f);
        mTvPriceUnitLeft = findViewById(R.id.tv_product_detail_price_unit_left);
        mTvPriceNumLeft = findViewById(R.id.tv_product_detail_price_num_left);
        mTvPriceMid = findViewById(R.id.tv_product_detail_price_mid);
        mTvPriceMid.setTextPaintStrokeWidth(0.8f);
        mTvPriceUnitMid = findViewById(R.id.tv_product_detail_price_unit_mid);
        mTvPriceNumMid = findViewById(R.id.tv_product_detail_price_num_mid);
        mTvPriceRight = findViewById(R.id.tv_product_detail_price_right);
        mTvPriceRight.setTextPaintStrokeWidth(0.8f);
        mTvPriceUnitRight = findViewById(R.id.tv_product_detail_price_unit_right);
        mTvPriceNumRight = findViewById(R.id.tv_product_detail_price_num_right);
        scrollView = findViewById(R.id.scroll_product_detail);
        toolbarProductDetail = findViewById(R.id.toolbar_product_detail);
        // The scroll-to-top button starts hidden. onTranslucent shows it only after the page has
        // scrolled at least half of the banner-minus-toolbar distance.
        homePageFloatUp.hide(true);
        initWebView();
    }

    @Override
    protected void registerListeners() {
        mIvBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // throttleFirst handles only the first click in each one-second window and drops repeated
        // taps. A handled click hides the button and jumps the scroll view back to the top.
        RxView.clicks(homePageFloatUp).throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(unit -> {
                    ForeignTradeProductPreviewActivity.this.homePageFloatUp.hide();
                    scrollView.scrollTo(0, 0);
                });
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(
                    @NonNull NestedScrollView v,
                    int scrollX,
                    int scrollY,
                    int oldScrollX,
                    int oldScrollY) {
                // Every scroll change recomputes the toolbar alpha, the back icon, the title and
                // the button from the current vertical offset.
                onTranslucent(scrollY);


            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Stops the shared media player if it is playing when the activity leaves the screen. Any
        // exception while checking or stopping is printed and ignored, so onStop always completes.
        try {
            if (JCMediaManager.instance().mediaPlayer.isPlaying()) {
                JCMediaManager.instance().mediaPlayer.stop();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initWebView() {
        // The WebView is created in code and added to the frame with wrap-content height, so the
        // description grows inside the NestedScrollView instead of scrolling on its own.
        mWebView = new WebView(mActivity);
        mWebLayout.addView(mWebView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WebSettings settings = mWebView.getSettings();
        settings.setLoadWithOverviewMode(true);
        settings.setJavaScriptEnabled(true);

        // Page scripts reach ProductDetailJS through the JavaScript name "preview". This only
        // works because JavaScript is enabled on the line above.
        mWebView.addJavascriptInterface(new ProductDetailJS(mActivity), "preview");

        // Both shouldInterceptRequest overloads apply the same rule: the String form serves older
        // platform versions and the WebResourceRequest form serves newer ones. A URL containing
        // any of the three markers as a substring is fetched by getNewResponse, and every other
        // URL falls through to default loading.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                if (url.contains("public-read-bkt-oss")
                        || url.contains("private-read-bkt-oss")
                        || url.contains("cdn.marketplace.example")) {
                    return getNewResponse(url);
                }
                return super.shouldInterceptRequest(view, url);
            }

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains("public-read-bkt-oss")
                        || url.contains("private-read-bkt-oss")
                        || url.contains("cdn.marketplace.example")) {
                    return getNewResponse(url);
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
    }

    @Override
    protected void getExtras(Bundle data) {
        // The status is stored even when the product extra is missing. An empty or absent product
        // extra leaves mProductId null.
        productExtra = data.getString(EXTRA_PRODUCT);
        status = data.getString(EXTRA_STATUS);
        if (TextUtils.isEmpty(productExtra)) {
            return;
        }
        mProductId = productExtra;
    }

    @Override
    protected void doAction() {
        List<String> list = new ArrayList<>();
        list.add(ERROR_BANNER_IMG_LINK);
        // The presenter answers asynchronously through showProductDetail, showProductDesc or
        // showShopLogout, so all rendering happens in those callbacks.
        mPresenter.getShopDetailPreview(mProductId,status);

    }

    /**
     * Fetches a resource with a blocking OkHttp call that carries the shared Referer header, and
     * wraps the body stream for the WebView, which reads the stream itself. The MIME type is left
     * null. The encoding argument is the response's content-encoding header, or "utf-8" when that
     * header is absent. Any failure returns null, which hands the request back to the WebView's
     * own loading.
     */
    private WebResourceResponse getNewResponse(String url) {
        try {
            OkHttpClient httpClient = new OkHttpClient();
            Request request = new Request.Builder()
                    .url(url.trim()).addHeader("Referer", RefererUtils.getReferer()).build();
            Response response = httpClient.newCall(request).execute();
            return new WebResourceResponse(null, response.header("content-encoding", "utf-8"), response.body().byteStream());
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public void showProductDetail(ProductDetailInfo info) {
        // info must be non-null because getName and the price and attribute loaders read it
        // directly. The name is written both to the main name view and to the short toolbar title
        // that onTranslucent reveals.
        this.mPreviewInfo = info;
        loadPicBanner(info);
        mTvProductName.setText(info.getName());
        titleShort.setText(info.getName());
        loadPrice(info);
        loadProductAttr(info);
    }

    @Override
    public void showProductDesc(String content) {
        // Empty or null content is ignored, leaving the description label hidden. Otherwise the
        // markup is passed through ProductDetailJS.getDocument and loaded with a null base URL.
        // Any resources it requests still go through the interceptor set in initWebView.
        if (!TextUtils.isEmpty(content)) {
            content = ProductDetailJS.getDocument(content);
            mTvWebProduct.setVisibility(View.VISIBLE);

            mWebView.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
        }
    }

    @Override
    public void showShopLogout() {
        // The dialog cannot be cancelled, so the user must press a button, and both buttons close
        // this activity. The negative button also dismisses the dialog before finishing.
        new AlertDialog.Builder(mActivity).setMessage("该商铺已注销")
                .setNegativeButton(" 返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setPositiveButton("回到首页", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }


                })
                .setCancelable(false).show();
    }


    @Override
    public void onBackPressed() {
        // When JCVideoPlayer.backPress returns true, the video player has consumed the press and
        // the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Teardown order: the WebView is detached from its parent, emptied, pointed at a blank
        // page, stopped and stripped of its clients before destroy. The field is then nulled so a
        // second pass skips this block.
        if (mWebView != null) {
            ViewGroup parent = (ViewGroup) mWebView.getParent();
            if (parent != null) {
                parent.removeView(mWebView);
            }

            mWebView.removeAllViews();
            mWebView.loadUrl("about:blank");
            mWebView.stopLoading();
            mWebView.setWebChromeClient(null);
            mWebView.setWebViewClient(null);
            mWebView.destroy();
            mWebView = null;
        }
    }


    private void loadPicBanner(ProductDetailInfo info) {
        if (info != null) {
            // The page counter is made visible for any non-null info. The banner and the counter
            // text are only set when at least one picture exists, so a product with a video but no
            // pictures gets no banner.
            tvBannerProductDetail.setVisibility(View.VISIBLE);
            ArrayList<DetailBannerBean> pics = new ArrayList<>();
            if ((info.getPics() != null && info.getPics().size() > 0)) {
                // A video goes first as a type-1 item, titled with the product name. Each picture
                // follows as a type-0 item.
                if (!TextUtils.isEmpty(info.getVideo())) {
                    DetailBannerBean bannerBean = new DetailBannerBean();
                    bannerBean.setUrl(info.getVideo());
                    bannerBean.setSubUrl(info.getVideo());
                    bannerBean.setType(1);
                    bannerBean.setTitle(info.getName());
                    pics.add(bannerBean);
                }
                if (info.getPics().size() > 0) {
                    for (int i = 0; i < info.getPics().size(); i++) {
                        DetailBannerBean bannerBean = new DetailBannerBean();
                        bannerBean.setUrl(info.getPics().get(i));
                        bannerBean.setType(0);
                        pics.add(bannerBean);
                    }
                }
                ProductDetailBannerAdapter adapter = new ProductDetailBannerAdapter(this);
                adapter.setVideoWidth(CommonUtil.getWindowWidth(this));
                adapter.addDatas(pics);
                mBannerLayout.addOnPageChangeListener(new BannerPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        // The counter is 1-based over every item, video included. For example,
                        // with one video and three pictures, selecting position 2 shows "3/4".
                        // setNeedReStart receives the position minus one, which is -1 for the
                        // first page.
                        ForeignTradeProductPreviewActivity.this.tvBannerProductDetail.setText(position + 1 + "/" +
                                pics.size());
                        adapter.setNeedReStart(position - 1);
                    }
                });
                mBannerLayout.setBannerAdapter(adapter);
                adapter.setBannerClickImpl(new ProductDetailBannerAdapter.BannerClickImpl() {
                    @Override
                    public void bannerClick(int position) {

                    }
                });
                // Initial counter before any page change, for example "1/4" for one video and
                // three pictures.
                tvBannerProductDetail.setText("1/" + pics.size());
            }

        }

    }


    private List<ProductPrice> formatPriceGrads(String priceGrads) {
        List<ProductPrice> productPrices = null;
        try {
            String[] priceGrad = priceGrads.split(":");
            productPrices = new ArrayList<>(priceGrad.length);
            ProductPrice productPrice;
            for (String price : priceGrad) {
                productPrice = new ProductPrice();
                productPrice.setCount(price.split(",")[0]);
                productPrice.setPrice(price.split(",")[1].replace("￥", ""));
                productPrices.add(productPrice);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        return productPrices;
    }

    private void loadPrice(ProductDetailInfo info) {
        // Layout depends on how many tiers arrive. One tier fills only the left slot, two fill
        // left and middle, and three or more fill all three slots with entries past the third
        // ignored. A null or empty list leaves only the left price visible, with its quantity
        // hidden and its text unchanged.
        if (info != null && info.getPriceList() != null && !info.getPriceList().isEmpty()) {
            List<PriceList> priceList = info.getPriceList();
            if (priceList.size() == 1) {
                //只有一个价格
                if ("-1".equals(priceList.get(0).getP())) {
                    mTvPriceLeft.setVisibility(View.VISIBLE);
                    mTvPriceNumLeft.setVisibility(View.GONE);
                    mTvPriceUnitLeft.setText(priceList.get(0).getU());
                    mTvPriceLeft.setText(mActivity.getResources().getString(R.string.seller_negotiable_price));
                } else {
                    mTvPriceLeft.setVisibility(View.VISIBLE);

                    mTvPriceLeft.setText(priceList.get(0).getP());
                    mTvPriceUnitLeft.setText(priceList.get(0).getU());
                    // getPriceType must be non-null on this branch. A price type of 1 hides the
                    // quantity label for a single fixed price.
                    if (info.getPriceType().intValue() == 1) {
                        mTvPriceNumLeft.setVisibility(View.GONE);
                    } else {
                        mTvPriceNumLeft.setVisibility(View.VISIBLE);
                    }
                    // The quantity label is the tier count followed directly by the product unit.
                    // For example, n "10" and unit "pcs" give "10pcs".
                    mTvPriceNumLeft.setText(priceList.get(0).getN() + info.getProdUnit());
                }


                mLlPriceMid.setVisibility(View.GONE);
                mLlPriceRight.setVisibility(View.GONE);
            } else if (priceList.size() == 2) {
                //设置阶梯价格
                mTvPriceLeft.setVisibility(View.VISIBLE);
                mTvPriceNumLeft.setVisibility(View.VISIBLE);
                mTvPriceLeft.setText(priceList.get(0).getP());
                mTvPriceUnitLeft.setText(priceList.get(0).getU());
                mTvPriceNumLeft.setText(priceList.get(0).getN() + info.getProdUnit());
                mLlPriceMid.setVisibility(View.VISIBLE);
                mLlPriceRight.setVisibility(View.GONE);
                mTvPriceMid.setText(priceList.get(1).getP());
                mTvPriceUnitMid.setText(priceList.get(0).getU());
                mTvPriceNumMid.setText(priceList.get(1).getN() + info.getProdUnit());
            } else {
                //设置阶梯价格
                mTvPriceLeft.setVisibility(View.VISIBLE);
                mTvPriceNumLeft.setVisibility(View.VISIBLE);
                mTvPriceLeft.setText(priceList.get(0).getP());
                mTvPriceUnitLeft.setText(priceList.get(0).getU());
                mTvPriceNumLeft.setText(priceList.get(0).getN() + info.getProdUnit());
                mLlPriceMid.setVisibility(View.VISIBLE);
                mLlPriceRight.setVisibility(View.VISIBLE);
                mTvPriceMid.setText(priceList.get(1).getP());
                mTvPriceUnitMid.setText(priceList.get(1).getU());
                mTvPriceNumMid.setText(priceList.get(1).getN() + info.getProdUnit());
                mTvPriceRight.setText(priceList.get(2).getP());
                mTvPriceUnitRight.setText(priceList.get(2).getU());
                mTvPriceNumRight.setText(priceList.get(2).getN() + info.getProdUnit());

            }
        } else {
            mTvPriceLeft.setVisibility(View.VISIBLE);
            mTvPriceNumLeft.setVisibility(View.GONE);
            mLlPriceMid.setVisibility(View.GONE);
            mLlPriceRight.setVisibility(View.GONE);
        }
        // The format needs an integer minimum quantity and a non-null info. For example, 50 and
        // "pcs" give "<min-order label>: 50pcs".
        productMinOrder.setText(String.format("%s: %d%s", getString(R.string.seller_min_order), info.getMinQuantity(), info.getProdUnit()));
    }

    /**
     * Prefixes the title with two spaces and replaces the first one with the label icon, drawn at
     * its intrinsic size and vertically aligned. The second space separates the icon from the
     * text. A null or empty title yields an empty spannable.
     */
    public Spannable titleIcon(Context context, String title) {
        if (TextUtils.isEmpty(title)) {
            return new SpannableString("");
        }
        SpannableString ss = new SpannableString("  " + title);
        Drawable icon;
        icon = ContextCompat.getDrawable(context, R.drawable.ic_self_suppor_label);
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        ss.setSpan(new VerticalImageSpan(icon), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }


    public void onTranslucent(int scorllY) {
        // The fade distance is the banner height minus the toolbar height. For example, a 1080
        // banner and a 168 toolbar give 912, so the halfway mark is 456. Before layout both
        // heights measure 0, and any positive scroll then lands in the fully opaque branch.
        int bannerHeight = mBannerLayout.getMeasuredHeight();
        int toolbarHeight = toolbarProductDetail.getMeasuredHeight();
        int searchBarHeight = bannerHeight - toolbarHeight;
        // At or above the top, the toolbar is fully transparent with the light back icon, and the
        // scroll button and short title are hidden.
        if (scorllY <= 0) {
            toolbarProductDetail.setBackgroundColor(Color.argb(0, 255, 255, 255));
            mIvBack.setImageResource(com.ellatia.common.R.drawable.ic_product_detail_back);
            homePageFloatUp.hide();
            titleShort.setVisibility(View.GONE);
        } else if (scorllY < searchBarHeight / 2) {
            // Alpha rises linearly with the scroll offset. For example, at 300 of 912 the scale is
            // about 0.329, giving alpha 83, and the light back icon stays.
            float scale = (float) scorllY / searchBarHeight;
            float alpha = (255 * scale);
            toolbarProductDetail.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mIvBack.setImageResource(com.ellatia.common.R.drawable.ic_product_detail_back);
            homePageFloatUp.hide();
            titleShort.setVisibility(View.GONE);
        } else if (scorllY >= searchBarHeight / 2 && scorllY <= searchBarHeight) {
            float scale = (float) scorllY / searchBarHeight;
            float alpha = (255 * scale);
            toolbarProductDetail.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));
            mIvBack.setImageResource(com.ellatia.common.R.drawable.ic_back_gray);
            homePageFloatUp.show();
        } else {
            // Past the fade distance the toolbar is opaque white and the short title is shown.
            titleShort.setVisibility(View.VISIBLE);
            toolbarProductDetail.setBackgroundColor(Color.argb(255, 255, 255, 255));
            mIvBack.setImageResource(com.ellatia.common.R.drawable.ic_back_gray);
            homePageFloatUp.show();
        }
    }

    /**
     * 加载属性
     */
    private void loadProductAttr(ProductDetailInfo info) {
        //重置
        llItemNumb.setVisibility(View.GONE);
        // Every row starts hidden, so values from an earlier call cannot linger. attrBuild
        // concatenates each shown value only to tell whether any row is visible. For example, a
        // model "A12" with everything else empty gives "A12", and the block and divider are shown.
        llPackingQuantity.setVisibility(View.GONE);
        llPackingWeight.setVisibility(View.GONE);
        llPackingSize.setVisibility(View.GONE);
        llMarketableCountry.setVisibility(View.GONE);

        StringBuilder attrBuild = new StringBuilder();
        // A value counts as present only when it is non-empty and is not the literal text "null"
        // or "NULL". Packing quantity instead uses StrUtils.isNotEmpty.
        if (!TextUtils.isEmpty(info.getModel()) && !info.getModel().equals("") && !info.getModel().equals("null") && !info.getModel().equals("NULL")) {
            llItemNumb.setVisibility(View.VISIBLE);
            itemNumb.setText(StrUtils.noNullString(info.getModel()));
            attrBuild.append(info.getModel());
        } else {
            llItemNumb.setVisibility(View.GONE);
        }
        if (StrUtils.isNotEmpty(info.getNumberPerBox())) {
            llPackingQuantity.setVisibility(View.VISIBLE);
            try {
                packingQuantity.setText(info.getNumberPerBox());
                attrBuild.append(info.getNumberPerBox());
            } catch (Exception e) {

            }
        } else {
            llPackingQuantity.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getBoxWeight()) && !info.getBoxWeight().equals("") && !info.getBoxWeight().equals("null") && !info.getBoxWeight().equals("NULL")) {
            llPackingWeight.setVisibility(View.VISIBLE);
            packingWeight.setText(StrUtils.noNullString(info.getBoxWeight()));
            attrBuild.append(info.getBoxWeight());
        } else {
            llPackingWeight.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getBoxVolumn()) && !info.getBoxVolumn().equals("") && !info.getBoxVolumn().equals("null") && !info.getBoxVolumn().equals("NULL")) {
            attrBuild.append(info.getBoxVolumn());
            llPackingSize.setVisibility(View.VISIBLE);
            packingSize.setText(StrUtils.noNullString(info.getBoxVolumn()));
        } else {
            llPackingSize.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(info.getMarketableCountry()) && !info.getMarketableCountry().equals("") && !info.getMarketableCountry().equals("null") && !info.getMarketableCountry().equals("NULL")) {
            llMarketableCountry.setVisibility(View.VISIBLE);
            marketableCountry.setText(StrUtils.noNullString(info.getMarketableCountry()));
            attrBuild.append(info.getMarketableCountry());
        } else {
            llMarketableCountry.setVisibility(View.GONE);
        }
        // When no attribute passed its check, both the divider and the whole attribute block are
        // hidden.
        if (!TextUtils.isEmpty(attrBuild.toString())) {
            vLine.setVisibility(View.VISIBLE);
            llAttributes.setVisibility(View.VISIBLE);
        } else {
            vLine.setVisibility(View.GONE);
            llAttributes.setVisibility(View.GONE);
        }
    }

    private void initView() {
        // assignViews calls this first, and it must finish before any presenter callback, because
        // loadPrice and loadProductAttr write into these views without null checks.
        itemNumb = findViewById(R.id.item_numb);
        packingQuantity = findViewById(R.id.packing_quantity);
        packingWeight = findViewById(R.id.packing_weight);
        packingSize = findViewById(R.id.packing_size);
        marketableCountry = findViewById(R.id.marketable_country);
        productMinOrder = findViewById(R.id.product_min_order);
        llItemNumb = findViewById(R.id.ll_item_numb);
        llPackingQuantity = findViewById(R.id.ll_packing_quantity);
        llPackingWeight = findViewById(R.id.ll_packing_weight);
        llPackingSize = findViewById(R.id.ll_packing_size);
        llMarketableCountry = findViewById(R.id.ll_marketable_country);
        titleShort = findViewById(R.id.title_short);
        vLine = findViewById(R.id.v_line);
        llAttributes = findViewById(R.id.ll_attributes);
    }

    /**
     * Minimum-order line. It is looked up in initView and written at the end of loadPrice.
     */
    private AppCompatTextView productMinOrder;


}
