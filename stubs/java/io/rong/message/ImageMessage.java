/* Stand-in for the chat SDK (io.rong): an image message. */
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:ImgMsg", flag = MessageTag.ISCOUNTED)
public class ImageMessage extends MediaMessageContent {
    private boolean isFull;
    private Uri thumUri;

    public ImageMessage() {}

    public ImageMessage(byte[] data) {
        JSONObject json = parseJson(data);
        parseMediaJsonObject(json);
        isFull = json.optBoolean("full");
        thumUri = uri(json, "thumUri");
    }

    @Override
    public byte[] encode() {
        JSONObject json = getMediaJsonObject();
        try {
            json.put("full", isFull);
            // A thumbnail on this device's storage stays here: the other side shows the uploaded picture.
            if (thumUri != null && !"file".equals(thumUri.getScheme()) && !"content".equals(thumUri.getScheme())) {
                json.put("thumUri", thumUri.toString());
            }
        } catch (JSONException ignored) {
            // put with a string key never fails
        }
        return toBytes(json);
    }

    /** An image to send; the picture itself stands as its thumbnail. */
    public static ImageMessage obtain(Uri localUri, boolean isFull) {
        ImageMessage message = new ImageMessage();
        message.setLocalPath(localUri);
        // The picture's own uri becomes its thumbnail, unlike the SDK's ImageMessage.obtain, which
        // takes a thumbnail uri and a local uri as separate arguments.
        message.thumUri = localUri;
        message.isFull = isFull;
        return message;
    }

    public Uri getThumUri() {
        return thumUri;
    }

    public void setThumUri(Uri thumUri) {
        this.thumUri = thumUri;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToMediaParcel(dest);
        dest.writeInt(isFull ? 1 : 0);
        dest.writeParcelable(thumUri, 0);
    }

    protected ImageMessage(Parcel in) {
        readFromMediaParcel(in);
        isFull = in.readInt() == 1;
        thumUri = in.readParcelable(Uri.class.getClassLoader());
    }

    public static final Creator<ImageMessage> CREATOR = new Creator<ImageMessage>() {
        @Override
        public ImageMessage createFromParcel(Parcel in) {
            return new ImageMessage(in);
        }

        @Override
        public ImageMessage[] newArray(int size) {
            return new ImageMessage[size];
        }
    };
}
