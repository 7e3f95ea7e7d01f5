/*
 * Adds the context, toast and refresh and load-more completion calls that the article presenter
 * needs on top of the baby-info view.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.fragments.mvp;

import android.content.Context;

import baby.profile.BabyInfoView;

public interface KnowTagView extends BabyInfoView {
    Context getContext();

    void finishRefresh();

    void showToast(String msg);

    void finishLoadMore();
}
