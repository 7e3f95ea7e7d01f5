/*
 * Lazily builds one shared OkHttpClient with 30-second timeouts, connection retry, a header
 * interceptor and a logging interceptor. getHttpClient uses double-checked locking on the volatile
 * field, so concurrent first callers create only one instance and later calls return it without
 * locking.
 */
package app.net;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.interceptor.HttpLoggingInterceptor;

import java.util.concurrent.TimeUnit;

import app.http.HeaderInterceptor;

import okhttp3.OkHttpClient;

/**
 * 获取Http客户端相关的对象
 */
public class HttpClientProvider {
    public static volatile OkHttpClient client = null;

    /**
     * 获取 OkHttpClient 单例
     */
    public static OkHttpClient getHttpClient() {
        if (client == null) {
            synchronized (HttpClientProvider.class) {
                // The second check catches a thread that waited on the lock while another thread
                // was building the client.
                if (client == null) {
                    client = newHttpClient();
                }
            }
        }

        return client;
    }

    /**
     * 新建OkHttpClient对象
     */
    private static OkHttpClient newHttpClient() {
        // log 拦截器
        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // BODY logs full request and response bodies, so it is on in debug builds only.
        loggingInterceptor.setLevel(BaseApplication.getInstance().isDebug
                ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);

        // Application interceptors run in the order added, so the logger sees requests after
        // HeaderInterceptor has changed them.
        return newClientBuilder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS) // 连接、读取、写入均为30秒超时
                .retryOnConnectionFailure(true)
                .addInterceptor(new HeaderInterceptor())
                .addInterceptor(loggingInterceptor)
                .build();
    }

    /**
     * Returns a new builder on each call, unrelated to the shared client.
     */
    public static OkHttpClient.Builder newClientBuilder() {
        return new OkHttpClient.Builder();
    }
}
