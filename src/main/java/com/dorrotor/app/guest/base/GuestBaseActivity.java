/*
 * Base for guest screens that answers three BaseActivity hooks with fixed values: immersion bar
 * on, delayed registration and data observation off.
 */
package com.dorrotor.app.guest.base;

import com.dorrotor.base_lib.base.BaseActivity;

public abstract class GuestBaseActivity extends BaseActivity {

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public boolean needsDelayedRegister() {
        return false;
    }

    @Override
    public boolean shouldObserveData() {
        return false;
    }
}
