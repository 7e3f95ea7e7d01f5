/*
 * Presents this toast layout as a ViewBinding whose getRoot returns the CardView stored in the
 * public, reassignable cardView field rather than in a root field.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

public final class LibraryMicroFulisheToastBinding implements ViewBinding {
    @NonNull
    public CardView cardView;

    @NonNull
    @Override
    public CardView getRoot() {
        return cardView;
    }

}
