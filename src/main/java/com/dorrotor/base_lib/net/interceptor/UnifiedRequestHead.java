/*
 * OkHttp interceptor that rebuilds each outgoing request with a fixed set of client headers, adds
 * login and baby date headers when that data is present, and tags file upload URLs with an
 * environment query parameter before passing the request on. Header values are read again on every
 * request from device, login and app state. A static lastUrl, shared by every instance, remembers
 * the last request that had a non-image typed body, so the Referer names that earlier request's
 * origin.
 */
package com.dorrotor.base_lib.net.interceptor;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dorrotor.base_lib.base.BaseApplication;
import com.dorrotor.base_lib.base.tourist.GuestEngine;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.utils.AppUtils;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.StringUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class UnifiedRequestHead implements Interceptor {
    /**
     * The application context is read once, when the interceptor is built, so BaseApplication must
     * already be set up by then.
     */
    private final Context context = BaseApplication.get().getApplicationContext();
    /**
     * Static and volatile so every interceptor instance and every network thread sees the same
     * value; it starts null, so the first Referer falls back to the app host URL.
     */
    private volatile static HttpUrl lastUrl;

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();

        String versionName = DeviceUtils.getAppVersionName(context);
        String ip = DeviceUtils.getIPAddress();
        int systemVersion = Build.VERSION.SDK_INT;
        String networkType = NetworkUtils.getNetworkType();
        HttpUrl httpUrl = request.url();

        // addHeader appends rather than replaces, so a same-named header set earlier in the chain
        // stays alongside these; getReferer runs here and may update lastUrl as a side effect.
        Request.Builder builder = request.newBuilder()
                .addHeader("Referer", getReferer(request))
                .addHeader("x-platform", "Android")
                .addHeader("x-system-version", systemVersion + "")
                .addHeader("x-client-version", StringUtils.notNullToString(versionName))
                .addHeader("x-client-token", AppUtils.getTerminal(context))
                .addHeader("x-method-version", "1.0")
                .addHeader("x-real-ip", StringUtils.notNullToString(ip))
                .addHeader("x-visitor-mode", GuestEngine.INSTANCE.isOpenGuest()?"1":"0")
                .addHeader("x-app-name",AppUtils.isNicoboxApp(context) ? "nicobox" : "NgmmApp");

        // A null or empty network type still sends the header, with the value "4g".
        if (!TextUtils.isEmpty(networkType)) {
            builder.addHeader("x-network-type", networkType);
        } else {
            builder.addHeader("x-network-type", "4g");
        }

        // Both user headers need a login; a user id of -1 and an empty token count as absent and
        // are skipped, so a logged-in request may carry both, one or neither.
        if (LoginUtils.isLogin()) {
            long userId = LoginUtils.getUserId(context);
            if (userId != -1) {
                builder.addHeader("x-user-id", String.valueOf(userId));
            }
            String accessToken = LoginUtils.getAccessToken(context, "");
            if (!TextUtils.isEmpty(accessToken)) {
                builder.addHeader("x-access-token", accessToken);
            }
        }

        //宝宝生日或预产期
        String babyBirthdayOrDueDate = null;
        BabyInfo babyInfo = BaseApplication.get().getUserLiveData().getBabyInfoLiveData().getValue();
        if(null != babyInfo) {
            // Phase 0 picks the due date and any other phase picks the birthday; a null babyInfo
            // or phase leaves the date null, and the header below is then skipped.
            Integer phase = babyInfo.getPhase();
            if(null != phase) {
                if (phase == 0) {
                    babyBirthdayOrDueDate = babyInfo.getDueDate();
                }else {
                    babyBirthdayOrDueDate = babyInfo.getBabyBirthday();
                }
            }
        }

        if(!TextUtils.isEmpty(babyBirthdayOrDueDate)){
            builder.addHeader("x-visitor-baby-birthday", babyBirthdayOrDueDate);
        }


        try {
            // The match is a plain substring test on the full URL text, query included; if
            // anything here throws, the request goes on with its original URL.
            String url = httpUrl.url().toString();
            //文件上传环境参数
            if (url.contains("api/file/upload")) {
                httpUrl = httpUrl.newBuilder()
                        .addEncodedQueryParameter("env", String.valueOf(AppUrlAddress.getEnv()))
                        .build();
                builder.url(httpUrl);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        Request build = builder.build();
        return chain.proceed(build);
    }


    private String getReferer(Request request) {
        String baseReferer = AppUrlAddress.getAppHostUrl();
        if (null != lastUrl) {
            baseReferer = lastUrl.scheme() + "://" + lastUrl.host();
        }

        boolean isUpdateReferer = false;
        // lastUrl changes only when the request has a body with a content type whose primary type
        // is not image; requests without a body, and bodies without a type, leave it untouched.
        if (null != request && null != request.body()) {
            RequestBody body = request.body();
            MediaType mediaType = body.contentType();
            if (null != mediaType) {
                String type = mediaType.type();
                // 图片请求不更新 Referer
                if (!"image".equalsIgnoreCase(type)) {
                    isUpdateReferer = true;
                }
            }
        }

        if (isUpdateReferer) {
            HttpUrl url = request.url();
            lastUrl = url;
        }
        return baseReferer;
    }
}
