/*
 * Uploads local files to an FTP server through the ftp4j client and resumes a partial remote copy
 * when it can. connect saves the host and credentials, which lets uploadFile reconnect by itself
 * after the connection drops. uploadFile then reads the remote file's size and deletes the remote
 * file if it is not smaller than the local one. It then either appends from the remote length or
 * sends the whole file. Progress flows from ftp4j into the nested MyTransferListener, which keeps
 * a running byte total and forwards it to an FTPDataTransferProxyListener; abort stops the
 * transfer in progress.
 */
package com.zalrerex.cloudlivepublish.vod.loader;

import android.text.TextUtils;

import it.sauronsoftware.ftp4j.FTPAbortedException;
import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPConnector;
import it.sauronsoftware.ftp4j.FTPDataTransferException;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import it.sauronsoftware.ftp4j.FTPException;
import it.sauronsoftware.ftp4j.FTPIllegalReplyException;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class FTP4JUploader {
    private static String TAG = FTP4JUploader.class.getName();

    /**
     * The constructor creates one client per uploader, and every connect reuses it. connect fills
     * host, port, username and password, and uploadFile reads them to reconnect.
     */
    private FTPClient client;
    private String host;
    private int port;
    private String username;
    private String password;


    /**
     * The ftp4j connector takes these timeouts in seconds. Connecting and closing give up after 20
     * s, and a read from a silent server gives up after 30 s.
     */
    public FTP4JUploader() {
        client = new FTPClient();
        FTPConnector connector = client.getConnector();
        // 20 秒超时
        connector.setCloseTimeout(20);
        connector.setConnectionTimeout(20);
        // 30秒 服务器没有响应读超时
        connector.setReadTimeout(30);
    }

    /**
     * 终止当前正在进行的操作和传输
     * 提:参数指示是否应该尝试发送ABOR命令到FTP服务器来中止当前数据传输。有些情况下,将此选项设置为true通常是有帮助的。但是,没有绝对的保证。
     **/
    public void abort() {
        if (client == null) {
            return;
        }
        // Any exception from ftp4j is printed and swallowed, so callers get no signal of whether
        // the abort took effect.
        try {
            client.abortCurrentDataTransfer(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves the target and credentials before connecting so uploadFile can reconnect with them
     * later. It returns true on success and reports failures, including a rejected login, only by
     * exception.
     */
    public boolean connect(String host, int port, String username, String password) throws FTPException, IOException, FTPIllegalReplyException {
        this.host = host;
        this.port = port;
        this.username = username;
        this.password = password;

        // ftp4j refuses connect on a client that is already connected, so an open session is
        // closed first.
        if (client.isConnected()) {
            disConnect();
        }
        // Binary type sends file bytes unchanged, the gbk charset is used for names on the control
        // channel, and passive mode makes the client open each data connection.
        client.connect(host, port);
        client.login(username, password);
        // 设置为二进制模式
        client.setType(FTPClient.TYPE_BINARY);
        // 设置字符集
        client.setCharset("gbk");
        //设置为被动模式
        client.setPassive(true);

        return true;
    }

    /**
     * 断开连接
     */
    public boolean disConnect() {
        if (client == null) {
            return true;
        }
        // First tries a polite disconnect that sends QUIT; if that throws, it closes the
        // connection without QUIT. It returns true on every path, even when both attempts throw.
        if (client.isConnected()) {
            try {
                client.disconnect(true);
                return true;
            } catch (Exception e) {
                // 正常断开失败，改为直接断开
            }
            try {
                client.disconnect(false);
                return true;
            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }

        return true;
    }

    /**
     * @return 是否已连接
     */
    public boolean isConnected() {
        return client.isConnected();
    }


    /**
     * 上传文件
     *
     * @param remotePath 远程目录
     */
    public void uploadFile(String localFile, String remotePath, FTPDataTransferProxyListener ftpDataTransferProxyListener) throws IOException, FTPException, FTPIllegalReplyException, FTPDataTransferException, FTPAbortedException {
        // Precondition: the local file must exist; otherwise FileNotFoundException is thrown with
        // its absolute path.
        File localFileObj = new File(localFile);


        if (!localFileObj.exists()) {
            throw new FileNotFoundException(localFileObj.getAbsolutePath());
        }

        // After a dropped connection it reconnects with the values saved by connect. If connect
        // was never called, host is empty and the call is rejected.
        if (!isConnected()) {
            if (!TextUtils.isEmpty(host)) {
                connect(host, port, username, password);
            } else {
                // 没有连接，并且没有目标服务器地址信息，操作非法
                throw new IllegalStateException("FTPClient not connected");
            }
        }

        // The remote file takes the local file's name inside remotePath.
        String fileName = localFileObj.getName();
        // 本地文件大小
        long localFileSize = localFileObj.length();
        // 远程已存在的文件大小
        long remoteFileSize = 0;

        // Changing into remotePath first makes the size query, delete and upload below all address
        // fileName relative to it. A missing directory throws FTPException here.
        client.changeDirectory(remotePath);
        try {
            // A failed size query, for example when the file does not yet exist remotely, counts
            // as remote size 0, which means a fresh upload.
            remoteFileSize = client.fileSize(fileName);
        } catch (Exception e) {
            // 获取远程文件大小失败，文件不存在？
            e.printStackTrace();
            remoteFileSize = 0;
        }
        // 远程存在的文件大小大于等上传文件时，删除远程文件，从 0 开始上传
        if (remoteFileSize > 0 && localFileSize <= remoteFileSize) {
            // Example: with a 100-byte local file, a remote copy of 100 or 150 bytes is deleted
            // and the upload restarts from 0. A remote copy of 40 bytes is kept so the upload can
            // resume.
            client.deleteFile(fileName);
            remoteFileSize = 0;
        }

        // The listener's count starts at the remote size, so progress reports the bytes the server
        // holds overall, not just the bytes sent in this call. With local 100 and remote 40, a
        // first 10-byte chunk reports 50 of 100.
        MyTransferListener myTransferListener = new MyTransferListener(localFileSize, remoteFileSize, ftpDataTransferProxyListener);

        if (remoteFileSize > 0) {
            // 从远程已有大小处续传
            try (FileInputStream localFileInputStream = new FileInputStream(localFileObj)) {
                // Skips remoteFileSize bytes of the local stream and appends at the same remote
                // offset. Try-with-resources closes the stream whether or not the transfer throws.
                client.upload(fileName, localFileInputStream, remoteFileSize, remoteFileSize, myTransferListener);
            }
        } else {
            // Fresh upload of the whole file; ftp4j opens and closes the local file itself.
            client.upload(localFileObj, myTransferListener);
        }

    }

    /**
     * Adapts ftp4j's callbacks to the proxy listener and turns per-chunk byte counts into a
     * running total. A null proxy makes every callback do nothing.
     */
    static class MyTransferListener implements FTPDataTransferListener {
        // 文件总大小
        private long totalLength;
        // 已经上传的大小
        private long transferredLength;
        // 进度监听proxy
        private FTPDataTransferProxyListener ftpDataTransferProxyListener;

        public MyTransferListener(long totalLength, long transferredLength, FTPDataTransferProxyListener ftpDataTransferProxyListener) {
            this.totalLength = totalLength;
            this.transferredLength = transferredLength;
            this.ftpDataTransferProxyListener = ftpDataTransferProxyListener;
        }

        @Override
        public void started() {
            if (ftpDataTransferProxyListener != null) {
                ftpDataTransferProxyListener.started();
            }
        }

        @Override
        public void transferred(int length) {
            // length is the size of one chunk, so it is added to the running total before total
            // and transferred are forwarded, in that order.
            transferredLength += length;
            if (ftpDataTransferProxyListener != null) {
                ftpDataTransferProxyListener.progress(totalLength, transferredLength);
            }
        }

        @Override
        public void completed() {
            if (ftpDataTransferProxyListener != null) {
                ftpDataTransferProxyListener.completed();
            }
        }

        @Override
        public void aborted() {
            // 传输被终止
            if (ftpDataTransferProxyListener != null) {
                ftpDataTransferProxyListener.aborted();
            }
        }

        @Override
        public void failed() {
            //传输失败
            if (ftpDataTransferProxyListener != null) {
                ftpDataTransferProxyListener.failed();
            }
        }
    }


    /**
     * Callback contract passed to uploadFile. progress receives the local file size as total and a
     * running byte count that starts from any resumed remote size.
     */
    public interface FTPDataTransferProxyListener {
        void started();

        /**
         * @param total       本次需要传输大小
         * @param transferred 已经传输大小
         */
        void progress(long total, long transferred);

        void completed();

        void aborted();

        void failed();
    }
}
