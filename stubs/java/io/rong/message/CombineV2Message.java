/* Stand-in for the chat SDK (io.rong): several messages forwarded as one: the packed messages, the names of
   their senders and a few summary lines. The messages travel inside the content, so its json key stays empty. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.CombineMsgInfo;
import io.rong.imlib.model.Conversation;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

@MessageTag(value = "RC:CombineV2Msg", flag = MessageTag.ISCOUNTED)
public class CombineV2Message extends MediaMessageContent {
    private Conversation.ConversationType conversationType = Conversation.ConversationType.PRIVATE;
    private List<String> nameList = new ArrayList<>();
    private List<String> summaryList = new ArrayList<>();
    private List<CombineMsgInfo> msgList = new ArrayList<>();
    private String jsonMsgKey;

    public CombineV2Message() {}

    public static CombineV2Message obtain(Conversation.ConversationType type, List<String> nameList, List<String> summaryList, List<CombineMsgInfo> msgList) {
        CombineV2Message message = new CombineV2Message();
        message.conversationType = type;
        message.nameList = nameList;
        message.summaryList = summaryList;
        message.msgList = msgList;
        return message;
    }

    public CombineV2Message(byte[] data) {
        JSONObject json = parseJson(data);
        parseMediaJsonObject(json);
        conversationType = Conversation.ConversationType.setValue(json.optInt("conversationType", 1));
        nameList = strings(json.optJSONArray("nameList"));
        summaryList = strings(json.optJSONArray("summaryList"));
        jsonMsgKey = json.has("jsonMsgKey") ? json.optString("jsonMsgKey") : null;
        JSONArray messages = json.optJSONArray("msgList");
        if (messages != null) {
            for (int i = 0; i < messages.length(); i++) {
                JSONObject item = messages.optJSONObject(i);
                JSONObject content = item.optJSONObject("content");
                msgList.add(new CombineMsgInfo(item.optString("fromUserId"), item.optString("targetId"), item.optLong("timestamp"),
                        item.optString("objectName"), RongCoreClient.newMessageContent(item.optString("objectName"),
                        toBytes(content == null ? new JSONObject() : content))));
            }
        }
    }

    private static List<String> strings(JSONArray array) {
        List<String> list = new ArrayList<>();
        for (int i = 0; array != null && i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    public Conversation.ConversationType getConversationType() {
        return conversationType;
    }

    public List<String> getNameList() {
        return nameList;
    }

    public List<String> getSummaryList() {
        return summaryList;
    }

    public List<CombineMsgInfo> getMsgList() {
        return msgList;
    }

    /** The key of the packed messages in an uploaded file; empty, as they travel in the content. */
    public String getJsonMsgKey() {
        return jsonMsgKey;
    }

    @Override
    public byte[] encode() {
        JSONObject json = getMediaJsonObject();
        try {
            json.put("conversationType", conversationType.getValue());
            json.put("nameList", new JSONArray(nameList));
            json.put("summaryList", new JSONArray(summaryList));
            if (jsonMsgKey != null) {
                json.put("jsonMsgKey", jsonMsgKey);
            }
            JSONArray messages = new JSONArray();
            for (CombineMsgInfo info : msgList) {
                JSONObject item = new JSONObject();
                item.put("fromUserId", info.getFromUserId());
                item.put("targetId", info.getTargetId());
                item.put("timestamp", info.getTimestamp());
                item.put("objectName", info.getObjectName());
                if (info.getContent() != null) {
                    item.put("content", parseJson(info.getContent().encode()));
                }
                messages.put(item);
            }
            json.put("msgList", messages);
        } catch (JSONException ignored) {
            // put with a string key never fails
        }
        return toBytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByteArray(encode());
    }

    public static final Creator<CombineV2Message> CREATOR = new Creator<CombineV2Message>() {
        @Override
        public CombineV2Message createFromParcel(Parcel in) {
            return new CombineV2Message(in.createByteArray());
        }

        @Override
        public CombineV2Message[] newArray(int size) {
            return new CombineV2Message[size];
        }
    };
}
