/* Stand-in for the chat SDK (io.rong): the content of a message with a file: its local path, its url and name.
   On send the client gives the file a url (its own file url: the backend stand-in keeps no files). */
package io.rong.message;

import android.net.Uri;
import android.os.Parcel;

import io.rong.imlib.model.MessageContent;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class MediaMessageContent extends MessageContent {
    private Uri localPath;
    private Uri mediaUrl;
    private String name;

    public Uri getLocalPath() {
        return localPath;
    }

    public void setLocalPath(Uri localPath) {
        this.localPath = localPath;
    }

    public Uri getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(Uri mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The base fields and the media's url and name (the local path stays on this device). */
    protected JSONObject getMediaJsonObject() {
        JSONObject json = getBaseJsonObject();
        try {
            if (mediaUrl != null) {
                json.put("remoteUrl", mediaUrl.toString());
            }
            if (name != null) {
                json.put("name", name);
            }
        } catch (JSONException ignored) {
            // put with a string key never fails
        }
        return json;
    }

    protected void parseMediaJsonObject(JSONObject json) {
        parseBaseJsonObject(json);
        mediaUrl = uri(json, "remoteUrl");
        name = json.has("name") ? json.optString("name") : null;
    }

    protected static Uri uri(JSONObject json, String key) {
        String value = json.optString(key);
        return value.isEmpty() ? null : Uri.parse(value);
    }

    protected void writeToMediaParcel(Parcel dest) {
        writeToBaseInfoParcel(dest);
        dest.writeParcelable(localPath, 0);
        dest.writeParcelable(mediaUrl, 0);
        dest.writeString(name);
    }

    protected void readFromMediaParcel(Parcel in) {
        readFromBaseInfoParcel(in);
        localPath = in.readParcelable(Uri.class.getClassLoader());
        mediaUrl = in.readParcelable(Uri.class.getClassLoader());
        name = in.readString();
    }
}
