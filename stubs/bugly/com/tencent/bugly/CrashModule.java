// Stand-in for Bugly (com.tencent.bugly; the served AAR loads native code a JVM cannot): a plain stand-in.
// The crash module is never initialised, so callers skip reporting to it.
package com.tencent.bugly;

public class CrashModule {
    private static final CrashModule INSTANCE = new CrashModule();

    public static CrashModule getInstance() {
        return INSTANCE;
    }

    public boolean hasInitialized() {
        return false;
    }
}
