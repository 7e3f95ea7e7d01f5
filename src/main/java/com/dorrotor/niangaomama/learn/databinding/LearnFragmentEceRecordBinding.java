/*
 * Implements ViewBinding with a SmartRefreshLayout root from the refresh library; getRoot returns
 * whatever the public rootView field holds.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

public final class LearnFragmentEceRecordBinding implements ViewBinding {
    @NonNull
    public SmartRefreshLayout rootView;

    @Override
    @NonNull
    public SmartRefreshLayout getRoot() {
        return rootView;
    }

}
