/*
 * Bottom sheet that lets the buyer pick one of eight business types and writes the choice back
 * into a BuyerInfo as a numeric string. newInstance puts the BuyerInfo into the argument bundle,
 * onCreate reads it back and builds the label list, and bindView then creates the adapter with the
 * current code and wires the buttons, so the list must exist before bindView runs. The adapter
 * holds the selection as a 1-based code that row taps change; on save that code is copied into the
 * BuyerInfo and the listener receives the same object.
 */
package com.ellatia.buyer.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.BuyerInfo;
import com.ellatia.common.ui.widgets.BaseBottomDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SelectBusinessTypeDialog extends BaseBottomDialog {
    private static final String KEY_BUYER_INFO = "buyerInfo";

    private Activity mActivity;
    private BuyerInfo mBuyerInfo;
    private ImageView back;
    private TextView save;
    private RecyclerView recyclerView;

    private List<String> businessTypeList = new ArrayList<>();
    private SimpleSelectorAdapter mAdapter;
    private OnChangeListener onChangeListener;

    /**
     * Passing the BuyerInfo through a Serializable argument rather than a constructor lets the
     * fragment be recreated by the system with its argument intact.
     */
    public static SelectBusinessTypeDialog newInstance(BuyerInfo info){
        Bundle bundle = new Bundle();
        bundle.putSerializable(KEY_BUYER_INFO, info);
        SelectBusinessTypeDialog dialog = new SelectBusinessTypeDialog();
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

        // Label order fixes the stored codes: row position plus one is the code, so the first
        // label is code 1 and the eighth is code 8; reordering these lines changes what saved
        // codes mean.
        businessTypeList.add(getResources().getString(R.string.buyer_retailer));
        businessTypeList.add(getResources().getString(R.string.buyer_wholesaler_distributor));
        businessTypeList.add(getResources().getString(R.string.buyer_trading_company));
        businessTypeList.add(getResources().getString(R.string.buyer_manufacturer_factory));
        businessTypeList.add(getResources().getString(R.string.buyer_government_association));
        businessTypeList.add(getResources().getString(R.string.buyer_buying_office));
        businessTypeList.add(getResources().getString(R.string.buyer_online_store));
        businessTypeList.add(getResources().getString(R.string.buyer_Individual));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.buyer_dialog_select_business_type;
    }

    @Override
    public void bindView(View view) {
        back = view.findViewById(R.id.back);
        save = view.findViewById(R.id.save);
        recyclerView = view.findViewById(R.id.recycler_view);

        // A stored type such as "3" becomes code 3 and checks the third row; a value that does not
        // parse, such as "abc", falls back to 0 so no row is checked.
        if(mBuyerInfo!=null && StrUtils.isNotEmpty(mBuyerInfo.getBusinessType())){
            try {
                mAdapter = new SimpleSelectorAdapter(mActivity, Integer.parseInt(mBuyerInfo.getBusinessType()));
            } catch (Exception e) {
                mAdapter = new SimpleSelectorAdapter(mActivity, 0);
            }
        }else{
            mAdapter = new SimpleSelectorAdapter(mActivity, 0);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
        // Rows are filled only after the adapter is attached and the list built in onCreate is
        // handed over here.
        mAdapter.replaceAll(businessTypeList);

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
                        // With no BuyerInfo the save button just closes the sheet and the listener
                        // is not called.
                        if(mBuyerInfo!=null){
                            if(mAdapter!=null){
                                // If no row was tapped and the starting code was 0, the string "0"
                                // is written back.
                                String type = String.valueOf(mAdapter.getCurrent_selected());
                                mBuyerInfo.setBusinessType(type);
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
     * Called on save with the BuyerInfo whose business type has just been updated.
     */
    public interface OnChangeListener{
        void onChange(BuyerInfo buyerInfo);
    }

    private class SimpleSelectorAdapter extends QuickRecyclerAdapter<String> {
        // business type codes start at 1; 0 means nothing selected
        private int current_selected;

        public SimpleSelectorAdapter(Context context, int current_selected) {
            super(context, new int[]{R.layout.buyer_adapter_simple_seletor});
            this.current_selected = current_selected;
        }

        @Override
        protected void convert(BaseViewHolder holder, String item, int position) {
            holder.setText(R.id.item_name, item);
            // The divider under the last row is hidden so the list does not end with a line.
            if(position == mData.size()-1){
                holder.setVisible(R.id.item_line, false);
            }else {
                holder.setVisible(R.id.item_line, true);
            }

            // Converts the 1-based code to a row: code 3 shows the check on position 2, and code 0
            // matches no row.
            if(position == current_selected-1){
                holder.setVisible(R.id.item_selector, true);
            }else{
                holder.setVisible(R.id.item_selector, false);
            }

            // A tap stores position + 1 as the new code and redraws every row, so the old row's
            // check is cleared and the new one shown.
            RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    current_selected = position + 1;

                    notifyDataSetChanged();
                }
            });
        }

        public int getCurrent_selected() {
            return current_selected;
        }

        /**
         * Setting the code from outside also redraws the whole list, so the check moves without a
         * tap.
         */
        public void setCurrent_selected(int current_selected) {
            this.current_selected = current_selected;

            notifyDataSetChanged();
        }
    }
}
