// Stand-in for Aliyun push (com.alibaba.sdk.android.push, not served): a plain stand-in
// (OPPO channel registration; does nothing).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class OppoRegister {
    public static boolean register(Context context, String appKey, String appSecret) {
        return false;
    }
}
