/*
 * Shows a pager of zoomable images. Each page is a FrameLayout with a centred spinner under a
 * SubsamplingScaleImageView. The list can mix ProductImage entries and plain URL strings;
 * instantiateItem resolves either one to a URL, downloads it to a file through ImageHelper, hands
 * the file URI to the view and hides the spinner. Tapping an image finishes the host when its
 * context is an Activity. The layout itself is returned as the page key, and isViewFromObject and
 * destroyItem depend on that.
 */
package com.ellatia.buyer.ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.valratra.im.uikit.internal.picture.widget.longimage.ImageSource;
import com.valratra.im.uikit.internal.picture.widget.longimage.SubsamplingScaleImageView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.common.entity.response.ProductImage;

import java.io.File;
import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {
    /**
     * Raw list whose elements may be ProductImage or String; any other type yields a null URL. It
     * stays null until setList is called, and getCount treats that as zero pages.
     */
    private List mList;

    public void setList(List list) {
        mList = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // This identity check works only because instantiateItem returns the page's root layout as
        // its key object.
        return view == object;
    }

    @Override
    public View instantiateItem(ViewGroup container, final int position) {
        Object obj = mList.get(position);
        FrameLayout layout = new FrameLayout(container.getContext());
        ProgressBar pb = new ProgressBar(container.getContext());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        layout.addView(pb, params);
        final SubsamplingScaleImageView imageView = new SubsamplingScaleImageView(container.getContext());
        // The user can zoom from half size up to eight times size.
        imageView.setMinScale(0.5F);
        imageView.setMaxScale(8);

        // Stays null for elements that are neither ProductImage nor String.
        String url = null;
        if (obj instanceof ProductImage) {
            ProductImage ft = (ProductImage) obj;
            url = ft.getImage();
        } else if (obj instanceof String) {
            url = obj.toString();
        }

        // The image is downloaded to a file rather than decoded into a bitmap, because
        // SubsamplingScaleImageView reads its source from a file URI.
        ImageHelper.loadImageDownloadOnly(container.getContext(), url)
                .into(new SimpleTarget<File>() {
                    @Override
                    public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                        if (resource != null) {
                            imageView.setImage(ImageSource.uri(Uri.fromFile(resource)));
                        }

                        pb.setVisibility(View.GONE);
                    }

                });

        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Context context = v.getContext();
                if (context instanceof Activity) {
                    ((Activity) context).finish();
                }
            }
        });
        layout.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        container.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same layout that instantiateItem added and returned.
        container.removeView((View) object);
    }
}
