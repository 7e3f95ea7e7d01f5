// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (told of group tips).
package com.tencent.imsdk;

public interface TIMGroupEventListener {
    void onGroupTipsEvent(TIMGroupTipsElem elem);
}
