/*
 * Implements ViewBinding whose root is a LearnNextSubjectView; getRoot returns that custom view
 * type directly from the mutable public rootView field.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnNextSubjectView;

public final class LearnGuideNextSubjectBinding implements ViewBinding {
    @NonNull
    public LearnNextSubjectView rootView;

    @Override
    @NonNull
    public LearnNextSubjectView getRoot() {
        return rootView;
    }

}
