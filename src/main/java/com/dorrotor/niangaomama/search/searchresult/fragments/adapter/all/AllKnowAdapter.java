/*
 * Builds the IxdeRoBean section of the combined search results as a vlayout linear block of at
 * most one row. The constructor's type goes to each AllKnowViewHolder, and each bind gets the
 * section index and the row position. Any exception while binding is caught and its stack trace
 * printed, so one bad item leaves the row unbound instead of escaping the adapter.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter.all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.IxdeRoBean;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all.AllKnowViewHolder;

import java.util.List;

public class AllKnowAdapter extends DelegateAdapter.Adapter<AllKnowViewHolder> {

    private List<IxdeRoBean> contents;

    private Context context;
    /**
     * Passed only to the holder's constructor; this adapter never reads it otherwise.
     */
    private int type;
    private int index;

    public AllKnowAdapter(Context context, int type, List<IxdeRoBean> contents, int index) {
        this.context = context;
        this.type = type;
        this.contents = contents;
        this.index = index;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public AllKnowViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_all_result_item_know, parent, false);
        return new AllKnowViewHolder(view, context, type);
    }

    @Override
    public void onBindViewHolder(@NonNull AllKnowViewHolder holder, int position) {
        try {
            IxdeRoBean itemBean = contents.get(position);
            holder.bindItemData(itemBean, index, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Only the first item is ever shown: one row for a non-empty list, none otherwise.
        return contents == null || contents.size() == 0 ? 0 : 1;
    }


    public LayoutHelper getLayoutHelper() {
        return new LinearLayoutHelper();
    }

}
