// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (the user's own standing in a group).
package com.tencent.imsdk.ext.group;

public class TIMGroupSelfInfo {
    private long silenceSeconds;

    public long getSilenceSeconds() {
        return silenceSeconds;
    }
}
