// Stand-in for Aliyun push (com.alibaba.sdk.android.push, not served): a plain stand-in
// (Meizu channel registration; does nothing).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class MeizuRegister {
    public static boolean register(Context context, String appId, String appKey) {
        return false;
    }
}
