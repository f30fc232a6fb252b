// Stand-in for CoreProgress (io.github.lizhangqu.coreprogress): only the members this app calls.
package io.github.lizhangqu.coreprogress;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

public class ProgressHelper {

    /** Wraps the body so that writing it reports the bytes sent to the listener. */
    public static RequestBody withProgress(RequestBody body, ProgressListener listener) {
        return new RequestBody() {
            @Override
            public MediaType contentType() {
                return body.contentType();
            }

            @Override
            public long contentLength() throws IOException {
                return body.contentLength();
            }

            @Override
            public void writeTo(BufferedSink sink) throws IOException {
                long total = contentLength();
                long start = System.currentTimeMillis();
                BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                    long written;

                    @Override
                    public void write(Buffer source, long byteCount) throws IOException {
                        super.write(source, byteCount);
                        written += byteCount;
                        float seconds = Math.max(System.currentTimeMillis() - start, 1) / 1000f;
                        listener.onProgressChanged(written, total, total > 0 ? written / (float) total : -1, written / seconds);
                    }
                });
                // No start callback is sent before the body is written, whereas CoreProgress first
                // calls onProgressStart with the total.
                body.writeTo(counting);
                counting.flush();
                listener.onProgressFinish();
            }
        };
    }
}
