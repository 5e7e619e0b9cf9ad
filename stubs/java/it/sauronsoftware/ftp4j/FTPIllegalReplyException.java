// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPIllegalReplyException (ftp4j is not served); used by the FTPClient stand-in, which hands on to commons-net.
package it.sauronsoftware.ftp4j;

public class FTPIllegalReplyException extends Exception {
    public FTPIllegalReplyException() {
    }

    /**
     * ftp4j's own class declares no constructor but the implicit no-argument one; this stub adds
     * one taking a message and cause.
     */
    public FTPIllegalReplyException(String message, Throwable cause) {
        super(message, cause);
    }
}
