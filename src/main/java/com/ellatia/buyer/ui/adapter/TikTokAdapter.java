/*
 * Feeds a ViewPager with full-page video cards, one per TikTokBean. Each card shows a thumbnail, a
 * product card, a shop avatar and chat, favorite and follow buttons. instantiateItem takes a view
 * from a pool or inflates one, binds the bean, registers its video URL with PreloadManager and
 * routes taps to the OperationObservable. destroyItem detaches the page, cancels its preload task
 * and pools the view. replaceAll and addAll change the list given to the constructor and set what
 * getItemPosition returns.
 */
package com.ellatia.buyer.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.jakewharton.rxbinding4.view.RxView;
import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.utils.StrUtils;
import com.ellatia.buyer.R;
import com.ellatia.buyer.ui.widget.tiktok.PreloadManager;
import com.ellatia.buyer.ui.widget.tiktok.TikTokView;
import com.ellatia.common.entity.response.TikTokBean;
import com.ellatia.common.ui.widgets.RoundCornerImageView;
import com.ellatia.common.ui.widgets.RoundImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class TikTokAdapter extends PagerAdapter {

    private final List<TikTokBean> mVideoBeans;
    /**
     * Views detached by destroyItem wait here for reuse; each one carries its ViewHolder as its
     * tag.
     */
    private final List<View> mViewPool = new ArrayList<>();
    /**
     * Returned for every page by getItemPosition. POSITION_UNCHANGED keeps the existing pages,
     * while POSITION_NONE makes the ViewPager destroy and reinstantiate them on the next
     * notifyDataSetChanged.
     */
    private int dataChangedType = POSITION_UNCHANGED;
    private OperationObservable operationObservable;

    public TikTokAdapter(List<TikTokBean> mVideoBeans) {
        this.mVideoBeans = mVideoBeans;
    }

    public void addOperationObservable(OperationObservable operationObservable) {
        this.operationObservable = operationObservable;
    }

    @Override
    public int getCount() {
        return mVideoBeans == null ? 0 : mVideoBeans.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup viewGroup, int mPosition) {
        Context context = viewGroup.getContext();

        View view = null;
        // Reuses the oldest pooled view first. A pooled view already has its ViewHolder tag, so
        // only a freshly inflated view needs a new holder.
        if (mViewPool.size() > 0) {
            view = mViewPool.get(0);
            mViewPool.remove(0);
        }
        ViewHolder viewHolder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.buyer_adapter_tik_tok, viewGroup, false);
            viewHolder = new ViewHolder(view);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        TikTokBean bean = mVideoBeans.get(mPosition);
        // A null bean leaves the page without binding or click handlers.
        if (bean != null) {
            PreloadManager.getInstance(context).addPreloadTask(bean.getVideoUrl(), mPosition);
            // The thumbnail is requested from the video URL with a processing query appended; its
            // width comes from ImageHelper.getThumbResizeWidth.
            ImageHelper.loadImageNoOptions(context, bean.getVideoUrl() + "?x-oss-process=video/snapshot,t_200,f_jpg,w_" + ImageHelper.getThumbResizeWidth(context, 1) + ",m_fast,ar_auto").into(viewHolder.mThumb);
            ImageHelper.loadImage(context, bean.getPicUrl(), viewHolder.ivProd);
            ImageHelper.loadImage(context, bean.getShopIcon(), viewHolder.ivAvatar);
            viewHolder.tvProdName.setText(StrUtils.noNullString(bean.getName()));
            viewHolder.tvProdPrice.setText(StrUtils.noNullString(bean.getPrice()));
            // Both flags are compared with the string "1", so any other value, null included,
            // counts as not set. For a followed shop the follow button turns INVISIBLE, so it
            // still keeps its space.
            viewHolder.tvFavorite.setSelected("1".equals(bean.getIsCollection()));
            if ("1".equals(bean.getIsAttention())) {
                viewHolder.tvFocusShop.setVisibility(View.INVISIBLE);
            } else {
                viewHolder.tvFocusShop.setVisibility(View.VISIBLE);
            }
            viewHolder.mPosition = mPosition;

            // Each control lets one click through per 500 ms. Chat, card and avatar pass ids
            // filtered through noNullString, while favorite and follow pass the TextView and the
            // whole bean. The listener is read at click time, so it can be set after pages are
            // bound.
            RxView.clicks(viewHolder.tvChat)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> {
                        if (operationObservable != null) {
                            operationObservable.clickChat(StrUtils.noNullString(bean.getShopId()), StrUtils.noNullString(bean.getId()));
                        }
                    });

            RxView.clicks(viewHolder.tvFavorite)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> {
                        if (operationObservable != null) {
                            operationObservable.clickFavorite(viewHolder.tvFavorite, bean);
                        }
                    });

            RxView.clicks(viewHolder.rlProdCard)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> {
                        if (operationObservable != null) {
                            operationObservable.clickCard(StrUtils.noNullString(bean.getId()));
                        }
                    });

            RxView.clicks(viewHolder.ivAvatar)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> {
                        if (operationObservable != null) {
                            operationObservable.clickAvatar(StrUtils.noNullString(bean.getShopId()));
                        }
                    });

            RxView.clicks(viewHolder.tvFocusShop)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(unit -> {
                        if (operationObservable != null) {
                            operationObservable.clickFocusShop(viewHolder.tvFocusShop, bean);
                        }
                    });
        }
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int position, @NonNull Object object) {
        View view = (View) object;
        viewGroup.removeView(view);
        // After replaceAll shrinks the list, a destroyed page's position can lie past the end.
        // Such a view is removed but neither pooled nor used to cancel a preload task.
        if (position >= mVideoBeans.size()) {
            return;
        }
        TikTokBean bean = mVideoBeans.get(position);
        // Undoes the addPreloadTask that instantiateItem made for this position's URL.
        PreloadManager.getInstance(viewGroup.getContext()).removePreloadTask(bean.getVideoUrl());
        mViewPool.add(view);
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return dataChangedType;
    }

    /**
     * Replaces every item, and POSITION_NONE makes all current pages rebuild; a null argument
     * empties the pager. Example: replacing 10 beans with 3 drops getCount to 3 and re-binds each
     * visible page from the new list.
     */
    public void replaceAll(List<TikTokBean> newVideos) {
        dataChangedType = POSITION_NONE;
        if (newVideos == null) {
            newVideos = new ArrayList<>();
        }
        mVideoBeans.clear();
        mVideoBeans.addAll(newVideos);
        notifyDataSetChanged();
    }

    /**
     * Appends to the end, and POSITION_UNCHANGED keeps bound pages in place because their
     * positions stay valid. dataChangedType is reset even when a null or empty list returns early
     * without notifying.
     */
    public void addAll(List<TikTokBean> newVideos) {
        dataChangedType = POSITION_UNCHANGED;
        if (newVideos == null || newVideos.size() == 0) {
            return;
        }
        mVideoBeans.addAll(newVideos);
        notifyDataSetChanged();
    }

    /**
     * Holds a page's views. The constructor tags the item view with the holder so instantiateItem
     * can recover it from a pooled view. mPosition records the position last bound, and the
     * thumbnail is looked up inside the TikTokView.
     */
    public static class ViewHolder {
        public ImageView mThumb;
        public TikTokView mTikTokView;
        public FrameLayout mPlayerContainer;

        public int mPosition;
        private TextView tvChat;
        private TextView tvFavorite;
        private TextView tvFocusShop;
        private RelativeLayout rlProdCard;
        private RoundCornerImageView ivProd;
        private RoundImageView ivAvatar;
        private TextView tvProdName;
        private TextView tvProdPrice;

        ViewHolder(View itemView) {
            mTikTokView = itemView.findViewById(R.id.tiktok_View);
            mThumb = mTikTokView.findViewById(R.id.iv_thumb);
            mPlayerContainer = itemView.findViewById(R.id.container);
            tvChat = itemView.findViewById(R.id.tv_chat);
            tvFavorite = itemView.findViewById(R.id.tv_favorite);
            rlProdCard = itemView.findViewById(R.id.rl_prod_card);
            ivProd = itemView.findViewById(R.id.iv_prod);
            tvProdName = itemView.findViewById(R.id.tv_prod_name);
            tvProdPrice = itemView.findViewById(R.id.tv_prod_price);
            ivAvatar = itemView.findViewById(R.id.iv_avatar);
            tvFocusShop = itemView.findViewById(R.id.tv_focus_shop);
            itemView.setTag(this);
        }
    }

    /**
     * Receives taps from a page; shopId and skuId are never null, and are empty when the bean had
     * none.
     */
    public interface OperationObservable {
        void clickChat(String shopId, String skuId);

        void clickFavorite(TextView tvFavorite, TikTokBean tikTokBean);

        void clickCard(String skuId);

        void clickAvatar(String shopId);

        void clickFocusShop(TextView tvFocusShop, TikTokBean tikTokBean);
    }
}
