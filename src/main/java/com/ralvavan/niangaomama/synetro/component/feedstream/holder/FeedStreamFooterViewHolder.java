/*
 * Holds the footer row's view; bindItem is empty, so the footer shows whatever its layout draws
 * and never reads the item, adapter or position it is handed.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;

public class FeedStreamFooterViewHolder extends BaseFeedStreamViewHolder {


    public FeedStreamFooterViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(FeedStreamDataBean element, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, final int position) {

    }
}
