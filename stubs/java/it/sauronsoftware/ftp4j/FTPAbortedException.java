// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPAbortedException (ftp4j is not served); used by the FTPClient stand-in, which hands on to commons-net.
package it.sauronsoftware.ftp4j;

public class FTPAbortedException extends Exception {
    public FTPAbortedException() {
    }

    public FTPAbortedException(String message, Throwable cause) {
        super(message, cause);
    }
}
