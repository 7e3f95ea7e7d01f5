/*
 * Implements ViewBinding for a LinearLayout root; getRoot returns the public rootView field, which
 * any caller may reassign.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnEceCourseItem2Binding implements ViewBinding {
    @NonNull
    public LinearLayout rootView;

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

}
