// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (told when the user is forced offline or the signature expires).
package com.tencent.imsdk;

public interface TIMUserStatusListener {
    void onForceOffline();

    void onUserSigExpired();
}
