/*
 * Screen shown after an inquiry is sent to a shop. It lists recommended products in a two-column
 * grid and offers buttons to go back, to open the home route and to chat with that shop. doAction
 * loads the recommendations with true, and load-more asks for more with false. The view model's
 * refresh state either ends a running refresh and load or turns load-more on or off.
 */
package com.ellatia.buyer.ui.activity.home;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lzh.nonview.router.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.buyer.databinding.BuyerActivitySendInquiryResultBinding;
import com.ellatia.buyer.ui.adapter.HomeProductAdapter;
import com.ellatia.buyer.view_model.SendInquiryResultViewModel;
import com.ellatia.common.enums.RefreshLayoutState;
import com.ellatia.im.RIMManager;

public class SendInquiryResultActivity extends BaseActivity<BuyerActivitySendInquiryResultBinding> {
    private static final String KEY_SHOP_ID = "shopId";

    private String shopId;
    private SendInquiryResultViewModel mViewModel;
    private HomeProductAdapter mRecommendAdapter;


    public static void startActivity(Context context, String shopId) {

        Intent intent = new Intent(context, SendInquiryResultActivity.class);
        intent.putExtra(KEY_SHOP_ID, shopId);
        context.startActivity(intent);


    }

    @Override
    protected void getExtras(Bundle bundle) {
        // Assumes the extras bundle is present; a missing key leaves an empty shop id, which the
        // chat button passes on unchanged.
        shopId = bundle.getString(KEY_SHOP_ID, "");


    }


    @Override
    protected BuyerActivitySendInquiryResultBinding initActivityBinding() {
        return BuyerActivitySendInquiryResultBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        mViewModel = getActivityScopeViewModel(SendInquiryResultViewModel.class);
        mBinding.rvRecommend.setLayoutManager(new GridLayoutManager(mActivity, 2, RecyclerView.VERTICAL, false));
        mRecommendAdapter = new HomeProductAdapter(mActivity);
        mBinding.rvRecommend.setAdapter(mRecommendAdapter);
        observeViewModel();
        click(mBinding.back, unit -> finish());
        click(mBinding.home, unit -> Router.create("adnur://BuyerHome").open(mActivity));
        // Opens a chat with the shop id from the launch extras, passing "2" through unchanged.
        click(mBinding.chatNow, unit -> RIMManager.get().gotoChat(mActivity, shopId, "2"));
        mBinding.refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mViewModel.requestRecommendList(false);
            }
        });
    }

    private void observeViewModel() {
        // Each emitted list replaces the whole adapter content instead of being appended.
        mViewModel.recommendProductList.observe(this, recommendProducts -> mRecommendAdapter.replaceAll(recommendProducts));
        mViewModel.refreshLayoutState.observe(mActivity, refreshLayoutState -> {
            // COMPLETE ends both the refresh and the load-more animation at once; the other two
            // states only set whether load-more is allowed.
            if (refreshLayoutState.equals(RefreshLayoutState.COMPLETE)) {
                mBinding.refreshLayout.finishRefresh();
                mBinding.refreshLayout.finishLoadMore();
            } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_ENABLE)) {
                mBinding.refreshLayout.setEnableLoadMore(true);
            } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_DISABLE)) {
                mBinding.refreshLayout.setEnableLoadMore(false);
            }
        });
    }


    @Override
    protected void doAction() {
        mViewModel.requestRecommendList(true);
    }
}
