/*
 * Implements ViewBinding for a FrameLayout root; getRoot returns the public rootView field as it
 * stands, with no lookup.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnFragmentCourseDocumentBinding implements ViewBinding {
    @NonNull
    public FrameLayout rootView;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

}
