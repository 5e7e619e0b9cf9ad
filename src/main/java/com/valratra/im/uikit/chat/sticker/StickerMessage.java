/*
 * Carries a sticker chosen in chat as message content: which package and sticker, the base64
 * thumbnail, and its width and height. obtain builds one from a Sticker. encode writes the
 * parent's base JSON plus these fields as UTF-8 bytes, and the byte[] constructor reads them back
 * by the same keys. The Parcel constructor and writeToParcel move the same data between processes
 * and must keep one field order.
 */
package com.valratra.im.uikit.chat.sticker;

import android.os.Parcel;
import android.os.Parcelable;

import io.rong.common.RLog;
import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

/**
 * 贴图表情消息: names a sticker by package and id, with a base64 thumbnail and its size.
 */
@MessageTag(value = "RC:StkMsg", flag = MessageTag.ISCOUNTED)
public class StickerMessage extends MessageContent {
    private static final String TAG = "StickerMessage";
    private String packageId;
    private String stickerId;
    private String thumbnailBase64Str;
    private int width;
    private int height;

    /**
     * Private so that a message only comes from obtain, decoded bytes or a Parcel.
     */
    private StickerMessage() {
    }

    public static StickerMessage obtain(Sticker sticker) {
        StickerMessage message = new StickerMessage();
        message.packageId = sticker.getPackageId();
        message.stickerId = sticker.getStickerId();
        message.thumbnailBase64Str = sticker.getIcon();
        message.width = sticker.getWidth();
        message.height = sticker.getHeight();
        return message;
    }

    public StickerMessage(byte[] data) {
        // With null data nothing is parsed: the strings stay null and width and height stay 0.
        if (data == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(new String(data, StandardCharsets.UTF_8));
            super.parseBaseJsonObject(json);
            // Keys must match encode, and the thumbnail travels as "thumbnail". Missing keys give
            // "" for strings and 0 for sizes, so a message encoded without a packageId decodes
            // with an empty one, not null.
            packageId = json.optString("packageId");
            stickerId = json.optString("stickerId");
            thumbnailBase64Str = json.optString("thumbnail");
            width = json.optInt("width");
            height = json.optInt("height");
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
    }

    @Override
    public byte[] encode() {
        // Starting from the parent's JSON object keeps its base fields in the same object as the
        // sticker fields.
        JSONObject json = super.getBaseJsonObject();
        try {
            // JSONObject.put with a null value removes the key, so a null id or thumbnail is left
            // out of the bytes.
            json.put("packageId", packageId);
            json.put("stickerId", stickerId);
            json.put("thumbnail", thumbnailBase64Str);
            json.put("width", width);
            json.put("height", height);
        } catch (JSONException e) {
            RLog.e(TAG, "JSONException " + e.getMessage());
        }
        // Whatever was put before a failure is still encoded and returned.
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }

    public StickerMessage(Parcel in) {
        // Reads must follow writeToParcel exactly: base info, packageId, stickerId, thumbnail,
        // width, height. A change on one side must be made on the other.
        super.readFromBaseInfoParcel(in);
        packageId = in.readString();
        stickerId = in.readString();
        thumbnailBase64Str = in.readString();
        width = in.readInt();
        height = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToBaseInfoParcel(dest);
        dest.writeString(packageId);
        dest.writeString(stickerId);
        dest.writeString(thumbnailBase64Str);
        dest.writeInt(width);
        dest.writeInt(height);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android rebuilds parceled messages through this creator, which hands the parcel to the
     * Parcel constructor.
     */
    public static final Parcelable.Creator<StickerMessage> CREATOR = new Parcelable.Creator<StickerMessage>() {
        @Override
        public StickerMessage createFromParcel(Parcel source) {
            return new StickerMessage(source);
        }

        @Override
        public StickerMessage[] newArray(int size) {
            return new StickerMessage[size];
        }
    };

    public String getPackageId() {
        return packageId;
    }

    public String getStickerId() {
        return stickerId;
    }

    public String getThumbnailBase64Str() {
        return thumbnailBase64Str;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
