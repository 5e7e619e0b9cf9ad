/*
 * Provides static file helpers for a chat UI: it builds a time-based key, picks a JSON output
 * path, writes text to a path, reads a file into text or bytes, formats byte counts and checks a
 * file's size against a limit. getByteFromUri opens its stream through getFileInputStream and
 * closes it itself. Failures are logged and turned into empty, null or default results rather than
 * thrown.
 */
package com.valratra.im.uikit.internal.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;

import com.valratra.im.uikit.internal.core.context.ContextHolder;

import io.rong.common.RLog;
import io.rong.message.FileMessage;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {

    // 文件最大传输100M
    private static final long FILE_MAX_SIZE = 100 * 1024 * 1024;
    private static final String TAG = "FileUtil";
    private static final String CREATED_FOLDERS_FAIL = "Created folders unSuccessfully";
    /**
     * The key uses the last INT_4 bytes of the timestamp digits as the mask.
     */
    private static final int INT_4 = 4;
    public static final int KILOBYTE = 1024;
    public static final int MEGABYTE = KILOBYTE * KILOBYTE;
    /**
     * 1024 cubed is 1073741824, which still fits in an int.
     */
    public static final int GIGABYTE = MEGABYTE * KILOBYTE;

    private FileUtil() {}

    /**
     * Each byte before the last four is XORed with one of those four in turn. With a 13-digit
     * timestamp, k is 9: bytes 0 to 8 are changed and bytes 9 to 12 stay as they are. The result
     * is then Base64 encoded in the URL-safe alphabet.
     */
    public static String generateKey() {
        byte[] bytes = String.valueOf(System.currentTimeMillis()).getBytes();
        int k = bytes.length - INT_4;
        int p = k;
        for (int j = 0; j < k; j++) {
            bytes[j] = (byte) (bytes[j] ^ bytes[p]);
            // 与末尾4个字节循环异或
            p = k + (j + 1) % INT_4;
        }

        return Base64.encodeToString(bytes, Base64.URL_SAFE).replace("+", "-").replace("/", "-");
    }

    /**
     * @return json文件的输出路径，文件名为当前时间戳
     */
    public static String getJsonOutPath(Context context) {
        try {
            // If the external documents folder can't be resolved, the call fails and the catch
            // returns an empty string.
            return context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS).getAbsolutePath() + "/" + System.currentTimeMillis() + ".json";
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * 保存文件
     */
    public static void saveFile(String content, String path) {
        File f;
        FileOutputStream outStream = null;
        try {
            f = new File(path);
            // Parent folders are created only when the file itself is missing. Failures are just
            // logged and the write is still attempted.
            if (!f.exists()) {
                if (!new File(f.getParent()).mkdirs()) {
                    RLog.e(TAG, CREATED_FOLDERS_FAIL);
                }
                RLog.e(TAG, "saveFile isCreateNewFile" + f.createNewFile());
            }

            // A stream opened without append replaces any existing content. The content is written
            // with the platform's default charset.
            outStream = new FileOutputStream(f);
            outStream.write(content.getBytes());
        } catch (Exception e) {
            RLog.e(TAG, "saveFile", e);
        } finally {
            if (outStream != null) {
                try {
                    outStream.close();
                } catch (IOException e) {
                    RLog.e(TAG, "saveFile: outStream close!", e);
                }
            }
        }
    }

    /**
     * 返回存储单位
     *
     * @param fileSize 文件byte单位
     * @return 字节大小
     */
    public static String formatFileSize(long fileSize) {
        // Each range divides by its unit and keeps two decimals. For example, 1536 gives "1.50 KB"
        // and 1048576 gives "1.00 MB".
        if (fileSize < KILOBYTE) {
            return String.format("%d B", (int) fileSize);
        } else if (fileSize < MEGABYTE) {
            return String.format("%.2f KB", (float) fileSize / KILOBYTE);
        } else if (fileSize < GIGABYTE) {
            return String.format("%.2f MB", (float) fileSize / MEGABYTE);
        } else {
            return String.format("%.2f G", (float) fileSize / GIGABYTE);
        }
    }

    /**
     * 判断文件是否超过最大限制
     *
     * @return true 文件过大， false 文件未过大
     */
    public static boolean isFileTooLarge(Uri uri) {
        // A null uri counts as too large, so callers reject it just as they would an oversized
        // file.
        if (uri == null) {
            return true;
        }

        FileMessage fileMessage = FileMessage.obtain(ContextHolder.getContext(), uri);
        long fileSize = fileMessage.getSize();
        // The limit is 104857600 bytes, and a file of exactly that size passes. A size of zero is
        // also rejected.
        return fileSize > FILE_MAX_SIZE || fileSize == 0;
    }

    /**
     * 文件转换为字符串
     *
     * @param filePath 文件的路径
     * @return 文件内容的字符串
     */
    public static String toString(File filePath) {

        String result = null;
        BufferedReader reader = null;
        try {
            // The file is decoded with the default charset and read in 8192-char chunks. On an
            // IOException, null is returned.
            reader = new BufferedReader(new FileReader(filePath));
            char[] buffer = new char[8192];
            int bytesRead;
            StringBuilder builder = new StringBuilder();
            while ((bytesRead = reader.read(buffer, 0, buffer.length)) != -1) {
                builder.append(buffer, 0, bytesRead);
            }
            result = builder.toString();
        } catch (IOException e) {
            io.rong.common.rlog.RLog.e(TAG, e.toString());
        } finally {
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException e) {
                    io.rong.common.rlog.RLog.e(TAG, e.toString());
                }
            }
        }

        return result;
    }

    /**
     * @Description 通过Uri读取文件的字节内容
     */
    public static byte[] getByteFromUri(Uri uri) {
        if (uri == null) {
            RLog.e(TAG, "getByteFromUri uri should not be null!");
            return new byte[0];
        }
        // The uri's path is opened as a plain file-system path, so the uri must point to a local
        // file.
        InputStream inputStream = getFileInputStream(uri.getPath());
        if (inputStream == null) {
            RLog.e(TAG, "getByteFromUri getFileInputStream null!");
            return new byte[0];
        }
        int length = 0;
        try {
            // The loop body runs only once, and length becomes the available() estimate. An empty
            // file gives an empty array.
            while (length == 0) {
                length = inputStream.available();
                if (length == 0) {
                    break;
                }
            }
            byte[] byteArray = new byte[length];
            // A single read fills the array. byteCount is only logged and never checked against
            // length.
            int byteCount = inputStream.read(byteArray);
            RLog.i(TAG, "byteCount = " + byteCount);
            return byteArray;
        } catch (Exception e) {
            return new byte[0];
        } finally {
            try {
                inputStream.close();
            } catch (IOException e) {
                RLog.e(TAG, "getByteFromUri", e);
            }
        }
    }

    /**
     * Returns null for an empty name or a missing file. A stream that is returned must be closed
     * by the caller.
     */
    public static InputStream getFileInputStream(String name) {
        InputStream inputStream = null;
        if (!TextUtils.isEmpty(name)) {
            File file = new File(name);

            try {
                inputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                RLog.e(TAG, "getFileInputStream", e);
            }
        }
        return inputStream;
    }
}
