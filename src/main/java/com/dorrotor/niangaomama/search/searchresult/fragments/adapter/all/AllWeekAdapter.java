/*
 * Renders the weekly-book block of a combined search result page as at most one linear vlayout
 * row. It inflates the week layout and leaves all binding to AllWeekViewHolder, together with the
 * block index given at construction.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter.all;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.SearchWeekBookBean;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all.AllWeekViewHolder;

import java.util.List;

public class AllWeekAdapter extends DelegateAdapter.Adapter<AllWeekViewHolder> {

    private Context context;
    private List<SearchWeekBookBean> contents;
    /**
     * Passed unchanged to the holder on every bind, along with the row position.
     */
    private int index;

    public AllWeekAdapter(Context context, List<SearchWeekBookBean> contents, int index) {
        this.context = context;
        this.contents = contents;
        this.index = index;
    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutHelper();
    }

    @Override
    public AllWeekViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_all_result_item_week, parent, false);
        return new AllWeekViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(AllWeekViewHolder holder, int position) {
        // With at most one row, position is always 0, so only the first book bean in contents is
        // ever bound here.
        holder.bindItemData(contents.get(position), index, position);
    }

    @Override
    public int getItemCount() {
        // A null or empty list hides the block entirely, while any non-empty list yields one row
        // whatever its size.
        if (contents == null || contents.size() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    public LayoutHelper getLayoutHelper() {
        return new LinearLayoutHelper();
    }


}
