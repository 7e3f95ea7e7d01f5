/*
 * Implements ViewBinding for a RelativeLayout root; getRoot returns the mutable public rootView
 * field as it stands, with no lookup.
 */
package com.dorrotor.niangaomama.learn.databinding;

import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

public final class LearnLandCertificateShareMonthMedalBinding implements ViewBinding {
    @NonNull
    public RelativeLayout rootView;

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

}
