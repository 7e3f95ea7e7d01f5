/*
 * View contract for the note presenter, adding refresh completion, an empty-result hint and
 * context access to MultiStaggerView.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.notefragment;

import android.content.Context;

import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;

public interface NoteListView extends MultiStaggerView {

    @Override
    void showError(String error);

    void finishRefresh();

    void showEmptyHint();

    @Override
    void finishLoadMore();

    Context getContext();
}
