// Stand-in for Aliyun push (com.alibaba.sdk.android.push, not served): a plain stand-in
// (Huawei channel registration; does nothing).
package com.alibaba.sdk.android.push.huawei;

import android.app.Application;

public class HuaWeiRegister {
    public static boolean register(Application application) {
        return false;
    }
}
