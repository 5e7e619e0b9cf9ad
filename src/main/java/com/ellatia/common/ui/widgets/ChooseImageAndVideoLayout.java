/*
 * Image and video picker grid: a FrameLayout that stacks an optional empty-state view under a
 * RecyclerView grid and shows whichever fits the adapter's contents. The inner adapter holds the
 * chosen Picture items and adds one trailing null cell as the add button until the max count is
 * reached. Taps on cells, the add cell, the empty view and the delete icons are passed to the
 * registered listeners. When moving is enabled in XML, a long press on a cell starts an
 * ItemTouchHelper drag that reorders the data list, keeps a leading video in first place and hides
 * delete icons while the drag lasts. Observer registration follows window attach and detach.
 */
package com.ellatia.common.ui.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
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

public class ChooseImageAndVideoLayout extends FrameLayout {

    /**
     * Used as the default for both the max count and the column count when the XML attributes are
     * absent.
     */
    private final static int DEFAULT_PICTURE_COUNT = 4;
    private final static int DEFAULT_PICTURE_ADD = R.drawable.icon_add_image;
    private final static int VIDEO_ADD = R.drawable.icon_add_image;
    private final static int DEFAULT_DELETE_ICON = R.drawable.produce_delete;

    /**
     * Upper limit on grid cells, the add cell included. It is read on every getItemCount call, so
     * setMaxCount changes the cell count from the next layout on, while the column count stays as
     * set in the constructor.
     */
    private int mMaxCount = DEFAULT_PICTURE_COUNT;
    private int mGridCount = DEFAULT_PICTURE_COUNT;
    private boolean mEnableItemMove = false; //是否可拖动
    private boolean mEnableItemShowMainPic = false; //是否开启首图标志
    private int sourceType = 0; //1：可拖动时使用退款样式的布局

    /**
     * Shown on the add cell unless the list already holds a video.
     */
    private Drawable mAddPictureDrawable;
    private Drawable mDeleteIcon;

    /**
     * Stays null when the matching empty layout attribute is 0, and every visibility switch checks
     * for that.
     */
    private View mEmptyView;
    private int mEmptyLayout;
    private int mMovedEmptyLayout;

    /**
     * Cell width in pixels from XML. 0 keeps the item layout's own sizes; any other value also
     * applies mCilHeight.
     */
    private int mCilWidth;
    private int mCilHeight;

    private RecyclerView mRecyclerView;

    private ImageGridAdapter mAdapter;

    private RecyclerView.AdapterDataObserver mObserver;
    /**
     * True between onDetachedFromWindow and the next onAttachedToWindow, so the observer is
     * registered again exactly once.
     */
    private boolean mObserverDetached;
    /**
     * Created only when moving is enabled, and the long-click drag code runs under the same flag.
     */
    private ItemTouchHelper mItemTouchHelper;

    private OnImageClickListener mOnImageClickListener;
    private OnImageCustomDeleteListener mOnImageCustomDeleteListener;

    public ChooseImageAndVideoLayout(Context context) {
        this(context, null);
    }

    public ChooseImageAndVideoLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Reads every attribute and recycles the TypedArray first. It then builds the children in
     * order: the empty view (the moved or normal layout, chosen by mEnableItemMove), then the
     * RecyclerView added above it, then the adapter and the observer. This order lets the observer
     * and the initial visibility refer to both views.
     */
    public ChooseImageAndVideoLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ChooseImageAndVideoLayout,
                defStyleAttr, 0);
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
        if (mDeleteIcon == null)
            mDeleteIcon = ResourcesCompat.getDrawable(getResources(),DEFAULT_DELETE_ICON,null);

        mEmptyLayout = a.getResourceId(R.styleable.ChooseImageAndVideoLayout_cil_emptyLayout, 0);
        mMovedEmptyLayout = a.getResourceId(R.styleable.ChooseImageAndVideoLayout_cil_moved_emptyLayout, 0);
        mCilWidth = (int) a.getDimension(R.styleable.ChooseImageAndVideoLayout_cil_width, 0.0f);
        mCilHeight = (int) a.getDimension(R.styleable.ChooseImageAndVideoLayout_cil_height, 0.0f);
        mMovedEmptyLayout = a.getResourceId(R.styleable.ChooseImageAndVideoLayout_cil_moved_emptyLayout, 0);
        a.recycle();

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
        mRecyclerView.setOverScrollMode(RecyclerView.OVER_SCROLL_NEVER);
        mRecyclerView.setNestedScrollingEnabled(false);
        addView(mRecyclerView, generateDefaultLayoutParams());

        // Columns never exceed the max count. For example, cil_maxCount 3 with cil_gird 4 gives 3
        // columns.
        int columnCount = mMaxCount > mGridCount ? mGridCount : mMaxCount;
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, columnCount, GridLayoutManager.VERTICAL, false));
        // With moving enabled the cell layout is the moved layout, or the refund layout when
        // sourceType is 1. Otherwise the one-argument adapter constructor uses the plain grid
        // layout.
        if (mEnableItemMove) {
            if (sourceType != 1) {
                mAdapter = new ImageGridAdapter(context, R.layout.common_item_moved_grid_image);
            } else {
                mAdapter = new ImageGridAdapter(context, R.layout.common_item_refund_grid_image);
            }
        } else {
            mAdapter = new ImageGridAdapter(context);
        }
        mRecyclerView.setAdapter(mAdapter);

        // Only onChanged is overridden, so the empty view and the grid swap only on whole-set
        // change notifications. Range notifications, such as notifyItemMoved from onItemMove or
        // notifyItemRangeChanged from showDelete and hintDelete, leave visibility as it is.
        // Without an empty view the grid is never hidden.
        mObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAdapter.isEmpty()) {
                    if (null != mEmptyView) {
                        mEmptyView.setVisibility(VISIBLE);
                        mRecyclerView.setVisibility(GONE);
                    }
                } else {
                    if (null != mEmptyView) {
                        mEmptyView.setVisibility(GONE);
                    }
                    mRecyclerView.setVisibility(VISIBLE);
                }
            }
        };
        mAdapter.registerAdapterDataObserver(mObserver);

        // Assumes an empty start: the empty view is shown and the grid hidden until the observer
        // reports data. Tapping the empty view acts like tapping the add cell.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(GONE);
            mEmptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onPhotoAddClick();
                    }
                }
            });
        }

        // The adapter passed to the callback implements ItemTouchHelperAdapter for moves and drag
        // state changes.
        if (mEnableItemMove) {
            SimpleItemTouchHelperCallback callback = new SimpleItemTouchHelperCallback(mAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);

            mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {
                }
            });

            // Change animations are off so the rebinding from hintDelete and showDelete during a
            // drag updates cells in place instead of cross-fading them.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setSupportsChangeAnimations(false);
            }
        }
    }

    /**
     * The observer is dropped while detached and the flag records this. onAttachedToWindow can
     * then register it again without registering it twice, which RecyclerView's observable rejects
     * with an exception.
     */
    @Override
    protected void onDetachedFromWindow() {
        mAdapter.unregisterAdapterDataObserver(mObserver);
        mObserverDetached = true;
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Calls onChanged once after reattaching, because data may have changed while no observer
        // was listening.
        if (mObserverDetached) {
            mAdapter.registerAdapterDataObserver(mObserver);
            mObserverDetached = false;
            mObserver.onChanged();
        }
    }

    /**
     * Cells come from mData plus one trailing null add cell. getItem maps any position at or past
     * mData.size to null, and convert binds null as the add button.
     */
    private class ImageGridAdapter extends QuickRecyclerAdapter<Picture> implements ChooseImageAndVideoLayout.ItemTouchHelperAdapter {
        /**
         * Cleared for the whole drag by hintDelete and set again by showDelete from clearView.
         * convert reads it when binding data cells.
         */
        private boolean isShowDelete = true;
        /**
         * 5dp in pixels, passed to every ImageHelper.loadImage call in convert.
         */
        private int mRadius = (int) ScreenUtils.dpToPx(5.0f);

        public ImageGridAdapter(Context context) {
            super(context, new int[]{R.layout.common_item_grid_image});
        }

        public ImageGridAdapter(Context context, int resLayout) {
            super(context, new int[]{resLayout});
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, Picture item, int position) {
            ImageView img = baseViewHolder.getView(R.id.iv_image);
            ImageView delete_img = baseViewHolder.getView(R.id.iv_delete);
            TextView tv_main_pic = baseViewHolder.getView(R.id.tv_main_pic);
            RelativeLayout rl_layout = baseViewHolder.getView(R.id.rl_layout);

            // Custom size: the cell gets mCilWidth by mCilHeight, and the image gets a square 88%
            // of the height. For example, a height of 100px gives an 88 by 88 image and an 88px
            // wide, centered main-picture tag.
            if (mCilWidth != 0) {
                ViewGroup.LayoutParams rl_param = rl_layout.getLayoutParams();
                ViewGroup.LayoutParams img_param = img.getLayoutParams();
                RelativeLayout.LayoutParams main_pic_param = (RelativeLayout.LayoutParams) tv_main_pic.getLayoutParams();

                rl_param.height = mCilHeight;
                rl_param.width = mCilWidth;
                img_param.height = (int) (mCilHeight*0.88);
                img_param.width = (int) (mCilHeight*0.88);
                main_pic_param.width = (int) (mCilHeight*0.88);

                rl_layout.setLayoutParams(rl_param);
                img.setLayoutParams(img_param);
                main_pic_param.addRule(RelativeLayout.CENTER_HORIZONTAL);
                tv_main_pic.setLayoutParams(main_pic_param);
            }

            delete_img.setImageDrawable(mDeleteIcon);

            // A null item is the add cell, with no delete icon or tag. Once the list holds any
            // video, it shows the default add drawable instead of the XML one.
            if (item == null) {
                if (hasVideo()) {
                    img.setImageDrawable(ResourcesCompat.getDrawable(
                                    getResources(), ChooseImageAndVideoLayout.DEFAULT_PICTURE_ADD, null));
                } else {
                    img.setImageDrawable(mAddPictureDrawable);
                }
                delete_img.setVisibility(View.GONE);
                tv_main_pic.setVisibility(View.GONE);
            } else {
                if (isShowDelete) {
                    delete_img.setVisibility(View.VISIBLE);
                } else {
                    delete_img.setVisibility(View.GONE);
                }
                // Video and product items load getP() as given. Other items load a thumbnail URL
                // built from getP() and ImageHelper's resize width.
                if (item.isVideo()){
                    ImageHelper.loadImage(mContext, item.getP(), mRadius).into(img);
                }else if (item.isProduct()){
                    ImageHelper.loadImage(mContext, item.getP(), mRadius).into(img);
                }else {
                    String imageUrl = ImageHelper.makeThumbImageUrl(
                            item.getP(), ImageHelper.getThumbResizeWidth(mContext));
                    ImageHelper.loadImage(mContext, imageUrl, mRadius).into(img);
                }

                // The duration label is hidden again on each bind because holders are recycled. It
                // is then shown with a video or product icon for those kinds.
                TextView textView = baseViewHolder.getView(R.id.tv_duration);
                textView.setVisibility(View.GONE);
                if (item.isVideo()){
                    textView.setVisibility(View.VISIBLE);
                    item.getDuration();
                    StringUtils.modifyTextViewDrawable(textView,
                            ContextCompat.getDrawable(mContext,R.drawable.ic_product_video),0);
                }
                if (item.isProduct()){
                    textView.setVisibility(View.VISIBLE);
                    StringUtils.modifyTextViewDrawable(textView,
                            ContextCompat.getDrawable(mContext,R.drawable.icon_produce),0);
                }

                if (isNeedShowMainPicTag(item, position)) {
                    tv_main_pic.setVisibility(View.VISIBLE);
                } else {
                    tv_main_pic.setVisibility(View.GONE);
                }
            }

            // A long press starts a drag only for data cells other than a video in first place.
            // The add cell and the leading video consume the press without dragging.
            if (mEnableItemMove) {
                img.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mAdapter.getItem(position) == null) {
                            return true;
                        }
                        // 视频不能拖动
                        if (position == 0 && mAdapter.getItem(0).isVideo()) {
                            ToastUtils.showShortToast(getContext().getApplicationContext(), "视频不能拖动哦!");
                            return true;
                        }
                        mItemTouchHelper.startDrag(baseViewHolder);
                        return true;
                    }
                });
            }

            // The add cell asks the listener to add. A data cell passes its bind position and the
            // whole data list for preview.
            img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (item == null) {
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

            // With a custom delete listener, the item is removed only when that listener calls
            // onDelete, so it can confirm first. Otherwise the plain listener is told and the item
            // is removed at once.
            delete_img.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageCustomDeleteListener != null) {
                        mOnImageCustomDeleteListener.onPhotoDeleteClick(new ConfirmDeleteListener() {
                            @Override
                            public void onDelete() {
                                remove(item);
                            }
                        }, position, item);
                    } else {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onPhotoDeleteClick(position, item);
                        }
                        remove(item);
                    }
                }
            });
        }

        /**
         * Returns the adapter's own list field, without the add cell.
         */
        public List<Picture> getData() {
            return mData;
        }

        @Override
        public int getItemCount() {
            // Adds one add cell after the data, capped at mMaxCount. With a max of 4, two pictures
            // give three cells, and four pictures give four cells with no add cell. An empty list
            // gives zero cells, so an empty grid shows no add cell.
            int dataCount = super.getItemCount();
            if (dataCount > 0) {
                //为添加按钮预留空间
                int count = 1 + dataCount;
                return Math.min(count, mMaxCount);
            }
            return super.getItemCount();
        }

        @Override
        public Picture getItem(int position) {
            // Positions at or past the data size are the add cell and return null instead of going
            // out of range.
            if (position >= mData.size()) {
                return null;
            } else {
                return super.getItem(position);
            }
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Moves that touch the add cell are ignored, as are moves into first place while a
            // video holds it.
            if (fromPosition >= mData.size() || toPosition >= mData.size()) {
                return;
            }

            //视频不能挪动
            if (toPosition == 0 && getItem(0) != null && getItem(0).isVideo()) {
                return;
            }
            // Removes, then inserts at the target index. With [A, B, C], moving 0 to 2 gives [B,
            // C] and then [B, C, A].
            Picture prev = mData.get(fromPosition);
            mData.remove(fromPosition);
            mData.add(toPosition, prev);
            notifyItemMoved(fromPosition, toPosition);
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Drag start enlarges the dragged cell, hides every delete icon and dims the first
            // child view when the first item is a video. Drag end (idle) tells the listener
            // through onLongSelectedClick.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
                hintDelete();
                if (mAdapter.getItem(0) != null && mAdapter.getItem(0).isVideo()) {
                    View view0 = mRecyclerView.getChildAt(0);
                    RecyclerView.ViewHolder viewHolder0 = mRecyclerView.getChildViewHolder(view0);
                    if (viewHolder0 != null) {
                        viewHolder0.itemView.setAlpha(0.5f);
                    }
                }
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                if (mOnImageClickListener != null) {
                    mOnImageClickListener.onLongSelectedClick();
                }
            }
        }

        /**
         * Undoes the drag styling from onSelectedChanged: normal scale, delete icons back, first
         * child opaque again.
         */
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
            showDelete();
            if (mAdapter.getItem(0) != null && mAdapter.getItem(0).isVideo()) {
                View view0 = mRecyclerView.getChildAt(0);
                RecyclerView.ViewHolder viewHolder0 = mRecyclerView.getChildViewHolder(view0);
                if (viewHolder0 != null) {
                    viewHolder0.itemView.setAlpha(1.0f);
                }
            }
        }

        /**
         * Rebinds only data cells. The add cell lies past mData.size and shows no delete icon in
         * any case.
         */
        private void showDelete() {
            isShowDelete = true;
            notifyItemRangeChanged(0, mData.size());
        }

        private void hintDelete() {
            isShowDelete = false;
            notifyItemRangeChanged(0, mData.size());
        }

        /**
         * True when any non-null item is a video. A null or empty list gives false.
         */
        private boolean hasVideo() {
            if (mData == null || mData.size() == 0) {
                return false;
            }
            for (Picture image : mData) {
                if (image != null && image.isVideo()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * With a video first, the tag goes on position 1 whatever it holds; for example, [video,
         * picture] tags the picture. Otherwise only position 0 is tagged, and only when it is a
         * plain picture.
         */
        private boolean isNeedShowMainPicTag(Picture item, int position) {
            //如果没有开启首图标志，直接返回false
            if (!mEnableItemShowMainPic) {
                return false;
            }
            //视频占据首图位置，则显示标志在第二位
            if (position == 1 && getItem(0) != null && getItem(0).isVideo()) {
                return true;
            }
            //首位是普通图片（非视频、非商品）时显示
            return position == 0 && !item.isVideo() && !item.isProduct();
        }
    }

    /**
     * Handed to OnImageCustomDeleteListener. Calling onDelete removes the item it was created for.
     */
    public static interface ConfirmDeleteListener {
        void onDelete();
    }

    /**
     * Implemented by the grid adapter to receive drag moves and drag state changes.
     */
    public static interface ItemTouchHelperAdapter {
        void onItemMove(int fromPosition, int toPosition);

        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
    }

    public void setOnImageClickListener(OnImageClickListener listener) {
        this.mOnImageClickListener = listener;
    }

    public void setOnImageCustomDeleteListener(OnImageCustomDeleteListener listener) {
        this.mOnImageCustomDeleteListener = listener;
    }

    /**
     * The adapter's data list, without the add cell.
     */
    public List<Picture> getPictures() {
        return mAdapter.getData();
    }

    /**
     * Counts only real items, not the add cell.
     */
    public int getPicturesCount() {
        List<Picture> pictures = getPictures();
        return pictures == null ? 0 : pictures.size();
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
    }

    /**
     * Data changes go through the adapter. The empty view swaps only if these calls send a
     * whole-set change notification.
     */
    public void addPictures(List<Picture> pictures) {
        mAdapter.addAll(pictures);
    }

    public void replacePictures(List<Picture> pictures) {
        mAdapter.replaceAll(pictures);
    }

    public void setPicture(int position, Picture picture) {
        mAdapter.set(position, picture);
    }

    /**
     * onLongSelectedClick fires when a drag ends, not on the long press itself.
     */
    public interface OnImageClickListener {
        void onPhotoAddClick();

        void onPhotoPreviewClick(int position, List<Picture> allImage);

        void onPhotoDeleteClick(int position, Picture picture);

        void onLongSelectedClick();
    }

    /**
     * When set, it takes over delete handling from OnImageClickListener.onPhotoDeleteClick and
     * decides when the item is removed.
     */
    public interface OnImageCustomDeleteListener {
        void onPhotoDeleteClick(ConfirmDeleteListener listener, int position, Picture picture);
    }
}
