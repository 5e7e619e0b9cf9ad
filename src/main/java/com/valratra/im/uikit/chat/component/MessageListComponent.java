package com.valratra.im.uikit.chat.component;

import android.app.AlertDialog;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.valratra.im.uikit.R;
import com.valratra.im.uikit.base.BaseComponent;
import com.valratra.im.uikit.chat.action.msg.CopyMsgAction;
import com.valratra.im.uikit.chat.action.msg.DeleteMsgAction;
import com.valratra.im.uikit.chat.action.msg.ForwardMsgAction;
import com.valratra.im.uikit.chat.action.msg.MultiMsgAction;
import com.valratra.im.uikit.chat.action.msg.ReplyMsgAction;
import com.valratra.im.uikit.chat.adapter.MessageListAdapter;
import com.valratra.im.uikit.chat.model.UiMessage;
import com.valratra.im.uikit.interfaces.IViewProviderListener;
import com.valratra.im.uikit.interfaces.MsgAction;
import com.valratra.im.uikit.interfaces.OnActionClickListener;
import com.valratra.im.uikit.interfaces.OnOperateChangeListener;
import com.valratra.im.uikit.internal.core.chat.event.MessageUiEvent;
import com.valratra.im.uikit.internal.interfaces.IComponent;
import com.valratra.im.uikit.internal.interfaces.IMessageListDataLoader;
import com.valratra.im.uikit.internal.ui.dialog.DeleteMessageDialog;
import com.valratra.im.uikit.internal.ui.popup.MessageItemClickPopup;
import com.valratra.im.uikit.internal.utils.BuriedPointHelper;
import com.valratra.im.uikit.internal.utils.StringUtil;
import com.valratra.im.uikit.internal.widget.message.MessageBubbleView;
import com.valratra.im.uikit.internal.widget.message.MessageRecyclerView;
import com.valratra.im.uikit.internal.widget.refresh.RongRefreshLayout;
import com.valratra.im.uikit.internal.widget.refresh.api.RefreshLayout;
import com.valratra.im.uikit.internal.widget.refresh.listener.OnLoadMoreListener;
import com.valratra.im.uikit.internal.widget.refresh.listener.OnRefreshListener;

import io.rong.common.RLog;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MessageListComponent extends BaseComponent
    implements IComponent,
        IViewProviderListener<UiMessage>,
        OnRefreshListener,
        OnLoadMoreListener,
        MessageRecyclerView.IScrollListener {
  protected static final String TAG = "MessageListComponent";
  protected RongRefreshLayout mRefreshLayout;
  private View.OnClickListener mInputPanelHideClickListener;
  protected MessageRecyclerView rvMessageList;
  protected MessageBubbleView mbNewMessageBubble;
  protected MessageBubbleView mbMentionMessageBubble;
  protected MessageBubbleView mbHistoryMessageBubble;

  private boolean isScrollStopRefreshList;
  private boolean isOriginalComponent;
  protected MessageListAdapter mMessageListAdapter;
  protected IMessageListDataLoader mDataLoader;
  protected List<MsgAction<UiMessage>> mMessageMsgActions;
  private OnActionClickListener<MsgAction<UiMessage>, UiMessage> mMsgActionListener;
  private OnOperateChangeListener<UserInfo> mUserPortraitLongClickListener;

  public MessageListComponent(Context context) {
    super(context);
  }

  public MessageListComponent(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  @Override
  public View onCreateView(
      Context context, LayoutInflater inflater, ViewGroup container, AttributeSet attrs) {
    // The exact-class check means subclasses never report the usage events here or in the option
    // popup; only the stock component does.
    isOriginalComponent = MessageListComponent.class.getName().equals(getClass().getName());
    if (isOriginalComponent) {
      BuriedPointHelper.getInstance().report("GlobalIMUIKit-conversation_message_list-S");
    }
    // Actions are built before inflation so the popup list is fixed for the component's lifetime;
    // subclasses can edit it through beforeCreateMsgActionView.
    mMessageMsgActions = beforeCreateMsgActionView(initItemAction());
    View view = inflater.inflate(R.layout.rc_message_list_component, null, false);
    initView(view);
    return view;
  }

  /**
   * Must be called before any callback that uses mDataLoader; scroll, refresh, bubble and click
   * handlers all dereference it without a null check.
   */
  public void setPagedDataLoader(IMessageListDataLoader pagedDataLoader) {
    mDataLoader = pagedDataLoader;
    pagedDataLoader.onLoadInitialData();
  }

  /**
   * Replacing adapter data while the list is scrolling or laying out can corrupt the layout, so
   * the update is deferred and only flagged here.
   */
  public void setMessageListData(List<UiMessage> data) {
    // 当前RecyclerView非滚动状态时设置
    if (rvMessageList.isComputingLayout() || rvMessageList.getScrollState() != RecyclerView.SCROLL_STATE_IDLE) {
      // The flag is never cleared, so once set every later idle scroll stop reloads the full list
      // from the loader.
      isScrollStopRefreshList = true;
    } else {
      mMessageListAdapter.setDataCollection(data);
    }
  }

  public void setNewMessageBubbleState(int unreadCount) {
    mbNewMessageBubble.setUnReadCount(unreadCount);
  }

  public void setNewMentionMessageUnread(int unreadCount) {
    mbMentionMessageBubble.setUnReadCount(unreadCount);
  }

  public void setHistoryMessageUnread(int unreadCount) {
    mbHistoryMessageBubble.setUnReadCount(unreadCount);
  }

  public void setMessageListUiState(MessageUiEvent event) {
    switch (event.state) {
      case REFRESH_FINISH:
        mRefreshLayout.finishRefresh();
        break;
      case LOAD_FINISH:
        mRefreshLayout.finishLoadMore();
        break;
      case SCROLL_TO_BOTTOM:
        // With an empty adapter this asks for position -1.
        rvMessageList.scrollToPosition(mMessageListAdapter.getItemCount() - 1);
        break;
      case SCROLL_POSITION:
        // Returning instead of breaking is harmless here because nothing follows the switch.
        if (!(rvMessageList.getLayoutManager() instanceof LinearLayoutManager)) {
          return;
        }
        // The 150 ms delay gives the adapter time to apply freshly set data before jumping; an
        // offset of 0 puts the target item at the top edge.
        rvMessageList.postDelayed(() -> {
          ((LinearLayoutManager) rvMessageList.getLayoutManager())
                  .scrollToPositionWithOffset(event.position, 0);
        }, 150);
        break;
      case SMOOTH_SCROLL_POSITION:
        if (!(rvMessageList.getLayoutManager() instanceof LinearLayoutManager)) {
          return;
        }
        ((LinearLayoutManager) rvMessageList.getLayoutManager())
            .scrollToPositionWithOffset(event.position, 0);
        break;
      default:
        break;
    }
  }

  public void setInputPanelHideClickListener(View.OnClickListener clickListener) {
    this.mInputPanelHideClickListener = clickListener;
  }

  public void setMsgActionListener(
      OnActionClickListener<MsgAction<UiMessage>, UiMessage> msgActionListener) {
    mMsgActionListener = msgActionListener;
  }

  public void setUserPortraitLongClickListener(
      OnOperateChangeListener<UserInfo> userPortraitLongClickListener) {
    mUserPortraitLongClickListener = userPortraitLongClickListener;
  }

  @Override
  public void onViewClick(int actionTag, View view, int position, UiMessage uiMessage) {
    // Negative tags are action codes sent by the item views; tags not listed here are ignored.
    if (actionTag == -5) {
      mDataLoader.onSelectMessageClick(uiMessage);
    } else if (actionTag == -8) {
      mDataLoader.onReEditTextMessageClick(uiMessage);
    } else if (actionTag == -6) {
      showResendDialog(uiMessage);
    } else if (actionTag == -9){
      mDataLoader.scrollToMessage(uiMessage);
    } else if (actionTag == -10){
      mDataLoader.onDeleteSingleMessage(uiMessage);
    }
  }

  @Override
  public boolean onViewLongClick(int actionTag, View actionView, int position, UiMessage uiMessage) {
    if (actionTag == -2) {
      showMessageOptPopupView(actionView, uiMessage);
    } else if (actionTag == -4) {
      clickUserPortrait(uiMessage);
    }
    // Always consumes the long press, even for unhandled tags, so no click fires after it.
    return true;
  }

  @Override
  public void onScrolled(int scrollY, boolean isBottom, int firstVisiblePos, int lastVisiblePos) {
    mDataLoader.onMessageListScrolled(scrollY, isBottom, firstVisiblePos, lastVisiblePos);
  }

  @Override
  public void onScrollStateChanged(int newState) {
    if (newState == RecyclerView.SCROLL_STATE_IDLE) {
      mDataLoader.onMessageListOnScrollStop();
    }
    // Runs after onMessageListOnScrollStop so the loader can update its state before the deferred
    // list is re-read.
    if (newState == RecyclerView.SCROLL_STATE_IDLE && isScrollStopRefreshList) {
      RLog.d(TAG, "onScrollStateChanged refresh List");
      setMessageListData(mDataLoader.getMessages());
    }
  }

  @Override
  public void onGestureDetectorDown() {
    // Passes a null view, so the listener must not rely on its argument.
    if (mInputPanelHideClickListener != null) {
      mInputPanelHideClickListener.onClick(null);
    }
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    mDataLoader.onLoadPrevious();
  }

  @Override
  public void onLoadMore(RefreshLayout refreshLayout) {
    mDataLoader.onLoadNext();
  }

  protected void initView(View view) {
    mRefreshLayout = view.findViewById(R.id.rc_refresh);
    rvMessageList = view.findViewById(R.id.rc_message_list);
    mbNewMessageBubble = view.findViewById(R.id.rc_new_message_count);
    mbHistoryMessageBubble = view.findViewById(R.id.rc_history_message_count);
    mbMentionMessageBubble = view.findViewById(R.id.rc_mention_message_count);

    mRefreshLayout.setEnableRefresh(true);
    mRefreshLayout.setEnableLoadMore(true);
    mRefreshLayout.setEnableAutoLoadMore(true);
    mMessageListAdapter = new MessageListAdapter(this);
    rvMessageList.setAdapter(mMessageListAdapter);

    mRefreshLayout.setOnRefreshListener(this);
    mRefreshLayout.setOnLoadMoreListener(this);
    rvMessageList.setScrollListener(this);
    // Tapping any item dismisses the input panel, the same as a touch-down on the list.
    mMessageListAdapter.setItemClickListener((v, p, t) -> {
      onGestureDetectorDown();
    });
    mbNewMessageBubble.setOnClickListener(v -> {
      mDataLoader.onClickUnreadMessageBubbleBelow();
    });
    mbHistoryMessageBubble.setOnClickListener(v -> {
      mDataLoader.onClickUnreadMessageBubbleAbove();
    });
    mbMentionMessageBubble.setOnClickListener(v -> {
      mDataLoader.onClickMentionMessageBubbleClick();
    });
  }

  protected void showMessageOptPopupView(View attachTo, UiMessage message) {
    MessageItemClickPopup popup =
        new MessageItemClickPopup(attachTo.getContext(), mMessageMsgActions, message);
    popup.setBackgroundShadow(true);
    popup.setActionClickListener(
        (view, action) -> {
          popup.dismiss();
          if (isOriginalComponent) {
            BuriedPointHelper.getInstance()
                .report("GlobalIMUIKit-conversation_message_option_click-S");
          }
          // Delete asks for confirmation first and reaches the outer listener only after the
          // dialog's own action; every other action goes straight through.
          if (view instanceof DeleteMsgAction) {
            showDeleteView(message, view);
          } else {
            // 若不是删除消息 通知外层
            if (mMsgActionListener != null) {
              mMsgActionListener.onActionClick(view, message);
            }
          }
        });
    popup.setMessageReadReceiptListener(
        m -> {
          // Looks the message up by equality in the current data; if the list has been replaced
          // and it is gone, nothing is redrawn.
          int index = mMessageListAdapter.getData().indexOf(m);
          if (index >= 0) {
            mMessageListAdapter.notifyItemChanged(index);
          }
        });
    popup.show(attachTo);
  }

  protected void showDeleteView(UiMessage message, MsgAction<UiMessage> opt) {
    DeleteMessageDialog deleteMessageDialog =
        new DeleteMessageDialog(Collections.singletonList(message), opt);
    deleteMessageDialog.setActionClickListener(
        (view, action) -> {
          deleteMessageDialog.dismiss();
          if (mMsgActionListener != null) {
            mMsgActionListener.onActionClick(view, message);
          }
        });
    deleteMessageDialog.show(getContext());
  }

  protected void showResendDialog(UiMessage message) {
    new AlertDialog.Builder(getContext(), R.style.UiKitDialogStyle)
        .setMessage(StringUtil.getString(R.string.rc_whether_resend_message))
        .setNegativeButton(StringUtil.getString(R.string.rc_cancel), (dialog, which) -> dialog.dismiss())
        .setPositiveButton(
            StringUtil.getString(R.string.rc_confirm),
            (dialog, which) -> {
              // The positive button does not dismiss explicitly; AlertDialog closes itself on a
              // button click.
              mDataLoader.onWarnMessageClick(message);
            })
        .show();
  }

  private void clickUserPortrait(UiMessage data) {
    Conversation.ConversationType conversationType = data.getConversationType();
    // 私聊界面不处理头像点击
    if (!Conversation.ConversationType.GROUP.equals(conversationType)) {
      return;
    }
    // 自己发的消息不处理
    if (Message.MessageDirection.SEND.equals(data.getMessageDirection())) {
      return;
    }
    if (null != mUserPortraitLongClickListener) {
      mUserPortraitLongClickListener.onOperateChange(data.getUserInfo());
    }
  }

  /**
   * The list order sets the order of entries in the long-press popup.
   */
  protected List<MsgAction<UiMessage>> initItemAction() {
    List<MsgAction<UiMessage>> msgActions = new ArrayList<>();
    msgActions.add(new ReplyMsgAction());
    msgActions.add(new ForwardMsgAction());
    msgActions.add(new CopyMsgAction());
    msgActions.add(new DeleteMsgAction());
    msgActions.add(new MultiMsgAction());
    return msgActions;
  }

  protected List<MsgAction<UiMessage>> beforeCreateMsgActionView(
      List<MsgAction<UiMessage>> msgActions) {
    return msgActions;
  }
}
