/*
 * Implements ViewBinding whose root is a LearnNextCourseView; getRoot returns that custom view
 * type directly from the public, non-final rootView field.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.v2.course.common.view.LearnNextCourseView;

public final class LearnGuideNextCourseBinding implements ViewBinding {
    @NonNull
    public LearnNextCourseView rootView;

    @Override
    @NonNull
    public LearnNextCourseView getRoot() {
        return rootView;
    }

}
