// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (a user's id, nickname and avatar).
package com.tencent.imsdk;

public class TIMUserProfile {
    private String identifier;
    private String nickName;
    private String faceUrl;

    public String getIdentifier() {
        return identifier;
    }

    public String getNickName() {
        return nickName;
    }

    public String getFaceUrl() {
        return faceUrl;
    }
}
