/*
 * Wraps an OkHttp request body so that, while it is written out, each chunk passed down is
 * counted. The running count and the total length go to an upload listener. Content type and
 * length come straight from the wrapped body. release() clears the listener, so later writes
 * report nothing.
 */
package com.valsavan.base.api.subscriber;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * 包装上传的RequestBody，写出时按已写字节数回调进度。release后不再回调。
 */
public class ProgressRequestBody extends RequestBody {

    private final RequestBody requestBody;
    private UploadProgressListener listener;

    public ProgressRequestBody(RequestBody requestBody, UploadProgressListener listener) {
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
        // Read once per write. If the wrapped body reports -1 for an unknown length, the listener
        // receives -1 as the total.
        final long total = contentLength();
        BufferedSink countingSink = Okio.buffer(new ForwardingSink(sink) {
            long written = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                super.write(source, byteCount);
                written += byteCount;
                // Copied into a local so that a release() on another thread between the null check
                // and the call cannot cause a null dereference.
                UploadProgressListener l = listener;
                if (l != null) {
                    l.onProgress(written, total);
                }
            }
        });
        requestBody.writeTo(countingSink);
        // The wrapped body writes into the buffered counting sink. Without this flush, bytes still
        // in that buffer would neither reach sink nor be counted.
        countingSink.flush();
    }

    public void release() {
        listener = null;
    }
}
