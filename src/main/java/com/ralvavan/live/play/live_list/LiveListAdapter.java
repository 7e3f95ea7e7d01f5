/*
 * Vlayout delegate adapter that shows live stream entries in a single linear column, one
 * LiveListViewHolder per entry. The presenter hands it the row list through setLivePlays, and the
 * adapter keeps that reference rather than a copy, so later changes the presenter makes appear
 * after notifyDataSetChanged.
 */
package com.ralvavan.live.play.live_list;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * 直播列表的适配器
 */
public class LiveListAdapter extends DelegateAdapter.Adapter<LiveListViewHolder> {
    public Context context;
    public List<LivePlayBean> livePlays;

    public LiveListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Until setLivePlays is first called the list is null, and the adapter reports no rows.
        if (livePlays == null) {
            return 0;
        }
        return livePlays.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(LiveListViewHolder holder, int position) {
        // The second argument is true only for the final row; with 10 rows, that is position 9.
        holder.bind(livePlays.get(position), position == livePlays.size() - 1);
    }

    @Override
    public LiveListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.live_list_item, parent, false);
        // Passes the adapter to each holder along with its inflated view.
        return new LiveListViewHolder(view, this);
    }

    /**
     * plays must not be null, because the log line calls size() on it.
     */
    public void setLivePlays(List<LivePlayBean> plays) {
        livePlays = plays;
        Log.i("qcl0702",""+livePlays.size());
    }
}
