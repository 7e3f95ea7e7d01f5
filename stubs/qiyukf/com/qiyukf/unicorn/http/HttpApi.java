// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (the SDK's HTTP calls; there is no server, so each fails with 1000).
package com.qiyukf.unicorn.http;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.model.UIConfig;

public class HttpApi {
    public static void requestUIConfig(String appKey, String platform, String packageName, String version,
                                       long templateId, RequestCallback<UIConfig> callback) {
        if (callback != null) {
            callback.onFailed(1000);
        }
    }
}
