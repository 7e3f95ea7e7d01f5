// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (the kinds of group tip).
package com.tencent.imsdk;

public enum TIMGroupTipsType {
    Join,
    Quit
}
