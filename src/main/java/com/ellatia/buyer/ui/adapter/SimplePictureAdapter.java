/*
 * Binds picture-and-caption items into rows whose captions can be hidden list-wide with
 * setShowName. Tapping a row opens the image previewer over every item's URL, starting at the
 * tapped index, so items line up one to one with preview pages.
 */
package com.ellatia.buyer.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.widget.ImageView;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.feature.router.RouterManager;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.SimplePicture;

import io.reactivex.rxjava3.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 简单的图片+说明的适配器
 *
 */
public class SimplePictureAdapter extends QuickRecyclerAdapter<SimplePicture> {

    /**
     * Shared by all rows; true shows captions, false hides them.
     */
    private boolean isShowName = true;

    public SimplePictureAdapter(Context context) {
        super(context, new int[]{R.layout.buyer_adapter_picture_with_pic_name});
    }

    @SuppressLint("CheckResult")
    @Override
    protected void convert(BaseViewHolder holder, SimplePicture item, int position) {
        if (item != null) {
            if (StrUtils.isNotEmpty(item.getUrl())) {
                ImageHelper.loadImage(mContext, item.getUrl(), holder.<ImageView>getView(R.id.iv_pic));
            } else {
                // Cleared so a recycled row does not keep another item's picture.
                holder.<ImageView>getView(R.id.iv_pic).setImageDrawable(null);
            }
            holder.setVisible(R.id.tv_name, isShowName);
            holder.setText(R.id.tv_name, StrUtils.noNullString(item.getName()));

            RxView.clicks(holder.itemView)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(new Consumer<Unit>() {
                        @Override
                        public void accept(Unit unit) throws Throwable {
                            List<String> previews = new ArrayList<>();
                            // The URL list is rebuilt at tap time from mData and keeps items with
                            // empty URLs, so indices match position: with three items, tapping
                            // position 1 opens the previewer on the second of three URLs.
                            for (SimplePicture picture : mData) {
                                previews.add(picture.getUrl());
                            }
                            RouterManager.openImagePreview(mContext, previews, position);
                        }
                    });
        }

    }

    public void setShowName(boolean showName) {
        isShowName = showName;
        // Rebinds every row because the flag changes each one.
        notifyDataSetChanged();
    }

}
