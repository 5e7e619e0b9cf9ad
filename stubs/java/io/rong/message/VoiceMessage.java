/* Stand-in for the chat SDK (io.rong): a voice message; the recording travels inside the content, base64-encoded. */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;
import android.util.Base64;

import io.rong.imlib.MessageTag;
import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

@MessageTag(value = "RC:VcMsg", flag = MessageTag.ISCOUNTED)
public class VoiceMessage extends MessageContent {
    private Uri uri;
    private int duration;

    public VoiceMessage(Uri uri, int duration) {
        this.uri = uri;
        this.duration = duration;
    }

    /** Decodes the recording into a file of its own. */
    public VoiceMessage(byte[] data) {
        JSONObject json = parseJson(data);
        parseBaseJsonObject(json);
        duration = json.optInt("duration");
        String audio = json.optString("content");
        if (!audio.isEmpty()) {
            try {
                File file = File.createTempFile("voice", ".amr");
                try (FileOutputStream out = new FileOutputStream(file)) {
                    out.write(Base64.decode(audio, Base64.NO_WRAP));
                }
                uri = Uri.fromFile(file);
            } catch (IOException | IllegalArgumentException e) {
                uri = null;
            }
        }
    }

    public static VoiceMessage obtain(Uri uri, int duration) {
        return new VoiceMessage(uri, duration);
    }

    public Uri getUri() {
        return uri;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public int getDuration() {
        return duration;
    }

    @Override
    public byte[] encode() {
        JSONObject json = getBaseJsonObject();
        try {
            json.put("duration", duration);
            if (uri != null && uri.getPath() != null && new File(uri.getPath()).exists()) {
                json.put("content", Base64.encodeToString(Files.readAllBytes(new File(uri.getPath()).toPath()), Base64.NO_WRAP));
            }
        } catch (JSONException | IOException ignored) {
            // an unreadable recording is sent without its sound
        }
        return toBytes(json);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToBaseInfoParcel(dest);
        dest.writeParcelable(uri, 0);
        dest.writeInt(duration);
    }

    protected VoiceMessage(Parcel in) {
        readFromBaseInfoParcel(in);
        uri = in.readParcelable(Uri.class.getClassLoader());
        duration = in.readInt();
    }

    public static final Creator<VoiceMessage> CREATOR = new Creator<VoiceMessage>() {
        @Override
        public VoiceMessage createFromParcel(Parcel in) {
            return new VoiceMessage(in);
        }

        @Override
        public VoiceMessage[] newArray(int size) {
            return new VoiceMessage[size];
        }
    };
}
