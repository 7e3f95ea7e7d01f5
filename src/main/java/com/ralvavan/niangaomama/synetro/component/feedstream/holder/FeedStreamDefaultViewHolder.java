/*
 * Binds nothing: the holder only wraps its view, so rows whose type the client does not support
 * still get a holder, and bindItem leaves the view exactly as it was inflated.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.view.View;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;

/**
 * 接口返回了未支持的类型，会解析成默认的类型。为了保证客户端稳定性，需要增加一个空的Adapter，来处理返回的类型
 */
public class FeedStreamDefaultViewHolder extends BaseFeedStreamViewHolder {


    public FeedStreamDefaultViewHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void bindItem(FeedStreamDataBean element, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, final int position) {

    }
}
