/*
 * Shows a horizontal row of badge icons loaded from URLs, and stays hidden until a non-empty list
 * arrives. setImages first adds or removes child ImageViews so their count matches the list. It
 * reuses views from a pool that only grows. It then sizes each icon and hands it to ImageHelper
 * for loading. The list from the previous call decides how many children are already attached, and
 * child i is assumed to be pool entry i.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.request.RequestOptions;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.utils.ScreenUtils;
import com.ellatia.common.R;
import com.ellatia.common.model.BadgesIcon;
import com.ellatia.common.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

public class FlowIconLayout extends LinearLayout {

    /**
     * Pool of every ImageView created so far; entry i is reused as child i, so it can hold more
     * views than are currently attached.
     */
    private List<ImageView> mImageViews;
    /**
     * List from the last non-empty call; its size tells setImages how many children are attached
     * now, and it is null before the first such call.
     */
    private List<BadgesIcon> mBadgesIcons;
    /**
     * Target icon height in pixels from fil_itemsize; 0 skips the explicit sizing in setImages.
     */
    private int mItemSize = 0;
    /**
     * Gap in pixels to the right of every icon except the last; defaults to 2dp.
     */
    private int mItemMargin = 0;//item 间距

    public FlowIconLayout(Context context) {
        this(context, null);
    }

    public FlowIconLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlowIconLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // Hidden until setImages gets a non-empty list.
        setVisibility(View.GONE);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.FlowIconLayout,
                defStyle, 0);
        mItemSize = a.getDimensionPixelSize(R.styleable.FlowIconLayout_fil_itemsize, 0);
        mItemMargin = a.getDimensionPixelSize(R.styleable.FlowIconLayout_fil_itemmargin, ScreenUtils.dip2px(context, 2.0F));
        a.recycle();

        mImageViews = new ArrayList<>();
    }

    public void setImages(List<BadgesIcon> badgesIcons) {
        // An empty or null list only hides the row: children and mBadgesIcons stay, so the next
        // call still compares against the older list.
        if (CollectionUtils.isNullOrEmpty(badgesIcons)) {
            setVisibility(View.GONE);
            return;
        }

        final int newItemCount = badgesIcons.size();
        setVisibility(View.VISIBLE);

        ImageView item;
        final List<BadgesIcon> oldBadgesIcons = mBadgesIcons;
        // First non-empty call: the pool is still empty, so every child is created fresh.
        if (oldBadgesIcons == null) {//add
            for (int addIndex = 0; addIndex < newItemCount; addIndex++) {
                item = generateImageView(addIndex);
                if (item == null) {
                    return;
                }
                LayoutParams params = generateDefaultLayoutParams();
                // The last icon gets no trailing gap so the row ends flush.
                if (addIndex == newItemCount - 1) {
                    params.rightMargin = 0;
                } else {
                    params.rightMargin = mItemMargin;
                }
                addView(item, params);
            }
        } else {//remove or add
            final int oldItemCount = oldBadgesIcons.size();
            if (oldItemCount > newItemCount) {//remove
                int removeCount = oldItemCount - newItemCount;
                // Drops the trailing children; their ImageViews remain in mImageViews for later
                // reuse.
                removeViews(newItemCount, removeCount);
            } else if (oldItemCount < newItemCount) {//add
                // Appends only the missing children, starting right after those already attached.
                for (int addIndex = oldItemCount; addIndex < newItemCount; addIndex++) {
                    item = generateImageView(addIndex);
                    if (item == null) {
                        return;
                    }

                    LayoutParams params = generateDefaultLayoutParams();
                    if (addIndex == newItemCount - 1) {
                        params.rightMargin = 0;
                    } else {
                        params.rightMargin = mItemMargin;
                    }
                    addView(item, params);
                }
            }
        }

        mBadgesIcons = badgesIcons;

        int width;
        int height;
        BadgesIcon badgesIcon;
        ImageView imageView;
        for (int index = 0; index < badgesIcons.size(); index++) {
            badgesIcon = badgesIcons.get(index);
            imageView = mImageViews.get(index);

            // Icons with unknown size skip the explicit sizing and keep whatever layout params
            // they already have.
            if (badgesIcon.getWidth() == 0 || badgesIcon.getHeight() == 0) {
                ImageHelper.loadImage(getContext(), badgesIcon.getUrl(), imageView, 0, 0);
                continue;
            }
            if (mItemSize != 0) {
                if (badgesIcon.getWidth() == badgesIcon.getHeight()) {
                    width = mItemSize;
                    height = mItemSize;
                } else {
                    height = mItemSize;
                    width = (int) (height * ((float) badgesIcon.getWidth() / badgesIcon.getHeight()));
                }

                LayoutParams params = (LayoutParams) imageView.getLayoutParams();
                // Margins are set again here because a child that was last before may now sit in
                // the middle after the list grew, or the reverse.
                if (index == badgesIcons.size() - 1) {
                    params.rightMargin = 0;
                } else {
                    params.rightMargin = mItemMargin;
                }
                params.width = width;
                params.height = height;
                imageView.setLayoutParams(params);

                // override asks the loader for the image at the same width and height just set on
                // the layout params.
                final RequestOptions requestOptions = new RequestOptions()
                        .placeholder(0)
                        .error(0)
                        .override(width, height);
                ImageHelper.loadImageNoOptions(getContext(), badgesIcon.getUrl()).apply(requestOptions).into(imageView);
            } else {
                ImageHelper.loadImage(getContext(), badgesIcon.getUrl(), imageView, 0, 0);
            }
        }
    }

    /**
     * Returns the pooled view at index, or creates a FIT_XY ImageView and appends it; callers ask
     * for indices in ascending order, so a new view lands at that index.
     */
    private ImageView generateImageView(int index) {
        ImageView item;
        if (index < mImageViews.size()) {
            item = mImageViews.get(index);
        } else {
            item = new ImageView(getContext());
            item.setScaleType(ImageView.ScaleType.FIT_XY);
            mImageViews.add(item);
        }

        return item;
    }
}
