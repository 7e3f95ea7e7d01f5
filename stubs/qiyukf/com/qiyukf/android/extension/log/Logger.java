// Stand-in for the qiyukf (Qiyu) SDK's service-keeper framework (com.qiyukf.android.extension, not served): a plain stand-in
// (the framework's log, written to the Android log).
package com.qiyukf.android.extension.log;

import android.util.Log;

public class Logger {
    public static void error(String msg, Throwable t) {
        Log.e("ServiceKeeper", msg, t);
    }
}
