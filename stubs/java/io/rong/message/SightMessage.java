/* Stand-in for the chat SDK (io.rong): a short video message. */
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:SightMsg", flag = MessageTag.ISCOUNTED)
public class SightMessage extends MediaMessageContent {
    private int duration;
    private long size;

    public SightMessage() {}

    public SightMessage(byte[] data) {
        JSONObject json = parseJson(data);
        parseMediaJsonObject(json);
        duration = json.optInt("duration");
        size = json.optLong("size");
    }

    @Override
    public byte[] encode() {
        JSONObject json = getMediaJsonObject();
        try {
            json.put("duration", duration);
            json.put("size", size);
        } catch (JSONException ignored) {
            // put with a string key never fails
        }
        return toBytes(json);
    }

    /** A short video and its length in seconds. */
    public static SightMessage obtain(Context context, Uri localUri, int duration) {
        SightMessage message = new SightMessage();
        message.setLocalPath(localUri);
        message.duration = duration;
        if (localUri != null && localUri.getPath() != null) {
            java.io.File file = new java.io.File(localUri.getPath());
            message.size = file.length();
            message.setName(file.getName());
        }
        return message;
    }

    /** The video itself (an image loader shows its first frame): the local file, else its url. */
    public Uri getThumbUri() {
        return getLocalPath() != null ? getLocalPath() : getMediaUrl();
    }

    public int getDuration() {
        return duration;
    }

    public long getSize() {
        return size;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToMediaParcel(dest);
        dest.writeInt(duration);
        dest.writeLong(size);
    }

    protected SightMessage(Parcel in) {
        readFromMediaParcel(in);
        duration = in.readInt();
        size = in.readLong();
    }

    public static final Creator<SightMessage> CREATOR = new Creator<SightMessage>() {
        @Override
        public SightMessage createFromParcel(Parcel in) {
            return new SightMessage(in);
        }

        @Override
        public SightMessage[] newArray(int size) {
            return new SightMessage[size];
        }
    };
}
