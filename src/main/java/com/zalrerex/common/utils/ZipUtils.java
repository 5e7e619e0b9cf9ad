/*
 * Packs a file or a whole directory tree into one zip, walking folders depth-first and streaming
 * each file into its own entry, named by its path below the source.
 */
package com.zalrerex.common.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * 压缩
 */
public class ZipUtils {

    /**
     * Writes every file under src (or src itself when it is a file) into the zip file, named by
     * their paths below src; the zip file itself is left out when it lies inside src.
     */
    public static void zipFile(File src, File zipFile) throws IOException {
        try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(zipFile))) {
            if (src.isDirectory()) {
                // With an empty prefix, a file src/a/b.txt becomes the entry "a/b.txt".
                addFolder(out, src, "", zipFile);
            } else {
                addFile(out, src, src.getName());
            }
        }
    }

    private static void addFolder(ZipOutputStream out, File folder, String prefix, File zipFile) throws IOException {
        File[] children = folder.listFiles();
        // listFiles gives null for an unreadable folder, which is then skipped with no error.
        if (children == null) return;
        for (File child : children) {
            // Skips the zip being written, or it would read its own growing output.
            if (child.getAbsoluteFile().equals(zipFile.getAbsoluteFile())) continue;
            if (child.isDirectory()) {
                // Folders get no entry of their own, so empty folders are not kept.
                addFolder(out, child, prefix + child.getName() + "/", zipFile);
            } else {
                addFile(out, child, prefix + child.getName());
            }
        }
    }

    private static void addFile(ZipOutputStream out, File file, String name) throws IOException {
        // Any IOException stops the whole zip and goes to the caller, while the outer try still
        // closes the stream.
        out.putNextEntry(new ZipEntry(name));
        try (InputStream in = new FileInputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
        }
        out.closeEntry();
    }
}
