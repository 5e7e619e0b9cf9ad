/*
 * Shows the conversation list in a RecyclerView inside a refresh layout and forwards paging and
 * selection to a data loader. The host sets the loader, listeners and data; setChatListData and
 * refreshChatList push changes into the adapter, and setChatListUiState closes the refresh or
 * load-more spinner once loading has finished. Pulling down calls onLoadPrevious and loading more
 * calls onLoadNext on the loader. Item taps and long presses pass through a fixed chain of
 * handlers that ends in the default chat route or in edit mode.
 */
package com.valratra.im.uikit.chatlist.component;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.chatlist.adapter.ChatListAdapter;
import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.config.ConfigCenter;
import com.valratra.im.uikit.interfaces.ChatListBehaviorListener;
import com.valratra.im.uikit.interfaces.OnItemClickListener;
import com.valratra.im.uikit.interfaces.OnItemLongClickListener;
import com.valratra.im.uikit.internal.core.chatlist.event.ChatUiEvent;
import com.valratra.im.uikit.internal.interfaces.IChatListDataLoader;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;
import com.valratra.im.uikit.internal.widget.FixedLinearLayoutManager;
import com.valratra.im.uikit.internal.widget.refresh.RongRefreshLayout;
import com.valratra.im.uikit.internal.widget.refresh.api.RefreshLayout;
import com.valratra.im.uikit.internal.widget.refresh.listener.OnLoadMoreListener;
import com.valratra.im.uikit.internal.widget.refresh.listener.OnRefreshListener;
import com.valratra.im.uikit.utils.RouteUtil;

import io.rong.imlib.model.ConversationIdentifier;

import java.util.List;

/**
 * 会话列表.
 */
public class ChatListComponent extends BaseComponent implements
        OnRefreshListener, OnLoadMoreListener {
    /**
     * Set in onCreateView; true only for this exact class, so subclasses send none of the tracking
     * reports.
     */
    private boolean isOriginalComponent;
    protected ChatListAdapter mChatListAdapter;
    protected RecyclerView rvChatList;
    private OnItemClickListener<BaseChatModel> mItemClickListener;
    private OnItemLongClickListener<BaseChatModel> mItemLongClickListener;
    protected RongRefreshLayout mRefreshLayout;
    /**
     * Optional; when null, refresh and load-more do nothing, and taps in edit mode fall through to
     * the normal click chain.
     */
    protected IChatListDataLoader mDataLoader;

    public ChatListComponent(Context context) {
        super(context);
    }

    public ChatListComponent(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View onCreateView(Context context, LayoutInflater inflater, ViewGroup container, AttributeSet attrs) {
        isOriginalComponent = ChatListComponent.class.getName().equals(getClass().getName());
        if (isOriginalComponent) {
            BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_list_list-S");
        }
        View view = inflater.inflate(R.layout.rc_chat_list_component, null, false);
        initView(view);
        return view;
    }

    public void setPagedDataLoader(IChatListDataLoader dataLoader) {
        mDataLoader = dataLoader;
    }

    /**
     * Does nothing before onCreateView has built the adapter, so data handed in earlier is dropped
     * rather than kept.
     */
    public void setChatListData(List<BaseChatModel> chatListData) {
        if (mChatListAdapter != null) {
            mChatListAdapter.setDataCollection(chatListData);
        }
    }

    public void setItemClickListener(OnItemClickListener<BaseChatModel> itemClickListener) {
        mItemClickListener = itemClickListener;
    }

    public void setItemLongClickListener(OnItemLongClickListener<BaseChatModel> itemLongClickListener) {
        mItemLongClickListener = itemLongClickListener;
    }

    /**
     * Reads mRefreshLayout without a null check, so it must only be called after onCreateView.
     */
    public void setChatListUiState(ChatUiEvent event) {
        switch (event.state) {
            case REFRESH_FINISH:
                mRefreshLayout.finishRefresh();
                break;
            case LOAD_FINISH:
                mRefreshLayout.finishLoadMore();
                break;
            // Disabling load-more after the final page stops further onLoadMore calls, so
            // onLoadNext is not requested again unless load-more is enabled once more.
            case LOAD_FINISH_AND_EMPTY:
                mRefreshLayout.finishLoadMore();
                mRefreshLayout.setEnableLoadMore(false);
                break;
            default:
                break;
        }
    }

    public void refreshChatList() {
        if (mChatListAdapter != null) {
            mChatListAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Rebinds only the row at position; the index refers to the adapter's current data collection.
     */
    public void refreshChatList(int position) {
        if (mChatListAdapter != null) {
            mChatListAdapter.notifyItemChanged(position);
        }
    }

    public RecyclerView getRecyclerView() {
        return rvChatList;
    }

    public ChatListAdapter getChatListAdapter() {
        return mChatListAdapter;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        if (mDataLoader != null) {
            mDataLoader.onLoadPrevious();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        if (mDataLoader != null) {
            mDataLoader.onLoadNext();
        }
    }

    private void initView(View view) {
        mRefreshLayout = view.findViewById(R.id.rc_refresh);
        rvChatList = view.findViewById(R.id.rc_chat_list);
        rvChatList.setLayoutManager(new FixedLinearLayoutManager(getContext()));
        mChatListAdapter = new ChatListAdapter();
        rvChatList.setAdapter(mChatListAdapter);
        // The component itself handles both gestures, passing them to the loader through onRefresh
        // and onLoadMore.
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
        initClickListener();
    }

    private void initClickListener() {
        // Click order: in edit mode with a loader, the tap only toggles selection; otherwise a
        // listener set on this component wins, then the configured behavior listener, and only if
        // that is absent or returns false does the tap open the chat screen.
        mChatListAdapter.setItemClickListener((view, pos, model) -> {
            if (isOriginalComponent) {
                BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_list_item_click-S");
            }
            if (model.isEdit && mDataLoader != null) {
                mDataLoader.onSelectChatClick(model);
                return;
            }
            if (mItemClickListener != null) {
                mItemClickListener.onItemClick(view, pos, model);
            } else {
                // 未直接设置监听器时，先交给页面配置里的监听器处理，未处理则跳转聊天界面
                ChatListBehaviorListener listener = ConfigCenter.getChatListConfig()
                        .getChatListBehaviorListener();
                if (listener == null || !listener.onChatClick(getContext(), view, model)) {

                    // The identifier is built from the model's conversation type and target id,
                    // with an empty string as the third argument.
                    RouteUtil.routeToChatActivity(getContext(), ConversationIdentifier.obtain(model.mCore.getConversationType(), model.mCore.getTargetId(), "")
                    );
                }
            }
        });
        // Long-press order mirrors the click chain: the component listener, then the configured
        // listener, whose return values are passed through; with neither, the list enters edit
        // mode, selects the pressed item and returns false.
        mChatListAdapter.setItemLongClickListener((view, pos, model) -> {
            if (mItemLongClickListener != null) {
                return mItemLongClickListener.onItemLongClick(view, pos, model);
            }
            ChatListBehaviorListener listener = ConfigCenter.getChatListConfig()
                    .getChatListBehaviorListener();
            if (listener != null) {
                return listener.onChatLongClick(getContext(), view, model);
            }
            // 进入编辑状态并选中当前会话
            if (mDataLoader != null) {
                mDataLoader.onUpdateChatListEditStatus(true);
                mDataLoader.onSelectChatClick(model);
            }
            return false;
        });
    }
}
