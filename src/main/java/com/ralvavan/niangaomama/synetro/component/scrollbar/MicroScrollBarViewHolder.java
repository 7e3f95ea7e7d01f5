/*
 * Wraps the outer row's view and its horizontal RecyclerView. The layout manager is set once in
 * the constructor, while the adapter is swapped on each bind through setRecyclerAdapter.
 */
package com.ralvavan.niangaomama.synetro.component.scrollbar;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

public class MicroScrollBarViewHolder extends RecyclerView.ViewHolder {

    public RecyclerView recyclerView;

    public MicroScrollBarViewHolder(@NonNull View itemView) {
        super(itemView);
        initView();
        initData();
    }

    private void initView(){
        recyclerView = itemView.findViewById(R.id.rv_recyclerview);
    }

    private void initData(){
        // The horizontal orientation makes items scroll sideways. The list cannot lay out items
        // until a manager is set.
        LinearLayoutManager manager=new LinearLayoutManager(recyclerView.getContext());
        manager.setOrientation(RecyclerView.HORIZONTAL);
        recyclerView.setLayoutManager(manager);
    }

    public void setRecyclerAdapter(RecyclerView.Adapter adapter){
        recyclerView.setAdapter(adapter);
    }
}
