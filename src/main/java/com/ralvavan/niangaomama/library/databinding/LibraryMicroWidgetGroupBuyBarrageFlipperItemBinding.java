/*
 * Wraps a MicroGroupBuyBarrageItemView as a view binding root. getRoot returns the public, mutable
 * rootView field, which is null until a caller sets it, because nothing here inflates or binds a
 * layout.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.synetro.widget.MicroGroupBuyBarrageItemView;

public final class LibraryMicroWidgetGroupBuyBarrageFlipperItemBinding implements ViewBinding {
    @NonNull
    public MicroGroupBuyBarrageItemView rootView;

    @Override
    @NonNull
    public MicroGroupBuyBarrageItemView getRoot() {
        return rootView;
    }

}
