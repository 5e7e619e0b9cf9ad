/*
 * Checked exception whose only constructor sets a fixed "file upload failed" message.
 */
package com.ellatia.base.feature.http.exception;

public class UploadFailedException extends Exception {
    public UploadFailedException() {
        super("文件上传失败");
    }
}
