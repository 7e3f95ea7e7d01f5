/*
 * Listener kind that reports a tapped related-search item together with its list position.
 */
package com.dorrotor.niangaomama.search.initial.adapter;

import com.dorrotor.base_lib.common.adapter.IBaseListener;
import com.dorrotor.base_lib.net.bean.RelatedBean;

public interface SearchRelatedItemClickListener extends IBaseListener {
    void onSearchRelatedItemClick(RelatedBean model, int position);
}
