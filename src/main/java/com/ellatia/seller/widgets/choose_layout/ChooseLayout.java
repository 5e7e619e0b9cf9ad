/*
 * Shows a grid of attached files with an optional empty view, an add cell and delete buttons, and
 * tells a listener when the user adds, previews or deletes a file. The constructor reads the XML
 * attributes, picks the empty view and cell layout, builds a RecyclerView with a
 * GridLayoutManager, and sets up the inner adapter. A data observer switches between the empty
 * view and the grid. The adapter reports each file plus one trailing null item, which is drawn as
 * the add cell. In move mode, an ItemTouchHelper with ImageItemTouchHelperCallback passes drag
 * events back to the adapter through ItemTouchHelperAdapter.
 */
package com.ellatia.seller.widgets.choose_layout;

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
import com.ellatia.common.entity.response.AttachFile;
import com.ellatia.common.ui.widgets.OnRecyclerItemClickListener;
import com.ellatia.common.utils.ScreenUtils;
import com.ellatia.seller.R;

import java.util.List;

public class ChooseLayout extends FrameLayout {

    private static final int DEFAULT_PICTURE_COUNT = 4;
    private static final int DEFAULT_PICTURE_ADD = R.drawable.seller_choose_layout_add;
    private static final int DEFAULT_DELETE_ICON = R.drawable.seller_choose_layout_delete;
    /**
     * Upper limit on grid cells, counting the trailing add cell, which the adapter reads in
     * getItemCount; it also caps the span count in the constructor.
     */
    private int mMaxCount = DEFAULT_PICTURE_COUNT;
    private int mGridCount = DEFAULT_PICTURE_COUNT;

    private boolean mEnableItemMove = false;
    private boolean mEnableItemShowMainPic = false;

    private ChooseLayoutAdapter mAdapter;
    private RecyclerView mRecyclerView;
    private int mEmptyLayout;
    private int mMovedEmptyLayout;
    private View mEmptyView;

    private RecyclerView.AdapterDataObserver mObserver;
    /**
     * Set while the observer is unregistered during detach, so that onAttachedToWindow registers
     * it only once again; the constructor has already registered it for the first attach.
     */
    private boolean mObserverDetached;

    private Drawable mAddPictureDrawable;
    private Drawable mDeleteIcon;

    private ItemTouchHelper mItemTouchHelper;

    private OnAttachClickListener mOnImageClickListener;
    private OnImageCustomDeleteListener mOnImageCustomDeleteListener;

    public ChooseLayout(Context context) {
        this(context, null);
    }

    public ChooseLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Every value is read before ta.recycle(), because the TypedArray must not be used after
        // it is recycled; attributes left unset fall back to the defaults given here.
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ChooseLayout, defStyleAttr, 0);
        mMaxCount = ta.getInt(R.styleable.ChooseLayout_cl_maxCount, DEFAULT_PICTURE_COUNT);
        mGridCount = ta.getInt(R.styleable.ChooseLayout_cl_gird, DEFAULT_PICTURE_COUNT);
        mEnableItemMove = ta.getBoolean(R.styleable.ChooseLayout_cl_enable_move, false);
        mEnableItemShowMainPic = ta.getBoolean(R.styleable.ChooseLayout_cl_enable_main_pic, false);
        mAddPictureDrawable = ta.getDrawable(R.styleable.ChooseLayout_cl_addRes);
        if (mAddPictureDrawable == null) {
            mAddPictureDrawable = ResourcesCompat.getDrawable(getResources(), DEFAULT_PICTURE_ADD, null);
        }

        mDeleteIcon = ta.getDrawable(R.styleable.ChooseLayout_cl_deleteRes);
        if (mDeleteIcon == null) {
            mDeleteIcon = ResourcesCompat.getDrawable(getResources(), DEFAULT_DELETE_ICON, null);
        }

        mEmptyLayout = ta.getResourceId(R.styleable.ChooseLayout_cl_emptyLayout, 0);
        mMovedEmptyLayout = ta.getResourceId(R.styleable.ChooseLayout_cl_moved_emptyLayout, 0);
        ta.recycle();

        // Move mode and normal mode each have their own empty layout attribute; when the chosen
        // one is 0, no empty view exists and the grid is always shown.
        if (mEnableItemMove) {
            if (mMovedEmptyLayout != 0) {
                // It is inflated without a parent and gets FrameLayout's default params from
                // addView; it is added before the RecyclerView, so it sits below the grid in
                // drawing order.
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

        // The column count never exceeds the cell limit; for example, cl_maxCount 3 with cl_gird 4
        // gives 3 columns. setMaxCount does not recompute it later.
        int spanCount = Math.min(mMaxCount, mGridCount);
        mRecyclerView.setLayoutManager(new GridLayoutManager(context, spanCount, RecyclerView.VERTICAL, false));
        if (mEnableItemMove) {
            mAdapter = new ChooseLayoutAdapter(context, R.layout.seller_adapter_choose_layout_moved);
        } else {
            mAdapter = new ChooseLayoutAdapter(context);
        }
        mRecyclerView.setAdapter(mAdapter);

        // Only onChanged is overridden, so the switch between the empty view and the grid runs on
        // full data-set change notifications; an empty adapter hides the grid only when an empty
        // view exists to show instead.
        mObserver = new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                super.onChanged();
                if (mAdapter.isEmpty()) {
                    if (mEmptyView != null) {
                        mEmptyView.setVisibility(VISIBLE);
                        mRecyclerView.setVisibility(View.GONE);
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

        // Starts in the empty state, and a tap on the empty view asks the listener to add an
        // attachment, the same as a tap on the add cell.
        if (mEmptyView != null) {
            mEmptyView.setVisibility(VISIBLE);
            mRecyclerView.setVisibility(View.GONE);
            mEmptyView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageClickListener != null) {
                        mOnImageClickListener.onAddAttach();
                    }
                }
            });
        }

        //是否允许长按拖动
        if (mEnableItemMove) {
            // Drag starts only from the image's long-click in convert, because the callback turns
            // off ItemTouchHelper's own long-press drag.
            ImageItemTouchHelperCallback callback = new ImageItemTouchHelperCallback(mAdapter);
            mItemTouchHelper = new ItemTouchHelper(callback);
            mItemTouchHelper.attachToRecyclerView(mRecyclerView);

            mRecyclerView.addOnItemTouchListener(new OnRecyclerItemClickListener(mRecyclerView) {
                @Override
                public void onItemLongClick(RecyclerView.ViewHolder vh) {

                }
            });
            // Turning off change animations lets the notifyItemRangeChanged calls that hide and
            // show delete buttons during a drag rebind cells without a cross-fade.
            SimpleItemAnimator itemAnimator = (SimpleItemAnimator) mRecyclerView.getItemAnimator();
            if (itemAnimator != null) {
                itemAnimator.setSupportsChangeAnimations(false);
            }
        }
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Calling onChanged at once brings the empty and grid visibility in line with any data
        // changes made while the observer was unregistered.
        if (mObserverDetached) {
            mAdapter.registerAdapterDataObserver(mObserver);
            mObserverDetached = false;
            mObserver.onChanged();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // The observer is dropped on detach and registered again on a later attach, so a view
        // detached and attached again still switches its empty view.
        mAdapter.unregisterAdapterDataObserver(mObserver);
        mObserverDetached = true;
        super.onDetachedFromWindow();
    }

    public void setOnAttachClickListener(OnAttachClickListener listener) {
        mOnImageClickListener = listener;
    }

    public void setOnImageCustomDeleteListener(OnImageCustomDeleteListener listener) {
        this.mOnImageCustomDeleteListener = listener;
    }

    /**
     * Returns the adapter's own backing list, not a copy, so changing it changes the adapter's
     * data without any notification.
     */
    public List<AttachFile> getAttachFiles() {
        return mAdapter.getData();
    }

    /**
     * Counts only real files; the add cell is not in this list.
     */
    public int getAttachFilesCount() {
        List<AttachFile> attachFiles = getAttachFiles();
        return attachFiles == null ? 0 : attachFiles.size();
    }

    public int getMaxCount() {
        return mMaxCount;
    }

    /**
     * Takes effect the next time the adapter computes its item count; the grid's column count
     * stays as set in the constructor.
     */
    public void setMaxCount(int maxCount) {
        this.mMaxCount = maxCount;
    }

    /**
     * 增加附件
     * @param newDatas
     */
    public void addAttachFiles(List<AttachFile> newDatas) {
        mAdapter.addAll(newDatas);
    }

    /**
     * 覆盖之前选择的图片
     * @param newDatas
     */
    public void replaceAttachFiles(List<AttachFile> newDatas) {
        mAdapter.replaceAll(newDatas);
    }

    /**
     * 替换指定位置的图片
     * @param postion
     * @param newData
     */
    public void setAttachFile(int postion, AttachFile newData) {
        mAdapter.set(postion, newData);
    }

    public interface ItemTouchHelperAdapter {

        void onItemMove(int fromPosition, int toPosition);

        void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder);

        void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState);
    }

    public interface OnAttachClickListener {

        void onAddAttach();

        void onPreviewAttach(int postion, List<AttachFile> datas);

        void onDeleteAttach(int postion, AttachFile data);
    }

    public interface OnImageCustomDeleteListener {
        void onPhotoDeleteClick(final ConfirmDeleteListener deleteListener, int postion, AttachFile data);
    }

    public interface ConfirmDeleteListener {

        void onDelete();
    }

    private class ChooseLayoutAdapter extends QuickRecyclerAdapter<AttachFile> implements ItemTouchHelperAdapter {

        /**
         * Shared by every bound file cell; it is false only while a drag is active, between
         * onSelectedChanged and clearView.
         */
        private boolean isShowDelete = true;//对应删除按钮的显示和隐藏
        /**
         * A radius of 5 dp converted to pixels, passed with each image thumbnail load.
         */
        private int mRadius = (int) ScreenUtils.dpToPx(5f);

        public ChooseLayoutAdapter(Context context) {
            super(context, R.layout.seller_adapter_choose_layout);
        }

        public ChooseLayoutAdapter(Context context, int resId) {
            super(context, resId);
        }

        @Override
        protected void convert(BaseViewHolder holder, AttachFile data, int position) {
            ImageView ivImage = holder.getView(R.id.iv_image);
            ImageView ivDelete = holder.getView(R.id.iv_delete);
            TextView tvDesc = holder.getView(R.id.tv_desc);

            ivDelete.setImageDrawable(mDeleteIcon);

            // A null item is the trailing add cell from getItem, so it shows the add drawable
            // without a delete button or caption.
            if (data == null) {
                ivImage.setImageDrawable(mAddPictureDrawable);
                ivDelete.setVisibility(View.GONE);
                tvDesc.setVisibility(View.GONE);
            } else {
                //显示删除按钮
                if (isShowDelete) {
                    ivDelete.setVisibility(View.VISIBLE);
                } else {
                    ivDelete.setVisibility(View.GONE);
                }
                tvDesc.setVisibility(View.VISIBLE);
                tvDesc.setText(data.getFileName());

                // The type string is matched case-sensitively against the FileType constants;
                // IMAGE loads a resized thumbnail from the URL, and the other types listed here
                // show a fixed icon.
                if (FileType.IMAGE.equals(data.getType())) {//图片
                    String thumbImageUrl = ImageHelper.makeThumbImageUrl(data.getUrl(), ImageHelper.getThumbResizeWidth(mContext));
                    ImageHelper.loadImage(mContext, thumbImageUrl, mRadius).into(ivImage);
                } else if (FileType.DOC.equals(data.getType())) {//doc
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_doc);
                } else if (FileType.PDF.equals(data.getType())) {//pdf
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_pdf);
                } else if (FileType.EXCEL.equals(data.getType())) {//excel
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_excel);
                } else if (FileType.TXT.equals(data.getType())) {//txt
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_txt);
                } else if (FileType.VIDEO.equals(data.getType())) {//video
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_video);
                } else if (FileType.ZIP.equals(data.getType())) {//zip
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_zip);
                } else if (FileType.PPT.equals(data.getType())) {//ppt
                    ivImage.setImageResource(com.ellatia.common.R.drawable.common_file_type_ppt);
                }
            }

            // The position is captured at bind time; a long press on the add cell is consumed so
            // that it never starts a drag, and any other cell starts a drag by hand through
            // startDrag.
            if (mEnableItemMove) {
                ivImage.setOnLongClickListener(new OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View v) {
                        //如果是null按钮直接返回true,消费掉
                        if (mAdapter.getItem(position) == null) {
                            return true;
                        }
                        mItemTouchHelper.startDrag(holder);
                        return true;
                    }
                });
            }

            // Previewing passes the whole backing list along with the tapped position, so the
            // listener can page through every file.
            ivImage.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (data == null) {//点击添加按钮
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onAddAttach();
                        }
                    } else {//点击附件
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onPreviewAttach(position, mData);
                        }
                    }
                }
            });

            // With a custom delete listener set, removal waits until that listener calls onDelete
            // on the ConfirmDeleteListener given to it; otherwise onDeleteAttach is reported first
            // and the item is then removed at once. Removal goes by object, not by position.
            ivDelete.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mOnImageCustomDeleteListener != null) {
                        mOnImageCustomDeleteListener.onPhotoDeleteClick(new ConfirmDeleteListener() {
                            @Override
                            public void onDelete() {
                                ChooseLayoutAdapter.this.remove(data);
                            }
                        }, position, data);

                    } else {
                        if (mOnImageClickListener != null) {
                            mOnImageClickListener.onDeleteAttach(position, data);
                        }
                        remove(data);
                    }
                }
            });
        }

        public List<AttachFile> getData() {
            return mData;
        }

        @Override
        public int getItemCount() {
            // A non-empty list gets one extra add cell, capped by mMaxCount. With mMaxCount 4, two
            // files give 3 cells (two files and the add cell), and four files give min(5, 4) = 4
            // cells, so the add cell disappears.
            int itemCount = super.getItemCount();
            if (itemCount > 0) {
                itemCount++;  //添加按钮item
                //返回最小的值
                return Math.min(itemCount, mMaxCount);
            }
            return super.getItemCount();
        }

        /**
         * 获取当前图片，注意这里的最后会多出一个添加按钮
         *
         * @param position 如果添加按钮再末尾也是一个有效的position
         * @return 如果为添加按钮则返回null
         */
        @Override
        public AttachFile getItem(int position) {
            // Any position at or past the end of the file list is the add cell; with two files,
            // position 2 returns null.
            if (position >= mData.size()) {
                return null;
            }
            return super.getItem(position);
        }

        @Override
        public void onItemMove(int fromPosition, int toPosition) {
            // Moves that start on or land on the add cell are ignored. The item is removed and
            // inserted again, not swapped: moving from 0 to 2 in [A, B, C] gives [B, C, A].
            if (fromPosition < mData.size() && toPosition < mData.size()) {
                //交换数据
                AttachFile bean = mData.get(fromPosition);
                mData.remove(fromPosition);
                mData.add(toPosition, bean);
                notifyItemMoved(fromPosition, toPosition);
            }
        }

        //选中Item改变
        @Override
        public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
            // When a drag starts, the cell is enlarged by 10% and delete buttons are hidden on all
            // file cells; clearView undoes both.
            if (actionState == ItemTouchHelper.ACTION_STATE_DRAG) {
                //拖拽的时候放大并隐藏删除按钮
                viewHolder.itemView.setScaleX(1.1f);
                viewHolder.itemView.setScaleY(1.1f);
                hintDelete();
            }
        }

        //操作完成Item
        @Override
        public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
            viewHolder.itemView.setScaleX(1.0f);
            viewHolder.itemView.setScaleY(1.0f);
            showDelete();
        }

        //显示删除按钮
        private void showDelete() {
            isShowDelete = true;
            // Rebinds only the file cells, so that convert reapplies isShowDelete; the add cell
            // has no delete button to change.
            notifyItemRangeChanged(0, mData.size());
        }

        //隐藏删除按钮
        private void hintDelete() {
            isShowDelete = false;
            notifyItemRangeChanged(0, mData.size());
        }

        private boolean isNeedShowMainPicTag(AttachFile data, int position) {
            return false;
        }
    }
}
