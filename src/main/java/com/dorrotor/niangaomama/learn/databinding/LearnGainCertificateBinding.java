/*
 * Implements ViewBinding whose root is a GainCertificateView; getRoot returns that custom view
 * type directly from the mutable public rootView field.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.v2.home.GainCertificateView;

public final class LearnGainCertificateBinding implements ViewBinding {
    @NonNull
    public GainCertificateView rootView;

    @Override
    @NonNull
    public GainCertificateView getRoot() {
        return rootView;
    }

}
