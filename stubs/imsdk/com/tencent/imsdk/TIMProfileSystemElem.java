// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (a profile change notice).
package com.tencent.imsdk;

public class TIMProfileSystemElem extends TIMElem {
    private int subType;

    public TIMProfileSystemElem() {
        type = TIMElemType.ProfileTips;
    }

    public int getSubType() {
        return subType;
    }
}
