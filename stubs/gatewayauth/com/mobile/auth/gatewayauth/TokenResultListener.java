// Stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, not served): a plain stand-in
// (told the outcome of an environment check or token request, as JSON).
package com.mobile.auth.gatewayauth;

public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
