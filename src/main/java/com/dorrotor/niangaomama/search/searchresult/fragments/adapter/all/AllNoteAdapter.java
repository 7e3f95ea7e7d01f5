/*
 * Builds the notes section of the combined search results from PostItemBean entries as a vlayout
 * linear block. Only the first note is shown, because the count is one for a non-empty list and
 * zero for a null or empty one. Each bind passes the item, the section index and the row position
 * to AllNoteViewHolder.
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
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.niangaomama.search.R;
import com.dorrotor.niangaomama.search.searchresult.fragments.viewholder.all.AllNoteViewHolder;

import java.util.List;

public class AllNoteAdapter extends DelegateAdapter.Adapter<AllNoteViewHolder> {

    private List<PostItemBean> contents;

    private Context context;
    private int index;

    /**
     * Stored by reference, and later changes by the caller are not signalled to the adapter.
     */
    public AllNoteAdapter(Context context, List<PostItemBean> articles, int index) {
        this.context = context;
        this.contents = articles;
        this.index = index;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return getLayoutHelper();
    }

    @NonNull
    @Override
    public AllNoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.search_all_result_item_note, parent, false);
        return new AllNoteViewHolder(view, context);
    }

    @Override
    public void onBindViewHolder(@NonNull AllNoteViewHolder holder, int position) {
        PostItemBean itemBean = contents.get(position);
        holder.bindItemData(itemBean, index, position);
    }

    @Override
    public int getItemCount() {
        return contents == null || contents.size() == 0 ? 0 : 1;
    }


    /**
     * Each call makes a new helper, which onCreateLayoutHelper uses to lay the single row out as
     * one column.
     */
    public LayoutHelper getLayoutHelper() {
        return new LinearLayoutHelper();
    }

}
