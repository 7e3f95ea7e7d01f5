/*
 * Base for feed list holders: each subclass renders one item in bindItem, and the shared helpers
 * show or hide the row and pass the position, adapter, item, view and the data bean's algo id to
 * the FeedStreamTracker singleton.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream.holder;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamDataBean;
import com.dorrotor.base_lib.net.feedstream.bean.FeedStreamItemBean;
import com.ralvavan.niangaomama.synetro.component.feedstream.MicroFeedStreamAdapter;

import app.synetro.track.FeedStreamTracker;

public abstract class BaseFeedStreamViewHolder extends RecyclerView.ViewHolder {

    public BaseFeedStreamViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bindItem(FeedStreamDataBean dataBean, FeedStreamItemBean item, MicroFeedStreamAdapter adapter, int position);

    public void reportExposure(
            int position,
            MicroFeedStreamAdapter adapter,
            FeedStreamItemBean item,
            FeedStreamDataBean data) {
        // Without a data bean there is no algo id, so nothing is passed to the tracker.
        if (data == null) return;
        FeedStreamTracker.getInstance().trackItemClick(
                position,
                adapter,
                item,
                this.itemView,
                data.getAlgoId());
    }

    public void setItemVisible(boolean visible) {
        this.itemView.setVisibility(visible ? View.VISIBLE : View.GONE);

        ViewGroup.LayoutParams params = itemView.getLayoutParams();
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, so a visible row sizes to its content and a
        // hidden row gets zero height. The params object is changed in place.
        params.height = visible ? -2 : 0;
    }
}
