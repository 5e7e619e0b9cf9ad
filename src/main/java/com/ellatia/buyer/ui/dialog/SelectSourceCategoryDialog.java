/*
 * Bottom sheet that lets the buyer choose sourcing categories and writes them back into a
 * BuyerInfo. newInstance stores the BuyerInfo as a Serializable argument, onCreate reads it, and
 * bindView gives a FlowCategoryAdapter the current category string to mark what is already chosen.
 * On save the selected categories are turned into two joined strings, one of display names and one
 * of values. Both are set on the BuyerInfo before the listener receives that same object.
 */
package com.ellatia.buyer.ui.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.adapter.FlowCategoryAdapter;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.entity.response.SysCategory;
import com.ellatia.common.ui.widgets.BaseBottomDialog;
import com.ellatia.common.ui.widgets.FlowListView;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import kotlin.Unit;

public class SelectSourceCategoryDialog extends BaseBottomDialog {
    private static final String KEY_BUYER_INFO = "buyerInfo";

    private Activity mActivity;
    private BuyerInfo mBuyerInfo;
    private ImageView back;
    private TextView save;
    private FlowListView flowList;
    private FlowCategoryAdapter mAdapter;
    private OnChangeListener onChangeListener;

    public static SelectSourceCategoryDialog newInstance(BuyerInfo info){
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BUYER_INFO, info);
        SelectSourceCategoryDialog dialog = new SelectSourceCategoryDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();

        if(getArguments()!=null){
            mBuyerInfo = (BuyerInfo) getArguments().getSerializable(KEY_BUYER_INFO);
        }
    }

    @Override
    public int getLayoutRes() {
        return R.layout.buyer_dialog_select_sourcing_category;
    }

    @Override
    public void bindView(View view) {
        back = view.findViewById(R.id.back);
        save = view.findViewById(R.id.save);
        flowList = view.findViewById(R.id.flow_list);

        // The adapter is seeded from the BuyerInfo's stored category string; when there is no
        // BuyerInfo or the string is null or empty, it gets an empty string instead.
        if(mBuyerInfo!=null && StrUtils.isNotEmpty(mBuyerInfo.getSouringCategory())){
            mAdapter = new FlowCategoryAdapter(mActivity, mBuyerInfo.getSouringCategory());
        }else{
            mAdapter = new FlowCategoryAdapter(mActivity, "");
        }
        // Handing the adapter to the FlowListView is what fills the view, so the adapter must be
        // built first.
        flowList.setAdapter(mAdapter);

        RxView.clicks(back)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        dismiss();
                    }
                });

        RxView.clicks(save)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe(new Consumer<Unit>() {
                    @Override
                    public void accept(Unit unit) throws Throwable {
                        // With no BuyerInfo the save button only closes the sheet and the listener
                        // is not called.
                        if(mBuyerInfo!=null){
                            if(mAdapter!=null){
                                List<SysCategory> cates = mAdapter.getSelectedCates();

                                // Names are joined with "/" for display while values are joined
                                // with "," for storage; with categories whose N values are "A" and
                                // "B" and whose V values are "1" and "2", the name becomes "A/B"
                                // and the value "1,2".
                                String names = cates.stream().map(SysCategory::getN).collect(Collectors.joining("/"));
                                mBuyerInfo.setSourcingCategoryName(names);

                                // The joined values overwrite the sourcing category, so the next
                                // time the dialog opens, this string is what marks the chosen
                                // categories.
                                String value = cates.stream().map(SysCategory::getV).collect(Collectors.joining(","));
                                mBuyerInfo.setSourcingCategory(value);
                            }
                            if(onChangeListener!=null){
                                onChangeListener.onChange(mBuyerInfo);
                            }
                        }
                        dismiss();
                    }
                });

    }

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    /**
     * Called on save with the BuyerInfo whose sourcing category name and value have just been set.
     */
    public interface OnChangeListener{
        void onChange(BuyerInfo buyerInfo);
    }

}
