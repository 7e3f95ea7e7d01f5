// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// (group calls; no one is signed in, so each fails with 6014).
package com.tencent.imsdk;

import com.tencent.imsdk.ext.group.TIMGroupSelfInfo;

public class TIMGroupManager {
    private static final TIMGroupManager INSTANCE = new TIMGroupManager();

    public static TIMGroupManager getInstance() {
        return INSTANCE;
    }

    public void applyJoinGroup(String groupId, String reason, TIMCallBack callback) {
        if (callback != null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        }
    }

    public void quitGroup(String groupId, TIMCallBack callback) {
        if (callback != null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        }
    }

    public void getSelfInfo(String groupId, TIMValueCallBack<TIMGroupSelfInfo> callback) {
        if (callback != null) {
            callback.onError(TIMManager.ERR_NOT_LOGGED_IN, "not logged in");
        }
    }
}
