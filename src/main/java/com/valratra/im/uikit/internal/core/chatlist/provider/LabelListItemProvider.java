/*
 * Creates and binds the rows of a label list. Each row is inflated from one layout, and binding
 * picks the background and text color from the model's selection flag before showing the tag name.
 * isItemViewType accepts every LabelModel, so this provider handles every item it is offered.
 */
package com.valratra.im.uikit.internal.core.chatlist.provider;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.interfaces.IViewProvider;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.internal.core.chatlist.model.LabelModel;

import java.util.List;

public class LabelListItemProvider implements IViewProvider<LabelModel> {


    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.rc_item_label_list, parent, false);
        return BaseViewHolder.createViewHolder(parent.getContext(), view);
    }

    @Override
    public void bindViewHolder(BaseViewHolder holder, LabelModel labelModel, int position, List<LabelModel> list,
                               IViewProviderListener<LabelModel> listener) {
        Drawable drawable;
        int textColor;
        // Both branches set both the drawable and the color, so the chain below always has a
        // background and a text color to apply.
        if (labelModel.isSelected()) {
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.rc_label_selected_background);
            textColor = ContextCompat.getColor(holder.getContext(), R.color.color_text_8);
        } else {
            drawable = ContextCompat.getDrawable(holder.getContext(), R.drawable.rc_label_default_background);
            textColor = ContextCompat.getColor(holder.getContext(), R.color.color_text_1);
        }
        // Only position 0 gets the start margin from the dimension resource. Other positions get 0
        // explicitly, so a reused holder doesn't keep the first row's margin. getTagInfo() must
        // not be null here.
        holder.setBackgroundDrawable(R.id.rc_label_content, drawable)
              .setTextColor(R.id.rc_label_content, textColor)
              .setText(R.id.rc_label_content, labelModel.getTagInfo().getTagName())
              .setMarginStart(R.id.rc_label_content,position == 0 ? (int) holder.getContext().getResources().getDimension(R.dimen.rc_label_item_margin_start):0);
    }

    @Override
    public boolean isItemViewType(LabelModel item) {
        return true;
    }

}
