/* Stand-in for the chat SDK (io.rong): where it saves media files. */
package io.rong.imlib.common;

import java.io.File;

public class SavePathUtils {
    /** The folder to save into under the given directory, created when missing. */
    public static File getSavePath(File dir) {
        File path = new File(dir, "rong_media");
        path.mkdirs();
        return path;
    }
}
