/*
 * Keeps an in-memory list of chat models in step with SDK, message and user-data events and pushes
 * the whole list to the wrapper after changes. Most callbacks only name a conversation and hand it
 * to the abstract fetchSingleChat, which a subclass implements to reload that one entry. Removals
 * and read receipts edit mUiChatModels directly and then call onChatListLoaded. Received messages
 * trigger a full fetchChatList with a delay chosen from the offline state, and that delay, held in
 * mTime, also gates user and group info updates.
 */
package com.valratra.im.uikit.internal.core.chatlist.handler;

import com.valratra.im.uikit.chatlist.model.BaseChatModel;
import com.valratra.im.uikit.internal.core.chat.event.MessageClearEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageDeleteEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageDownloadEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageInsertEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageRecallEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageRefreshEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageSendEvent;
import com.valratra.im.uikit.internal.core.chat.event.MessageSendMediaEvent;
import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.core.wrappers.IChatListCollectionWrapper;
import com.valratra.im.uikit.internal.interfaces.IChatEventListener;
import com.valratra.im.uikit.internal.interfaces.IMessageEventListener;
import com.valratra.im.uikit.internal.interfaces.IRongCoreEventListener;
import com.valratra.im.uikit.internal.resend.MessageResendManager;
import com.valratra.im.uikit.internal.userinfo.RongUserInfoManager;
import com.valratra.im.uikit.internal.userinfo.model.GroupUserInfo;
import com.valratra.im.uikit.internal.utils.RongSpUtil;

import io.rong.imlib.IRongCoreCallback;
import io.rong.imlib.IRongCoreEnum;
import io.rong.imlib.IRongCoreListener;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.ConversationIdentifier;
import io.rong.imlib.model.ConversationStatus;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.ReceivedProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.imlib.typingmessage.TypingStatus;
import io.rong.message.RecallNotificationMessage;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Subclasses supply list lookup, single and full fetches, status handling and model creation; this
 * base class routes every listener callback into those hooks.
 */
public abstract class BaseChatListCollectionHandler
    implements IRongCoreEventListener,
        IMessageEventListener,
        IChatEventListener,
        RongUserInfoManager.UserDataObserver {

  /**
   * A copy-on-write list lets onClearConversations remove entries while iterating, because each
   * loop walks a snapshot and no ConcurrentModificationException is raised.
   */
  protected final CopyOnWriteArrayList<BaseChatModel> mUiChatModels = new CopyOnWriteArrayList<>();
  /**
   * Receives the full model list after each local change, so the UI is redrawn from the list as a
   * whole rather than per item.
   */
  protected final IChatListCollectionWrapper mWrapper;
  /**
   * Delay in milliseconds for a full list fetch when messages arrive online or the offline batch
   * has ended.
   */
  private static final int DEFAULT_TIME = 500;
  /**
   * Longer delay used while offline messages are still arriving, so a burst of them leads to fewer
   * list reloads.
   */
  private final int mDelayRefreshTime = 5000;
  /**
   * Last delay chosen by onReceivedMessage; onUpdateUserInfo compares it with mDelayRefreshTime to
   * decide whether to skip work.
   */
  private int mTime = DEFAULT_TIME;
  /**
   * Pause before reloading a conversation whose latest message was deleted.
   */
  private static final long DELAY_MILLIS_TIME = 200;

  public BaseChatListCollectionHandler(IChatListCollectionWrapper wrapper) {
    mWrapper = wrapper;
  }

  @Override
  public void onUserUpdate(UserInfo userInfo) {
    onUpdateUserInfo(userInfo);
  }

  @Override
  public void onGroupUpdate(Group group) {
    onUpdateUserInfo(group);
  }

  @Override
  public void onGroupUserInfoUpdate(GroupUserInfo groupUserInfo) {
    onUpdateUserInfo(groupUserInfo);
  }

  // listener
  @Override
  public void onSaveDraft(ConversationIdentifier identifier, String content) {
    fetchSingleChat(identifier.getType(), identifier.getTargetId());
  }

  @Override
  public void onClearedMessage(ConversationIdentifier identifier) {
    fetchSingleChat(identifier.getType(), identifier.getTargetId());
  }

  @Override
  public void onClearedUnreadStatus(ConversationIdentifier identifier) {
    // The preference key is the target id followed by the type's numeric value, for example target
    // abc with a type value of 3 gives abc3; a stored true flag is removed before the chat is
    // reloaded.
    String at = identifier.getTargetId() + identifier.getType().getValue();
    if (RongSpUtil.getBoolean(at)) {
      RongSpUtil.remove(at);
    }
    fetchSingleChat(identifier.getType(), identifier.getTargetId());
  }

  @Override
  public void onConversationRemoved(ConversationIdentifier identifier) {
    // Only a chat that is present is removed, and the wrapper is told only in that case.
    BaseChatModel chat = onFindConversationFromList(identifier);
    if (chat != null) {
      mUiChatModels.remove(chat);
      mWrapper.onChatListLoaded(mUiChatModels);
    }
  }

  @Override
  public void onClearConversations(Conversation.ConversationType... types) {
    // With no types passed the list is empty, nothing is removed, but the wrapper is still
    // notified.
    List<Conversation.ConversationType> conversationTypeList = Arrays.asList(types);
    // Removing inside this loop is allowed because the iterator reads a snapshot of the
    // copy-on-write list.
    for (BaseChatModel chat : mUiChatModels) {
      if (conversationTypeList.contains(chat.mCore.getConversationType())) {
        mUiChatModels.remove(chat);
      }
    }
    mWrapper.onChatListLoaded(mUiChatModels);
  }

  @Override
  public void onMediaMessageStatusChange(
      int messageId, ConversationIdentifier identifier, Message.ReceivedStatus receivedStatus) {
    fetchSingleChat(identifier.getType(), identifier.getTargetId());
  }

  @Override
  public void onUpdateConversationPushLevel(ConversationIdentifier identifier) {
    fetchSingleChat(identifier.getType(), identifier.getTargetId());
  }

  @Override
  public void onSendMessage(MessageSendEvent event) {
    Message message = event.getMessage();
    if (message == null) {
      return;
    }
    fetchSingleChat(message.getConversationType(), message.getTargetId());
  }

  @Override
  public void onSendMediaMessage(MessageSendMediaEvent event) {
    // A progress event triggers no refresh; every other event falls through to fetchSingleChat.
    if (event.getEvent() == MessageSendMediaEvent.PROGRESS) {
      return;
    }
    Message message = event.getMessage();
    if (message == null) {
      return;
    }
    fetchSingleChat(message.getConversationType(), message.getTargetId());
  }

  protected abstract void fetchSingleChat(
      Conversation.ConversationType type, String targetId);

  @Override
  public void onDeleteMessage(MessageDeleteEvent event) {
    getDeletedMessageConversation(event);
  }

  @Override
  public void onDownloadMessage(MessageDownloadEvent event) {
    Message message = event.getMessage();
    if (message == null) {
      return;
    }
    // The lookup passes an empty channel id and uses only type and target id.
    BaseChatModel targetChat =
        onFindConversationFromList(
            ConversationIdentifier.obtain(
                message.getConversationType(), message.getTargetId(), ""));
    // A download refreshes the row only when it concerns the message the chat shows as its latest;
    // downloads of older messages change nothing in the list.
    if (targetChat != null
        && (targetChat.mCore.getLatestMessageId() == event.getMessage().getMessageId())) {
      // A progress event for the latest message is ignored as well.
      if (event.getEvent() == MessageDownloadEvent.PROGRESS) {
        return;
      }
      fetchSingleChat(message.getConversationType(), message.getTargetId());
    }
  }

  @Override
  public void onRecallEvent(MessageRecallEvent event) {
    fetchSingleChat(event.getConversationType(), event.getTargetId());
  }

  @Override
  public void onRefreshEvent(MessageRefreshEvent event) {
    fetchSingleChat(
        event.getMessage().getConversationType(), event.getMessage().getTargetId());
  }

  @Override
  public void onInsertMessage(MessageInsertEvent event) {
    Message message = event.getMessage();
    if (message == null) {
      return;
    }
    onFindConversationFromList(
        ConversationIdentifier.obtain(message.getConversationType(), message.getTargetId(), ""));
    fetchSingleChat(message.getConversationType(), message.getTargetId());
  }

  @Override
  public void onClearMessages(MessageClearEvent event) {
    fetchSingleChat(event.getConversationType(), event.getTargetId());
  }

  @Override
  public void onCancelSendMediaMessage(Message message) {
    fetchSingleChat(message.getConversationType(), message.getTargetId());
  }

  @Override
  public void onReceivedMessage(Message message, ReceivedProfile profile) {
    // Online messages use 500 ms. For offline messages, 500 ms applies only to the last one, with
    // no further package and left equal to 0; otherwise 5000 ms. For example, an offline message
    // with left of 3 schedules the fetch 5000 ms out.
    if (!profile.isOffline()) {
      mTime = DEFAULT_TIME;
    } else {
      if (!profile.hasPackage() && profile.getLeft() == 0) {
        mTime = DEFAULT_TIME;
      } else {
        mTime = mDelayRefreshTime;
      }
    }

    // Both flags are false, so this is neither a refresh nor a delayed load, only a fetch
    // scheduled after mTime.
    fetchChatList(false, false, mTime);
  }

  public abstract void fetchChatList(
      boolean isRefresh, boolean isDelay);

  public abstract void fetchChatList(
      final boolean isRefresh, final boolean isDelayed, long delayMills);

  @Override
  public void onMessageRecalled(Message message, RecallNotificationMessage recallNotificationMessage) {
    fetchSingleChat(message.getConversationType(), message.getTargetId());
  }

  @Override
  public void onStatusChanged(ConversationStatus[] conversationStatus) {
    onConversationStatusChange(conversationStatus);
  }

  @Override
  public void onPrivateMessageReceiptResponse(
      Conversation.ConversationType type, String targetId, String channelId, long readTime) {
    // Read receipts are handled only for private chats.
    if (!Conversation.ConversationType.PRIVATE.equals(type)) {
      return;
    }
    BaseChatModel uiChat =
        onFindConversationFromList(ConversationIdentifier.obtain(type, targetId, channelId));
    if (uiChat == null) {
      return;
    }
    // The row is marked READ only when its sent time equals readTime exactly; a receipt for an
    // earlier message leaves it unchanged.
    if (uiChat.mCore.getSentTime() == readTime) {
      uiChat.mCore.setSentStatus(Message.SentStatus.READ);
      mWrapper.onChatListLoaded(mUiChatModels);
    }
  }

  @Override
  public void onSyncConversationReadStatus(Message message, boolean isOffline) {}

  @Override
  public void onTypingStatusChanged(
      Conversation.ConversationType type, String targetId, Collection<TypingStatus> typingStatusSet) {}

  @Override
  public void onSyncConversationReadTime(
      Conversation.ConversationType type, String targetId, String channelId, long readtime) {
    BaseChatModel oldItem =
        onFindConversationFromList(ConversationIdentifier.obtain(type, targetId, channelId));
    // Read-time syncs for chats that are not in the list are ignored and cause no lookup.
    if (oldItem == null) return;

    // The conversation is fetched again so that the existing model is updated in place instead of
    // being rebuilt; on error nothing changes.
    RongCoreClient.getInstance()
        .getConversation(
            type,
            targetId,
            new IRongCoreCallback.ResultCallback<Conversation>() {
              @Override
              public void onSuccess(Conversation conversation) {
                oldItem.onConversationUpdate(conversation);
                mWrapper.onChatListLoaded(mUiChatModels);
              }

              @Override
              public void onError(IRongCoreEnum.CoreErrorCode e) {}
            });
  }

  protected abstract BaseChatModel onFindConversationFromList(ConversationIdentifier identifier);

  protected abstract void onConversationStatusChange(ConversationStatus[] conversationStatus);

  private void onUpdateUserInfo(Object model) {
    // Null input is dropped here, so the three data-observer callbacks can pass any value through.
    if (model == null) return;
    // No per-item update while the longer delayed refresh interval is in effect.
    if (mTime == mDelayRefreshTime) return;

    // Each model receives the update that matches the runtime type of the data, and the wrapper is
    // notified once after the loop.
    for (BaseChatModel uiChat : mUiChatModels) {
      if (model instanceof UserInfo) {
        uiChat.onUserInfoUpdate(((UserInfo) model));
      } else if (model instanceof Group) {
        uiChat.onGroupInfoUpdate(((Group) model));
      } else if (model instanceof GroupUserInfo) {
        uiChat.onGroupMemberUpdate(((GroupUserInfo) model));
      }
    }
    mWrapper.onChatListLoaded(mUiChatModels);
  }

  private void getDeletedMessageConversation(final MessageDeleteEvent event) {
    // The conversation is loaded asynchronously after a delete; a null result or an error leaves
    // the list unchanged.
    RongCoreClient.getInstance()
        .getConversation(
            event.getConversationType(),
            event.getTargetId(),
            new IRongCoreCallback.ResultCallback<Conversation>() {
              @Override
              public void onSuccess(Conversation conversation) {
                if (conversation == null) {
                  return;
                }
                updateChatSentStatus(conversation, event.getMessageIds());
              }
              @Override
              public void onError(IRongCoreEnum.CoreErrorCode e) {}
            });
  }

  private void updateChatSentStatus(final Conversation conversation, final int[] deleteMsgId) {
      // If any deleted id is the conversation's latest message, the preview must change, so a
      // single fetch is posted to the main handler after 200 ms and nothing else runs.
      for (int id : deleteMsgId) {
    	  if (conversation.getLatestMessageId() == id) {
    		  ContextHolder.getMainHandler().postDelayed(
    				  () -> fetchSingleChat(conversation.getConversationType(), conversation.getTargetId()),
    				  DELAY_MILLIS_TIME);
    		  return;
    	  }
      }
    // A FAILED latest message that the resend manager still has queued is shown as SENDING before
    // the model is built.
    if (Message.SentStatus.FAILED.equals(conversation.getSentStatus())
        && MessageResendManager.getInstance().needResend(conversation.getLatestMessageId())) {
      conversation.setSentStatus(Message.SentStatus.SENDING);
    }
    // isDelete true tells the subclass this model comes from a delete path.
    onCreateChatModels(conversation, true);
  }

  /**
   * Builds or replaces the list model for a conversation; isDelete marks calls made after message
   * deletion.
   */
  protected abstract void onCreateChatModels(
      final Conversation conversation, final boolean isDelete);

  /**
   * Connection status changes are ignored here.
   */
  @Override
  public void onChanged(IRongCoreListener.ConnectionStatusListener.ConnectionStatus connectionStatus) {}
}
