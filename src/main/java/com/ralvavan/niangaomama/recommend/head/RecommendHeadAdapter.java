/*
 * Provides a single static header row for the vlayout list. The count is fixed at one, the row is
 * inflated from the recommend head layout, and binding does nothing because the header shows no
 * data.
 */
package com.ralvavan.niangaomama.recommend.head;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

public class RecommendHeadAdapter extends DelegateAdapter.Adapter<RecommendHeadViewHolder> {

    private Context context;

    public RecommendHeadAdapter(Context context) {
        this.context = context;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public RecommendHeadViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        View inflate = LayoutInflater.from(context).inflate(R.layout.app_component_recommend_head, parent, false);
        return new RecommendHeadViewHolder(inflate);
    }

    @Override
    public void onBindViewHolder(RecommendHeadViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        // Fixed at one, so the header shows once even when the user list is empty.
        return 1;
    }
}
