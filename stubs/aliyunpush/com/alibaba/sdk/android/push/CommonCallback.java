// Stand-in for Aliyun push (com.alibaba.sdk.android.push, not served): a plain stand-in
// (the callback of a push-service call).
package com.alibaba.sdk.android.push;

public interface CommonCallback {
    void onSuccess(String response);

    void onFailed(String errorCode, String errorMessage);
}
