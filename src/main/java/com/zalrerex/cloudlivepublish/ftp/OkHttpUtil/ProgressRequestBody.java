/*
 * Wraps another OkHttp request body and passes its type and length through. Bytes are counted as
 * they pass a forwarding sink placed between the wrapped body and OkHttp's sink.
 */
package com.zalrerex.cloudlivepublish.ftp.OkHttpUtil;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

/**
 * Sends the wrapped body as it is and tells the listener how many bytes have gone out after each
 * write; the last call has done set.
 */
public class ProgressRequestBody extends RequestBody {
    private final RequestBody requestBody;
    private final ProgressRequestListener listener;

    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener listener) {
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        final long contentLength = contentLength();
        // A new counter is made on each call, so a body written again, for example on a retry,
        // reports from 0 again.
        Sink counting = new ForwardingSink(sink) {
            long bytesWritten = 0;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                bytesWritten += byteCount;
                if (listener != null) {
                    // done is true only when the count reaches the length, so a body reporting -1
                    // (unknown length) never reports done. Example: a 10000-byte body written in
                    // chunks of 8192 and 1808 bytes gives the calls (8192, 10000, false) and
                    // (10000, 10000, true).
                    listener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);
                }
            }
        };
        BufferedSink bufferedSink = Okio.buffer(counting);
        requestBody.writeTo(bufferedSink);
        // Without this flush the bytes still held in the buffer would not reach the counter, and
        // the final progress and done call would be missed.
        bufferedSink.flush();
    }
}
