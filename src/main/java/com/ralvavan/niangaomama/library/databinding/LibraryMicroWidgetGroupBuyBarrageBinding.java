/*
 * Holds a MicroGroupBuyBarrageView as a view binding root. There is no constructor or inflate
 * method, so callers must assign the public rootView field before getRoot returns anything but
 * null.
 */
package com.ralvavan.niangaomama.library.databinding;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.ralvavan.niangaomama.synetro.widget.MicroGroupBuyBarrageView;

public final class LibraryMicroWidgetGroupBuyBarrageBinding implements ViewBinding {
    @NonNull
    public MicroGroupBuyBarrageView rootView;

    @Override
    @NonNull
    public MicroGroupBuyBarrageView getRoot() {
        return rootView;
    }

}
