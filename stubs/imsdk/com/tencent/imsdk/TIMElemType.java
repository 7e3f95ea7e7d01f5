// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (the kinds of message element).
package com.tencent.imsdk;

public enum TIMElemType {
    Invalid,
    Text,
    Custom,
    GroupTips,
    GroupSystem,
    ProfileTips
}
