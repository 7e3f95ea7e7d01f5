// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (the kinds of group system notice).
package com.tencent.imsdk;

public enum TIMGroupSystemElemType {
    INVALID,
    TIM_GROUP_SYSTEM_DELETE_GROUP_TYPE
}
