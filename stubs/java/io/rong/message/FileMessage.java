/* Stand-in for the chat SDK (io.rong): a file message. */
package io.rong.message;

import android.content.Context;
import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.MessageTag;

import org.json.JSONException;
import org.json.JSONObject;

@MessageTag(value = "RC:FileMsg", flag = MessageTag.ISCOUNTED)
public class FileMessage extends MediaMessageContent {
    private long size;
    private String type;

    public FileMessage() {}

    public FileMessage(byte[] data) {
        JSONObject json = parseJson(data);
        parseMediaJsonObject(json);
        size = json.optLong("size");
        type = json.optString("type");
    }

    @Override
    public byte[] encode() {
        JSONObject json = getMediaJsonObject();
        try {
            json.put("size", size);
            json.put("type", type == null ? "" : type);
        } catch (JSONException ignored) {
            // put with a string key never fails
        }
        return toBytes(json);
    }

    /** A file to send: its name, size and type (the extension) read from the uri. */
    public static FileMessage obtain(Context context, Uri uri) {
        FileMessage message = new FileMessage();
        message.setLocalPath(uri);
        String name = null;
        long size = 0;
        if (uri != null && "content".equals(uri.getScheme())) {
            try (android.database.Cursor cursor = context.getContentResolver().query(uri, null, null, null, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    int nameIndex = cursor.getColumnIndex(android.provider.OpenableColumns.DISPLAY_NAME);
                    int sizeIndex = cursor.getColumnIndex(android.provider.OpenableColumns.SIZE);
                    name = nameIndex >= 0 ? cursor.getString(nameIndex) : null;
                    size = sizeIndex >= 0 ? cursor.getLong(sizeIndex) : 0;
                }
            } catch (Exception ignored) {
                // a provider that can not be asked leaves name and size unknown
            }
        } else if (uri != null && uri.getPath() != null) {
            java.io.File file = new java.io.File(uri.getPath());
            name = file.getName();
            size = file.length();
        }
        message.setName(name);
        message.size = size;
        message.type = name != null && name.lastIndexOf(46) >= 0 ? name.substring(name.lastIndexOf(46) + 1) : "";
        return message;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        writeToMediaParcel(dest);
        dest.writeLong(size);
        dest.writeString(type);
    }

    protected FileMessage(Parcel in) {
        readFromMediaParcel(in);
        size = in.readLong();
        type = in.readString();
    }

    public static final Creator<FileMessage> CREATOR = new Creator<FileMessage>() {
        @Override
        public FileMessage createFromParcel(Parcel in) {
            return new FileMessage(in);
        }

        @Override
        public FileMessage[] newArray(int size) {
            return new FileMessage[size];
        }
    };
}
