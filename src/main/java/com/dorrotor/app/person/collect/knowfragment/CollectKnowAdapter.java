/*
 * Supplies collected knowledge entries to a vlayout DelegateAdapter as one linear section,
 * choosing between two card layouts for each item. getItemViewType reads each item's server type,
 * onCreateViewHolder inflates the matching layout and holder, and onBindViewHolder hands the item
 * and its position to that holder's bind. The list comes from setItems and is kept by reference,
 * so whoever changes it must notify the adapter afterwards.
 */
package com.dorrotor.app.person.collect.knowfragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.dalverix.CollectKnow;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class CollectKnowAdapter extends DelegateAdapter.Adapter<RecyclerView.ViewHolder> {

    // 业务数据
    public List<CollectKnow> items;
    public Context context;

    /**
     * The context is kept for inflating rows and is passed on to each view holder.
     */
    public CollectKnowAdapter(Context context, int flag) {
        super();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        CollectKnow collectKnow = items.get(position);
        // The holder class chosen in onCreateViewHolder decides which bind runs, so a holder of
        // neither class gets no bind call.
        if (holder instanceof CollectKnowNewViewHolder){
            ((CollectKnowNewViewHolder) holder).bind(collectKnow, position);
        }else if (holder instanceof CollectKnowOldViewHolder){
            ((CollectKnowOldViewHolder) holder).bind(collectKnow, position);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder = null;
        // Type 1 comes from getItemViewType when serverType is 1; any other type, including 2,
        // takes the new layout.
        if (viewType == 1){//老的数据（serverType == 1）//在这里加载老的样式
            View view = LayoutInflater.from(context).inflate(R.layout.person_collect_old_know_item,parent,false);
            holder = new CollectKnowOldViewHolder(view,context);
        }else {//serverType != 1,新的数据
            View view = LayoutInflater.from(context).inflate(R.layout.person_collect_know_item,parent,false);
            holder = new CollectKnowNewViewHolder(view,context);
        }
        return holder;
    }

    @Override
    public int getItemCount() {
        // A null list, as before setItems is first called, reports zero rows, so no type lookup or
        // bind runs.
        return items == null ? 0 : items.size();
    }

    @Override
    public int getItemViewType(int position) {
        //serverType == 1 为老样式数据，否则为新样式数据
        if (items.get(position).getServerType() == 1){
            return 1;
        }
        return 2;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    public LayoutHelper createLayoutHelper() {
        // Each call builds a new LinearLayoutHelper, which lays the rows out one after another.
        return new LinearLayoutHelper();
    }

    public void setItems(List<CollectKnow> items) {
        this.items = items;
    }
}
