/*
 * Converts the message to and from JSON bytes and a Parcel. The base media fields go through the
 * parent's helpers, and name and remoteUrl are added, with remoteUrl mapped to the media url. The
 * JSON and Parcel paths are separate, and each reader must take fields in the order its writer
 * puts them.
 */
package com.valratra.im.uikit.internal.message;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.imlib.MessageTag;
import io.rong.message.MediaMessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 合并转发消息 (first version): the merged messages are packed in an uploaded file, named by the
 * media url; registered so that such messages decode.
 */
@MessageTag(value = "RC:CombineMsg", flag = MessageTag.ISCOUNTED)
public class CombineMessage extends MediaMessageContent {

    public CombineMessage(byte[] data) {
        // Null data gives a message with all fields unset.
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            // Base fields are read first; name and remoteUrl are read only when present, so a
            // missing key leaves that field unset.
            super.parseBaseJsonObject(json);
            if (json.has("name")) {
                setName(json.optString("name"));
            }
            if (json.has("remoteUrl")) {
                setMediaUrl(android.net.Uri.parse(json.optString("remoteUrl")));
            }
        } catch (JSONException e) {
            // an unreadable message keeps its defaults
        }
    }

    @Override
    public byte[] encode() {
        JSONObject json = super.getBaseJsonObject();
        try {
            json.put("name", getName());
            // With no media url the value is null, and org.json's put then drops the key, so the
            // decoder finds no remoteUrl.
            json.put("remoteUrl", getMediaUrl() == null ? null : getMediaUrl().toString());
        } catch (JSONException e) {
            // the base fields are still sent
        }
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public CombineMessage(Parcel in) {
        // Same order as writeToParcel: base info, then name, then the uri.
        super.readFromBaseInfoParcel(in);
        setName(in.readString());
        setMediaUrl(in.readParcelable(android.net.Uri.class.getClassLoader()));
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToBaseInfoParcel(dest);
        dest.writeString(getName());
        dest.writeParcelable(getMediaUrl(), flags);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<CombineMessage> CREATOR = new Parcelable.Creator<CombineMessage>() {
        @Override
        public CombineMessage createFromParcel(Parcel source) {
            return new CombineMessage(source);
        }

        @Override
        public CombineMessage[] newArray(int size) {
            return new CombineMessage[size];
        }
    };
}
