/*
 * Writes a trace of each OkHttp call to HttpLogHelper: a request block ending in "--> END", then
 * either a failure line or a response block ending in "<-- END HTTP". intercept reads the level
 * once per call, so a concurrent setLevel only affects later calls. The static helpers print
 * headers, skip bodies whose media type looks binary, and choose the decoding charset.
 */
package com.dorrotor.base_lib.net.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import app.http.HttpLogHelper;
import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;

/**
 * Logs each request and its response through HttpLogHelper, in as much detail as the level asks:
 * NONE logs nothing, BASIC (and DEFAULT) the request line and the response status, HEADERS adds
 * the headers, BODY adds text bodies.
 */
public final class HttpLoggingInterceptor implements Interceptor {

    /**
     * intercept only tells NONE, HEADERS and BODY apart, so DEFAULT and BASIC produce the same
     * output.
     */
    public enum Level {
        NONE,
        DEFAULT,
        BASIC,
        HEADERS,
        BODY
    }

    /**
     * Volatile so a level set on one thread is seen by calls running on others.
     */
    private volatile Level level = Level.NONE;

    public HttpLoggingInterceptor setLevel(Level level) {
        // Null becomes NONE, so intercept never has to handle a null level.
        this.level = level == null ? Level.NONE : level;
        return this;
    }

    public Level getLevel() {
        return level;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // Copied to a local so that one call uses one level even if setLevel runs in the middle of
        // it.
        Level level = this.level;
        Request request = chain.request();
        if (level == Level.NONE) {
            return chain.proceed(request);
        }
        boolean logBody = level == Level.BODY;
        boolean logHeaders = logBody || level == Level.HEADERS;

        RequestBody requestBody = request.body();
        // contentLength is -1 when the size is unknown, which prints as "(-1-byte body)".
        HttpLogHelper.logMessage("--> " + request.method() + ' ' + request.url()
                + (requestBody != null ? " (" + requestBody.contentLength() + "-byte body)" : ""));
        if (logHeaders) {
            logHeaders(request.headers());
        }
        // A body with no content type counts as text, because isBinary returns false for null.
        if (logBody && requestBody != null && !isBinary(requestBody.contentType())) {
            Buffer buffer = new Buffer();
            requestBody.writeTo(buffer);
            HttpLogHelper.logMessage(buffer.readString(charsetOf(requestBody.contentType())));
        }
        HttpLogHelper.logMessage("--> END " + request.method());

        // Only chain.proceed is timed, so the time spent logging the request is left out.
        long startNs = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            HttpLogHelper.logMessage("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNs);

        ResponseBody responseBody = response.body();
        // An empty reason phrase is dropped, so a 200 with no message logs as "<-- 200 <url>
        // (35ms)" rather than leaving a double space.
        HttpLogHelper.logMessage("<-- " + response.code() + (response.message().isEmpty() ? "" : ' ' + response.message())
                + ' ' + response.request().url() + " (" + tookMs + "ms)");
        if (logHeaders) {
            logHeaders(response.headers());
        }
        if (logBody && responseBody != null && !isBinary(responseBody.contentType())) {
            BufferedSource source = responseBody.source();
            // Buffers the whole body; reading a clone leaves the original bytes unread for the
            // caller.
            source.request(Long.MAX_VALUE);
            Buffer buffer = source.getBuffer().clone();
            HttpLogHelper.logMessage(buffer.readString(charsetOf(responseBody.contentType())));
        }
        HttpLogHelper.logMessage("<-- END HTTP");
        return response;
    }

    private static void logHeaders(Headers headers) {
        for (int i = 0; i < headers.size(); i++) {
            HttpLogHelper.logMessage(headers.name(i) + ": " + headers.value(i));
        }
    }

    /**
     * "image/png" and "application/octet-stream" count as binary, while "application/json" and
     * null do not.
     */
    private static boolean isBinary(MediaType type) {
        if (type == null) {
            return false;
        }
        String t = type.type();
        return "image".equals(t) || "audio".equals(t) || "video".equals(t) || "multipart".equals(t)
                || "octet-stream".equals(type.subtype());
    }

    /**
     * Uses the content type's charset parameter, for example ISO-8859-1 from "text/plain;
     * charset=ISO-8859-1", and falls back to UTF-8.
     */
    private static Charset charsetOf(MediaType type) {
        Charset charset = type == null ? null : type.charset(StandardCharsets.UTF_8);
        return charset == null ? StandardCharsets.UTF_8 : charset;
    }
}
