/*
 * Response body that passes length and type through to the wrapped body, but builds a counting
 * source over it just once, so each read reports cumulative percent to the listener. Later
 * source() calls return the same counting stream, which keeps the tally continuous.
 */
package com.zalrerex.cloudlivepublish.http.rxdownload;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

public class DownloadResponseBody extends ResponseBody{
    ResponseBody responseBody;
    DownloadListener downloadListener;

    private BufferedSource bufferedSource;

    public DownloadResponseBody(ResponseBody responseBody, DownloadListener downloadListener){
        this.responseBody = responseBody;
        this.downloadListener = downloadListener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        if(bufferedSource == null){
            BufferedSource source = responseBody.source();
            bufferedSource = Okio.buffer(new ForwardingSource(source) {
                private long bytesRead = 0;
                @Override
                public long read(Buffer sink, long byteCount) throws IOException {
                    long bytesReadTmp = super.read(sink, byteCount);
                    bytesRead += bytesReadTmp == -1 ? 0 : bytesReadTmp;

                    if(downloadListener != null && bytesReadTmp != -1) {
                        // Percent is cumulative bytes times 100, divided by the full length,
                        // multiplying first to keep precision: 5000 of 20000 bytes gives 25. An
                        // unknown length of -1 yields a negative value, and a zero length makes
                        // the long division throw.
                        downloadListener.onProgress((int) (bytesRead * 100 / responseBody.contentLength()));
                    }

                    return bytesReadTmp;
                }
            });
        }

        return bufferedSource;
    }
}
