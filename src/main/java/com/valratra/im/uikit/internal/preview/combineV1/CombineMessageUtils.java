/*
 * Three helpers for combined messages, reached through a lazily created singleton: one tells
 * whether the packed content file of a combined message still has to be fetched, one tells whether
 * a message unpacked from such a file needs its media fetched on demand, and one gives the cache
 * path where that media belongs. Paths are only computed, under the app's cache directory from
 * ContextHolder's context; no file or folder is created here, so callers must create the folders
 * before writing.
 */
package com.valratra.im.uikit.internal.preview.combineV1;

import android.text.TextUtils;

import com.valratra.im.uikit.internal.core.context.ContextHolder;
import com.valratra.im.uikit.internal.picture.tools.RongUtils;

import io.rong.common.FileUtils;
import io.rong.imlib.model.Message;
import io.rong.message.CombineV2Message;
import io.rong.message.MediaMessageContent;

import java.io.File;

/**
 * Files of combined (merged forward) messages: where their packed content and media are kept,
 * and whether they must be downloaded first.
 */
public class CombineMessageUtils {
    /**
     * Top folder under the cache directory that holds every combined message's media.
     */
    private static final String COMBINE_DIR = "combine";

    /**
     * Holder idiom: the instance is built on the first getInstance call, and the JVM's class
     * initialisation makes that thread-safe without locking.
     */
    private static class SingletonHolder {
        static final CombineMessageUtils sInstance = new CombineMessageUtils();
    }

    private CombineMessageUtils() {
    }

    public static CombineMessageUtils getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * A combined message whose content lies in an uploaded file needs that file until it is on
     * disk; one carrying its messages inline needs nothing.
     */
    public boolean isCombineV2MessageNeedDownload(CombineV2Message message) {
        // An empty key means the messages travel inline, so the answer is false even when no local
        // path was ever set.
        if (TextUtils.isEmpty(message.getJsonMsgKey())) {
            return false;
        }
        // Needed when no path was recorded, or when the recorded path no longer points to an
        // existing file.
        return message.getLocalPath() == null
                || !FileUtils.isFileExistsWithUri(ContextHolder.getContext(), message.getLocalPath());
    }

    /**
     * Whether the message was unpacked from a combined message (it was never stored, so it has
     * no id) and carries media that is downloaded on demand.
     */
    public boolean isMediaNeedDownLoadFromCombineForward(Message message) {
        // Stored messages have a positive id, so an id of zero or less marks one unpacked from a
        // combined file; a null message gives false.
        return message != null && message.getMessageId() <= 0 && message.getContent() instanceof MediaMessageContent;
    }

    /**
     * The file for a combined message's media: the cache's combine folder, a folder per message
     * type, and a name from the media's name and url.
     */
    public String getCombineV2FilePath(MediaMessageContent content, String objectName) {
        // Colons are swapped for underscores in the folder name, e.g. "RC:ImgMsg" becomes
        // "RC_ImgMsg"; a null type goes to "unknown".
        File dir = new File(new File(ContextHolder.getContext().getCacheDir(), COMBINE_DIR),
                objectName == null ? "unknown" : objectName.replace(':', '_'));
        // Hashing name plus url makes the same media map to the same file every time; Java string
        // concatenation turns a null name or url into the text "null".
        String name = RongUtils.md5(content.getName() + content.getMediaUrl());
        return new File(dir, name).getPath();
    }
}
