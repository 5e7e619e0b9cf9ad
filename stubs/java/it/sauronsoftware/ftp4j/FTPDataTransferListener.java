// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPDataTransferListener (ftp4j is not served).
package it.sauronsoftware.ftp4j;

public interface FTPDataTransferListener {
    void started();

    /** Bytes sent since the last call. */
    void transferred(int length);

    void completed();

    void aborted();

    void failed();
}
