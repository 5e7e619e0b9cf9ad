/*
 * Shows one of the buyer's own quotation requests, identified by the subject id passed in the
 * launch intent, together with the seller replies to it. doAction triggers the first load through
 * the view model, and pull-to-refresh and a successful close trigger later ones. Each time
 * quotationInfo emits, the observer rebuilds every field, the status row, the close/republish
 * button, the photo strip and the reply list from that object. A close confirmed in the dialog
 * goes to the view model, and its closeState result decides whether the page reloads.
 */
package com.ellatia.buyer.ui.activity.mine;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.reflect.TypeToken;
import com.lzh.nonview.router.Router;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.ellatia.base.ui.mvvm.BaseActivity;
import com.ellatia.base.utils.GsonUtils;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.databinding.BuyerActivityMyRfqDetailBinding;
import com.ellatia.buyer.ui.adapter.QuotationReplyAdapter;
import com.ellatia.buyer.ui.dialog.RejectReasonDialog;
import com.ellatia.buyer.view_model.MyRFQDetailViewModel;
import com.ellatia.common.entity.response.QuotationInfo;

import java.util.ArrayList;
import java.util.List;

public class MyRFQDetailActivity extends BaseActivity<BuyerActivityMyRfqDetailBinding> {

    /**
     * Extra key for the subject id; the republish route builds its bundle with the same literal
     * key "subjectId".
     */
    public static final String KEY_SUBJECT_ID="subjectId";
    public static void startActivity(Context context, String subjectId){
        Intent intent=new Intent(context,MyRFQDetailActivity.class);
        intent.putExtra(KEY_SUBJECT_ID,subjectId);
        context.startActivity(intent);
    }

    private String subjectId;
    private MyRFQDetailViewModel mViewModel;

    /**
     * A missing key yields ""; if extras is null, subjectId stays null and is passed to
     * requestData as it is.
     */
    @Override
    protected void getExtras(Bundle extras) {
        if (extras!=null){
            subjectId=extras.getString(KEY_SUBJECT_ID,"");
        }
    }

    @Override
    protected BuyerActivityMyRfqDetailBinding initActivityBinding() {
        return BuyerActivityMyRfqDetailBinding.inflate(getLayoutInflater());
    }

    @Override
    protected void initViews() {
        // The view model must exist before observeViewModel registers on its LiveData and before
        // doAction requests data.
        mViewModel = getActivityScopeViewModel(MyRFQDetailViewModel.class);
        observeViewModel();

        mAdapter = new QuotationReplyAdapter(mActivity);
        mBinding.rvReply.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        mBinding.rvReply.setAdapter(mAdapter);
        mBinding.refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The refresh indicator is closed after a fixed 1000 ms delay whatever the
                // request's outcome; the result arrives separately through quotationInfo.
                refreshLayout.finishRefresh(1000);
                mViewModel.requestData(subjectId);
            }
        });
        click(mBinding.back,unit -> finish());

        // Default handler for the status row; the observer registers another handler for this row
        // when a rejected request carries a reason.
        click(mBinding.rfqStatus, unit -> {
            mBinding.rfqStatus.setFocusable(true);
            mBinding.rfqStatus.requestFocus();
        });
    }

    private QuotationReplyAdapter mAdapter;

    private void observeViewModel() {
        // Each emission rebuilds the whole screen, and the click handlers registered inside
        // capture that emission's quotationInfo, so they act on the latest data.
        mViewModel.quotationInfo.observe(mActivity, new Observer<QuotationInfo>() {
            @Override
            public void onChanged(QuotationInfo quotationInfo) {
                mBinding.rfqTitle.setText(StrUtils.noNullString(quotationInfo.getProdName()));
                mBinding.rfqDesc.setText(StrUtils.noNullString(quotationInfo.getDesc()));
                // Quantity and unit are joined with no separator, e.g. "100" and "pcs" give
                // "100pcs"; a null part becomes whatever noNullString returns.
                mBinding.quantity.setText(String.format("%s%s", StrUtils.noNullString(quotationInfo.getQuantity()), StrUtils.noNullString(quotationInfo.getUnitName())));
                mBinding.createTime.setText(StrUtils.noNullString(quotationInfo.getCreateTime()));

                // Only status "2" takes this branch; any other value, including null, shows the
                // pending text and the close button.
                if ("2".equals(quotationInfo.getStatus())) {
                    if (StrUtils.isNotEmpty(quotationInfo.getRefuseReason())) {
                        mBinding.rfqStatus.setText(quotationInfo.getRefuseReason());
                        // The arrow is shown only when there is a reason to open, matching the
                        // dialog handler registered below.
                        mBinding.ivGoto.setVisibility(View.VISIBLE);
                        click(mBinding.rfqStatus,unit -> new RejectReasonDialog(mActivity, quotationInfo.getRefuseReason()).show());
                    } else {
                        mBinding.rfqStatus.setText(getResources().getString(R.string.buyer_completed));
                        mBinding.ivGoto.setVisibility(View.INVISIBLE);
                    }
                    mBinding.closeOrRepublish.setText(R.string.buyer_republish);
                    //重新发布
                    click(mBinding.closeOrRepublish,unit -> {
                        Bundle bundle = new Bundle();
                        // The subject id comes from the loaded quotation, not from the launch
                        // extra.
                        bundle.putString("subjectId", quotationInfo.getSubjectId());
                        Router.create("adnur://BuyerRfq").addExtras(bundle).open(mActivity);
                    });

                } else {
                    mBinding.rfqStatus.setText(getResources().getString(R.string.buyer_pending));
                    mBinding.ivGoto.setVisibility(View.INVISIBLE);
                    // The close action asks for confirmation first; only the positive button sends
                    // a request.
                    mBinding.closeOrRepublish.setText(R.string.buyer_close);
                    //关闭
                    click(mBinding.closeOrRepublish,unit -> new AlertDialog.Builder(mActivity)
                            .setMessage(getString(R.string.buyer_are_you_sure_cancel_request))
                            .setNegativeButton(getString(R.string.buyer_cancel), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            })
                            .setPositiveButton(getString(R.string.buyer_close), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The outcome is not handled here; it comes back through
                                    // closeState, which reloads the page on success.
                                    mViewModel.requestCloseQuotation(quotationInfo.getSubjectId());
                                    dialog.dismiss();
                                }
                            })
                            .create().show());
                }

                // fileUrl holds a JSON array of image URLs; the strip stays hidden when the field
                // is empty or parses to a null or empty list.
                if (StrUtils.isNotEmpty(quotationInfo.getFileUrl())) {
                    List<String> photoList = GsonUtils.getGson().fromJson(quotationInfo.getFileUrl(), new TypeToken<List<String>>() {
                    }.getType());
                    if (photoList != null && photoList.size() > 0) {
                        mBinding.rfqRecyclerView.setVisibility(View.VISIBLE);
                        mBinding.rfqRecyclerView.replaceData(photoList);
                    } else {
                        mBinding.rfqRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    mBinding.rfqRecyclerView.setVisibility(View.GONE);
                }


                String withinDays = quotationInfo.getWithinDays();

                // withinDays is a code from "0" to "4" mapped to a delivery label, e.g. "3" shows
                // the within-30-days string; any other value, including null, clears the text.
                if (StrUtils.equals("0", withinDays)) {
                    mBinding.deliveryDate.setText(getResources().getString(R.string.buyer_in_stock));
                } else if (StrUtils.equals("1", withinDays)) {
                    mBinding.deliveryDate.setText(getResources().getString(R.string.buyer_within_7_days));
                } else if (StrUtils.equals("2", withinDays)) {
                    mBinding.deliveryDate.setText(getResources().getString(R.string.buyer_within_15_days));
                } else if (StrUtils.equals("3", withinDays)) {
                    mBinding.deliveryDate.setText(getResources().getString(R.string.buyer_within_30_days));
                } else if (StrUtils.equals("4", withinDays)) {
                    mBinding.deliveryDate.setText(getResources().getString(R.string.buyer_within_2_months));
                } else {
                    mBinding.deliveryDate.setText("");
                }

                List<QuotationInfo.SellerReply> bids = quotationInfo.getBids();
                // A null or empty list still replaces the adapter contents with an empty list, so
                // replies from an earlier load do not remain on screen.
                if (bids != null && bids.size() > 0) {
                    mBinding.replyTips.setVisibility(View.VISIBLE);
                    mAdapter.replaceAll(bids);
                } else {
                    mBinding.replyTips.setVisibility(View.GONE);
                    mAdapter.replaceAll(new ArrayList<>());
                }


            }
        });

        mViewModel.closeState.observe(mActivity, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // Only the value 1 triggers a reload with the activity's own subjectId; other
                // values leave the screen unchanged.
                if (integer==1){
                    mViewModel.requestData(subjectId);
                }
            }
        });
    }

    @Override
    protected void doAction() {
        // Initial load; later loads come from pull-to-refresh and a successful close.
        mViewModel.requestData(subjectId);
    }
}
