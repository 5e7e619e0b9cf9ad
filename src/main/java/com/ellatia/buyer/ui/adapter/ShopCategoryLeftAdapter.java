/*
 * Shows a shop's second-level categories as a single-choice list: the row at currentPosition is
 * drawn selected, starting with the first. A tap moves the selection, rebinds every row so the old
 * highlight clears, and reports the tapped category's sysCateId to the listener if one is set.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.ShopCategory;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 店铺分类二级目录
 */
public class ShopCategoryLeftAdapter extends QuickRecyclerAdapter<ShopCategory> {

    /**
     * Index of the selected row; 0 selects the first row before any tap, and the value is not
     * reset when the data changes.
     */
    private int currentPosition = 0;

    public ShopCategoryLeftAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_category_left});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, ShopCategory bean, int position) {
        if (bean != null) {
            // The row layout's root view must be a TextView, since the whole item view is cast to
            // one.
            TextView textView = (TextView) holder.itemView;
            textView.setText(bean.getSysCateName());

            // setSelected drives the TextView's state-based styling; both branches are needed
            // because holders are reused for other positions.
            if (currentPosition == position) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }

            RxView.clicks(textView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            // position is the index this row was bound with; taps within 500 ms of
                            // an accepted tap are dropped.
                            currentPosition = position;
                            // The whole list is rebound rather than two rows, so both the old and
                            // the new selection are redrawn.
                            notifyDataSetChanged();
                            if (onItemSelectedListener != null) {
                                onItemSelectedListener.onSelected(bean.getSysCateId());
                            }
                        }
                    });
        }
    }

    private OnItemSelectedListener onItemSelectedListener;

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onSelected(String itemId);     //sysCateId二级目录的id
    }
}
