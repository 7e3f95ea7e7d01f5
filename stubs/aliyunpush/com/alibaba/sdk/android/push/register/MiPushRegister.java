// Stand-in for Aliyun push (com.alibaba.sdk.android.push, not served): a plain stand-in
// (Xiaomi channel registration; does nothing).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MiPushRegister {
    public static void register(Context context, String appId, String appKey) {
    }
}
