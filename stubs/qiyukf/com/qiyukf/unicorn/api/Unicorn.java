// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// of the SDK's entry point. There is no customer-service backend here: config keeps the options,
// initialisation reports failure (so the SDK is never initialised), no chat screen opens and there is no
// last message. Clearing the user (logout) succeeds; setting one fails with code 1000.
package com.qiyukf.unicorn.api;

import android.content.Context;

import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.nimlib.sdk.msg.model.IMMessage;
import com.qiyukf.unicorn.UnicornSdk;

public class Unicorn {
    public static boolean config(Context context, String appKey, YSFOptions ysfOptions, UnicornImageLoader imageLoader) {
        UnicornSdk.setUp(context, appKey, ysfOptions);
        return true;
    }

    public static void initSdk(RequestCallback<Boolean> callback) {
        if (callback != null) {
            callback.onFailed(1000);
        }
    }

    public static boolean isInit() {
        return false;
    }

    public static void updateOptions(YSFOptions ysfOptions) {
        UnicornSdk.setUp(UnicornSdk.getContext(), UnicornSdk.getAppKey(), ysfOptions);
    }

    public static IMMessage queryLastMessage() {
        return null;
    }

    public static void setUserInfo(YSFUserInfo userInfo, RequestCallback<Void> callback) {
        if (callback == null) {
            return;
        }
        if (userInfo == null) {
            callback.onSuccess(null);
        } else {
            callback.onFailed(1000);
        }
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
    }
}
