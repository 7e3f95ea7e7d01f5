/*
 * Builds one section of the combined search results from a DalveRixSearchBean list, shown as a
 * vlayout linear block of at most one row. It inflates the know row layout for its
 * AllFoodViewHolder. Binding passes the item, the section index from the constructor and the row
 * position.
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
import com.dorrotor.base_lib.net.res.dalverix.DalveRixSearchBean;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all.AllFoodViewHolder;

import java.util.List;

public class AllFoodAdapter extends DelegateAdapter.Adapter<AllFoodViewHolder> {

    private List<DalveRixSearchBean> contents;

    private Context context;
    private int index;

    public AllFoodAdapter(Context context, List<DalveRixSearchBean> contents, int index) {
        this.context = context;
        // Kept by reference; the constructor does not copy the list.
        this.contents = contents;
        this.index = index;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public AllFoodViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_all_result_item_know, parent, false);
        return new AllFoodViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull AllFoodViewHolder holder, int position) {
        // Position is always 0 here, because the count is at most one.
        DalveRixSearchBean itemBean = contents.get(position);
        holder.bindItemData(itemBean, index, position);
    }

    @Override
    public int getItemCount() {
        // Zero rows for a null or empty list, otherwise exactly one, whatever the list's length.
        return contents == null || contents.size() == 0 ? 0 : 1;
    }


    public LayoutHelper getLayoutHelper() {
        return new LinearLayoutHelper();
    }


}
