// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (default settings for created groups).
package com.tencent.imsdk;

public class TIMGroupSettings {
    private Options groupInfoOptions;

    public void setGroupInfoOptions(Options options) {
        groupInfoOptions = options;
    }

    public static class Options {
        private long flags;

        public void setFlags(long flags) {
            this.flags = flags;
        }
    }
}
