// Stand-in for MMKV (com.tencent.mmkv; the served AAR is native code a JVM cannot load): a small working
// replacement (the log levels).
package com.tencent.mmkv;

public enum MMKVLogLevel {
    LevelDebug,
    LevelInfo,
    LevelWarning,
    LevelError,
    LevelNone
}
