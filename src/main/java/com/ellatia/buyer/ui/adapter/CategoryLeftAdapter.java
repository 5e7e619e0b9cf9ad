/*
 * Binds the left category column, where each row's root view is a TextView showing the item's
 * name. currentPosition, starting at 0, marks the single selected row. A click moves it, rebinds
 * every row so only one stays selected, and passes the item's getV() to the listener.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;
import android.widget.TextView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.SysCategory;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CategoryLeftAdapter extends QuickRecyclerAdapter<SysCategory> {
    private int currentPosition = 0;
    private OnItemSelectedListener onItemSelectedListener;

    public CategoryLeftAdapter(Context context) {
        super(context, R.layout.buyer_adapter_category_left);
    }

    @Override
    protected void convert(BaseViewHolder holder, SysCategory item, int position) {
        if (item != null) {
            // The row layout's root is cast straight to TextView, so the layout must consist of a
            // single TextView.
            TextView textView = (TextView) holder.itemView;
            textView.setText(item.getN());
            if (currentPosition == position) {
                textView.setSelected(true);
            } else {
                textView.setSelected(false);
            }
            // throttleFirst lets the first click in each 500 ms window through and drops the rest.
            RxView.clicks(textView)
                    .throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            // The position captured at bind time becomes the selection, and a full
                            // rebind then clears the old row's selected state.
                            currentPosition = position;
                            notifyDataSetChanged();
                            if (onItemSelectedListener != null) {
                                onItemSelectedListener.onSelected(item.getV());
                            }
                        }
                    });
        }
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public interface OnItemSelectedListener {
        void onSelected(String id);
    }
}
