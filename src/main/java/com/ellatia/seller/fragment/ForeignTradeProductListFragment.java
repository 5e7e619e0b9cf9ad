/*
 * Shows one status page (listed or unlisted) of foreign-trade products in a pull-to-refresh list
 * and runs single and batch actions on them through the presenter. The presenter feeds pages back
 * through replaceData, addData, showEmptyView and onRefreshComplete. Listing, unlisting and
 * deletion all go through updateProductStatus, with either comma-joined ids or a single id.
 * Selection lives on each Product and in the running count currentNum, which the select-all box,
 * the item callbacks, initButtonState and showChecked keep in step. Edit mode is read from the
 * static ForeignTradeProductActivity.isEditState flag whenever the page becomes visible or a
 * state-change event arrives.
 */
package com.ellatia.seller.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.ellatia.base.feature.bus.LiveDataBus;
import com.ellatia.base.ui.mvp.BaseFragment;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.model.Product;
import com.ellatia.common.model.ProductAction;
import com.ellatia.common.model.ProductCapacityResponse;
import com.ellatia.common.ui.widgets.DividerItemDecoration;
import com.ellatia.common.utils.CommonUtil;
import com.ellatia.seller.R;
import com.ellatia.seller.activity.EnAddProductActivity;
import com.ellatia.seller.activity.ForeignTradeProductActivity;
import com.ellatia.seller.activity.ForeignTradeProductPreviewActivity;
import com.ellatia.seller.adapter.ForeignTradeProductListAdapter;
import com.ellatia.seller.presenter.ForeginTradeProductListContract;
import com.ellatia.seller.presenter.ForeginTradeProductListPresenter;
import com.ellatia.seller.widgets.powermenu.PowerMenuItem;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class ForeignTradeProductListFragment extends BaseFragment<ForeginTradeProductListPresenter>
        implements ForeginTradeProductListContract.View {
    // status 0:下架, 1:上架
    public static final int STATUS_OUT = 0;
    public static final int STATUS_PUBLIC = 1;
    /**
     * Argument key under which newInstance stores the status and getExtras reads it back.
     */
    private static final String KEY_STATUS = "STATUS";

    protected RecyclerView mRecyclerView;
    private SmartRefreshLayout refreshLayout;
    private ForeignTradeProductListAdapter mAdapter;
    private LinearLayout llEmpty;
    /**
     * Status of this page, either STATUS_OUT or STATUS_PUBLIC. It picks the batch action (UP on an
     * unlisted page, DOWN on a listed one) and is passed on to the preview and edit screens.
     */
    private int mStatus;
    private CheckedTextView ctvProductSelectAll;
    private TextView tvProductProductState;//上架或下架
    private TextView tvProductDelete;

    /**
     * Number of products currently marked selected. The batch buttons act only when it is above
     * zero, and select-all is checked once it reaches the list size.
     */
    private int currentNum = 0;

    protected ProgressDialog mProgressDialog;
    //初始化加载对话框
    protected void initProgressDialog() {
        // Must run before any showProgressDialog overload, because those use mProgressDialog
        // without a null check. The dialog is not cancelable unless a caller asks for it.
        mProgressDialog = new ProgressDialog(getActivity());
        mProgressDialog.setCancelable(false);
        mProgressDialog.setTitle(null);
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
    public void showProgressDialog(String message, boolean cancelable) {
        showProgressDialog(null, message, cancelable);
    }

    @Override
    public void showProgressDialog(String title, String message, boolean cancelable) {
        mProgressDialog.setTitle(title);
        mProgressDialog.setCancelable(cancelable);
        // A null or empty message is shown as "..." so the dialog never appears blank.
        message = TextUtils.isEmpty(message) ? "..." : message;
        mProgressDialog.setMessage(message);
        // Shows the dialog only when it is not already visible, so repeated calls just update the
        // title, message and cancelable flag.
        if (!mProgressDialog.isShowing()) {
            mProgressDialog.show();
        }
    }

    @Override
    public void dismissProgressDialog() {
        // The null check lets dismiss run even when initProgressDialog never did.
        if (mProgressDialog != null) {
            mProgressDialog.dismiss();
        }
    }
    /**
     * Puts the status into the arguments so it survives fragment re-creation. For example,
     * newInstance(STATUS_PUBLIC) yields the listed-products page.
     */
    public static ForeignTradeProductListFragment newInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATUS, status);
        ForeignTradeProductListFragment fragment =
                new ForeignTradeProductListFragment();
        fragment.setArguments(bundle);

        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.seller_fragment_foreign_trade_product;
    }

    @Override
    protected void assignViews(View v) {
        refreshLayout = v.findViewById(R.id.refresh_layout);
        mRecyclerView = v.findViewById(R.id.recycler);
        // The divider is 10dp, converted to pixels for the device density.
        mRecyclerView.addItemDecoration(new DividerItemDecoration(getActivity(),getResources().getColor(com.ellatia.common.R.color.color_F4F4F4), CommonUtil.dip2px(getActivity(),10.0F)));

        // mAdapter is created here, so getExtras, which calls mAdapter.setStatus, needs this
        // method to have run first.
        mAdapter = new ForeignTradeProductListAdapter(getActivity());
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRecyclerView.setAdapter(mAdapter);
        ctvProductSelectAll = v.findViewById(R.id.ctv_product_select_all);
        tvProductProductState = v.findViewById(R.id.tv_product_product_state);
        tvProductDelete = v.findViewById(R.id.tv_product_delete);
        initView(v);

    }

    /**
     * true reloads from the first page and false fetches the next page; the page status is always
     * sent along.
     */
    protected void requestData(boolean isRefresh) {
        mPresenter.requestData(isRefresh, mStatus);
    }

    @Override
    protected ForeginTradeProductListPresenter initPresenter() {
        return new ForeginTradeProductListPresenter();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void registerListeners() {
        // These LiveData observers are bound to this fragment's lifecycle. The isHidden checks
        // mean only the visible page reacts, and a hidden page catches up in onHiddenChanged.
        LiveDataBus.get().with("Product_Changed").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (!isHidden())
                    requestData(true);
            }
        });

        LiveDataBus.get().with("Refresh_Product").observe(this, new Observer<Object>() {
            @Override
            public void onChanged(@Nullable Object o) {
                if (!isHidden())
                    requestData(true);
            }
        });

        LiveDataBus.get().with("Product_State_Changed").observe(this, new Observer<Object>() {

            @Override
            public void onChanged(@Nullable Object o) {
                // Re-applies the edit-mode controls after the host toggles edit mode.
                if (!isHidden())
                    initButtonState();
            }
        });
        refreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                requestData(false);
            }

            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                requestData(true);
            }
        });

        //全选
        RxView.clicks(ctvProductSelectAll)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {

                    // The box is flipped here by hand and its new value is then copied to every
                    // loaded product.
                    ctvProductSelectAll.setChecked(!ctvProductSelectAll.isChecked());
                    for (Product product : mAdapter.getData()) {
                        product.setSelected(ctvProductSelectAll.isChecked());
                    }
                    // The count follows the toggle: all items when checked, zero when cleared. For
                    // example, 8 loaded products give a currentNum of 8.
                    if (ctvProductSelectAll.isChecked()) {
                        currentNum = mAdapter.getData().size();
                    } else {
                        currentNum = 0;
                    }
                    mAdapter.notifyDataSetChanged();
                });

        //上架或下架
        RxView.clicks(tvProductProductState)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {

                    if (currentNum > 0) {
                        // Joins the selected ids, each followed by a comma; ids 12 and 15 give
                        // "12,15,".
                        StringBuilder builder = new StringBuilder();
                        for (Product product : mAdapter.getData()) {
                            if (product.isSelected()) {
                                builder.append(product.getId());
                                builder.append(",");
                            }
                        }
                        // An unlisted page can only list (UP), and a listed page can only unlist
                        // (DOWN).
                        if (mStatus == STATUS_OUT) {
                            mPresenter.updateProductStatus(builder.toString(), ProductAction.UP);
                        }else {
                            mPresenter.updateProductStatus(builder.toString(), ProductAction.DOWN);
                        }
                    } else {
                        ToastUtils.showShortToast(mActivity,mActivity.getResources().getString(R.string.seller_please_select_the_product_first));
                    }
                });

        //删除产品
        RxView.clicks(tvProductDelete)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(unit -> {


                    if (currentNum > 0) {
                        // Asks for confirmation first. The selected ids are gathered only when the
                        // delete button in the dialog is pressed.
                        new AlertDialog.Builder(getActivity())
                                .setMessage(String.format(mActivity.getResources().getString(R.string.seller_confirm_deleting_this_product)))
                                .setPositiveButton(mActivity.getResources().getString(R.string.seller_delete), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        StringBuilder builder = new StringBuilder();
                                        for (Product product : mAdapter.getData()) {
                                            if (product.isSelected()) {
                                                builder.append(product.getId());
                                                builder.append(",");
                                            }
                                        }

                                        mPresenter.updateProductStatus(builder.toString(), ProductAction.DELETE);
                                    }
                                })
                                .setNegativeButton(mActivity.getResources().getString(R.string.seller_cancel), null)
                                .show();

                    } else {
                        ToastUtils.showShortToast(mActivity,mActivity.getResources().getString(R.string.seller_please_select_the_product_first));
                    }
                });


        mAdapter.setProductClickListener(new ForeignTradeProductListAdapter.OnProductClickListener() {
            @Override
            public void onPreview(Product product) {
                // The status goes to the preview as a string, "0" or "1".
                ForeignTradeProductPreviewActivity.start(getActivity(), product.getId(), mStatus + "");
            }

            @Override
            public void onEdit(Product product) {
                EnAddProductActivity.start(getActivity(), product.getId(), mStatus);
            }

            @Override
            public void onSettingClick(View v, Product product) {
                // A single-item delete wraps the DELETE action in a menu item with an empty title
                // and goes through showDeleteDialog for confirmation.
                PowerMenuItem menuItem = new PowerMenuItem("", ProductAction.DELETE);
                showDeleteDialog(product, menuItem);

            }

            @Override
            public void onSelected(boolean isSelected) {
                // Keeps currentNum in step with item taps. With 3 items and 2 selected, selecting
                // the third makes currentNum 3, and 3 <= 3 checks select-all; deselecting one then
                // drops it to 2 and clears the box.
                if (isSelected) {
                    currentNum++;
                } else {
                    currentNum--;
                }

                if (mAdapter.getData().size() <= currentNum) {
                    ctvProductSelectAll.setChecked(true);
                } else {
                    ctvProductSelectAll.setChecked(false);
                }
            }

            @Override
            public void onShare(Product product) {
                // Toggles a single product: listed ones go DOWN and unlisted ones go UP.
                if (mStatus == STATUS_PUBLIC) {
                    mPresenter.updateProductStatus(product.getId(), ProductAction.DOWN);
                } else {
                    mPresenter.updateProductStatus(product.getId(), ProductAction.UP);
                }
            }
        });

    }

    @Override
    protected void getExtras(@NonNull Bundle bundle) {
        // A missing key yields 0, which is STATUS_OUT.
        mStatus = bundle.getInt(KEY_STATUS);
        mAdapter.setStatus(mStatus);
    }

    @Override
    protected void doAction() {
        requestData(true);
    }


    private void showDeleteDialog(final Product product, final PowerMenuItem menuItem) {
        new AlertDialog.Builder(getActivity())
                .setMessage(mActivity.getResources().getString(R.string.seller_unable_to_recover_deleted_data))
                .setPositiveButton(mActivity.getResources().getString(R.string.seller_delete), new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Sends the single product id with the action the menu item carries.
                        mPresenter.updateProductStatus(product.getId(), menuItem.getAction());
                    }
                })
                .setNegativeButton(mActivity.getResources().getString(R.string.seller_cancel), null)
                .show();
    }

    /**
     * Applies the static edit flag. In edit mode the batch controls show, with the status button
     * labelled for the opposite state. Leaving edit mode clears every selection and the count, so
     * no selection carries into the next edit session.
     */
    private void initButtonState() {
        if (ForeignTradeProductActivity.isEditState) {
            mRecyclerView.setEnabled(false);
            ctvProductSelectAll.setVisibility(View.VISIBLE);
            tvProductDelete.setVisibility(View.VISIBLE);
            if (mStatus == STATUS_PUBLIC) {
                tvProductProductState.setVisibility(View.VISIBLE);
                tvProductProductState.setText(getString(R.string.seller_off_shelf));
            } else if (mStatus == STATUS_OUT) {
                tvProductProductState.setVisibility(View.VISIBLE);
                tvProductProductState.setText(getString(R.string.seller_on_sale));
            }
        } else {
            mRecyclerView.setEnabled(true);
            for (Product product : mAdapter.getData()) {
                product.setSelected(false);
            }
            currentNum = 0;
            ctvProductSelectAll.setChecked(false);
            ctvProductSelectAll.setVisibility(View.GONE);
            tvProductProductState.setVisibility(View.GONE);
            tvProductDelete.setVisibility(View.GONE);
        }
        // Redraws the rows in both branches so they reflect the current selection and edit state.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void updateProductStatusSuccess(ProductAction action) {
        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_operation_successful));

    }


    @Override
    public void showLimitDialog(String text) {
        new AlertDialog.Builder(getActivity())
                .setMessage(text)
                .setPositiveButton(mActivity.getResources().getString(R.string.seller_cancel), null)
                .show();
    }

    private void showProductCapacityDialog(String buyVIPLink) {

    }
    @Override
    public void showProductCapacity(int selectedProductNum, String productId, ProductAction action, ProductCapacityResponse response) {
        // buyVIPLink stays empty unless the response supplies a link.
        String buyVIPLink = "";
        if (!TextUtils.isEmpty(response.getBuyVIPLink())) {
            buyVIPLink = response.getBuyVIPLink();
        }
        // && binds tighter than ||, so the first branch needs the selling count within capacity
        // and either TO_PUBLIC, or TO_PRIVATE on a listed page. With capacity 10 and 9 selling,
        // TO_PUBLIC updates at once. UP with 3 selected gives 9 + 3 = 12 > 10 and calls
        // showProductCapacityDialog, while UP with 1 selected gives 10 and updates.
        if (response.getSellingProdCount() <= response.getProdCapacity() && (mStatus == STATUS_PUBLIC && action == ProductAction.TO_PRIVATE || action == ProductAction.TO_PUBLIC)) {

            mPresenter.updateProductStatus(productId, action);
        } else if ((response.getSellingProdCount() + selectedProductNum) > response.getProdCapacity()) {
            showProductCapacityDialog(buyVIPLink);
        } else {
            mPresenter.updateProductStatus(productId, action);
        }

    }

    @Override
    public void showDeleteSuccess() {
        ToastUtils.showShortToast(mActivity, mActivity.getResources().getString(R.string.seller_operation_successful));
    }

    @Override
    public void showChecked() {
        // Recounts the selection from the product flags instead of trusting currentNum, and only
        // in edit mode. For example, 2 flagged out of 5 gives a currentNum of 2 and an unchecked
        // select-all.
        if (ForeignTradeProductActivity.isEditState) {
            List<Product> list = mAdapter.getData();
            currentNum = 0;
            for (Product product : list) {
                if (product.isSelected()) {
                    currentNum++;
                }
            }
            if (list.size() <= currentNum) {
                ctvProductSelectAll.setChecked(true);
            } else {
                ctvProductSelectAll.setChecked(false);
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the page becomes visible, it re-applies the edit state and reloads the first page.
        // The null check skips the reload if no presenter exists yet.
        if (!hidden) {
            initButtonState();

            if (mPresenter != null)
                requestData(true);
        }
    }

    @Override
    public void replaceData(List data) {
        // Only non-empty data hides the empty view; a null or empty list leaves the current
        // visibility unchanged.
        if (data != null && data.size() > 0) {
            llEmpty.setVisibility(View.GONE);
            refreshLayout.setVisibility(View.VISIBLE);
        }
        mAdapter.replaceAll(data);
    }

    @Override
    public void addData(List data) {
        mAdapter.addAll(data);
    }

    @Override
    public void onRefreshComplete() {
        // Finishes both because either a refresh or a load-more may be in progress.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
    }

    @Override
    public void showEmptyView() {
        llEmpty.setVisibility(View.VISIBLE);
        refreshLayout.setVisibility(View.GONE);
    }

    @Override
    public void setHasMoreItems(boolean hasMore) {
        refreshLayout.setNoMoreData(hasMore);
    }

    /**
     * Runs at the end of assignViews, so llEmpty is set before replaceData or showEmptyView uses
     * it.
     */
    private void initView(View v) {
        llEmpty = v.findViewById(R.id.ll_empty);
    }
}
