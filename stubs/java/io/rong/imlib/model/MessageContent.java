/* Stand-in for the chat SDK (io.rong): the content of a message. A subclass carries a MessageTag, encodes itself to
   UTF-8 JSON in encode() and has a constructor taking those bytes, which the client calls to decode it. */
package io.rong.imlib.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MessageContent implements Parcelable {
    private UserInfo userInfo;
    private MentionedInfo mentionedInfo;
    private String extra;
    /**
     * Only decoding from JSON or a parcel sets destruct and destructTime in this stub, and there
     * is no getter for the time, unlike the SDK's MessageContent, which has setDestruct,
     * setDestructTime and getDestructTime.
     */
    private boolean destruct;
    private long destructTime;

    protected MessageContent() {}

    /** The content as UTF-8 JSON. */
    public abstract byte[] encode();

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public MentionedInfo getMentionedInfo() {
        return mentionedInfo;
    }

    public void setMentionedInfo(MentionedInfo mentionedInfo) {
        this.mentionedInfo = mentionedInfo;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public boolean isDestruct() {
        return destruct;
    }

    /** The fields that every content carries: its sender, mentions, extra and burn-after-reading. */
    protected JSONObject getBaseJsonObject() {
        JSONObject json = new JSONObject();
        try {
            if (userInfo != null) {
                json.put("user", userInfo.toJson());
            }
            if (mentionedInfo != null) {
                json.put("mentionedInfo", mentionedInfo.toJson());
            }
            if (extra != null) {
                json.put("extra", extra);
            }
            if (destruct) {
                json.put("burnDuration", destructTime);
            }
        } catch (JSONException ignored) {
            // put with a string key never fails
        }
        return json;
    }

    /** Reads the fields written by getBaseJsonObject. */
    protected void parseBaseJsonObject(JSONObject json) {
        userInfo = UserInfo.fromJson(json.optJSONObject("user"));
        mentionedInfo = MentionedInfo.fromJson(json.optJSONObject("mentionedInfo"));
        extra = json.has("extra") ? json.optString("extra") : null;
        destruct = json.has("burnDuration");
        destructTime = json.optLong("burnDuration");
    }

    /** Parses the bytes given to a decoding constructor; an empty object when they are no JSON. */
    protected static JSONObject parseJson(byte[] data) {
        try {
            return new JSONObject(new String(data, "UTF-8"));
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    /** The bytes of a JSON object, for encode(). */
    protected static byte[] toBytes(JSONObject json) {
        return json.toString().getBytes(java.nio.charset.StandardCharsets.UTF_8);
    }

    protected void writeToBaseInfoParcel(Parcel dest) {
        dest.writeParcelable(userInfo, 0);
        dest.writeString(mentionedInfo == null ? null : mentionedInfo.toJson().toString());
        dest.writeString(extra);
        dest.writeInt(destruct ? 1 : 0);
        dest.writeLong(destructTime);
    }

    protected void readFromBaseInfoParcel(Parcel in) {
        userInfo = in.readParcelable(UserInfo.class.getClassLoader());
        String mentioned = in.readString();
        try {
            mentionedInfo = mentioned == null ? null : MentionedInfo.fromJson(new JSONObject(mentioned));
        } catch (JSONException e) {
            mentionedInfo = null;
        }
        extra = in.readString();
        destruct = in.readInt() == 1;
        destructTime = in.readLong();
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
