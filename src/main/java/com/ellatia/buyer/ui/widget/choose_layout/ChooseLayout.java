/*
 * Shows a grid of attached files, with thumbnails for images and type icons for other files,
 * followed by an add cell while fewer than the maximum are chosen. The constructor reads XML
 * attributes and builds a RecyclerView with a grid layout and an inner adapter. When move mode is
 * on, it also wires an ItemTouchHelper so items can be dragged to reorder. A data observer swaps
 * between an optional empty view and the grid, and is unregistered while the view is off the
 * window. User taps reach the caller through OnAttachClickListener, and deletes can be gated by
 * OnImageCustomDeleteListener.
 */
package com.ellatia.buyer.ui.widget.choose_layout;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.ellatia.base.feature.glide.ImageHelper;
import com.ellatia.base.ui.adapter.BaseViewHolder;
import com.ellatia.base.ui.adapter.QuickRecyclerAdapter;
import com.ellatia.buyer.R;
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.ui.widgets.OnRecyclerItemClickListener;
import com.ellatia.common.utils.ScreenUtils;

import java.util.List;

/**
 * 照片选择
 */
public class ChooseLayout extends FrameLayout {
    /**
     * Default for both the maximum number of files and the grid's column count when the XML
     * attributes are absent.
     */
    private static final int DEFAULT_PICTURE_COUNT = 4;
    private static final int DEFAULT_PICTURE_ADD = R.drawable.buyer_choose_layout_add;
    private static final int DEFAULT_DELETE_ICON = R.drawable.buyer_choose_layout_delete;

    private RecyclerView mRecyclerView;
    private ChooseLayoutAdapter mAdapter;
    private OnAttachClickListener mOnImageClickListener;
    private OnImageCustomDeleteListener mOnImageCustomDeleteListener;
    private Drawable mAddPictureDrawable;
    private Drawable mDeleteIcon;
    private int mMaxCount = DEFAULT_PICTURE_COUNT;
    private int mGridCount = DEFAULT_PICTURE_COUNT;
    private ItemTouchHelper mItemTouchHelper;
    private RecyclerView.AdapterDataObserver mObserver;
    /**
     * Records that the observer was unregistered in onDetachedFromWindow, so onAttachedToWindow
     * registers it again only once.
     */
    private boolean mObserverDetached;
    private boolean mEnableItemMove = false;
    private boolean mEnableItemShowMainPic = false;
    /**
     * Layout resource ids for the empty view; 0 means none, in which case mEmptyView stays null
     * and the observer leaves the grid visible.
     */
    private int mEmptyLayout;
    private int mMovedEmptyLayout;
    private View mEmptyView;


    public ChooseLayout(Context context) {
        this(context, null);
    }

    public ChooseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ChooseLayout,
                defStyleAttr, 0);
        mMaxCount = typedArray.getInt(R.styleable.ChooseLayout_cl_maxCount, DEFAULT_PICTURE_COUNT);
        mGridCount = typedArray.getInt(R.styleable.ChooseLayout_cl_gird, DEFAULT_PICTURE_COUNT);
        mEnableItemMove = typedArray.getBoolean(R.styleable.ChooseLayout_cl_enable_move, false);
        mEnableItemShowMainPic = typedArray.getBoolean(R.styleable.ChooseLayout_cl_enable_main_pic, false);
        mAddPictureDrawable = typedArray.getDrawable(R.styleable.ChooseLayout_cl_addRes);
        if (mAddPictureDrawable == null) {
            mAddPictureDrawable = ResourcesCompat.getDrawable(getResources(), DEFAULT_PICTURE_ADD, null);
        }
        mDeleteIcon = typedArray.getDrawable(R.styleable.ChooseLayout_cl_deleteRes);
        if (mDeleteIcon == null) {
            mDeleteIcon = ResourcesCompat.getDrawable(getResources(), DEFAULT_DELETE_ICON, null);
        }

        mEmptyLayout = typedArray.getResourceId(R.styleable.ChooseLayout_cl_emptyLayout, 0);
        mMovedEmptyLayout = typedArray.getResourceId(R.styleable.ChooseLayout_cl_moved_emptyLayout, 0);
        typedArray.recycle();

        // Only one empty layout is used: the moved variant in move mode, the plain one otherwise.
        // It is added before the RecyclerView, so in this FrameLayout it sits beneath the grid.
        if (mEnableItemMove) {
            if (mMovedEmptyLayout != 0) {
                // Inflated without a parent, so addView gives it this FrameLayout's default layout
                // params.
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
        // Overscroll glow and nested scrolling are off, so the grid does not take part in nested
        // scrolling with an enclosing scrolling parent.
        mRecyclerView.setOverScrollMode(OVER_SCROLL_NEVER);
        mRecyclerView.setNestedScrollingEnabled(false);

        addView(mRecyclerView, generateDefaultLayoutParams());

        // The column count is capped by the maximum; for example, cl_maxCount 3 with cl_gird 4
        // gives 3 columns. It is fixed here and is not recomputed by setMaxCount.
        int count = Math.min(mMaxCount, mGridCount);
        RecyclerView.LayoutManager layoutManager = new GridLayoutManager(context, count, RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(layoutManager);
        // Move mode uses its own item layout; both layouts must contain iv_image, iv_delete and
        // tv_desc, which convert looks up.
        if (mEnableItemMove) {
            mAdapter = new ChooseLayoutAdapter(context, R.layout.buyer_adapter_choose_layout_moved);
        } else {
            mAdapter = new ChooseLayoutAdapter(context);
        }
        mRecyclerView.setAdapter(mAdapter);
        // Toggles the empty view against the grid. Only onChanged is overridden, so it reacts to
        // whole-set change notifications; range notifications such as notifyItemMoved leave
        // visibility as it is.
        mObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAdapter.isEmpty()) {
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(VISIBLE);
                        mRecyclerView.setVisibility(GONE);
                    }
                } else {
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(GONE);
                    }
                    mRecyclerView.setVisibility(VISIBLE);
                }
            }
        };
        mAdapter.registerAdapterDataObserver(mObserver);


        // Starts in the empty state until the observer's first onChanged. Tapping the empty view
        // asks the caller to add a file, just as the add cell does.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(GONE);
            mEmptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onAddAttach();
                    }
                }
            });
        }
        // Dragging is started by hand from the image long click in convert, since the callback
        // turns off long-press drag.
        if (mEnableItemMove) {
            ItemTouchHelper.Callback callback = new ImageItemTouchHelperCallback(mAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);
            mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
                @Override
                public void onItemLongClick(RecyclerView.ViewHolder viewHolder) {
                }
            });
            // Change animations are off so the full rebinds from hintDelete and showDelete during
            // a drag redraw cells in place instead of cross-fading.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setSupportsChangeAnimations(false);
            }
        }

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-registers the observer removed on detach and calls onChanged once, so visibility
        // catches up with any data change made while detached.
        if (mObserverDetached) {
            mAdapter.registerAdapterDataObserver(mObserver);
            mObserverDetached = false;
            mObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Unregistered on detach and registered again on a later attach, so a view that is
        // attached again still toggles the empty view.
        mAdapter.unregisterAdapterDataObserver(mObserver);
        mObserverDetached = true;
        super.onDetachedFromWindow();
    }

    public void setOnAttachClickListener(OnAttachClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    public void setOnImageCustomDeleteListener(OnImageCustomDeleteListener onImageCustomDeleteListener) {
        mOnImageCustomDeleteListener = onImageCustomDeleteListener;
    }


    /**
     * 返回已选择的附件
     */
    public List<AttachFile> getAttachFiles() {
        return mAdapter.getData();
    }

    /**
     * Counts chosen files only; the trailing add cell from getItemCount is not part of the list. A
     * null list gives 0.
     */
    public int getAttachFilesCount() {

        List<AttachFile> data = getAttachFiles();
        return data == null ? 0 : data.size();
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    /**
     * getItemCount reads mMaxCount on each call, so the new cap applies the next time the adapter
     * count is read; the column count set in the constructor is unchanged.
     */
    public void setMaxCount(int maxCount) {
        mMaxCount = maxCount;
    }

    public void addAttachFiles(List<AttachFile> imageFiles) {
        mAdapter.addAll(imageFiles);
    }

    public void replaceAttachFiles(List<AttachFile> imageFiles) {
        mAdapter.replaceAll(imageFiles);
    }

    public void setAttachFile(int index, AttachFile imageFile) {
        mAdapter.set(index, imageFile);
    }


    /**
     * Callbacks for a tap on the add cell or empty view, a tap on a file (which receives the
     * adapter's own list), and a delete done without a custom listener.
     */
    public interface OnAttachClickListener {

        void onAddAttach();

        void onPreviewAttach(int position, List<AttachFile> photosList);

        /**
         * Called before the item is removed, and only when no OnImageCustomDeleteListener is set.
         */
        void onDeleteAttach(int position, AttachFile photo);
    }

    /**
     * When set, this listener takes over delete taps and onDeleteAttach is not called. The item is
     * removed only if the listener later calls onDelete on the ConfirmDeleteListener it was given.
     */
    public interface OnImageCustomDeleteListener {

        void onPhotoDeleteClick(ConfirmDeleteListener confirmDeleteListener, int position, AttachFile photo);
    }

    /**
     * Binds each file cell and the trailing add cell, whose item is null, and carries out drag
     * moves on its list.
     */
    private class ChooseLayoutAdapter extends QuickRecyclerAdapter<AttachFile>
            implements ItemTouchHelperAdapter {

        /**
         * Cleared while an item is dragged so convert hides every delete icon; set again when the
         * drag ends.
         */
        private boolean isShowDelete = true;


        public ChooseLayoutAdapter(Context context) {
            super(context, R.layout.buyer_adapter_choose_layout);
        }

        public ChooseLayoutAdapter(Context context, int layoutId) {
            super(context, layoutId);
        }

        /**
         * Five dp in pixels, passed to loadImage for image thumbnails.
         */
        private int mRadius = (int) ScreenUtils.dpToPx(5);

        @Override
        protected void convert(final BaseViewHolder baseViewHolder, final AttachFile attachFile, final int position) {
            // Null items are the add cell: add drawable, no delete icon, no caption. Other items
            // show their file name and a thumbnail or type icon, picked by comparing getType with
            // the FileType constants.
            ImageView ivImage = baseViewHolder.getView(R.id.iv_image);
            ImageView ivDelete = baseViewHolder.getView(R.id.iv_delete);
            TextView tv_desc = baseViewHolder.getView(R.id.tv_desc);


            ivDelete.setImageDrawable(mDeleteIcon);
            if (attachFile == null) {
                ivImage.setImageDrawable(mAddPictureDrawable);
                ivDelete.setVisibility(GONE);
                tv_desc.setVisibility(GONE);
            } else {
                if (isShowDelete) {
                    ivDelete.setVisibility(VISIBLE);
                } else {
                    ivDelete.setVisibility(GONE);
                }
                tv_desc.setVisibility(VISIBLE);
                tv_desc.setText(attachFile.getFileName());
                // Images load a thumbnail URL sized by ImageHelper for the screen; other known
                // types get a fixed icon.
                if (FileType.IMAGE.equals(attachFile.getType())) {
                    String thumbImageUrl = ImageHelper.makeThumbImageUrl(attachFile.getUrl(), ImageHelper.getThumbResizeWidth(mContext));
                    //如果是gif图使用非加载原图方式
                    if (attachFile.getUrl().toLowerCase().endsWith("gif")) {
                        ImageHelper.loadGif(mContext, thumbImageUrl).into(ivImage);
                    } else {
                        ImageHelper.loadImage(mContext, thumbImageUrl, mRadius).into(ivImage);
                    }
                } else if (FileType.DOC.equals(attachFile.getType())) {
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_doc);
                } else if (FileType.PDF.equals(attachFile.getType())) {
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_pdf);
                } else if (FileType.EXCEL.equals(attachFile.getType())) {
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_excel);
                } else if (FileType.TXT.equals(attachFile.getType())) {
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_txt);
                } else if (FileType.VIDEO.equals(attachFile.getType())) {
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_video);
                } else if (FileType.ZIP.equals(attachFile.getType())) {
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_zip);
                } else if (FileType.PPT.equals(attachFile.getType())) {
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_ppt);
                }

            }

            // The add cell consumes the long click without dragging; file cells start a drag
            // through the touch helper.
            if (mEnableItemMove) {
                ivImage.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        if (mAdapter.getItem(position) == null) {
                            return true;
                        }
                        mItemTouchHelper.startDrag(baseViewHolder);
                        return true;
                    }
                });
            }

            // A tap on the add cell asks for a new file; a tap on a file asks for a preview.
            ivImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (attachFile == null) {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onAddAttach();
                        }
                    } else {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onPreviewAttach(position, mData);
                        }
                    }
                }
            });

            ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageCustomDeleteListener != null) {
                        mOnImageCustomDeleteListener.onPhotoDeleteClick(new ConfirmDeleteListener() {
                            @Override
                            public void onDelete() {
                                remove(attachFile);
                            }
                        }, position, attachFile);
                    } else {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onDeleteAttach(position, attachFile);
                        }
                        remove(attachFile);
                    }

                }
            });
        }

        public List<AttachFile> getData() {
            return mData;
        }

        /**
         * Adds one cell for the add slot after the files, capped at mMaxCount. For example, with a
         * max of 4, a base count of 2 gives 3 cells, while 4 gives min(5, 4) = 4, so the add cell
         * vanishes once the limit is reached. A base count of 0 is returned as is.
         */
        @Override
        public int getItemCount() {

            int superCount = super.getItemCount();
            if (superCount > 0) {
                superCount = superCount + 1;
                return Math.min(superCount, mMaxCount);
            }

            return super.getItemCount();
        }

        @Override
        public AttachFile getItem(int position) {
            // Positions past the list belong to the add cell and map to null, which convert and
            // the long click rely on.
            if (position >= mData.size()) {
                return null;
            }
            return super.getItem(position);
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Moves only between real files, so the add cell never moves. It removes, then
            // inserts: [A, B, C] moved from 0 to 2 becomes [B, C], then [B, C, A].
            if (fromPosition < mData.size() && toPosition < mData.size()) {
                AttachFile fromFile = mData.get(fromPosition);
                mData.remove(fromPosition);
                mData.add(toPosition, fromFile);
                notifyItemMoved(fromPosition, toPosition);
            }
        }

        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // Drag start scales the cell up to 1.1 and hides the delete icons on every file cell;
            // clearView reverses both.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
                hintDelete();
            } else if (actionState == ItemTouchHelper.ACTION_STATE_IDLE) {
                if (mOnImageClickListener != null) {
                }
            }
        }

        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
            showDelete();
        }

        /**
         * Shows the delete icons again once dragging has finished
         */
        private void showDelete() {
            isShowDelete = true;
            // Rebinds the file cells only; the add cell never shows a delete icon anyway.
            notifyItemRangeChanged(0, mData.size());
        }

        /**
         * Hides the delete icons while an item is dragged
         */
        private void hintDelete() {
            isShowDelete = false;
            notifyItemRangeChanged(0, mData.size());
        }

        /**
         * 是否需要显示“设置首图”标志
         */
        private boolean isNeedShowMainPicTag(AttachFile imageFile, int position) {
            boolean enableShowMainPic = mEnableItemShowMainPic;
            return false;
        }
    }

    /**
     * Lets ImageItemTouchHelperCallback forward drag events to the adapter without depending on
     * its private class.
     */
    public interface ItemTouchHelperAdapter {
        void onItemMove(int fromPosition, int toPosition);

        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);

        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);
    }

    /**
     * Handed to OnImageCustomDeleteListener; calling onDelete removes the item the delete tap came
     * from.
     */
    public interface ConfirmDeleteListener {
        void onDelete();
    }
}
