// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPDataTransferException (ftp4j is not served); used by the FTPClient stand-in, which hands on to commons-net.
package it.sauronsoftware.ftp4j;

public class FTPDataTransferException extends Exception {
    public FTPDataTransferException() {
    }

    public FTPDataTransferException(String message, Throwable cause) {
        super(message, cause);
    }
}
