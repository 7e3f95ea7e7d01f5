// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (a custom-data element).
package com.tencent.imsdk;

public class TIMCustomElem extends TIMElem {
    private byte[] data;

    public TIMCustomElem() {
        type = TIMElemType.Custom;
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
