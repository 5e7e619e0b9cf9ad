/*
 * Shows a grid of chosen pictures and videos. While the data is shorter than the max count, a
 * trailing "add" cell follows it, and an optional empty view takes the place of the grid when
 * there is no data. XML attributes set the max count, the column count, dragging, the main-picture
 * tag, the icons, the empty layouts and a source type that picks the item layout. An adapter data
 * observer switches between the empty view and the grid; it is unregistered on detach, then
 * registered again and replayed on the next attach. Clicks and deletes go to the listeners, and
 * when moving is enabled an ItemTouchHelper driven by IndustrialBeltBaseTouchHelperCallback
 * reorders items, keeping a leading video in place.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.base.utils.ToastUtils;
import com.ellatia.common.R;
import com.ellatia.common.model.Picture;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.common.utils.StringUtils;

import java.util.List;

/**
 * @ Summary: 选择器
 */
public class IndustrialBeltBaseChooseImageAndVideoLayout extends FrameLayout {
    /**
     * Both the cell cap and the column count fall back to 4 when their attributes are missing.
     */
    private static final int DEFAULT_PICTURE_COUNT = 4;
    private static final int DEFAULT_PICTURE_ADD = R.drawable.icon_add_image;
    private static final int VIDEO_ADD = R.drawable.icon_add_image;
    private static final int DEFAULT_DELETE_ICON = R.drawable.produce_delete;

    /**
     * The cap counts the add cell as well, as getItemCount shows: with a cap of 4, three pictures
     * give four cells (three plus add) and four pictures give four cells with no add cell.
     */
    private int mMaxCount = DEFAULT_PICTURE_COUNT;
    private int mGridCount = DEFAULT_PICTURE_COUNT;
    private boolean mEnableItemMove = false;
    private boolean mEnableItemShowMainPic = false;

    private Drawable mAddPictureDrawable;
    private Drawable mDeleteIcon;
    private int mEmptyLayout;
    private int mMovedEmptyLayout;
    private RecyclerView mRecyclerView;
    private View mEmptyView;
    private ImageGridAdapter mAdapter;
    /**
     * When moving is enabled, 1 and 2 pick other item layouts; 2 also forces the built-in add icon
     * and hides the main-picture tag.
     */
    private int sourceType = 0;
    private RecyclerView.AdapterDataObserver mObserver;
    /**
     * Set only when moving is enabled; the long-click handler that calls startDrag is also
     * installed only in that case.
     */
    private ItemTouchHelper mItemTouchHelper;
    /**
     * Starts false because the constructor registers the observer; registering an already
     * registered observer throws IllegalStateException in RecyclerView's observable.
     */
    private boolean mObserverDetached;

    public IndustrialBeltBaseChooseImageAndVideoLayout(Context context) {
        this(context, null);
    }

    public IndustrialBeltBaseChooseImageAndVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IndustrialBeltBaseChooseImageAndVideoLayout(Context context, AttributeSet attrs,
                                                       int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The attributes are read once here; the TypedArray is recycled right after, before any
        // view work.
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.ChooseImageAndVideoLayout, defStyleAttr, 0);
        mMaxCount = a.getInt(R.styleable.ChooseImageAndVideoLayout_cil_maxCount, DEFAULT_PICTURE_COUNT);
        mGridCount = a.getInt(R.styleable.ChooseImageAndVideoLayout_cil_gird, DEFAULT_PICTURE_COUNT);
        mEnableItemMove = a.getBoolean(R.styleable.ChooseImageAndVideoLayout_cil_enable_move, false);
        mEnableItemShowMainPic = a.getBoolean(R.styleable.ChooseImageAndVideoLayout_cil_enable_main_pic, false);
        mAddPictureDrawable = a.getDrawable(R.styleable.ChooseImageAndVideoLayout_cil_addRes);
        sourceType = a.getInt(R.styleable.ChooseImageAndVideoLayout_cil_source_type, 0);
        if (mAddPictureDrawable == null) {
            mAddPictureDrawable = ResourcesCompat.getDrawable(getResources(), DEFAULT_PICTURE_ADD, null);
        }

        mDeleteIcon = a.getDrawable(R.styleable.ChooseImageAndVideoLayout_cil_deleteRes);
        if (mDeleteIcon == null) {
            mDeleteIcon = ResourcesCompat.getDrawable(getResources(), DEFAULT_DELETE_ICON, null);
        }

        mEmptyLayout = a.getResourceId(R.styleable.ChooseImageAndVideoLayout_cil_emptyLayout, 0);
        mMovedEmptyLayout = a.getResourceId(R.styleable.ChooseImageAndVideoLayout_cil_moved_emptyLayout, 0);
        a.recycle();

        // The layout is inflated without a parent and added with FrameLayout default params; it is
        // added before the RecyclerView, so the grid sits above it.
        if (mEnableItemMove) {
            if (mMovedEmptyLayout != 0) {
                mEmptyView = LayoutInflater.from(context).inflate(mMovedEmptyLayout, null);
                addView(mEmptyView);
            }
        } else {
            if (mEmptyLayout != 0) {
                mEmptyView = LayoutInflater.from(context).inflate(mEmptyLayout, null);
                addView(mEmptyView);
            }
        }

        mRecyclerView = new RecyclerView(context);
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setNestedScrollingEnabled(false);
        addView(mRecyclerView, generateDefaultLayoutParams());

        // Columns are the smaller of cap and grid count, e.g. cap 9 and grid 4 give 4 columns, cap
        // 3 and grid 4 give 3.
        int spanCount = mMaxCount > mGridCount ? mGridCount : mMaxCount;
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false));
        // With moving enabled the source type picks the item layout; otherwise the adapter uses
        // its default grid item layout.
        if (mEnableItemMove) {
            switch (sourceType) {
                case 1:
                    mAdapter = new ImageGridAdapter(context, R.layout.common_item_refund_grid_image);
                    break;
                case 2:
                    mAdapter = new ImageGridAdapter(context, R.layout.common_item_industrial_belt_grid_image);
                    break;
                default:
                    mAdapter = new ImageGridAdapter(context, R.layout.common_item_moved_grid_image);
            }
        } else {
            mAdapter = new ImageGridAdapter(context);
        }
        mRecyclerView.setAdapter(mAdapter);

        // Only onChanged is overridden, so visibility is worked out again on full data-set
        // notifications and not on range or move notifications.
        mObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                // Without an empty view the grid stays visible even when it is empty.
                if (mAdapter.isEmpty()) {
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(View.VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
                    }
                } else {
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(View.GONE);
                    }
                    mRecyclerView.setVisibility(View.VISIBLE);
                }
            }
        };
        mAdapter.registerAdapterDataObserver(mObserver);

        // The view starts empty, so the empty view is shown and the grid hidden until data
        // arrives.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            // A tap on the empty view acts like a tap on the add cell.
            mEmptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onPhotoAddClick();
                    }
                }
            });
        }

        // Dragging is started by hand from the image long-click in convert, since the callback
        // turns off long-press drag.
        if (mEnableItemMove) {
            IndustrialBeltBaseTouchHelperCallback callback = new IndustrialBeltBaseTouchHelperCallback(mAdapter);
            // 用Callback构造ItemTouchHelper
            mItemTouchHelper = new ItemTouchHelper(callback);
            // 调用ItemTouchHelper的attachToRecyclerView方法建立联系
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);

            // Its long-click hook does nothing here.
            mRecyclerView.addOnItemTouchListener(
                    new OnRecyclerItemClickListener(mRecyclerView) {

                        @Override
                        public void onItemLongClick(RecyclerView.ViewHolder vh) {

                        }

                    });

            // 关闭RecyclerView的动画
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
            // Change animations are turned off because each drag start and end rebinds every data
            // cell through notifyItemRangeChanged, which would otherwise cross-fade them.
            if (itemAnimator != null) {
                itemAnimator.setSupportsChangeAnimations(false);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Replays onChanged so the empty or grid visibility catches up with any data changes made
        // while the observer was off.
        if (mObserverDetached) {
            mAdapter.registerAdapterDataObserver(mObserver);
            mObserverDetached = false;
            mObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The observer is removed on detach and added again on a later attach.
        mAdapter.unregisterAdapterDataObserver(mObserver);
        mObserverDetached = true;
        super.onDetachedFromWindow();
    }

    private OnImageClickListener mOnImageClickListener;
    private OnImageCustomDeleteListener mOnImageCustomDeleteListener;

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        this.mOnImageClickListener = onImageClickListener;
    }

    public void setOnImageCustomDeleteListener(OnImageCustomDeleteListener onImageCustomDeleteListener) {
        this.mOnImageCustomDeleteListener = onImageCustomDeleteListener;
    }

    /**
     * Returns the adapter's backing list itself; changing it directly sends no adapter
     * notification.
     */
    public List<Picture> getPictures() {
        return mAdapter.getData();
    }

    public int getPicturesCount() {
        List<Picture> pictures = getPictures();
        // A null list counts as zero pictures.
        return pictures == null ? 0 : pictures.size();
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public void setMaxCount(int maxCount) {
        // Only the stored cap changes: the column count set in the constructor stays, and the cell
        // count follows on the next adapter notification.
        this.mMaxCount = maxCount;
    }

    public void addPictures(List<Picture> pictures) {
        mAdapter.addAll(pictures);
    }

    /**
     * 可用于删除数据
     */
    public void replacePictures(List<Picture> pictures) {
        mAdapter.replaceAll(pictures);
    }

    public void setPicture(int position, Picture picture) {
        // Passes the position straight to the adapter, which must be a data position, not the add
        // cell.
        mAdapter.set(position, picture);
    }

    /**
     * Receives add, preview and delete taps, and the end of a drag as onLongSelectedClick.
     */
    public interface OnImageClickListener {
        void onPhotoPreviewClick(int position, List<Picture> pictures);

        void onPhotoAddClick();

        void onPhotoDeleteClick(int position, Picture picture);

        void onLongSelectedClick();
    }

    /**
     * When set, it takes over deletion: the item is removed only if the listener calls the
     * ConfirmDeleteListener it is given.
     */
    public interface OnImageCustomDeleteListener {
        /**
         * 自定义删除逻辑
         * @param confirmDeleteListener 点击图片的上面的删除的时候
         * @param position 图片位置
         * @param picture 删除的图片
         */
        void onPhotoDeleteClick(ConfirmDeleteListener confirmDeleteListener, int position,
                                Picture picture);
    }

    public interface ConfirmDeleteListener {
        void onDelete();
    }

    /**
     * Serves data cells and one trailing add cell, marked by a null item, and carries out the
     * drag-and-drop moves.
     */
    private class ImageGridAdapter extends QuickRecyclerAdapter<Picture>
            implements ItemTouchHelperAdapter {
        /**
         * Set to false for the length of a drag so the delete icons are hidden.
         */
        private boolean isShowDelete = true;
        /**
         * Corner radius of 5 dp in pixels, used only for plain image thumbnails.
         */
        private int mRadius;

        public ImageGridAdapter(Context context) {
            super(context, new int[]{R.layout.common_item_grid_image});
            this.mRadius = (int) ScreenUtils.dpToPx(5);
        }

        public ImageGridAdapter(Context context, int layoutResId) {
            super(context, new int[]{layoutResId});
            this.mRadius = (int) ScreenUtils.dpToPx(5);
        }

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final Picture picture, final int position) {
            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_image);
            ImageView deleteView = (ImageView) baseViewHolder.getView(R.id.iv_delete);
            TextView textView = (TextView) baseViewHolder.getView(R.id.tv_main_pic);
            deleteView.setImageDrawable(mDeleteIcon);
            // A null item is the add cell; it shows no delete icon and no main tag.
            if (picture == null) {
                // A video anywhere in the data takes precedence over source type 2 and over the
                // configured add drawable.
                if (hasVideo()) {
                    imageView.setImageDrawable(ResourcesCompat.getDrawable(getResources(), DEFAULT_PICTURE_ADD, null));
                } else if (sourceType == 2) {
                    // 图片加号
                    imageView.setImageResource(R.drawable.icon_add_image);
                } else {
                    imageView.setImageDrawable(mAddPictureDrawable);
                }
                deleteView.setVisibility(View.GONE);
                textView.setVisibility(View.GONE);
            } else {
                if (isShowDelete) {
                    deleteView.setVisibility(View.VISIBLE);
                } else {
                    deleteView.setVisibility(View.GONE);
                }
                // Videos and products load their path directly; other pictures load a resized
                // thumbnail URL with rounded corners.
                if (picture.isVideo()) {
                    ImageHelper.loadImage(mContext, picture.getP(), imageView);
                } else if (picture.isProduct()) {
                    ImageHelper.loadImage(mContext, picture.getP(), imageView);
                } else {
                    String fullUrl = ImageHelper.makeThumbImageUrl(picture.getP(), ImageHelper.getThumbResizeWidth(mContext));
                    ImageHelper.loadImage(mContext, fullUrl, mRadius).into(imageView);   // show thumb image use radius
                }
                // The badge is hidden first because recycled holders may still show it from a
                // video or product item.
                TextView tv_duration = (TextView) baseViewHolder.getView(R.id.tv_duration);
                tv_duration.setVisibility(View.GONE);
                if (picture.isVideo()) {
                    tv_duration.setVisibility(View.VISIBLE);
                    picture.getDuration();
                    StringUtils.modifyTextViewDrawable(tv_duration, ContextCompat.getDrawable(mContext, R.drawable.ic_product_video), 0);
                }
                // 商品图片
                if (picture.isProduct()) {
                    tv_duration.setVisibility(View.VISIBLE);
                    StringUtils.modifyTextViewDrawable(tv_duration, ContextCompat.getDrawable(mContext, R.drawable.icon_produce), 0);
                }
                // 判断状态
                if (isNeedShowMainPicTag(picture, position)) {
                    if (sourceType == 2) {
                        textView.setVisibility(View.GONE);
                    } else {
                        textView.setVisibility(View.VISIBLE);
                    }
                } else {
                    textView.setVisibility(View.GONE);
                }
            }
            if (mEnableItemMove) {
                imageView.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {

                        // A null item means the add cell; the long press is consumed without
                        // starting a drag.
                        final Picture item = mAdapter.getItem(position);
                        if (item == null) return true;
                        // A video in the first cell cannot be dragged; the drop rule in onItemMove
                        // keeps other items from taking its place.
                        if (position == 0 && mAdapter.getItem(0).isVideo()) {
                            ToastUtils.showShortToast(getContext().getApplicationContext(), "视频不能拖动哦!");
                            return true;
                        }
                        mItemTouchHelper.startDrag(baseViewHolder);
                        return true;
                    }
                });
            }
            // The add cell asks for a new item; a data cell asks for a preview with the adapter's
            // own list.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (picture == null) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onPhotoAddClick();
                        }
                    } else {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onPhotoPreviewClick(position, mData);
                        }
                    }
                }
            });
            deleteView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a custom listener the removal waits for its confirmation; otherwise the
                    // default listener is told first and the item is removed at once.
                    if (mOnImageCustomDeleteListener != null) {
                        mOnImageCustomDeleteListener.onPhotoDeleteClick(new ConfirmDeleteListener() {
                            @Override
                            public void onDelete() {
                                remove(picture);
                            }
                        }, position, picture);
                    } else {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onPhotoDeleteClick(position, picture);
                        }
                        remove(picture);
                    }
                }
            });
        }

        public List<Picture> getData() {
            return mData;
        }

        @Override
        public int getItemCount() {
            // Adds one slot for the add cell and caps the total at the max count, e.g. 2 items
            // with a cap of 4 give 3 cells, the last being add. With no data the count stays 0, so
            // no add cell shows and only the empty view can start an add.
            int count = super.getItemCount();
            if (count > 0) {
                count++;
                return Math.min(count, mMaxCount);
            } else {
                return super.getItemCount();
            }
        }

        @Override
        public Picture getItem(int position) {
            // Positions past the data, meaning the add cell, give null, which convert and the
            // click handlers use to tell the add cell apart.
            if (position >= mData.size()) {
                return null;
            }
            return super.getItem(position);
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Both positions must be data cells, so the add cell can neither be dragged nor act as
            // a drop target; e.g. with [A,B,C] a drop on position 3 is ignored.
            if (fromPosition < mData.size() && toPosition < mData.size()) {
                // Nothing may be dropped onto position 0 while a video holds it.
                if (toPosition == 0 && getItem(0) != null && getItem(0).isVideo()) {
                    return;
                }
                // Remove then insert shifts the items in between, e.g. moving 0 to 2 in [A,B,C]
                // gives [B,C,A].
                Picture picture = mData.get(fromPosition);
                mData.remove(fromPosition);
                mData.add(toPosition, picture);
                // Only the views move here; the rebind in showDelete after the drop refreshes main
                // tags and the positions captured in the click handlers.
                notifyItemMoved(fromPosition, toPosition);
            }

        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder itemViewHolder, int actionState) {
            // On drag start the dragged cell grows by 10% and all delete icons are hidden; a
            // leading video is dimmed to half alpha to show it cannot be replaced.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                itemViewHolder.itemView.setScaleX(1.1f);
                itemViewHolder.itemView.setScaleY(1.1f);
                hintDelete();

                if ((mAdapter.getItem(0) != null && mAdapter.getItem(0).isVideo())) {
                    // Child 0 is the first attached view, which is the first cell while the grid
                    // shows its top.
                    View itemView = mRecyclerView.getChildAt(0);
                    RecyclerView.ViewHolder viewHoldler = mRecyclerView.getChildViewHolder(itemView);
                    if (viewHoldler != null) {
                        viewHoldler.itemView.setAlpha(0.5f);
                    }
                }
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onLongSelectedClick();
                }
            }

        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder itemViewHolder) {
            // Undoes the drag look from onSelectedChanged: normal scale, delete icons back and
            // full alpha for a leading video.
            itemViewHolder.itemView.setScaleX(1.0f);
            itemViewHolder.itemView.setScaleY(1.0f);
            showDelete();
            if ((mAdapter.getItem(0) != null && mAdapter.getItem(0).isVideo())) {
                View itemView = mRecyclerView.getChildAt(0);
                RecyclerView.ViewHolder viewHoldler = mRecyclerView.getChildViewHolder(itemView);
                if (viewHoldler != null) {
                    viewHoldler.itemView.setAlpha(1f);
                }
            }
        }

        private void showDelete() {
            isShowDelete = true;
            // Rebinds only the data cells; the add cell never shows a delete icon, so it needs no
            // refresh.
            notifyItemRangeChanged(0, mData.size());
        }

        private void hintDelete() {
            isShowDelete = false;
            notifyItemRangeChanged(0, mData.size());
        }

        private boolean hasVideo() {
            // Null entries are skipped, so only real video items count.
            if (mData != null && mData.size() != 0) {
                for (Picture picture : mData) {
                    if (picture == null) continue;
                    if (picture.isVideo()) {
                        return true;
                    }
                }
            }
            return false;
        }

        /**
         * With a video first, the tag goes to position 1; otherwise position 0 gets it only if it
         * is a plain image. E.g. [video, img] tags 1, [img, img] tags 0 and [product, img] tags
         * none.
         */
        private boolean isNeedShowMainPicTag(Picture picture, int position) {
            if (mEnableItemShowMainPic == false) {
                return false;
            }
            if (position == 1 && getItem(0) != null && getItem(0).isVideo()) {
                return true;
            } else if (position == 0 && !(picture.isVideo() || picture.isProduct())) {
                return true;
            } else {
                return false;
            }
        }
    }

    /**
     * The callback forwards drag events to its implementer through these methods.
     */
    public interface ItemTouchHelperAdapter {
        // 交换的具体实现
        void onItemMove(int fromPosition, int toPosition);

        void onSelectedChanged(RecyclerView.ViewHolder itemViewHolder, int actionState);

        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder itemViewHolder);
    }
}
