/*
 * Shows UiMessage rows in a RecyclerView, taking its view provider from the chat config.
 * setDataCollection either refreshes the whole list or runs a DiffUtil diff between the current
 * mDataList and the incoming list. The inner callback reads mDataList as the old list and keeps
 * its own copy of the new list. The diff must therefore be calculated before
 * super.setDataCollection replaces the data.
 */
package com.valratra.im.uikit.chat.adapter;

import android.view.ViewGroup;

import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.ListUpdateCallback;

import com.valratra.im.uikit.base.BaseAdapter;
import com.valratra.im.uikit.base.BaseViewHolder;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.IViewProviderListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息列表适配器
 */
public class MessageListAdapter extends BaseAdapter<UiMessage> {
    /**
     * One callback is reused on every update, and setNewList overwrites its copy each time.
     */
    private final MessageDiffCallBack mDiffCallback;

    public MessageListAdapter(IViewProviderListener<UiMessage> listener) {
        super(listener, ConfigCenter.getChatConfig().getMessageListProvider());
        mDiffCallback = new MessageDiffCallBack();

    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return super.onCreateViewHolder(parent, viewType);
    }


    @Override
    public void setDataCollection(List<UiMessage> data) {
        if (data == null) {
            data = new ArrayList<>();
        }
        // Going from empty to non-empty (for example, a first load of 20 messages) or from
        // non-empty to empty skips the diff and does a full notifyDataSetChanged.
        boolean showLoading = mDataList.isEmpty() && !data.isEmpty();
        boolean showNoMore = !mDataList.isEmpty() && data.isEmpty();
        if (showLoading || showNoMore) {
            super.setDataCollection(data);
            notifyDataSetChanged();
        } else {
            mDiffCallback.setNewList(data);
            // With move detection off, reordered items come back as removals plus insertions.
            DiffUtil.DiffResult diffResult = DiffUtil.calculateDiff(mDiffCallback, false);
            // The data is swapped after the diff reads the old list and before the updates are
            // dispatched, so each notify call sees the new contents.
            super.setDataCollection(data);
            diffResult.dispatchUpdatesTo(new ListUpdateCallback() {
                @Override
                public void onInserted(int position, int count) {
                    notifyItemRangeInserted(position, count);
                    // Also rebinds the row just above the inserted range. An insert at position 5
                    // rebinds row 4, while an insert at 0 rebinds nothing extra.
                    if (position > 0) {
                        notifyItemChanged(position - 1);
                    }
                }

                @Override
                public void onRemoved(int position, int count) {
                    notifyItemRangeRemoved(position, count);
                }

                @Override
                public void onMoved(int fromPosition, int toPosition) {
                    notifyItemMoved(fromPosition, toPosition);
                }

                @Override
                public void onChanged(int position, int count, Object payload) {
                    // The payload is dropped, so changed rows get a full rebind rather than a
                    // partial one.
                    notifyItemRangeChanged(position, count, null);
                }
            });
        }
    }

    /**
     * This is an inner class so it can read the adapter's mDataList as the old list.
     */
    private class MessageDiffCallBack extends DiffUtil.Callback {
        private final List<UiMessage> mNewList;

        MessageDiffCallBack() {
            mNewList = new ArrayList<>();
        }

        @Override
        public int getOldListSize() {
            return mDataList.size();
        }

        @Override
        public int getNewListSize() {
            return mNewList.size();
        }

        @Override
        public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            // Items are matched by message id alone.
            return mDataList.get(oldItemPosition).getMessageId() == mNewList.get(newItemPosition).getMessageId();
        }

        @Override
        public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            // The result depends only on the new item's isChange flag, not on the old item. Any
            // flagged item is reported as changed.
            return !mNewList.get(newItemPosition).isChange();
        }

        /**
         * 设置需要刷新哪些数据
         */
        public void setNewList(List<UiMessage> newList) {
            mNewList.clear();
            mNewList.addAll(newList);
        }
    }

}
