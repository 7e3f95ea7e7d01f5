/*
 * Exposes a RelativeLayout root through ViewBinding; the field is public and mutable, and getRoot
 * returns its current value.
 */
package com.ralvavan.fushi.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class FushiShopCartViewBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
