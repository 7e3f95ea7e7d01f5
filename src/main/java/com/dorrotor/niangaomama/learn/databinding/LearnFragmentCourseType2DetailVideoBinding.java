/*
 * Implements ViewBinding for a FrameLayout root; getRoot returns whatever the public, non-final
 * rootView field currently holds.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnFragmentCourseType2DetailVideoBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
