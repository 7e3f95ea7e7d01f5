/*
 * ResponseBody decorator that reports the cumulative number of bytes read to a DownloadListener2
 * as the body is consumed. source() wraps the delegate's source once and caches the result, so
 * every reader shares one counter. Length and content type come straight from the delegate.
 */
package app.download;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody body;
    public final DownloadListener2 listener;
    public BufferedSource bufferedSource;

    public ProgressResponseBody(ResponseBody body, DownloadListener2 listener) {
        this.body = body;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return body.contentLength();
    }

    @Override
    public MediaType contentType() {
        return body.contentType();
    }

    @NonNull
    @Override
    public BufferedSource source() {

        // Caching the wrapper means repeated calls neither wrap twice nor double-count bytes.
        if (bufferedSource == null) {

            bufferedSource = Okio.buffer(source(body.source()));
        }

        return bufferedSource;
    }

    public final Source source(Source source) {
        return new ForwardingSource(source) {

            public long totalBytesRead = 0;

            @Override
            public long read(@NonNull Buffer sink, long byteCount) throws IOException {

                long bytesRead = super.read(sink, byteCount);

                // At end of stream read returns -1, which adds nothing, and that final callback
                // carries done true. For example, reads of 8192, 3000 and -1 with contentLength
                // 11192 report (8192, false), (11192, false) and (11192, true). contentLength is
                // -1 when the server sends no length.
                totalBytesRead += bytesRead != -1 ? bytesRead : 0;
                listener.onProgress(totalBytesRead, body.contentLength(), bytesRead == -1);

                return bytesRead;
            }
        };
    }
}
