/*
 * Looks up a user signature from a fixed table of three user ids; both overloads key by the
 * decimal id string, so sig(3270009L) and sig("3270009") hit the same entry, and unknown ids
 * return null.
 */
package com.ralvavan.live.message.im;

import java.util.HashMap;
import java.util.Map;

public class LiveUserSig {

    private static Map<String, String> userSigMap = new HashMap<String, String>();
    static{
        userSigMap.put("3270009", "USER_SIG_PLACEHOLDER_1");
        userSigMap.put("2180002", "USER_SIG_PLACEHOLDER_2");
        userSigMap.put("2420022", "USER_SIG_PLACEHOLDER_3");
    }

    public static String sig(long userId){
        return userSigMap.get(String.valueOf(userId));
    }

    public static String sig(String userId){
        return userSigMap.get(userId);
    }
}
