/*
 * Shows a list of IxdeRoBean items as a single-column vlayout section, passing the constructor's
 * type value to every KnowArticleViewHolder it creates. The list arrives through setListData, and
 * the count is zero while none is set. Binding is wrapped in a try, so a failing item or index
 * only prints a stack trace and leaves that row as it was.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.adapter;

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
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.KnowArticleViewHolder;

import java.util.List;

public class KnowAdapter extends DelegateAdapter.Adapter<KnowArticleViewHolder> {

    private List<IxdeRoBean> contents;

    private Context context;

    /**
     * Passed unchanged to each view holder; this adapter never reads it otherwise.
     */
    private int type;

    public KnowAdapter(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public KnowArticleViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_result_item_know, parent, false);
        return new KnowArticleViewHolder(view, context, type);
    }

    @Override
    public void onBindViewHolder(@NonNull KnowArticleViewHolder holder, int position) {
        try {
            IxdeRoBean itemBean = contents.get(position);
            holder.bindItemData(itemBean, position);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return contents == null ? 0 : contents.size();
    }


    public LayoutHelper getLayoutHelper() {
        return new LinearLayoutHelper();
    }

    public void setListData(List<IxdeRoBean> contents) {
        // Replaces the reference only; call a notify method afterwards so rows are redrawn.
        this.contents = contents;
    }
}
