/*
 * Holds the list of posts for a vlayout DelegateAdapter section that stacks rows with a
 * LinearLayoutHelper. Each row is inflated from math_interaction_post_item and bound by a
 * MathPostListViewHolder, which shares the PlaybackListener given to this adapter. setItems either
 * swaps in a new first page or appends a later page, and it calls no notify method itself.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction.postlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import app.playback2.PlaybackListener;

/**
 * 帖子列表适配器
 *
 */
public class MathPostListAdapter extends DelegateAdapter.Adapter<MathPostListViewHolder> {

    public Context context;
    public ArrayList<PostItemBean> postItems;
    public PlaybackListener listener;

    public MathPostListAdapter(Context context, PlaybackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Reports zero rows until setItems has stored a list, so the section is empty before the
        // first load.
        return postItems == null ? 0 : postItems.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(MathPostListViewHolder holder, int position) {
        // The holder gets the bean object stored in the list, so like changes made in the holder
        // write back into this list.
        holder.bind(postItems.get(position));
    }

    @Override
    public MathPostListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.math_interaction_post_item, parent, false);
        return new MathPostListViewHolder(root, listener);
    }

    /**
     * With isNextPage false the passed list reference itself is stored, not a copy. Later pages
     * are appended into that same object, so the caller's first-page list grows too.
     */
    public void setItems(ArrayList<PostItemBean> postItems, boolean isNextPage) {
        if (!isNextPage) {
            this.postItems = postItems;
        } else {
            this.postItems.addAll(postItems);
        }
    }
}
