// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (profile calls; no one is signed in, so each fails with 6014).
package com.tencent.imsdk;

import java.util.HashMap;

public class TIMFriendshipManager {
    private static final TIMFriendshipManager INSTANCE = new TIMFriendshipManager();

    public static TIMFriendshipManager getInstance() {
        return INSTANCE;
    }

    public void modifySelfProfile(HashMap<String, Object> profileMap, TIMCallBack callback) {
        if (callback != null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        }
    }
}
