/*
 * Shows the search bar component as one fixed row. On bind, the row's view and openSearchPage are
 * handed to RxHelper.d. openSearchPage opens the search page for the category mapped from the
 * bean's search position, labelled with the page name, and then reports an item click at position
 * 0.
 */
package com.ralvavan.niangaomama.synetro.component.searchbar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.SearchRouter;
import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;

import app.config.CategoryConfig;

import app.garrorex.SyneTroUtils;

public class MicroSearchBarAdapter extends BaseMicroAdapter<MicroSearchBarBean, MicroSearchBarVH> {
    public MicroSearchBarAdapter(Context context, MicroSearchBarBean componentData) {
        super(context, componentData);
    }

    @Override
    public void onBindViewHolder(MicroSearchBarVH holder, int position) {
        RxHelper.d(this::openSearchPage, holder.itemView);
    }

    @NonNull
    @Override
    public MicroSearchBarVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new MicroSearchBarVH(LayoutInflater.from(context).inflate(R.layout.library_micro_layout_searchbar, parent, false));
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    private void openSearchPage() {
        // The category id comes from CategoryConfig.getIdByKey on the search position, which is
        // "all" unless set otherwise. The source label is a fixed prefix joined to getPageName().
        SearchRouter.searchInitial(CategoryConfig.getIdByKey(componentData.getSearchPosition()), "二级微页面--" + getPageName()).navigation(context);
        onItemClick(0, SyneTroUtils.createSearchItem());
    }
}
