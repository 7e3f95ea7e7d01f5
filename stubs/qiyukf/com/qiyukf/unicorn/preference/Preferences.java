// Stand-in for the qiyukf (Qiyu) customer-service SDK (com.qiyukf, not served): a plain stand-in
// (the SDK's saved push token and whether it was sent; kept in memory).
package com.qiyukf.unicorn.preference;

public class Preferences {
    private static String pendingToken;
    private static boolean tokenSent;

    public static boolean isTokenSent() {
        return tokenSent;
    }

    public static String getPendingToken() {
        return pendingToken;
    }

    public static void markTokenSent() {
        tokenSent = true;
    }
}
