// Stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, not served): a plain stand-in
// (told the outcome of pre-loading the login page).
package com.mobile.auth.gatewayauth;

public interface PreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
