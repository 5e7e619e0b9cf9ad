/*
 * Shows selectable categories with one checked item at a time. A row tap unchecks the previously
 * tapped row, both on screen and in its CategoryResponse, then checks the tapped row and reports
 * it to the listener. The RecyclerView passed in is used to find the previous row's holder, and
 * the selected flag on each datum drives the indicator whenever convert runs.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.common.model.CategoryResponse;
import com.ellatia.seller.R;

public class SearchCategoryAdapter extends QuickRecyclerAdapter<CategoryResponse> {

    private OnItemClickListener mOnItemClickListener;

    /**
     * Adapter position of the last tapped row, or -1 before any tap.
     */
    private int mCheckedPos = -1;

    private RecyclerView mRecyclerView;

    public SearchCategoryAdapter(Context context, RecyclerView recyclerView) {
        super(context, new int[] {
                R.layout.seller_item_search_category,
        });
        mRecyclerView = recyclerView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    @Override
    protected void convert(BaseViewHolder holder, final CategoryResponse datum, final int position) {
        holder.setText(R.id.tv_search_category_content, datum.getSysCateName());
        final ImageView ivSel = (ImageView) holder.getView(R.id.iv_search_category_sel);
        ivSel.setSelected(datum.isSelected());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For example, after tapping row 2 and then row 5, row 2's indicator and flag are
                // cleared, mCheckedPos becomes 5 and mData.get(5) is marked selected.
                if (mCheckedPos != -1) {
                    BaseViewHolder checkedVh
                            = (BaseViewHolder) mRecyclerView.findViewHolderForLayoutPosition(mCheckedPos);
                    if (checkedVh != null) {
                        ImageView ivCheckedSel = (ImageView) checkedVh.getView(R.id.iv_search_category_sel);
                        ivCheckedSel.setSelected(false);
                    } else {
                        // 当前条目不是普通状态 --> holder == null, 利用notifyItemChanged重新走回调，调用 holder.setSelected(false)
                        notifyItemChanged(mCheckedPos);
                    }

                    // 防止notifyItemChanged 没有回调到，没有重置 mData
                    CategoryResponse lastDatum = mData.get(mCheckedPos);
                    lastDatum.setSelected(false);
                }
                // position is the value captured when this row was bound, and it indexes mData
                // directly.
                mCheckedPos = position;
                CategoryResponse currentDatum = mData.get(mCheckedPos);
                currentDatum.setSelected(true);

                // Updates this row's indicator at once rather than waiting for a rebind.
                ivSel.setSelected(true);

                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(holder.itemView, position);
                }
            }
        });
    }

    public interface OnItemClickListener {
        void onItemClick(View itemView, int position);
    }
}
