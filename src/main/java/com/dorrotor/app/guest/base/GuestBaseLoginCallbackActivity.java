/*
 * Activity base that is registered with the shared BindListenerRegistry from onCreate until
 * onDestroy. While registered, it ignores bind results, failures and cancellations, and closes the
 * one-login page when an unbind succeeds.
 */
package com.dorrotor.app.guest.base;

import android.os.Bundle;

import app.bind.BindListenerRegistry;
import app.onelogin.OneLoginManager;
import com.dorrotor.base_lib.net.res.BindResultRes;

public class GuestBaseLoginCallbackActivity extends GuestBaseActivity implements BindListenerRegistry.BindListener {

    @Override
    public void onBindResult(BindResultRes bindResultRes) {
    }

    @Override
    public void onBindFailed() {
    }

    @Override
    public void onBindCancelled() {
    }

    /**
     * This is the only bind event with a reaction here, so an override that skips super loses the
     * page close.
     */
    @Override
    public void onUnbindSuccess() {
        OneLoginManager.INSTANCE.closeLoginPage();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BindListenerRegistry.INSTANCE.addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BindListenerRegistry.INSTANCE.removeListener(this);
    }
}
