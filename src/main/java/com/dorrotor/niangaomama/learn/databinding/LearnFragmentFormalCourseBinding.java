/*
 * Implements ViewBinding over a SmartRefreshLayout root from the refresh library; getRoot hands
 * back the public, non-final rootView field.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LearnFragmentFormalCourseBinding implements ViewBinding {
    @NonNull
    public SmartRefreshLayout rootView;

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

}
