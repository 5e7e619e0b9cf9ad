// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPException (ftp4j is not served): a negative FTP reply, with its code.
package it.sauronsoftware.ftp4j;

public class FTPException extends Exception {
    private final int code;

    public FTPException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
