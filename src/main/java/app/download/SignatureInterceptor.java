/*
 * OkHttp interceptor that adds AppKey, Nonce, Signature and Timestamp headers to every request.
 * When a listener is set, it also wraps the response body in ProgressResponseBody so that reading
 * it reports progress.
 */
package app.download;

import androidx.annotation.NonNull;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class SignatureInterceptor implements Interceptor {

    public DownloadListener2 listener;

    public void setListener(DownloadListener2 listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {

        Request original = chain.request();

        // The nonce is the decimal string of a random double in [0, 1000000). The timestamp is
        // whole Unix seconds, with milliseconds dropped by integer division.
        String nonce = String.valueOf(Math.random() * 1000000);
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
        HttpUrl.Builder requestUrl = original.url().newBuilder();
        requestUrl.scheme(original.url().scheme()).host(original.url().host());

        // addHeader appends, so a header of the same name already on the request is sent alongside
        // the new one.
        Request.Builder requestBuilder = original.newBuilder()
                .method(original.method(), original.body())
                .addHeader("AppKey", "YOUR_APP_KEY")
                .addHeader("Nonce", nonce)
                .addHeader("Signature", "")
                .addHeader("Timestamp", timestamp)
                .url(requestUrl.build());

        // The listener is the one given when the client was created; with it, the body is wrapped
        // before the caller reads it.
        if (listener != null){

            Response response = chain.proceed(requestBuilder.build());
            return response.newBuilder()
                    .body(new ProgressResponseBody(response.body(), listener))
                    .build();
        }else {
            return chain.proceed(requestBuilder.build());
        }
    }
}
