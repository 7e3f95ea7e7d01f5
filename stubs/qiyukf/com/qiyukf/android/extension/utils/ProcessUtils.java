// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (the current process's name).
package com.qiyukf.android.extension.utils;

import android.app.Application;

public class ProcessUtils {
    public static String getProcessName() {
        return Application.getProcessName();
    }
}
