/*
 * Shared singleton observer that, on every baby info change, has SensorsTracker re-register user
 * properties; the delivered value itself is not read.
 */
package com.dorrotor.base_lib.base;

import androidx.annotation.CallSuper;
import androidx.lifecycle.Observer;

import com.dorrotor.base_lib.net.myBean.BabyInfo;

import analytics.SensorsTracker;

public final class CommonBabyInfoObserver implements Observer<BabyInfo> {

    public static final CommonBabyInfoObserver INSTANCE = new CommonBabyInfoObserver();

    private CommonBabyInfoObserver() {

    }

    @CallSuper
    @Override
    public void onChanged(BabyInfo babyInfo) {
        SensorsTracker.getInstance().registerUserProperties();
    }
}
