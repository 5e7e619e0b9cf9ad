/*
 * Shows one product's detail page and the actions a buyer can take on it. doAction sends the
 * product id from the extras to the view model. The detailInfo observer then either fills the
 * live-product views (banner, price tiers, shop, attributes, HTML description, bottom bar) or
 * switches to an expired panel that loads a paged recommendation list. Follow and favourite taps
 * go through the view model, and the results come back through their own LiveData, whose observers
 * update the buttons and show toasts. mViewModel is assigned in initViews and is read by every
 * observer and by doAction, so initViews has to run first.
 */
package com.ellatia.buyer.ui.activity.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.glide.RefererUtils;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.ui.statusbar.StatusBarUtil;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityProductDetailBinding;
import com.ellatia.buyer.ui.adapter.HomeProductAdapter;
import com.ellatia.buyer.ui.adapter.ProductPicBannerAdapter;
import com.ellatia.buyer.view_model.ProductDetailViewModel;
import com.ellatia.common.entity.response.DetailBannerBean;
import com.ellatia.common.entity.response.PriceList;
import com.ellatia.common.entity.response.Product;
import com.ellatia.common.entity.response.ProductDetailInfo;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.common.ui.widgets.ProductDetailJS;
import com.ellatia.common.ui.widgets.banner.BannerLayoutManager;
import com.ellatia.common.ui.widgets.banner.BannerPager;
import com.ellatia.common.ui.widgets.video.JCVideoPlayer;
import com.ellatia.common.utils.CommonUtil;
import com.ellatia.im.RIMManager;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ProductDetailActivity extends BaseActivity<BuyerActivityProductDetailBinding> {

    /**
     * Bundle key read by getExtras. Callers must put the product id under this name.
     */
    public static final String KEY_PRODUCT_ID = "productId";

    private ProductDetailViewModel mViewModel;
    private WebView mWebView;
    private HomeProductAdapter mHomeProductAdapter;

    /**
     * Stays null when no extras bundle arrives, and is the empty string when the bundle lacks the
     * key. doAction, the favourite button, chat and inquiry all use it as is.
     */
    private String productId;

    @Override
    protected void getExtras(Bundle extras) {
        if (extras != null) {
            productId = extras.getString(KEY_PRODUCT_ID, "");
        }
    }

    @Override
    protected int setStatusBarType() {
        return 2;
    }

    @Override
    protected BuyerActivityProductDetailBinding initActivityBinding() {
        return BuyerActivityProductDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        StatusBarUtil.setStatusBarFontIconDark(mActivity, true);
        initWebView();
        mViewModel = getActivityScopeViewModel(ProductDetailViewModel.class);
        //设置banner比例
        ConstraintLayout.LayoutParams bannerParams = (ConstraintLayout.LayoutParams) mBinding.productBannerPager.getLayoutParams();
        bannerParams.width = ConstraintLayout.LayoutParams.MATCH_PARENT;
        bannerParams.height = CommonUtil.getWindowWidth(this);
        mBinding.productBannerPager.setLayoutParams(bannerParams);
        mBinding.productBannerPager.setLayoutManager(new BannerLayoutManager(mActivity));
        mBinding.productBannerPager.setItemViewCacheSize(0);
        //大家都在看
        mBinding.rvJustForYou.setLayoutManager(new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL));
        mHomeProductAdapter = new HomeProductAdapter(mActivity);
        mBinding.rvJustForYou.setAdapter(mHomeProductAdapter);
        // The scroll-to-top button starts hidden and only appears after scrolling past 1000 px in
        // the scroll listener.
        mBinding.floatUpButton.hide(true);
        observeViewModel();
        registerLisenter();
    }

    private void initWebView() {
        // The WebView is created in code rather than inflated, so onDestroy can detach and destroy
        // this exact instance.
        mWebView = new WebView(mActivity);
        // WRAP_CONTENT height lets the page size itself to the description instead of filling the
        // container.
        mBinding.productDetailWeb.addView(mWebView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        // Page script reaches the ProductDetailJS object under the global name preview.
        mWebView.addJavascriptInterface(new ProductDetailJS(mActivity), "preview");
        mWebView.setWebViewClient(new WebViewClient() {
            //api<21使用，拦截加载图片
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
                // The patterns match anywhere in the URL, including the query string. A matching
                // request is fetched by getNewResponse instead of by the WebView.
                if (url.contains("public-read-bkt-oss") || url.contains("private-read-bkt-oss") || url.contains("macdn.microants.cn")) {
                    return getNewResponse(url);
                }
                // Every other URL loads through the WebView's default handling.
                return super.shouldInterceptRequest(view, url);
            }

            //api>=21使用，拦截加载图片
            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                if (url.contains("public-read-bkt-oss") || url.contains("private-read-bkt-oss") || url.contains("macdn.microants.cn")) {
                    return getNewResponse(url);
                }
                return super.shouldInterceptRequest(view, request);
            }
        });
    }


    private void observeViewModel() {//observe ProductDetailInfo
        mViewModel.detailInfo.observe(mActivity, new Observer<ProductDetailInfo>() {
            @Override
            public void onChanged(ProductDetailInfo detailInfo) {
                // A null value is ignored, so the page keeps whatever it showed before.
                if (detailInfo != null) {
                    // Only status "1" counts as a live product. Any other value, including null,
                    // shows the expired panel.
                    if (StrUtils.equals("1", detailInfo.getStatus())) {
                        //产品未失效
                        mBinding.productContainer.setVisibility(View.VISIBLE);
                        mBinding.expiredContainer.setVisibility(View.GONE);
                        loadBaseInfo(detailInfo);
                        loadShopInfo(detailInfo);
                        loadProductAttr(detailInfo);
                        loadProductDetail(detailInfo);
                        loadButtom(detailInfo);
                    } else {
                        //产品失效
                        mBinding.productContainer.setVisibility(View.GONE);
                        mBinding.expiredContainer.setVisibility(View.VISIBLE);
                        // These click handlers are registered on the expired path only, because
                        // productBack and the other live-page buttons are wired inside the load
                        // methods.
                        click(mBinding.expiredBack, unit -> finish());
                        click(mBinding.expiredRfq, unit -> RouterManager.open(mActivity, "adnur://BuyerRfq"));
                        // true asks for the first page, as onRefresh does; onLoadMore passes false
                        // for the next page.
                        mViewModel.requestRecommendProductList(true);
                    }
                }
            }
        });
        //observe recommendProductList
        mViewModel.recommendProductList.observe(mActivity, new Observer<List<Product>>() {
            @Override
            public void onChanged(List<Product> productList) {
                // Each emitted list is passed to replaceAll as the adapter's whole content, for
                // both refresh and load more.
                mHomeProductAdapter.replaceAll(productList);
            }
        });
        //observe refreshLayoutState
        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState refreshLayoutState) {
                // DOING, which the refresh listener sets, matches none of the branches and changes
                // nothing here.
                if (refreshLayoutState.equals(RefreshLayoutState.COMPLETE)) {
                    mBinding.expiredRefreshLayout.finishRefresh();
                    mBinding.expiredRefreshLayout.finishLoadMore();
                } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_ENABLE)) {
                    mBinding.expiredRefreshLayout.setEnableLoadMore(true);
                } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_DISABLE)) {
                    mBinding.expiredRefreshLayout.setEnableLoadMore(false);
                }
            }
        });
        //follow,unfollow shop
        mViewModel.followStoreState.observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                if (integer != null) {
                    // A value of 1 means the shop is now followed. Any other non-null value is
                    // treated as unfollowed. The label text set here is what the follow button
                    // later compares against.
                    if (integer == 1) {
                        mBinding.followSellerText.setText(getString(R.string.buyer_following));
                        mBinding.followSellerText.setSelected(true);
                        ToastUtils.showShortToast(mActivity, getString(R.string.buyer_followed_successfully));
                    } else {
                        mBinding.followSellerText.setText(getString(R.string.buyer_follow));
                        mBinding.followSellerText.setSelected(false);
                        ToastUtils.showShortToast(mActivity, getString(R.string.buyer_unfollow_successfully));
                    }
                }
            }
        });
        //collect,cancle collect product
        mViewModel.collectProduct.observe(mActivity, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                if (aBoolean != null) {
                    if (aBoolean) {
                        mBinding.like.setSelected(true);
                        ToastUtils.showShortToast(mActivity, getString(R.string.buyer_add_to_my_favorites));
                    } else {
                        mBinding.like.setSelected(false);
                        ToastUtils.showShortToast(mActivity, getString(R.string.buyer_remove_from_my_favorites));
                    }
                    // Writes the new flag back into the cached detailInfo so the next like tap
                    // sends the opposite request. This changes the object in place and does not
                    // emit detailInfo again, so the page is not rebuilt.
                    if (mViewModel.detailInfo.getValue() != null) {
                        mViewModel.detailInfo.getValue().setFavor(aBoolean);
                    }
                }
            }
        });
    }

    private void registerLisenter() {
        click(mBinding.backShort, unit -> finish());
        click(mBinding.floatUpButton, unit -> mBinding.productScrollView.smoothScrollTo(0, 0));
        mBinding.productScrollView.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // Fades the title bar in over the first 1000 px of scroll. At scrollY 250 the
                // alpha is 250 / 1000 = 0.25; past 1000 it is fully opaque and the scroll-to-top
                // button shows.
                if (scrollY > 1000) {
                    mBinding.titleBar.setAlpha(1);
                    mBinding.floatUpButton.show();
                } else {
                    mBinding.titleBar.setAlpha((float) scrollY / 1000);
                    mBinding.floatUpButton.hide();
                }
            }
        });
        mBinding.expiredRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // DOING is set before the request, so the later COMPLETE from the view model stops
                // the loading indicator.
                mViewModel.refreshLayoutState.setValue(RefreshLayoutState.DOING);
                mViewModel.requestRecommendProductList(false);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh returns the list to its first page, so the scroll-to-top button is
                // hidden at once.
                mBinding.floatUpButton.hide(true);
                mViewModel.refreshLayoutState.setValue(RefreshLayoutState.DOING);
                mViewModel.requestRecommendProductList(true);
            }
        });
    }

    private void loadBaseInfo(ProductDetailInfo detailInfo) {
        List<DetailBannerBean> bannerBeanList = new ArrayList<>();
        // The banner is only built when there is at least one picture. Otherwise the pager and its
        // counter are left as they are.
        if (detailInfo.getPics() != null && detailInfo.getPics().size() > 0) {
            mBinding.productBannerPagerNumb.setVisibility(View.VISIBLE);
            //判断是否视频
            if (StrUtils.isNotEmpty(detailInfo.getVideo())) {
                DetailBannerBean videoBean = new DetailBannerBean();
                videoBean.setUrl(detailInfo.getPics().get(0));
                videoBean.setSubUrl(detailInfo.getVideo());
                videoBean.setType(1);
                videoBean.setTitle(detailInfo.getName());
                bannerBeanList.add(videoBean);
            }
            if (detailInfo.getPics().size() > 0) {
                for (int i = 0; i < detailInfo.getPics().size(); i++) {
                    DetailBannerBean imgBean = new DetailBannerBean();
                    imgBean.setUrl(detailInfo.getPics().get(i));
                    imgBean.setType(0);
                    bannerBeanList.add(imgBean);
                }
            }
            // A new adapter is built for each detailInfo emission, sized to the window width to
            // match the square banner.
            ProductPicBannerAdapter detailBannerAdapter = new ProductPicBannerAdapter(this);
            detailBannerAdapter.setVideoWidth(CommonUtil.getWindowWidth(this));
            detailBannerAdapter.addDatas(bannerBeanList);
            // The listener is added, not set, so every call to loadBaseInfo adds another one to
            // the pager.
            mBinding.productBannerPager.addOnPageChangeListener(new BannerPager.OnPageChangeListener() {
                @Override
                public void onPageSelected(int itemPosition) {
                    // Turns the zero-based position into a one-based counter; for example,
                    // position 2 of 4 shows "3/4".
                    mBinding.productBannerPagerNumb.setText((itemPosition + 1) + "/" + bannerBeanList.size());
                    detailBannerAdapter.setNeedReStart(itemPosition - 1);
                }
            });
            mBinding.productBannerPager.setBannerAdapter(detailBannerAdapter);
            detailBannerAdapter.setBannerClickImpl(new ProductPicBannerAdapter.BannerClickImpl() {
                @Override
                public void bannerClick(int itemPosition) {
                    // The preview gets only the picture list, so a video page is not part of it.
                    RouterManager.openImagePreview(mActivity, detailInfo.getPics(), 0);
                }
            });
            mBinding.productBannerPagerNumb.setText(1 + "/" + bannerBeanList.size());
        }
        mBinding.titleShort.setText(StrUtils.noNullString(detailInfo.getName()));
        mBinding.productName.setText(StrUtils.noNullString(detailInfo.getName()));
        // %d needs an integral getMinQuantity, or String.format throws. A minimum of 10 with unit
        // "pcs" shows the label followed by ": 10pcs".
        mBinding.productMinOrder.setText(String.format("%s: %d%s", getString(R.string.buyer_min_order), detailInfo.getMinQuantity(), detailInfo.getProdUnit()));
        //price
        List<PriceList> priceList = detailInfo.getPriceList();
        // Shows at most three price tiers in the left, middle and right slots. Any tiers past the
        // third are not shown. Each tier's price is its U value followed by its P value, and its
        // quantity is N followed by the product unit.
        if (priceList != null && priceList.size() > 0) {
            if (priceList.size() == 1) {
                // A P value of "-1" shows the negotiable label and hides the quantity. This check
                // only applies when there is exactly one tier.
                if ("-1".equals(priceList.get(0).getP())) {
                    mBinding.productPriceLeft.setText(getString(R.string.buyer_negotiable_price));
                    mBinding.productStartLotLeft.setVisibility(View.GONE);
                } else {
                    mBinding.productStartLotLeft.setVisibility(View.VISIBLE);
                    mBinding.productPriceLeft.setText(priceList.get(0).getU() + priceList.get(0).getP());
                    mBinding.productStartLotLeft.setText(priceList.get(0).getN() + detailInfo.getProdUnit());
                }
                // Price type 1 hides the starting quantity even when a real price is shown.
                if (detailInfo != null && detailInfo.getPriceType() == 1) {
                    mBinding.productStartLotLeft.setVisibility(View.GONE);
                }
                mBinding.productMidContainer.setVisibility(View.GONE);
                mBinding.productRightContainer.setVisibility(View.GONE);
            } else if (priceList.size() == 2) {
                mBinding.productStartLotLeft.setVisibility(View.VISIBLE);
                mBinding.productPriceLeft.setText(priceList.get(0).getU() + priceList.get(0).getP());
                mBinding.productStartLotLeft.setText(priceList.get(0).getN() + detailInfo.getProdUnit());
                mBinding.productMidContainer.setVisibility(View.VISIBLE);
                mBinding.productRightContainer.setVisibility(View.GONE);
                mBinding.productPriceMid.setText(priceList.get(1).getU() + priceList.get(1).getP());
                mBinding.productStartLotMid.setText(priceList.get(1).getN() + detailInfo.getProdUnit());
            } else {
                mBinding.productStartLotLeft.setVisibility(View.VISIBLE);
                mBinding.productPriceLeft.setText(priceList.get(0).getU() + priceList.get(0).getP());
                mBinding.productStartLotLeft.setText(priceList.get(0).getN() + detailInfo.getProdUnit());
                mBinding.productMidContainer.setVisibility(View.VISIBLE);
                mBinding.productRightContainer.setVisibility(View.VISIBLE);
                mBinding.productPriceMid.setText(priceList.get(1).getU() + priceList.get(1).getP());
                mBinding.productStartLotMid.setText(priceList.get(1).getN() + detailInfo.getProdUnit());
                mBinding.productPriceRight.setText(priceList.get(2).getU() + priceList.get(2).getP());
                mBinding.productStartLotRight.setText(priceList.get(2).getN() + detailInfo.getProdUnit());
            }
        } else {
            // With no tiers, the left price text is left as it was and only the quantity and other
            // slots are hidden.
            mBinding.productStartLotLeft.setVisibility(View.GONE);
            mBinding.productMidContainer.setVisibility(View.GONE);
            mBinding.productRightContainer.setVisibility(View.GONE);
        }
        // The back button on the live page is wired here; the expired page has its own back
        // button.
        click(mBinding.productBack, unit -> finish());
    }

    private void loadShopInfo(ProductDetailInfo detailInfo) {
        if (StrUtils.isNotEmpty(detailInfo.getShopIcon())) {
            // With an empty icon URL no load is made, so the avatar keeps its layout default.
            ImageHelper.loadImage(mActivity, detailInfo.getShopIcon(), mBinding.productSellerAvatar, R.mipmap.buyer_default_shop, R.mipmap.buyer_default_shop);
        }
        mBinding.productSellerName.setText(StrUtils.noNullString(detailInfo.getShopName()));
        if (StrUtils.isNotEmpty(detailInfo.getMainSell())) {
            mBinding.productSellerMain.setVisibility(View.VISIBLE);
            mBinding.productSellerMain.setText(detailInfo.getMainSell());
        } else {
            mBinding.productSellerMain.setVisibility(View.GONE);
        }
        // Only follow "1" starts the button in the following state.
        if (StrUtils.equals("1", detailInfo.getFollow())) {
            mBinding.followSellerText.setText(getString(R.string.buyer_following));
            mBinding.followSellerText.setSelected(true);
        } else {
            mBinding.followSellerText.setText(getString(R.string.buyer_follow));
            mBinding.followSellerText.setSelected(false);
        }

        click(mBinding.followSeller,//follow,unfollow
                unit -> {
                    // The current label decides the request. The label "following" sends 0 to
                    // unfollow, and anything else sends 1 to follow. Because of this, the label
                    // written here and in the follow observer must stay in step with the real
                    // state.
                    if (getString(R.string.buyer_following).equals(mBinding.followSellerText.getText())) {
                        mViewModel.requestFollowShop(detailInfo.getShopId(), 0);
                    } else {
                        mViewModel.requestFollowShop(detailInfo.getShopId(), 1);
                    }
                });
        // The all-products link, avatar and shop name all open the same shop page for this shopId.
        click(mBinding.allProducts, unit -> ShopDetailActivity.startActivity(mActivity, detailInfo.getShopId()));
        click(mBinding.productSellerAvatar, unit -> ShopDetailActivity.startActivity(mActivity, detailInfo.getShopId()));
        click(mBinding.productSellerName, unit -> ShopDetailActivity.startActivity(mActivity, detailInfo.getShopId()));
    }

    private void loadProductAttr(ProductDetailInfo detailInfo) {
        // The whole attributes block starts hidden and becomes visible if any one of the five
        // fields below is non-empty. Each field controls only its own row.
        mBinding.productAttributes.setVisibility(View.GONE);
        //item number
        if (StrUtils.isNotEmpty(detailInfo.getModel())) {
            mBinding.productAttributes.setVisibility(View.VISIBLE);
            mBinding.itemNumbContainer.setVisibility(View.VISIBLE);
            mBinding.itemNumb.setText(detailInfo.getModel());
        } else {
            mBinding.itemNumbContainer.setVisibility(View.GONE);
        }
        //每箱数量
        if (StrUtils.isNotEmpty(detailInfo.getNumberPerBox())) {
            mBinding.productAttributes.setVisibility(View.VISIBLE);
            mBinding.packingQuantityContainer.setVisibility(View.VISIBLE);
            mBinding.packingQuantity.setText(detailInfo.getNumberPerBox());
        } else {
            mBinding.packingQuantityContainer.setVisibility(View.GONE);
        }
        //每箱重量
        if (StrUtils.isNotEmpty(detailInfo.getBoxWeight())) {
            mBinding.productAttributes.setVisibility(View.VISIBLE);
            mBinding.packingWeightContainer.setVisibility(View.VISIBLE);
            mBinding.packingWeight.setText(detailInfo.getBoxWeight());
        } else {
            mBinding.packingWeightContainer.setVisibility(View.GONE);
        }
        //每箱尺寸
        if (StrUtils.isNotEmpty(detailInfo.getBoxVolumn())) {
            mBinding.productAttributes.setVisibility(View.VISIBLE);
            mBinding.packingSizeContainer.setVisibility(View.VISIBLE);
            mBinding.packingSize.setText(detailInfo.getBoxVolumn());
        } else {
            mBinding.packingSizeContainer.setVisibility(View.GONE);
        }
        //营销国家
        if (StrUtils.isNotEmpty(detailInfo.getMarketableCountry())) {
            mBinding.productAttributes.setVisibility(View.VISIBLE);
            mBinding.marketableCountryContainer.setVisibility(View.VISIBLE);
            mBinding.marketableCountry.setText(detailInfo.getMarketableCountry());
        } else {
            mBinding.marketableCountryContainer.setVisibility(View.GONE);
        }
    }

    private void loadProductDetail(ProductDetailInfo detailInfo) {
        if (StrUtils.isNotEmpty(detailInfo.getDescription())) {
            // Wraps the description with ProductDetailJS.getDocument before loading. A null base
            // URL makes the WebView use about:blank as the origin. An empty description loads
            // nothing, so the WebView keeps any earlier page.
            String data = ProductDetailJS.getDocument(detailInfo.getDescription());
            mWebView.loadDataWithBaseURL(null, data, "text/html", "utf-8", null);
        }
    }

    private void loadButtom(ProductDetailInfo detailInfo) {
        if (detailInfo.isFavor()) {
            // Both branches set the same text; only the selected state shows whether the product
            // is in the favourites.
            mBinding.like.setText(getString(R.string.buyer_like));
            mBinding.like.setSelected(true);
        } else {
            mBinding.like.setText(getString(R.string.buyer_like));
            mBinding.like.setSelected(false);
        }

        click(mBinding.store, unit -> ShopDetailActivity.startActivity(mActivity, detailInfo.getShopId()));
        click(mBinding.like, unit -> {
            // Reads the live cached value, which the collect observer updates, rather than the
            // captured detailInfo, so repeated taps alternate between adding and removing.
            if (mViewModel.detailInfo.getValue().isFavor()) {
                mViewModel.requestCollectProduct(productId, false);
            } else {
                mViewModel.requestCollectProduct(productId, true);
            }
        });
        click(mBinding.chatNow, unit -> {
            // The chat card gets the first picture if there is one, the minimum order as text, and
            // the first tier's price or the negotiable label. When there are no tiers, no price is
            // set.
            com.ellatia.im.model.Product product = new com.ellatia.im.model.Product();
            product.setProductId(productId);
            product.setName(detailInfo.getName());
            if (detailInfo.getPics() != null && detailInfo.getPics().size() > 0) {
                product.setPic(detailInfo.getPics().get(0));
            }
            product.setMinOrder(String.valueOf(detailInfo.getMinQuantity()));
            List<PriceList> priceList = detailInfo.getPriceList();
            if (priceList != null && priceList.size() >= 1) {
                if ("-1".equals(priceList.get(0).getP())) {
                    product.setPrice(getString(R.string.buyer_negotiable_price));
                } else {
                    product.setPrice(priceList.get(0).getU() + priceList.get(0).getP());
                }
            }
            RIMManager.get().gotoChat(mActivity, detailInfo.getShopId(), "2", product);
        });
        // The inquiry page receives only the product id from the extras, not the loaded detail.
        click(mBinding.sendInquiry, unit -> SendInquiryActivity.startActivity(mActivity, productId));
    }

    @Override
    protected void doAction() {
        // Starts a single detail request; the result reaches the page only through the detailInfo
        // observer.
        mViewModel.requestProductDetail(productId);
    }

    @Override
    public void onBackPressed() {
        // When the video player reports that it handled the back press, the activity stays open.
        if (JCVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs before the WebView teardown below.
        super.onDestroy();
        // Detaches the WebView from its parent, loads a blank page, clears both clients and then
        // destroys it. The field is set to null so a repeated call skips this block.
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

    private WebResourceResponse getNewResponse(String url) {
        try {
            // Android calls shouldInterceptRequest off the main thread, and execute() blocks that
            // thread until the response arrives. Each intercepted image creates a new
            // OkHttpClient.
            OkHttpClient httpClient = new OkHttpClient();
            // Trims the URL before building the request. Every matched request carries the Referer
            // value from RefererUtils.
            Request.Builder builder = new Request.Builder().url(url.trim()).addHeader("Referer", RefererUtils.getReferer());
            Request request = builder.build();
            Response response = httpClient.newCall(request).execute();
            // The MIME type is left null. The encoding argument comes from the content-encoding
            // header and defaults to "utf-8" when that header is missing. The WebView reads the
            // body stream itself; the HTTP status is not checked.
            WebResourceResponse resourceResponse = new WebResourceResponse(null, response.header("content-encoding", "utf-8"), response.body().byteStream());
            return resourceResponse;
        } catch (Exception e) {
            return null;
        }
    }

}
