// Stand-in for Aliyun push (com.alibaba.sdk.android.push, not served): a plain stand-in
// of the push service. There is no push server: registering, binding and turning the channel on or
// off all report failure ("PushUnavailable"), and the device id is empty.
package com.alibaba.sdk.android.push;

import android.content.Context;

public class CloudPushService {
    private static final String CODE = "PushUnavailable";
    private static final String MESSAGE = "push service is not available";

    public void register(Context context, CommonCallback callback) {
        fail(callback);
    }

    public void bindAccount(String account, CommonCallback callback) {
        fail(callback);
    }

    public void unbindAccount(CommonCallback callback) {
        fail(callback);
    }

    public void turnOnPushChannel(CommonCallback callback) {
        fail(callback);
    }

    public void turnOffPushChannel(CommonCallback callback) {
        fail(callback);
    }

    public String getDeviceId() {
        return "";
    }

    private static void fail(CommonCallback callback) {
        if (callback != null) {
            callback.onFailed(CODE, MESSAGE);
        }
    }
}
