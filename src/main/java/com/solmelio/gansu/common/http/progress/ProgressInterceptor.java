/*
 * Wraps a response's body so that reading it reports progress to one listener. The interceptor
 * swaps in a ProgressResponseBody. That body's source lazily wraps the real source in a counting
 * forwarder. On every read the forwarder passes the running byte total, the declared length and an
 * end flag to the listener. Reports arrive on whichever thread reads the body.
 */
package com.solmelio.gansu.common.http.progress;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Reports the progress of reading a response body to a listener.
 */
public class ProgressInterceptor implements Interceptor {

    private final ProgressResponseBody.ProgressListener listener;

    public ProgressInterceptor(ProgressResponseBody.ProgressListener listener) {
        this.listener = listener;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response = chain.proceed(chain.request());
        return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
    }

    /**
     * A response body that tells its listener how many bytes have been read.
     */
    public static class ProgressResponseBody extends ResponseBody {

        private final ResponseBody body;
        private final ProgressListener listener;
        private BufferedSource source;

        public ProgressResponseBody(ResponseBody body, ProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // The wrapped source is built once and reused, so the count keeps rising across
            // callers instead of restarting.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    private long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // A read of -1 marks the end: it adds nothing but is still reported, with
                        // done true. Example: reads of 8192 and 1808 bytes on a 10000-byte body
                        // report 8192, then 10000, then 10000 again with done true.
                        read += n == -1 ? 0 : n;
                        listener.onProgress(read, contentLength(), n == -1);
                        return n;
                    }
                });
            }
            return source;
        }

        /**
         * Told the bytes read so far, the total (-1 when unknown) and whether reading is done.
         */
        public interface ProgressListener {
            void onProgress(long current, long total, boolean done);
        }
    }
}
