/*
 * Implements ViewBinding whose root is a SignCertificateView; getRoot returns that custom view
 * type directly from the public, non-final rootView field, with no lookup.
 */
package com.dorrotor.niangaomama.learn.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.dorrotor.niangaomama.learn.sign.widget.certificate.SignCertificateView;

public final class LearnLayoutPromotionCertificateItemBinding implements ViewBinding {
    @NonNull
    public SignCertificateView rootView;

    @Override
    @NonNull
    public SignCertificateView getRoot() {
        return rootView;
    }

}
