/*
 * Implements ViewBinding over a RelativeLayout root; getRoot returns the public rootView field,
 * which callers may reassign.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnLandAddressBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
