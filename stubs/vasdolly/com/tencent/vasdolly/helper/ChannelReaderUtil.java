// Stand-in for VasDolly (com.tencent.vasdolly.helper, not served): a plain stand-in. No channel is written
// into this build's APK signature block, so there is no channel to read.
package com.tencent.vasdolly.helper;

import android.content.Context;

public class ChannelReaderUtil {
    public static String getChannel(Context context) {
        return null;
    }
}
