/*
 * Shows a row of label chips followed by one input cell, up to a maximum count. getCount adds one
 * slot after the labels. getItemViewType marks that last slot as the input cell only while the
 * labels are below the limit, so the input disappears once the limit is reached. Tapping a chip
 * removes it. Tapping the non-focusable input cell only reports its position. The host then
 * supplies new text through addLabel, which rejects duplicates and commas.
 */
package com.ellatia.seller.adapter;

import android.content.Context;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.ellatia.base.ui.adapter.BaseAdapterHelper;
import com.ellatia.base.ui.adapter.QuickAdapter;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.seller.R;

import java.util.List;

public class MainProductsLabelsAdapter extends QuickAdapter<String> {
    /**
     * Starts at 10; setMaxCount can change it together with the text length limit.
     */
    private int mMax = MAX_COUNT;
    private static final int MAX_COUNT = 10;
    /**
     * Longest label text in characters, applied as a length filter on both the chips and the input
     * cell.
     */
    private int mMaxTvLength = 20;

    private String mHint, mNotAddContent;

    /**
     * View type codes; they stay within 0 and 1 because getViewTypeCount reports two types.
     */
    private int TYPE_NORMAL = 0, TYPE_EMPTY = 1;

    private OnClikLable mOnClikLable;
    public int index = -1;
    private int type = -1;
    private BackAdapterType backAdapterType;

    public void setmOnClikLable(OnClikLable mOnClikLable) {
        this.mOnClikLable = mOnClikLable;
    }

    public interface OnClikLable {
        void backItemLable(int position);
    }

    public void setBackAdapterType(BackAdapterType type, int position) {
        this.backAdapterType = type;
        this.type = position;
    }

    public interface BackAdapterType {
        void backType(int position);
    }

    public void setIndex(int i) {
        index = i;
    }

    public MainProductsLabelsAdapter(Context context, String hint) {
        super(context, R.layout.seller_item_label_red);

        mHint = hint;
    }


    /**
     * Notifies the list so the count, view types and filters are recomputed with the new limits.
     */
    public void setMaxCount(int max, int maxTvLength) {
        mMax = max;
        mMaxTvLength = maxTvLength;
        this.notifyDataSetChanged();
    }

    @Override
    protected void convert(final BaseAdapterHelper baseAdapterHelper, String s) {

        TextView tv = baseAdapterHelper.getView(android.R.id.text1);
        // TextView applies its filters in setText too, so a label longer than mMaxTvLength shows
        // truncated while the stored label keeps its full text.
        tv.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxTvLength)});
        tv.setText(s);
        baseAdapterHelper.getView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read from the helper at click time rather than captured, so the
                // chip removed is the one currently in that row.
                remove(baseAdapterHelper.getPosition());
            }
        });
    }

    EditText editText;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        int viewType = getItemViewType(position);

        if (viewType == TYPE_NORMAL) {
            return super.getView(position, convertView, parent);
        } else if (viewType == TYPE_EMPTY) {
            // The input cell inflates its own layout, and convertView is reused because the list
            // recycles views per view type.
            if (convertView == null) {
                convertView = LayoutInflater.from(this.context).inflate(R.layout.seller_item_label_empty,
                        parent, false);
            }
            editText = (EditText) convertView.findViewById(android.R.id.edit);
            editText.setHint(mHint);
            // Not focusable, so no keyboard opens; the tap goes to mOnClikLable, and the host
            // decides how to collect the text.
            editText.setFocusable(false);
            editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mMaxTvLength)});
            editText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            editText.setOnClickListener(v -> {
                if (mOnClikLable != null) {
                    mOnClikLable.backItemLable(position);
                }
            });

        } else {
            return super.getView(position, convertView, parent);
        }

        return convertView;
    }

    public void addLabel(String label) {
        if (TextUtils.isEmpty(label)) {
            return;
        }

        // The duplicate check is exact and case-sensitive, so "Shoe" and "shoe" are both accepted.
        if (this.data.contains(label)) {
            ToastUtils.showShortToast(this.context, context.getResources().getString(R.string.seller_tags_cannot_be_duplicated));
        } else if (label.contains(",")) {
            // The ASCII comma and the full-width comma are both refused, with the same message.
            ToastUtils.showShortToast(this.context, context.getResources().getString(R.string.seller_the_label_cannot_contain));

        } else if (label.contains("，")) {
            ToastUtils.showShortToast(this.context, context.getResources().getString(R.string.seller_the_label_cannot_contain));
        } else {
            // At the limit a new label is dropped without any message.
            if (this.data.size() < this.mMax) {
                add(label);
            }
        }

    }


    public String getNotAddContent() {
        return mNotAddContent;
    }


    public List<String> getData() {
        return data;
    }

    @Override
    public String getItem(int position) {
        // The input cell's position lies past the labels, so it maps to null rather than throwing.
        if (position >= this.data.size()) {
            return null;
        }
        return super.getItem(position);
    }

    @Override
    public int getViewTypeCount() {
        // The list reads this once when the adapter is attached, so both the chip and the input
        // cell types are always reported, even at the limit.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // The input cell exists only while another label can still be added.
        if (this.data.size() < this.mMax) {
            if (position == getCount() - 1) {
                return TYPE_EMPTY;
            }
            return TYPE_NORMAL;
        } else {
            return TYPE_NORMAL;
        }
    }

    @Override
    public int getCount() {
        // With mMax 10 and 3 labels the count is 4 and position 3 is the input cell. With 10
        // labels the count is 10 and every position is a chip.
        return Math.min(mMax, super.getCount() + 1);
    }

}
