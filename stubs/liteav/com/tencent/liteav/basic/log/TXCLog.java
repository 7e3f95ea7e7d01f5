// Stand-in for Tencent LiteAV's log (com.tencent.liteav.basic.log, not served; LiteAV is native): a plain
// stand-in writing to the Android log.
package com.tencent.liteav.basic.log;

import android.util.Log;

public class TXCLog {
    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }
}
