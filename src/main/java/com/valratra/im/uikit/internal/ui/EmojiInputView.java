/*
 * Shows sticker packages as a horizontal strip of package tabs above a four-column grid in which
 * each package's stickers follow a full-width header row. addStickerPackages flattens the packages
 * into one stickers list, putting a HeadSticker marker before each package, and records in
 * headerPositions where each header sits, followed by the end index. Tapping a tab scrolls the
 * grid to that package's header. Scrolling the grid selects the tab whose header range holds the
 * first visible item. Tapping a sticker passes it to the MessageSender, if one has been set.
 */
package com.valratra.im.uikit.internal.ui;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.chat.sticker.Sticker;
import com.valratra.im.uikit.chat.sticker.StickerPackage;
import com.valratra.im.uikit.interfaces.MessageSender;
import com.valratra.im.uikit.interfaces.OnItemClickListener;
import com.valratra.im.uikit.internal.utils.RecyclerViewScrollUtil;
import com.valratra.im.uikit.internal.utils.ScreenUtil;
import com.valratra.im.uikit.internal.widget.FixedLinearLayoutManager;

import java.util.ArrayList;
import java.util.List;

public class EmojiInputView extends FrameLayout {

    private RecyclerView rvEmojiDetail;
    /**
     * Grows with each addStickerPackages call and is never cleared, so adding the same package
     * twice shows it twice; the tab adapter reads this same list instance.
     */
    private final List<StickerPackage> stickerPackages = new ArrayList<>();
    /**
     * Flattened grid data in which each package's HeadSticker marker is followed by that package's
     * stickers; it is rebuilt from stickerPackages on every add.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    /**
     * Entry i is the grid index of package i's header, and the last entry is the total item count.
     * For packages of 3 and 2 stickers, stickers is [H,s,s,s,H,s,s] and this list is [0,4,7].
     */
    private final List<Integer> headerPositions = new ArrayList<>();
    private DetailAdapter detailAdapter;
    private TabAdapter tabAdapter;
    private MessageSender sendMessageHandler;


    public EmojiInputView(@NonNull Context context) {
        this(context, null);
    }

    public EmojiInputView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmojiInputView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is inflated with attachToRoot false, so it only becomes a child of this
        // FrameLayout through this addView call.
        addView(onCreateView(context, attrs, this));
    }

    protected View onCreateView(@NonNull Context context, @Nullable AttributeSet attrs, @Nullable ViewGroup parent) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_input_emoji_view, parent, false);

        // 构造 tab 数据
        RecyclerView rvEmojiTab = view.findViewById(R.id.rv_emoji_tab);
        FixedLinearLayoutManager manager = new FixedLinearLayoutManager(context, RecyclerView.HORIZONTAL, false);
        rvEmojiTab.setLayoutManager(manager);

        tabAdapter = new TabAdapter(stickerPackages);
        rvEmojiTab.setAdapter(tabAdapter);
        // A tab's position equals its package index, so headerPositions.get(position) is the grid
        // index of that package's header row.
        tabAdapter.setOnItemClickListener((itemView, position, data) -> {
            // isScrollSmoothly chooses between an animated scroll and an immediate jump that puts
            // the header SCROLL_OFFSET pixels from the top.
            if (isScrollSmoothly()) {
                RecyclerViewScrollUtil.smoothScrollToPosition(rvEmojiDetail, -1, headerPositions.get(position));
            } else {
                manager.scrollToPositionWithOffset(headerPositions.get(position), SCROLL_OFFSET);
            }

            // The tab is selected directly here, because the detail scroll listener ignores the
            // settling phase of this scroll.
            tabAdapter.setSelectedPosition(position);
        });

        // 构造 detail 数据

        rvEmojiDetail = view.findViewById(R.id.rv_emoji_detail);
        GridLayoutManager detailLayoutManager = new GridLayoutManager(context, 4, RecyclerView.VERTICAL, false);
        rvEmojiDetail.setLayoutManager(detailLayoutManager);
        // Rows are 9dp apart and the column spacing is 0, so items get no horizontal offset.
        rvEmojiDetail.addItemDecoration(new GridSpaceItemDecoration(4, ScreenUtil.dip2px(9), 0));
        detailLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Header rows take all 4 spans and sticker cells take one each. With headers at
                // [0,4,7], item 4 fills a whole row and item 5 starts the next row.
                return headerPositions.contains(position) ? 4 : 1;
            }
        });

        detailAdapter = new DetailAdapter(stickers);
        detailAdapter.setOnItemClickListener((itemView, position, data) -> {
            if (sendMessageHandler != null) {
                sendMessageHandler.onSendStickerMessage(data);
            }
        });
        rvEmojiDetail.setAdapter(detailAdapter);
        rvEmojiDetail.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Runs on every scroll state change and maps the first visible grid item back to
                // the package whose range contains it.
                int findFirstVisibleItemPosition = detailLayoutManager.findFirstVisibleItemPosition();

                // The loop stops one short of the end because each pair (i, i+1) bounds package i
                // and the last entry is only an end marker. With [0,4,7] and first visible item 5,
                // i=1 matches since 4 <= 5 < 7.
                for (int i = 0; i < headerPositions.size() - 1; i++) {
                    if (headerPositions.get(i) <= findFirstVisibleItemPosition
                            && headerPositions.get(i + 1) > findFirstVisibleItemPosition) {
                        // 仅滚动或触摸滚动时调整 tab 位置
                        if (newState == RecyclerView.SCROLL_STATE_DRAGGING
                                || newState == RecyclerView.SCROLL_STATE_IDLE) {
                            tabAdapter.setSelectedPosition(i);
                        }
                    }
                }
            }
        });

        return view;
    }

    void setMessageSender(MessageSender sendMessage) {
        this.sendMessageHandler = sendMessage;
    }

    /**
     * Appends the packages, rebuilds the flat sticker list and header index from all packages so
     * far, then refreshes both adapters.
     */
    void addStickerPackages(List<StickerPackage> packages) {
        stickerPackages.addAll(packages);

        stickers.clear();
        headerPositions.clear();
        // Seeds package 0's header at index 0; each loop pass then appends the index where the
        // next header will go.
        headerPositions.add(0);
        for (int i = 0; i < stickerPackages.size(); i++) {
            StickerPackage sp = stickerPackages.get(i);
            stickers.add(new HeadSticker());
            stickers.addAll(sp.getStickers());
            // After a package's header and stickers are added, the list size is the index of the
            // next package's header, or the end index for the last package.
            headerPositions.add(stickers.size());
        }

        if (tabAdapter != null) {
            tabAdapter.setStickerPackages(stickerPackages);
        }

        if (detailAdapter != null) {
            detailAdapter.setStickers(stickers);
        }
    }

    /**
     * An offset of 0 places the target header flush with the top of the grid.
     */
    private static final int SCROLL_OFFSET = 0;

    private boolean isScrollSmoothly() {
        return true;
    }

    /**
     * One tab per sticker package. Changing selectedPosition rebinds every tab so that only the
     * tab at that index shows as selected.
     */
    static class TabAdapter extends RecyclerView.Adapter<TabViewHolder> {
        private List<StickerPackage> stickerPackages;
        private int selectedPosition;
        private OnItemClickListener<Void> onItemClickListener;

        void setOnItemClickListener(OnItemClickListener<Void> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        TabAdapter(List<StickerPackage> stickerPackages) {
            this.stickerPackages = stickerPackages;
        }

        void setStickerPackages(List<StickerPackage> stickerPackages) {
            this.stickerPackages = stickerPackages;
            notifyDataSetChanged();
        }

        void setSelectedPosition(int selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }

        @NonNull
        @Override
        public TabViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(
                    R.layout.rc_view_item_input_emoji_tab, parent, false);
            return new TabViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull TabViewHolder holder, int position) {
            boolean selected = (position == selectedPosition);
            holder.getView(R.id.iv_emoji).setSelected(selected);

            StickerPackage sp = stickerPackages.get(position);
            ScreenUtil.displayImageViewByBase64((ImageView) holder.getView(R.id.iv_emoji), sp.getIcon());

            holder.getView(R.id.iv_emoji).setOnClickListener(v -> {
                if (onItemClickListener != null) {
                    // position is captured when the tab is bound, and no data is passed because
                    // the listener is typed Void.
                    onItemClickListener.onItemClick(holder.itemView, position, null);
                }
            });
        }

        @Override
        public int getItemCount() {
            return stickerPackages.size();
        }
    }

    /**
     * Spreads columnSpacing across spaceCount columns and adds rowSpace above every item whose
     * adapter position is at least spaceCount.
     */
    class GridSpaceItemDecoration extends RecyclerView.ItemDecoration {

        private float rowSpace;        //行间距
        private float columnSpacing;   //间距
        private int spaceCount;

        GridSpaceItemDecoration(int spaceCount, float rowSpace, float columnSpacing) {
            this.spaceCount = spaceCount;
            this.rowSpace = rowSpace;
            this.columnSpacing = columnSpacing;
        }


        @Override
        public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                   @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
            super.getItemOffsets(outRect, view, parent, state);
            int position = parent.getChildAdapterPosition(view);

            int column = position % spaceCount;
            // With spacing 8 and 4 columns, column 2 gets left = 2*8/4 = 4 and right = 8 - 3*8/4 =
            // 2. With the 0 spacing used here, both are 0.
            outRect.left = (int) (column * columnSpacing / spaceCount);
            outRect.right = (int) (columnSpacing - (column + 1) * columnSpacing / spaceCount);

            // Items in the first spaceCount adapter positions get no top gap, so the grid starts
            // flush with its top edge.
            if (position >= spaceCount) {
                outRect.top = (int) rowSpace;
            }
        }
    }

    /**
     * Renders the flattened sticker list, using a header row for each HeadSticker marker and an
     * icon cell for each real sticker.
     */
    static class DetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
        private List<Sticker> stickers;
        private OnItemClickListener<Sticker> onItemClickListener;

        private static final int TYPE_HEAD = 1;
        private static final int TYPE_ITEM = 2;

        DetailAdapter(List<Sticker> stickers) {
            this.stickers = stickers;
        }

        void setStickers(List<Sticker> stickers) {
            this.stickers = stickers;
            notifyDataSetChanged();
        }

        void setOnItemClickListener(OnItemClickListener<Sticker> onItemClickListener) {
            this.onItemClickListener = onItemClickListener;
        }

        @NonNull
        @Override
        public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_HEAD) {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.rc_view_item_input_emoji_detail_header, parent, false);
                return new HeaderViewHolder(view);
            } else {
                View view = LayoutInflater.from(parent.getContext()).inflate(
                        R.layout.rc_view_item_input_emoji_detail, parent, false);
                // Sticker cells reuse TabViewHolder, which only adds the cached view lookup of
                // BaseViewHolder.
                return new TabViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
            // Header rows are left as inflated, and only sticker cells get an icon and a click
            // handler.
            if (getItemViewType(holder.getBindingAdapterPosition()) == TYPE_ITEM) {
                Sticker sticker = stickers.get(position);
                ScreenUtil.displayImageViewByBase64((ImageView) holder.getView(R.id.iv_emoji), sticker.getIcon());
                holder.getView(R.id.iv_emoji).setOnClickListener(v -> {
                    if (onItemClickListener != null) {
                        // The tapped Sticker itself is passed as data, and EmojiInputView forwards
                        // it to the MessageSender.
                        onItemClickListener.onItemClick(holder.itemView, position, sticker);
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            Sticker sticker = stickers.get(position);
            // The view type depends on the item's class and not on its contents, so the marker
            // needs no fields.
            if (sticker instanceof HeadSticker) {
                return TYPE_HEAD;
            } else {
                return TYPE_ITEM;
            }
        }

        @Override
        public int getItemCount() {
            return stickers.size();
        }
    }

    /**
     * Caches findViewById results by view id, so repeated rebinds of the same holder search the
     * item tree only on the first lookup of each id.
     */
    static class BaseViewHolder extends RecyclerView.ViewHolder {
        private final SparseArray<View> mHeaderViews = new SparseArray<>();
        private final View mConvertView;

        public BaseViewHolder(@NonNull View itemView) {
            super(itemView);
            mConvertView = itemView;
        }

        public <T extends View> T getView(int viewId) {
            View view = mHeaderViews.get(viewId);
            if (view == null) {
                view = mConvertView.findViewById(viewId);
                mHeaderViews.put(viewId, view);
            }
            return (T) view;
        }
    }


    /**
     * Marker item that addStickerPackages inserts before each package's stickers to mark a header
     * row.
     */
    static class HeadSticker extends Sticker {
    }

    static class HeaderViewHolder extends BaseViewHolder {
        public HeaderViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    static class TabViewHolder extends BaseViewHolder {
        public TabViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

}
