/*
 * Binds the right category column, where each row shows a category name and, when it has children,
 * a nested three-column grid built by the private SubCategoryAdapter. A child click is forwarded
 * from the sub-adapter's listener to this adapter's listener, so callers receive child categories
 * only. The header row itself has no click handler.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.Category;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

public class CategoryRightAdapter extends QuickRecyclerAdapter<Category> {
    private OnItemClickListener onItemClickListener;

    public CategoryRightAdapter(Context context) {
        super(context, R.layout.buyer_adapter_category_right);
    }

    @Override
    protected void convert(BaseViewHolder holder, Category item, int position) {
        if (item != null) {
            // noNullString keeps a missing name from reaching setText.
            holder.setText(R.id.category_name, StrUtils.noNullString(item.getName()));
            RecyclerView category_sub = (RecyclerView) holder.getView(R.id.category_sub);
            // Null or empty children use GONE rather than INVISIBLE, so the grid takes no space
            // under the name.
            if (item.getChildren() == null || item.getChildren().size() <= 0) {
                category_sub.setVisibility(View.GONE);
            } else {
                category_sub.setVisibility(View.VISIBLE);
                List<Category> children = item.getChildren();
                // A new layout manager and sub-adapter are built on every bind, so a recycled row
                // never keeps the previous category's children.
                category_sub.setLayoutManager(new GridLayoutManager(mContext, 3));
                SubCategoryAdapter subCategoryAdapter = new SubCategoryAdapter(mContext, children);
                // The outer listener is read at click time, so one set after binding still
                // receives clicks.
                subCategoryAdapter.setOnItemClickListener(new SubCategoryAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(Category item) {
                        if (onItemClickListener != null) {
                            onItemClickListener.onItemClick(item);
                        }
                    }
                });
                category_sub.setAdapter(subCategoryAdapter);
            }
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public static interface OnItemClickListener {
        void onItemClick(Category item);
    }

    /**
     * Receives its whole child list at construction and shows each child as an icon plus name.
     */
    private static class SubCategoryAdapter extends QuickRecyclerAdapter<Category> {
        private OnItemClickListener onItemClickListener;

        public SubCategoryAdapter(Context context, List<Category> categories) {
            super(context, R.layout.buyer_adapter_sub_category, categories);
        }

        @Override
        protected void convert(BaseViewHolder holder, Category item, int position) {
            if (item != null) {
                // With no icon the load is skipped and a reused view's icon is cleared.
                if (StrUtils.isNotEmpty(item.getIcon())) {
                    ImageHelper.loadImage(mContext, item.getIcon(), (ImageView) holder.getView(R.id.category_icon));
                } else {
                    ((ImageView) holder.getView(R.id.category_icon)).setImageDrawable(null);
                }
                // noNullString keeps a missing child name from reaching setText.
                holder.setText(R.id.category_name, StrUtils.noNullString(item.getName()));
                //防止快速重复点击
                RxView.clicks(holder.itemView)
                        .throttleFirst(1L, TimeUnit.SECONDS)
                        .subscribe(new Consumer<Unit>() {
                            @Override
                            public void accept(Unit unit) throws Throwable {
                                // With the 1-second throttle, only the first tap per second
                                // reaches this listener check.
                                if (onItemClickListener != null) {
                                    onItemClickListener.onItemClick(item);
                                }
                            }
                        });
            }
        }

        public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        public static interface OnItemClickListener {
            void onItemClick(Category item);
        }
    }
}
