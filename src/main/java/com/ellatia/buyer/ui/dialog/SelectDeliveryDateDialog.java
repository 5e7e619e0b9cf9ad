/*
 * Bottom sheet that lets the buyer pick one of five delivery windows and reports the chosen label
 * and its index. The caller passes the current index as an int argument; onCreate reads it and
 * builds the labels, and bindView creates the adapter with it and wires the buttons. Unlike the
 * business type picker, the index here is 0-based and matches the row position directly. On save
 * the adapter's index replaces the stored code and is sent to the listener with its label.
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
import com.ellatia.buyer.R;
import com.ellatia.common.ui.widgets.BaseBottomDialog;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class SelectDeliveryDateDialog extends BaseBottomDialog {
    private static final String KEY_CODE = "code";

    private Activity mActivity;
    private int code;
    private ImageView back;
    private TextView save;
    private RecyclerView recyclerView;

    private List<String> businessTypeList = new ArrayList<>();
    private SimpleSelectorAdapter mAdapter;
    private OnChangeListener onChangeListener;

    /**
     * The current code travels as an int argument so the fragment can be recreated with it.
     */
    public static SelectDeliveryDateDialog newInstance(int code){
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_CODE, code);
        SelectDeliveryDateDialog dialog = new SelectDeliveryDateDialog();
        dialog.setArguments(bundle);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = getActivity();

        if(getArguments()!=null){
            // getInt returns 0 when the key is absent, and without arguments the field keeps its
            // default of 0, so either case starts with the first row checked.
            code = getArguments().getInt(KEY_CODE);
        }

        // The index in this list is the code: 0 is in stock, 1 within 7 days, 2 within 15 days, 3
        // within 30 days and 4 within 2 months.
        businessTypeList.add(getResources().getString(R.string.buyer_in_stock));
        businessTypeList.add(getResources().getString(R.string.buyer_within_7_days));
        businessTypeList.add(getResources().getString(R.string.buyer_within_15_days));
        businessTypeList.add(getResources().getString(R.string.buyer_within_30_days));
        businessTypeList.add(getResources().getString(R.string.buyer_within_2_months));
    }

    @Override
    public int getLayoutRes() {
        return R.layout.buyer_dialog_select_delivery_date;
    }

    @Override
    public void bindView(View view) {
        back = view.findViewById(R.id.back);
        save = view.findViewById(R.id.save);
        recyclerView = view.findViewById(R.id.recycler_view);

        // Any negative code, such as -5, is normalised to -1, which matches no row, so nothing
        // starts checked.
        if(code>=0){
            mAdapter = new SimpleSelectorAdapter(mActivity, code);
        }else{
            mAdapter = new SimpleSelectorAdapter(mActivity, -1);
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(mActivity, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(mAdapter);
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
                        if(mAdapter!=null){
                            // The adapter's value replaces the field, so the code that was passed
                            // in is lost once save is tapped.
                            code = mAdapter.getCurrent_selected();
                        }
                        if(onChangeListener!=null){
                            // A non-negative code is looked up as a label, e.g. code 2 gives the
                            // within-15-days text; a negative code sends an empty label with that
                            // code.
                            if(code>=0){
                                onChangeListener.onChange(businessTypeList.get(code), code);
                            }else{
                                onChangeListener.onChange("", code);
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
     * Called on save with the chosen label and its 0-based code.
     */
    public interface OnChangeListener{
        void onChange(String deliveryDate, int code);
    }

    private class SimpleSelectorAdapter extends QuickRecyclerAdapter<String> {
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

            // Row and code compare directly: code 1 checks the second row.
            if(position == current_selected){
                holder.setVisible(R.id.item_selector, true);
            }else{
                holder.setVisible(R.id.item_selector, false);
            }

            // A tap stores the row position as the code and redraws every row, so only the tapped
            // row shows the check.
            RxView.clicks(holder.itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Unit>() {
                @Override
                public void accept(Unit unit) throws Throwable {
                    current_selected = position;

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
