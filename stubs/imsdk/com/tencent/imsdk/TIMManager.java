// Stand-in for Tencent IM (com.tencent.imsdk; the served AAR loads native code a JVM cannot): a plain stand-in
// of the SDK's entry point. There is no IM service here: init succeeds, but login fails (6014, not logged
// in), so no one is ever signed in; logout succeeds and no message arrives.
package com.tencent.imsdk;

import android.content.Context;

public class TIMManager {
    static final int ERR_NOT_LOGGED_IN = 6014;
    private static final TIMManager INSTANCE = new TIMManager();

    public static TIMManager getInstance() {
        return INSTANCE;
    }

    public boolean init(Context context, TIMSdkConfig config) {
        return true;
    }

    public void setUserConfig(TIMUserConfig config) {
    }

    public void addMessageListener(TIMMessageListener listener) {
    }

    public void removeMessageListener(TIMMessageListener listener) {
    }

    public void login(String identifier, String userSig, TIMCallBack callback) {
        if (callback != null) {
            callback.onError(ERR_NOT_LOGGED_IN, "IM is not available");
        }
    }

    public void logout(TIMCallBack callback) {
        if (callback != null) {
            callback.onSuccess();
        }
    }

    public TIMConversation getConversation(TIMConversationType type, String peer) {
        return new TIMConversation(type, peer);
    }
}
