/*
 * A fallback view provider that accepts any item and shows a fixed "not supported" text instead of
 * real content.
 */
package com.valratra.im.uikit.base.provider;

import android.view.ViewGroup;
import android.widget.TextView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.interfaces.IViewProvider;
import com.valratra.im.uikit.interfaces.IViewProviderListener;

import io.rong.common.RLog;

import java.util.List;

public class DefaultProvider<T> implements IViewProvider<T> {
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        TextView textView = new TextView(viewGroup.getContext());
        textView.setText(R.string.rc_no_support_ui);
        // A plain TextView built in code, with no layout inflated, serves as the item view.
        return new BaseViewHolder(viewGroup.getContext(),textView);
    }

    @Override
    public void bindViewHolder(BaseViewHolder baseViewHolder, T model, int position, List<T> mModels, IViewProviderListener<T> iViewProviderListener) {
        // no need
        RLog.i("DefaultProvider","No need to implement.");
    }

    @Override
    public boolean isItemViewType(Object item) {
        // Matches any item, so this provider claims everything when it is asked.
        return true;
    }
}
