/* Stand-in for the chat SDK (io.rong): a GIF message. */
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:GIFMsg", flag = MessageTag.ISCOUNTED)
public class GIFMessage extends MediaMessageContent {
    private int width;
    private int height;
    private long gifDataSize;

    public GIFMessage() {}

    public GIFMessage(byte[] data) {
        JSONObject json = parseJson(data);
        parseMediaJsonObject(json);
        width = json.optInt("width");
        height = json.optInt("height");
        gifDataSize = json.optLong("gifDataSize");
    }

    @Override
    public byte[] encode() {
        JSONObject json = getMediaJsonObject();
        try {
            json.put("width", width);
            json.put("height", height);
            json.put("gifDataSize", gifDataSize);
        } catch (JSONException ignored) {
            // put with a string key never fails
        }
        return toBytes(json);
    }

    /** A GIF to send, with its size in pixels and bytes read from the file. */
    public static GIFMessage obtain(Uri localUri) {
        GIFMessage message = new GIFMessage();
        message.setLocalPath(localUri);
        if (localUri != null && localUri.getPath() != null) {
            java.io.File file = new java.io.File(localUri.getPath());
            message.gifDataSize = file.length();
            android.graphics.BitmapFactory.Options options = new android.graphics.BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            android.graphics.BitmapFactory.decodeFile(file.getPath(), options);
            message.width = Math.max(options.outWidth, 0);
            message.height = Math.max(options.outHeight, 0);
        }
        return message;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToMediaParcel(dest);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeLong(gifDataSize);
    }

    protected GIFMessage(Parcel in) {
        readFromMediaParcel(in);
        width = in.readInt();
        height = in.readInt();
        gifDataSize = in.readLong();
    }

    public static final Creator<GIFMessage> CREATOR = new Creator<GIFMessage>() {
        @Override
        public GIFMessage createFromParcel(Parcel in) {
            return new GIFMessage(in);
        }

        @Override
        public GIFMessage[] newArray(int size) {
            return new GIFMessage[size];
        }
    };
}
