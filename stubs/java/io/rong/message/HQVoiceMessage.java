/* Stand-in for the chat SDK (io.rong): a high-quality voice message (a file, sent as media). */
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:HQVCMsg", flag = MessageTag.ISCOUNTED)
public class HQVoiceMessage extends MediaMessageContent {
    private int duration;

    public HQVoiceMessage() {}

    public HQVoiceMessage(byte[] data) {
        JSONObject json = parseJson(data);
        parseMediaJsonObject(json);
        duration = json.optInt("duration");
    }

    @Override
    public byte[] encode() {
        JSONObject json = getMediaJsonObject();
        try {
            json.put("duration", duration);
        } catch (JSONException ignored) {
            // put with a string key never fails
        }
        return toBytes(json);
    }

    /** A recorded voice file and its length in seconds. */
    public static HQVoiceMessage obtain(Uri localUri, int duration) {
        HQVoiceMessage message = new HQVoiceMessage();
        message.setLocalPath(localUri);
        message.duration = duration;
        return message;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToMediaParcel(dest);
        dest.writeInt(duration);
    }

    protected HQVoiceMessage(Parcel in) {
        readFromMediaParcel(in);
        duration = in.readInt();
    }

    public static final Creator<HQVoiceMessage> CREATOR = new Creator<HQVoiceMessage>() {
        @Override
        public HQVoiceMessage createFromParcel(Parcel in) {
            return new HQVoiceMessage(in);
        }

        @Override
        public HQVoiceMessage[] newArray(int size) {
            return new HQVoiceMessage[size];
        }
    };
}
