/*
 * Lists the buyer's RFQ quotations for one status, which is chosen through the fragment arguments.
 * Refresh, load-more and the initial doAction all call requestQuotationList with the stored
 * status, and the boolean separates a reload from fetching the next page. The view model's
 * quotationList drives the empty or content view and the adapter contents. refreshLayoutState
 * stops the refresh spinners or toggles load-more. Closing a quotation takes a confirmation
 * dialog, and a closeState of 1 then reloads the list. Republishing opens the RFQ route with the
 * quotation's subjectId.
 */
package com.ellatia.buyer.ui.fragment;

import android.content.DialogInterface;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import com.lzh.nonview.router.Router;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.adapter.MyRFQAdapter;
import com.ellatia.buyer.view_model.MyRFQViewModel;
import com.ellatia.common.entity.response.QuotationInfo;
import com.ellatia.common.enums.RefreshLayoutState;

import java.util.List;

public class MyRFQFragment extends BaseListFragment<MyRFQAdapter> {
    /**
     * The argument key that getInstance writes and getExtras reads.
     */
    private static final String KEY_STATUS = "status";
    /**
     * The status values are passed straight to the view model as the list filter, and ALL is also
     * the fallback.
     */
    public static final int STATUS_ALL = 0;
    public static final int STATUS_PENDING = 1;
    public static final int STATUS_COMPLETED = 2;
    private int status;
    private MyRFQViewModel mViewModel;

    /**
     * For example, getInstance(STATUS_PENDING) stores 1 under "status", and getExtras later copies
     * it into the status field.
     */
    public static MyRFQFragment getInstance(int status) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_STATUS, status);
        MyRFQFragment fragment = new MyRFQFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Fragments are recreated through a public no-argument constructor, and the status is restored
     * from the arguments rather than from the constructor.
     */
    public MyRFQFragment() {
    }

    @Override
    protected void getExtras(Bundle bundle) {
        if (bundle != null) {
            // A missing key falls back to STATUS_ALL, and a null bundle leaves status at 0, which
            // is the same value.
            status = bundle.getInt(KEY_STATUS, STATUS_ALL);
        }
    }

    @Override
    protected void initViews() {
        // The base list setup runs before the adapter's operation listener is attached below.
        super.initViews();
        mViewModel = getFragmentScopeViewModel(MyRFQViewModel.class);
        observeViewModel();
        this.mAdapter.setOperationListener(new MyRFQAdapter.OperationListener() {
            @Override
            public void close(QuotationInfo quotation) {
                // Cancel only dismisses the dialog; the close button sends the close request for
                // this quotation's subjectId, and the list is reloaded later through closeState.
                new AlertDialog.Builder(mActivity)
                        .setMessage(getString(R.string.buyer_are_you_sure_cancel_request))
                        .setNegativeButton(getString(R.string.buyer_cancel), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                dialogInterface.dismiss();
                            }
                        })
                        .setPositiveButton(getString(R.string.buyer_close), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                mViewModel.requestCloseQuotation(quotation.getSubjectId());
                                dialog.dismiss();
                            }
                        }).create().show();
            }

            @Override
            public void republish(QuotationInfo quotationInfo) {
                Bundle bundle = new Bundle();
                // The RFQ screen receives the quotation's subjectId under the "subjectId" extra.
                bundle.putString("subjectId", quotationInfo.getSubjectId());
                Router.create("adnur://BuyerRfq").addExtras(bundle).open(mActivity);
            }
        });
    }

    private void observeViewModel() {
        mViewModel.quotationList.observe(mActivity, new Observer<List<QuotationInfo>>() {
            @Override
            public void onChanged(List<QuotationInfo> quotations) {
                // A null or empty list shows the empty view, but the list, even null, is still
                // handed to replaceAll so the adapter is cleared.
                if (quotations == null || quotations.size() == 0) {
                    showEmpty();
                } else {
                    showContent();
                }
                mAdapter.replaceAll(quotations);
            }
        });

        mViewModel.closeState.observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only a close result of 1 triggers a first-page reload with the current status;
                // any other value leaves the list as it is.
                if (integer == 1) {
                    mViewModel.requestQuotationList(true, status);
                }
            }
        });

        mViewModel.refreshLayoutState.observe(mActivity, new Observer<RefreshLayoutState>() {
            @Override
            public void onChanged(RefreshLayoutState refreshLayoutState) {
                // COMPLETE ends both the refresh and load-more animations, the two LOAD_MORE
                // states turn paging on or off, and any other state is ignored.
                if (refreshLayoutState.equals(RefreshLayoutState.COMPLETE)) {
                    mBinding.refreshLayout.finishRefresh();
                    mBinding.refreshLayout.finishLoadMore();
                } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_ENABLE)) {
                    mBinding.refreshLayout.setEnableLoadMore(true);
                } else if (refreshLayoutState.equals(RefreshLayoutState.LOAD_MORE_DISABLE)) {
                    mBinding.refreshLayout.setEnableLoadMore(false);
                }
            }
        });
    }

    @Override
    protected MyRFQAdapter createAdapter() {
        return new MyRFQAdapter(mActivity);
    }

    @Override
    protected void requestRefresh() {
        // true requests a fresh first page, while requestLoadMore passes false to append the next
        // page.
        mViewModel.requestQuotationList(true, status);
    }

    @Override
    protected void requestLoadMore() {
        mViewModel.requestQuotationList(false, status);
    }

    @Override
    protected void doAction() {
        // The first load uses the same refresh request as pull-to-refresh.
        mViewModel.requestQuotationList(true, status);
    }

    @Override
    protected boolean showFloatUpButton() {
        return false;
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager() {
        return null;
    }
}
