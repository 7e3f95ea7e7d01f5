// Stand-in for the carrier one-tap login SDK (com.mobile.auth.gatewayauth, not served): a plain stand-in
// (the app's own layout for the login page and its delegate).
package com.mobile.auth.gatewayauth;

import com.mobile.auth.gatewayauth.ui.AbstractPnsViewDelegate;

public class AuthRegisterXmlConfig {
    private int layoutResId;
    private AbstractPnsViewDelegate delegate;

    public static class Builder {
        private final AuthRegisterXmlConfig config = new AuthRegisterXmlConfig();

        public Builder setLayout(int layoutResId, AbstractPnsViewDelegate delegate) {
            config.layoutResId = layoutResId;
            config.delegate = delegate;
            return this;
        }

        public AuthRegisterXmlConfig build() {
            return config;
        }
    }
}
