/*
 * Holds a mutable FrameLayout root that getRoot returns; with no constructor or bind, callers
 * assign root directly.
 */
package com.dorrotor.niangaomama.evaluation.databinding;

import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class EvaluationChildEducationStepTipViewLandscapeBinding implements ViewBinding {
    @NonNull
    public FrameLayout root;

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return root;
    }
}
