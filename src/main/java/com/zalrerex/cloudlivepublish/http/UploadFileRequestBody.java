/*
 * Wraps a file upload body so that every chunk written to the network is counted and reported to a
 * listener on the Android main thread. writeTo puts a CountingSink under a buffered sink and lets
 * the file body write through it. Each write then posts the chunk size, the running total and the
 * full length through the shared main-looper handler.
 */
package com.zalrerex.cloudlivepublish.http;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class UploadFileRequestBody extends RequestBody {
    private RequestBody requestBody;
    static Handler mainHandler = new Handler(Looper.getMainLooper());

    RequestProgressListener progressListener;
    private BufferedSink bufferedSink;

    public UploadFileRequestBody(File file, String contentType, RequestProgressListener progressListener) {
        this.requestBody = RequestBody.create( MediaType.parse(contentType), file);
        this.progressListener = progressListener;
    }



    @Override
    public long contentLength() throws IOException {
        return requestBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return requestBody.contentType();
    }

    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        //拿到sink为后面写入文件抽取需要的参数
        if(sink instanceof Buffer){
            //已经被wrap过，则不需要再wrap
            requestBody.writeTo(sink);
            return;
        }

        //包装
        CountingSink countingSink = new CountingSink(sink);
        bufferedSink = Okio.buffer(countingSink);
        //写入文件
        requestBody.writeTo(bufferedSink);
        //刷新
        bufferedSink.flush();
    }

    public final class CountingSink extends ForwardingSink {
        long bytesWritten = 0;

        public CountingSink(Sink delegate) {
            super(delegate);
        }

        @Override
        public final void write(Buffer source, final long byteCount) throws IOException {
            super.write(source, byteCount);
            bytesWritten += byteCount;
            if (progressListener != null) {
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // The listener gets the chunk size, the running total and the full
                            // length, in that order. For a 10000-byte file written as 8192 then
                            // 1808 bytes, the calls are (8192, 8192, 10000) and (1808, 10000,
                            // 10000). bytesWritten is read when the runnable runs, not when it is
                            // posted.
                            progressListener.onRequestProgress(byteCount, bytesWritten, contentLength());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        }
    }

    public interface RequestProgressListener {
        void onRequestProgress(long progress, long total, long totalProgress);
    }
}
