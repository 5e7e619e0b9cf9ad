/* Stand-in for the chat SDK (io.rong): the client's local, in-memory store of one user's messages and conversations. */
package io.rong.imlib;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UnknownMessage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Keeps all messages in one list and each conversation's settings in a map keyed by type, target
 * and channel, all in memory, so nothing outlives the process. Every method is synchronized on the
 * store. No conversation object is stored: conversation() rebuilds it on each call from its
 * messages and state. Unread counts take only received, unread messages whose MessageTag has the
 * counted flag. Message ids come from a counter that starts at 1, and knownUids lets callers skip
 * server messages that were already handled.
 */
class ChatStore {

    /** What the store keeps of a conversation besides its messages. */
    static class State {
        Conversation.ConversationType type;
        String targetId;
        String channelId;
        boolean top;
        int level = IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_DEFAULT.getValue();
        String draft;
        /** Messages up to this time are hidden from the list (the conversation was removed); -1 for none. */
        long removedBefore = -1;
        /** Listed even without messages (created by top or a draft). */
        boolean created;
        long createdTime;
    }

    /** The last server sequence number seen. */
    long lastSeq;
    private int nextId = 1;
    private final List<Message> messages = new ArrayList<>();
    private final Map<String, State> states = new HashMap<>();
    /** Uids of the server messages already handled. */
    private final Set<String> knownUids = new HashSet<>();

    static String key(Conversation.ConversationType type, String targetId, String channelId) {
        return (type == null ? 0 : type.getValue()) + "|" + targetId + "|" + (channelId == null ? "" : channelId);
    }

    /** Whether the content is kept in the history: a persisted tag, or an unknown type. */
    static boolean isPersisted(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return content instanceof UnknownMessage || (tag != null && (tag.flag() & MessageTag.ISPERSISTED) != 0);
    }

    /** Whether the content counts as unread when received. */
    static boolean isCounted(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag != null && (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
    }

    synchronized boolean isKnown(String uid) {
        return uid != null && knownUids.contains(uid);
    }

    synchronized void markKnown(String uid) {
        if (uid != null) {
            knownUids.add(uid);
        }
    }

    /** Stores the message under a new id; one stored already (a resend) keeps its id and place. */
    synchronized Message add(Message message) {
        Message stored = message.getMessageId() > 0 ? byId(message.getMessageId()) : null;
        if (stored != null) {
            messages.set(messages.indexOf(stored), message);
            return message;
        }
        message.setMessageId(nextId++);
        messages.add(message);
        markKnown(message.getUId());
        return message;
    }

    synchronized Message byId(int id) {
        for (Message message : messages) {
            if (message.getMessageId() == id) {
                return message;
            }
        }
        return null;
    }

    synchronized Message byUid(String uid) {
        for (Message message : messages) {
            if (uid != null && uid.equals(message.getUId())) {
                return message;
            }
        }
        return null;
    }

    private static boolean inConversation(Message m, Conversation.ConversationType type, String targetId, String channelId) {
        return m.getConversationType() == type && Objects.equals(m.getTargetId(), targetId)
                && Objects.equals(m.getChannelId() == null ? "" : m.getChannelId(), channelId == null ? "" : channelId);
    }

    /** The conversation's messages, oldest first. */
    synchronized List<Message> of(Conversation.ConversationType type, String targetId, String channelId) {
        List<Message> list = new ArrayList<>();
        for (Message m : messages) {
            if (inConversation(m, type, targetId, channelId)) {
                list.add(m);
            }
        }
        list.sort(Comparator.comparingLong(Message::getSentTime).thenComparingInt(Message::getMessageId));
        return list;
    }

    synchronized boolean delete(int[] ids) {
        boolean removed = false;
        for (int id : ids) {
            Message message = byId(id);
            removed |= message != null && messages.remove(message);
        }
        return removed;
    }

    /** Deletes the conversation's messages sent up to the time (0: all). */
    synchronized void clear(Conversation.ConversationType type, String targetId, String channelId, long upTo) {
        Iterator<Message> it = messages.iterator();
        while (it.hasNext()) {
            Message m = it.next();
            if (inConversation(m, type, targetId, channelId) && (upTo <= 0 || m.getSentTime() <= upTo)) {
                it.remove();
            }
        }
    }

    /** Marks received messages sent up to the time (0: all) read; returns how many changed. */
    synchronized int markRead(Conversation.ConversationType type, String targetId, String channelId, long upTo) {
        int count = 0;
        for (Message m : messages) {
            if (inConversation(m, type, targetId, channelId) && m.getMessageDirection() == Message.MessageDirection.RECEIVE
                    && (upTo <= 0 || m.getSentTime() <= upTo) && !m.getReceivedStatus().isRead()) {
                m.getReceivedStatus().setRead();
                count++;
            }
        }
        return count;
    }

    /** Marks sent messages up to the time as read by the peer; returns how many changed. */
    synchronized int markSentRead(Conversation.ConversationType type, String targetId, String channelId, long upTo) {
        int count = 0;
        for (Message m : messages) {
            if (inConversation(m, type, targetId, channelId) && m.getMessageDirection() == Message.MessageDirection.SEND
                    && m.getSentTime() <= upTo && m.getSentStatus() == Message.SentStatus.SENT) {
                m.setSentStatus(Message.SentStatus.READ);
                count++;
            }
        }
        return count;
    }

    synchronized State state(Conversation.ConversationType type, String targetId, String channelId) {
        String key = key(type, targetId, channelId);
        State state = states.get(key);
        if (state == null) {
            state = new State();
            state.type = type;
            state.targetId = targetId;
            state.channelId = channelId == null ? "" : channelId;
            states.put(key, state);
        }
        return state;
    }

    /** Builds the conversation from its messages and state; null when it isn't listed. */
    synchronized Conversation conversation(Conversation.ConversationType type, String targetId, String channelId) {
        State state = state(type, targetId, channelId);
        Message latest = null;
        int unread = 0;
        for (Message m : of(type, targetId, channelId)) {
            if (m.getSentTime() <= state.removedBefore) {
                continue;
            }
            latest = m;
            if (m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()
                    && isCounted(m.getContent())) {
                unread++;
            }
        }
        if (latest == null && !state.created) {
            return null;
        }
        Conversation conversation = Conversation.obtain(type, targetId);
        conversation.setChannelId(state.channelId);
        conversation.setTop(state.top);
        conversation.setPushNotificationLevel(state.level);
        conversation.setNotificationStatus(state.level == IRongCoreEnum.PushNotificationLevel.PUSH_NOTIFICATION_LEVEL_BLOCKED.getValue()
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY);
        conversation.setDraft(state.draft);
        conversation.setUnreadMessageCount(unread);
        if (latest != null) {
            conversation.setLatestMessage(latest.getContent());
            conversation.setLatestMessageId(latest.getMessageId());
            conversation.setObjectName(latest.getObjectName());
            conversation.setSenderUserId(latest.getSenderUserId());
            conversation.setSentStatus(latest.getSentStatus());
            conversation.setReceivedStatus(latest.getReceivedStatus());
            conversation.setSentTime(latest.getSentTime());
            conversation.setReceivedTime(latest.getReceivedTime());
        } else {
            conversation.setSentTime(state.createdTime);
        }
        return conversation;
    }

    /** Every listed conversation of the types (all when none given), latest first. */
    synchronized List<Conversation> conversations(Conversation.ConversationType... types) {
        Set<String> keys = new HashSet<>(states.keySet());
        for (Message m : messages) {
            keys.add(key(m.getConversationType(), m.getTargetId(), m.getChannelId()));
            state(m.getConversationType(), m.getTargetId(), m.getChannelId());
        }
        List<Conversation> list = new ArrayList<>();
        for (String key : keys) {
            State state = states.get(key);
            if (types != null && types.length > 0 && !contains(types, state.type)) {
                continue;
            }
            Conversation conversation = conversation(state.type, state.targetId, state.channelId);
            if (conversation != null) {
                list.add(conversation);
            }
        }
        list.sort(Collections.reverseOrder(Comparator.comparingLong(Conversation::getSentTime)));
        return list;
    }

    private static boolean contains(Conversation.ConversationType[] types, Conversation.ConversationType type) {
        for (Conversation.ConversationType t : types) {
            if (t == type) {
                return true;
            }
        }
        return false;
    }
}
