/*
 * Abstracts an FTP session: connect with credentials, upload a local file to a remote path, and
 * check or end the connection. Besides FTP and I/O errors, an upload may throw CancelledException.
 */
package com.zalrerex.cloudlivepublish.vod.interfaces;

import com.zalrerex.cloudlivepublish.vod.exceptions.CancelledException;

import it.sauronsoftware.ftp4j.FTPException;
import it.sauronsoftware.ftp4j.FTPIllegalReplyException;

import java.io.IOException;

public interface IFTP {
    boolean connect(String host, int port, String username, String password) throws FTPException, IOException, FTPIllegalReplyException;

    boolean disConnect();

    boolean isConnected();

    boolean uploadFile(String localFilePath, String remotePath) throws FTPException, FTPIllegalReplyException, CancelledException, IOException;
}
