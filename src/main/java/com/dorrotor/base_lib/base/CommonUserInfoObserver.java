/*
 * Singleton Long observer that ignores the delivered id and, on each change, asks SensorsTracker
 * to re-register user properties.
 */
package com.dorrotor.base_lib.base;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import analytics.SensorsTracker;

public final class CommonUserInfoObserver implements Observer<Long> {

    public static final CommonUserInfoObserver INSTANCE = new CommonUserInfoObserver();

    private CommonUserInfoObserver() {

    }

    @CallSuper
    @Override
    public void onChanged(Long aLong) {
        SensorsTracker.getInstance().registerUserProperties();
    }
}
