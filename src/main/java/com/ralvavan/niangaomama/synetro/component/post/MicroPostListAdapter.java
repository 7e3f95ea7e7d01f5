/*
 * Shows the post-list component as one outer row whose layout holds a horizontal RecyclerView.
 * Binding that row builds a MicroPostRecyclerAdapter over the shared component data. The holder
 * then installs that adapter together with a snap helper.
 */
package com.ralvavan.niangaomama.synetro.component.post;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.ralvavan.niangaomama.R;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroAdapter;
import com.ralvavan.niangaomama.synetro.component.base.BaseMicroRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.post.postlist.MicroPostRecyclerAdapter;
import com.ralvavan.niangaomama.synetro.component.post.postlist.MicroPostRecyclerViewHolder;

public class MicroPostListAdapter extends BaseMicroAdapter<MicroPostListBean, MicroPostListViewHolder> {

    public MicroPostListAdapter(Context context, MicroPostListBean componentData) {
        super(context, componentData);
    }

    @Override
    public void onBindViewHolder(MicroPostListViewHolder holder, int position) {
        // A fresh inner adapter is built on every bind and receives this adapter, so the posts'
        // clicks and exposure are reported through it; this adapter is also set as its parent
        // listener.
        BaseMicroRecyclerAdapter<MicroPostRecyclerViewHolder> recyclerAdapter = new MicroPostRecyclerAdapter(context, componentData, this);
        recyclerAdapter.setParentListener(this);
        holder.attachAdapter(recyclerAdapter);
    }

    @Override
    public int getItemCount() {
        // There is always one row, because the posts scroll sideways inside it rather than
        // appearing as separate outer items.
        return 1;
    }

    @NonNull
    @Override
    public MicroPostListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.library_micro_layout_recyclerview_post, parent, false);
        return new MicroPostListViewHolder(view);
    }
}
