// Stand-in for Aliyun push (com.alibaba.sdk.android.push, not served): a plain stand-in
// (vivo channel registration; does nothing).
package com.alibaba.sdk.android.push.register;

import android.content.Context;

public class VivoRegister {
    public static boolean register(Context context) {
        return false;
    }
}
