/*
 * Supplies an optional single guide row to a vlayout DelegateAdapter list. It starts hidden and
 * appears only after setVisible(true). The row has no bound data, so all its behaviour sits in the
 * view holder's click handler.
 */
package com.dorrotor.niangaomama.learn.detail.learn.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

/**
 * FileName: PelroRiaGuideAdapter
 * Description: 提前引导
 */
@SuppressLint("NotifyDataSetChanged")
public class PelroRiaGuideAdapter extends DelegateAdapter.Adapter<PelroRiaGuideViewHolder> {

    public final LayoutInflater inflater;
    /**
     * Defaults to false, so nothing shows until setVisible(true) is called.
     */
    public boolean visible = false;

    public PelroRiaGuideAdapter(Context context) {
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return visible ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    /**
     * Nothing to bind, because the row's content comes from the layout and its click is wired once
     * in the holder constructor.
     */
    @Override
    public void onBindViewHolder(@NonNull PelroRiaGuideViewHolder viewHolder, int position) {


    }

    @NonNull
    @Override
    public PelroRiaGuideViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        View root = inflater.inflate(R.layout.learn_course_guide, viewGroup, false);
        return new PelroRiaGuideViewHolder(root);
    }

    /**
     * 设置是否可见
     *
     * @param visible 是否可见
     */
    public void setVisible(boolean visible) {
        this.visible = visible;

        // A full refresh makes the host re-read getItemCount, which adds or removes the row.
        notifyDataSetChanged();
    }
}
