/* Stand-in for the chat SDK (io.rong): a reply that quotes another message: the text sent and the quoted content. */
package io.rong.message;

import android.os.Parcel;

import io.rong.imlib.MessageTag;
import io.rong.imlib.RongCoreClient;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ReferenceMsg", flag = MessageTag.ISCOUNTED)
public class ReferenceMessage extends MessageContent {
    private String userId;
    private MessageContent referenceContent;
    private String referMsgUid;
    private String editSendText;

    public ReferenceMessage(String userId, MessageContent referenceContent, String referMsgUid) {
        this.userId = userId;
        this.referenceContent = referenceContent;
        this.referMsgUid = referMsgUid;
    }

    public ReferenceMessage(byte[] data) {
        JSONObject json = parseJson(data);
        parseBaseJsonObject(json);
        userId = json.optString("referMsgUserId");
        referMsgUid = json.optString("referMsgUid");
        editSendText = json.optString("content");
        JSONObject referMsg = json.optJSONObject("referMsg");
        if (referMsg != null) {
            referenceContent = RongCoreClient.newMessageContent(json.optString("objName"), toBytes(referMsg));
        }
    }

    /** A reply to the message uid, sent by userId, with that content. */
    public static ReferenceMessage obtainMessage(String userId, MessageContent content, String referMsgUid) {
        return new ReferenceMessage(userId, content, referMsgUid);
    }

    public ReferenceMessage buildSendText(String text) {
        editSendText = text;
        return this;
    }

    public String getEditSendText() {
        return editSendText;
    }

    public String getUserId() {
        return userId;
    }

    public MessageContent getReferenceContent() {
        return referenceContent;
    }

    public String getReferMsgUid() {
        return referMsgUid;
    }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        try {
            json.put("content", editSendText == null ? "" : editSendText);
            json.put("referMsgUserId", userId);
            json.put("referMsgUid", referMsgUid);
            if (referenceContent != null) {
                MessageTag tag = referenceContent.getClass().getAnnotation(MessageTag.class);
                json.put("objName", tag == null ? "" : tag.value());
                json.put("referMsg", parseJson(referenceContent.encode()));
            }
        } catch (JSONException ignored) {
            // put with a string key never fails
        }
        return toBytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToBaseInfoParcel(dest);
        dest.writeString(userId);
        dest.writeParcelable(referenceContent, 0);
        dest.writeString(referMsgUid);
        dest.writeString(editSendText);
    }

    protected ReferenceMessage(Parcel in) {
        readFromBaseInfoParcel(in);
        userId = in.readString();
        referenceContent = in.readParcelable(getClass().getClassLoader());
        referMsgUid = in.readString();
        editSendText = in.readString();
    }

    public static final Creator<ReferenceMessage> CREATOR = new Creator<ReferenceMessage>() {
        @Override
        public ReferenceMessage createFromParcel(Parcel in) {
            return new ReferenceMessage(in);
        }

        @Override
        public ReferenceMessage[] newArray(int size) {
            return new ReferenceMessage[size];
        }
    };
}
