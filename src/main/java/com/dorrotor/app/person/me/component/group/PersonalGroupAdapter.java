/*
 * Gathers the PersonalItemAdapter and PersonalBindAdapter instances from a list into one outer row
 * that hosts a nested RecyclerView. filterAdapters must run first to fill adapters; getItemCount
 * then reports a row only when at least one matching adapter was kept. Each bind builds a new
 * non-scrolling layout manager and a PersonalGroupRecyclerAdapter, then hands it the kept
 * adapters. The inner list reads each kept adapter's bean and callback.
 */
package com.dorrotor.app.person.me.component.group;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.app.person.me.component.bind.PersonalBindAdapter;
import com.dorrotor.app.person.me.component.item.PersonalItemAdapter;
import com.dorrotor.base_lib.utils.MyLinearLayoutManager;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class PersonalGroupAdapter extends DelegateAdapter.Adapter<PersonalGroupVH> {

    public Context context;

    public List<DelegateAdapter.Adapter> adapters;

    public PersonalGroupAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // The row appears only when filterAdapters kept at least one adapter.
        if (CollectionUtils.sizeOf(adapters) > 0){
            return 1;
        }else {
            return 0;
        }
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull PersonalGroupVH holder, int position) {
        // Scrolling is switched off on both the inner layout manager and the RecyclerView, so the
        // outer list does all scrolling.
        MyLinearLayoutManager layoutManager = new MyLinearLayoutManager(context);
        layoutManager.setScrollEnabled(false);
        // A new inner adapter is made on every bind, so the inner list shows the adapters as they
        // are at that bind.
        PersonalGroupRecyclerAdapter recyclerAdapter = new PersonalGroupRecyclerAdapter();
        recyclerAdapter.setAdapters(adapters);
        holder.recyclerView.setNestedScrollingEnabled(false);
        holder.recyclerView.setLayoutManager(layoutManager);
        holder.recyclerView.setAdapter(recyclerAdapter);
    }

    @Override
    public @NonNull PersonalGroupVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.person_fragment_me_component_group, parent, false);
        return new PersonalGroupVH(view);
    }

    /**
     * Keeps only item and bind adapters, in input order, and drops any other type; for example
     * item, business, bind gives item, bind.
     */
    public void filterAdapters(List<DelegateAdapter.Adapter> adapterList) {
        List<DelegateAdapter.Adapter> groupAdapters = new ArrayList<>();
        if (!CollectionUtils.isCollectionEmpty(adapterList)) {
            for (DelegateAdapter.Adapter adapter : adapterList) {
                if (adapter instanceof PersonalItemAdapter) {
                    groupAdapters.add(adapter);
                } else if (adapter instanceof PersonalBindAdapter) {
                    groupAdapters.add(adapter);
                }
            }
        }
        // adapters is replaced rather than appended to, so each call starts over; input that
        // CollectionUtils reports empty leaves an empty list.
        adapters = new ArrayList<>(groupAdapters);
    }
}
