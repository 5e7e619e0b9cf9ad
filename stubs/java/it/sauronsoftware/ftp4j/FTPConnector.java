// Stand-in for ftp4j's it.sauronsoftware.ftp4j.FTPConnector (ftp4j is not served): the timeouts, in seconds, that FTPClient applies to commons-net.
package it.sauronsoftware.ftp4j;

public class FTPConnector {
    int connectionTimeout = 10;
    int readTimeout = 10;
    int closeTimeout = 10;

    public void setConnectionTimeout(int connectionTimeout) {
        this.connectionTimeout = connectionTimeout;
    }

    public void setReadTimeout(int readTimeout) {
        this.readTimeout = readTimeout;
    }

    public void setCloseTimeout(int closeTimeout) {
        this.closeTimeout = closeTimeout;
    }
}
