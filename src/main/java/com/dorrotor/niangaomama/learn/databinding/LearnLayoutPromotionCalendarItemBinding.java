/*
 * Implements ViewBinding whose root is a SignCalendarSummaryView; getRoot returns that custom view
 * type directly from the mutable public rootView field, with no lookup.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.sign.SignCalendarSummaryView;

public final class LearnLayoutPromotionCalendarItemBinding implements ViewBinding {
    @NonNull
    public SignCalendarSummaryView rootView;

    @Override
    @NonNull
    public SignCalendarSummaryView getRoot() {
        return rootView;
    }

}
