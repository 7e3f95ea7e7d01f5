/*
 * An OkHttp interceptor that rebuilds each request with client headers: platform, SDK level, app
 * version, the package-derived token, a placeholder IP, visitor mode, app name, network type, the
 * user id and access token when logged in, and a baby date when one is known. Upload requests also
 * get an env query parameter. The Referer header comes from resolveBaseUrl, which remembers a
 * request URL in a static volatile field shared by all instances and threads.
 */
package app.http;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.config.ApiUrls;
import app.guest.GuestNavigator;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    /**
     * Written by resolveBaseUrl and read again on later requests, possibly from other threads;
     * volatile makes each write visible to those threads.
     */
    public static volatile HttpUrl lastBaseUrl;
    public final Context context;

    public HeaderInterceptor() {
        context = BaseApplication.getInstance().getApplicationContext();
    }

    @NonNull
    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();

        String version = AppUtils.getAppVersionName(context);
        String ip = DeviceUtils.getPlaceholderIp();
        int systemVerson = Build.VERSION.SDK_INT;
        String netType = NetworkUtils.getNetworkType();

        HttpUrl httpUrl = request.url();

        Request.Builder requestBuilder = request.newBuilder()
                .addHeader("Referer", resolveBaseUrl(request))
                .addHeader("x-platform", "Android")
                .addHeader("x-system-version", systemVerson + "")
                .addHeader("x-client-version",
                        TextViewUtils.nullToEmpty(version))
                .addHeader("x-client-token", AppUtils.getPackageNameWithSuffix(context))
                .addHeader("x-method-version", "1.0")
                .addHeader("x-real-ip", TextViewUtils.nullToEmpty(ip))
                .addHeader("x-visitor-mode", GuestNavigator.INSTANCE.isEnabled() ? "1" : "0")
                .addHeader("x-app-name", AppUtils.isNicobox(context) ? "nicobox" : "NgmmApp");

        // A null or empty network type is sent as "4g", so the header is always present.
        if (!TextUtils.isEmpty(netType)) {
            requestBuilder.addHeader("x-network-type", netType);
        } else {
            requestBuilder.addHeader("x-network-type", "4g");
        }

        if (SessionHelper.isLoggedIn()) {
            long userId = SessionHelper.getUserId(context);
            // A user id of -1 means none is stored, and then the header is omitted.
            if (userId != -1) {
                requestBuilder.addHeader("x-user-id", String.valueOf(userId));
            }
            String accessToken = SessionHelper.getAccessToken(context, "");
            if (!TextUtils.isEmpty(accessToken)) {
                requestBuilder.addHeader("x-access-token", accessToken);
            }
        }

        BabyInfo babyInfo = BaseApplication.getInstance().getUserLiveData().getBabyInfoLiveData().getValue();
        String time = "";
        // The due date or birthday is chosen by phase; with no baby info or a null phase, time
        // stays empty and the header is left out.
        if (babyInfo != null) {
            Integer phase = babyInfo.getPhase();
            //宝宝阶段0:孕期 1:宝宝阶段
            if (phase != null) {
                if (phase == 0) {
                    time = babyInfo.getDueDate();
                } else {
                    time = babyInfo.getBabyBirthday();
                }
            }
        }

        if (!TextUtils.isEmpty(time)) {
            requestBuilder.addHeader("x-visitor-baby-birthday", time);
        }

        // If building the upload URL fails, the error is logged and the request goes ahead with
        // its original URL.
        try {
            //上传接口添加 env 参数
            if (httpUrl.url().toString().contains("api/file/upload")) {
                HttpUrl newHttpUrl = httpUrl.newBuilder().addEncodedQueryParameter("env", String.valueOf(ApiUrls.envValue())).build();
                requestBuilder.url(newHttpUrl);
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        return chain.proceed(requestBuilder.build());
    }

    /**
     * Returns the scheme plus host of the last remembered URL, or ApiUrls.baseUrl() when none has
     * been recorded yet. Only afterwards does it remember the current URL, and only if the request
     * has a body whose content type is set and is not image. For example, a JSON POST to host h
     * returns the previous value, and from then on every request's Referer is the scheme of that
     * POST plus "://h".
     */
    public final String resolveBaseUrl(Request request) {
        String baseUrl = ApiUrls.baseUrl();

        if (lastBaseUrl != null) {
            baseUrl = lastBaseUrl.scheme() + "://" + lastBaseUrl.host();
        }

        // Requests without a body, such as a GET, never change the remembered URL.
        if (request == null || request.body() == null) return baseUrl;

        MediaType contentType = request.body().contentType();
        if (contentType == null || "image".equalsIgnoreCase(contentType.type())) return baseUrl;

        lastBaseUrl = request.url();
        return baseUrl;
    }
}
