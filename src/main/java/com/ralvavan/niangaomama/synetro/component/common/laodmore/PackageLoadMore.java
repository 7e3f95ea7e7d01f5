/*
 * Holder for a single LoadMoreAdapter reference, stored and returned through a getter and setter
 * with no other logic.
 */
package com.ralvavan.niangaomama.synetro.component.common.laodmore;

import androidx.annotation.Keep;

@Keep
public final class PackageLoadMore {

    private LoadMoreAdapter loadMoreAdapter;

    public final LoadMoreAdapter getLoadMoreAdapter() {
        return loadMoreAdapter;
    }

    public final void setLoadMoreAdapter(LoadMoreAdapter loadMoreAdapter) {
        this.loadMoreAdapter = loadMoreAdapter;
    }
}
