// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPClient (ftp4j is not served): the members the
// live SDK calls, handed on to the served FTP client of commons-net.
package it.sauronsoftware.ftp4j;

import org.apache.commons.net.ftp.FTP;
import org.apache.commons.net.ftp.FTPReply;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.time.Duration;

public class FTPClient {
    public static final int TYPE_AUTO = 0;
    public static final int TYPE_TEXTUAL = 1;
    public static final int TYPE_BINARY = 2;

    private final org.apache.commons.net.ftp.FTPClient ftp = new org.apache.commons.net.ftp.FTPClient();
    private final FTPConnector connector = new FTPConnector();
    private int type = TYPE_AUTO;
    private boolean passive = true;
    private volatile boolean aborted;
    private volatile OutputStream dataStream;

    public FTPConnector getConnector() {
        return connector;
    }

    public boolean isConnected() {
        return ftp.isConnected();
    }

    public void setType(int type) {
        this.type = type;
    }

    /** Takes effect from the next connect, as commons-net reads the control encoding there. */
    public void setCharset(String charset) {
        ftp.setControlEncoding(charset);
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public String[] connect(String host, int port) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        if (ftp.isConnected()) {
            throw new IllegalStateException("Client already connected to " + host + " on port " + port);
        }
        ftp.setConnectTimeout(connector.connectionTimeout * 1000);
        ftp.connect(host, port);
        ftp.setSoTimeout(connector.readTimeout * 1000);
        ftp.setDataTimeout(Duration.ofSeconds(connector.readTimeout));
        int code = ftp.getReplyCode();
        if (!FTPReply.isPositiveCompletion(code)) {
            String reply = ftp.getReplyString();
            ftp.disconnect();
            throw new FTPException(code, reply);
        }
        return ftp.getReplyStrings();
    }

    public void login(String username, String password) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        checkConnected();
        if (!ftp.login(username, password)) {
            throw failure();
        }
    }

    public void disconnect(boolean sendQuitCommand) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        checkConnected();
        try {
            if (sendQuitCommand) {
                ftp.setSoTimeout(connector.closeTimeout * 1000);
                ftp.logout();
            }
        } finally {
            ftp.disconnect();
        }
    }

    public void changeDirectory(String path) throws IllegalStateException, IOException,
            FTPIllegalReplyException, FTPException {
        checkConnected();
        if (!ftp.changeWorkingDirectory(path)) {
            throw failure();
        }
    }

    public long fileSize(String path) throws IllegalStateException, IOException, FTPIllegalReplyException,
            FTPException {
        checkConnected();
        applyType();
        int code = ftp.sendCommand("SIZE", path);
        if (code != FTPReply.FILE_STATUS) {
            throw failure();
        }
        String reply = ftp.getReplyString().trim();
        try {
            return Long.parseLong(reply.substring(reply.lastIndexOf(' ') + 1));
        } catch (NumberFormatException e) {
            throw new FTPIllegalReplyException(reply, e);
        }
    }

    public void deleteFile(String path) throws IllegalStateException, IOException, FTPIllegalReplyException,
            FTPException {
        checkConnected();
        if (!ftp.deleteFile(path)) {
            throw failure();
        }
    }

    public void upload(File file, FTPDataTransferListener listener) throws IllegalStateException,
            FileNotFoundException, IOException, FTPIllegalReplyException, FTPException, FTPDataTransferException,
            FTPAbortedException {
        try (InputStream in = new FileInputStream(file)) {
            upload(file.getName(), in, 0, 0, listener);
        }
    }

    /**
     * Skips streamOffset bytes of the stream, asks the server to restart at restartAt and sends the
     * rest, telling the listener of each chunk.
     */
    public void upload(String fileName, InputStream inputStream, long streamOffset, long restartAt,
            FTPDataTransferListener listener) throws IllegalStateException, IOException, FTPIllegalReplyException,
            FTPException, FTPDataTransferException, FTPAbortedException {
        checkConnected();
        applyType();
        if (passive) {
            ftp.enterLocalPassiveMode();
        } else {
            ftp.enterLocalActiveMode();
        }
        aborted = false;
        long skipped = 0;
        while (skipped < streamOffset) {
            long n = inputStream.skip(streamOffset - skipped);
            if (n <= 0) break;
            skipped += n;
        }
        ftp.setRestartOffset(restartAt);
        OutputStream out = ftp.storeFileStream(fileName);
        if (out == null) {
            throw failure();
        }
        dataStream = out;
        if (listener != null) listener.started();
        byte[] buffer = new byte[8192];
        try {
            int n;
            while ((n = inputStream.read(buffer)) != -1) {
                out.write(buffer, 0, n);
                if (listener != null) listener.transferred(n);
            }
            out.close();
        } catch (IOException e) {
            dataStream = null;
            if (aborted) {
                ftp.completePendingCommand();
                if (listener != null) listener.aborted();
                throw new FTPAbortedException();
            }
            if (listener != null) listener.failed();
            throw new FTPDataTransferException("I/O error in data transfer", e);
        }
        dataStream = null;
        if (!ftp.completePendingCommand()) {
            if (listener != null) listener.failed();
            throw failure();
        }
        if (listener != null) listener.completed();
    }

    /** Closes the running transfer's data connection, so upload ends with FTPAbortedException. */
    public void abortCurrentDataTransfer(boolean sendAborCommand) throws IOException, FTPIllegalReplyException {
        OutputStream out = dataStream;
        if (out == null) return;
        aborted = true;
        out.close();
        if (sendAborCommand) {
            ftp.abort();
        }
    }

    /**
     * In this stub TYPE_AUTO sends no TYPE command, so commons-net keeps whatever type it last
     * set, which is ASCII on a fresh client. ftp4j instead picks textual or binary for TYPE_AUTO
     * from the file name's extension. That choice affects both upload and fileSize, since both
     * call this method first.
     */
    private void applyType() throws IOException {
        if (type == TYPE_BINARY) {
            ftp.setFileType(FTP.BINARY_FILE_TYPE);
        } else if (type == TYPE_TEXTUAL) {
            ftp.setFileType(FTP.ASCII_FILE_TYPE);
        }
    }

    private void checkConnected() {
        if (!ftp.isConnected()) {
            throw new IllegalStateException("Client not connected");
        }
    }

    private FTPException failure() {
        return new FTPException(ftp.getReplyCode(), ftp.getReplyString());
    }
}
