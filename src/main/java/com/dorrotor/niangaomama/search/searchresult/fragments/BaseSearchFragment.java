/*
 * Base for search result tabs. It reads the search key and source from the fragment arguments and
 * holds an optional related-search bean that is set from outside. It shows a search-specific empty
 * layout whose notice text subclasses can replace by overriding getEmptyText.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.base.BaseStatusFragment;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.ralvavan.niangaomama.R;

public abstract class BaseSearchFragment extends BaseStatusFragment {
    public String searchKey = "";
    public String searchSource;
    public RelatedBean related;

    public String getEmptyText() {
        return getResources().getString(R.string.base_search_empty_course);
    }

    /**
     * 获取相关搜索
     */
    @Nullable
    public RelatedBean getRelated() {
        return related;
    }

    public void showEmptyHint() {
        // The empty hint reuses the network-error status view. The notice text is set only if that
        // view and its text child are both found.
        showNetError();
        View emptyView = getStatusView();
        if (emptyView == null) {
            return;
        }

        TextView emptyText = emptyView.findViewById(R.id.base_view_search_empty_notice);
        if (emptyText == null) {
            return;
        }

        // If getEmptyText returns an empty string, the notice text from the layout stays as it is.
        if (!TextUtils.isEmpty(getEmptyText())) {
            emptyText.setText(getEmptyText());
        }
    }

    /**
     * 设置相关搜索
     */
    public void setRelated(RelatedBean related) {
        this.related = related;
    }

    @Override
    public void onPreObserve() {
        Bundle arguments = getArguments();
        if (arguments == null) {
            return;
        }
        // Bundle.getString returns null for a missing key, so a missing key overwrites the initial
        // values. Without any arguments, both fields keep their initial values.
        searchSource = arguments.getString("search_source");
        searchKey = arguments.getString("search_key");
    }

    @Override
    public int getEmptyLayoutId() {
        return R.layout.base_view_search_empty;
    }
}
