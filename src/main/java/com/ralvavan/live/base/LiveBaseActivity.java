/*
 * Abstract BaseActivity subclass that adds a log tag; onCreate only delegates to the superclass.
 */
package com.ralvavan.live.base;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.base.BaseActivity;

public abstract class LiveBaseActivity extends BaseActivity {

    /**
     * Taken from the runtime class, so each subclass gets its own simple name.
     */
    public String TAG = getClass().getSimpleName();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
