// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (a group system notice).
package com.tencent.imsdk;

public class TIMGroupSystemElem extends TIMElem {
    private TIMGroupSystemElemType subtype = TIMGroupSystemElemType.INVALID;
    private String groupId;

    public TIMGroupSystemElem() {
        type = TIMElemType.GroupSystem;
    }

    public TIMGroupSystemElemType getSubtype() {
        return subtype;
    }

    public String getGroupId() {
        return groupId;
    }
}
