/*
 * Holds the outer row of the post list. It finds the inner RecyclerView and gives it a horizontal
 * LinearLayoutManager. Each attachAdapter call swaps in the new adapter together with a fresh
 * MicroSnapHelper.
 */
package com.ralvavan.niangaomama.synetro.component.post;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.synetro.MicroSnapHelper;
import com.ralvavan.niangaomama.R;

public class MicroPostListViewHolder extends RecyclerView.ViewHolder {
    public RecyclerView recyclerView;
    private MicroSnapHelper snapHelper;

    public MicroPostListViewHolder(View itemView) {
        super(itemView);
        // findViews must run before initLayoutManager, because the latter reads recyclerView and
        // would hit a null field otherwise.
        findViews();
        initLayoutManager();
    }

    public final void initLayoutManager(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(recyclerView.getContext());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerView.setLayoutManager(linearLayoutManager);
    }

    public final void findViews(){
        recyclerView = itemView.findViewById(R.id.rv_recyclerview);
    }

    public void attachAdapter(RecyclerView.Adapter adapter){
        recyclerView.setAdapter(adapter);
        // The old helper is detached and the fling listener cleared before the new helper is
        // attached, which leaves exactly one snap helper on the list across repeated binds.
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        recyclerView.setOnFlingListener(null);
        snapHelper = new MicroSnapHelper();
        snapHelper.attachToRecyclerView(recyclerView);
    }

}
