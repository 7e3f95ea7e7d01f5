// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (the SDK's state: the app key, options and context that Unicorn.config was given).
package com.qiyukf.unicorn;

import android.content.Context;

import com.qiyukf.unicorn.api.YSFOptions;

public class UnicornSdk {
    private static Context context;
    private static String appKey;
    private static YSFOptions options;

    public static void setUp(Context context, String appKey, YSFOptions options) {
        UnicornSdk.context = context == null ? null : context.getApplicationContext();
        UnicornSdk.appKey = appKey;
        UnicornSdk.options = options;
    }

    public static Context getContext() {
        return context;
    }

    public static String getAppKey() {
        return appKey;
    }

    /** The options set last, or defaults when none were set. */
    public static YSFOptions getOptions() {
        if (options == null) {
            options = new YSFOptions();
        }
        return options;
    }
}
