/*
 * Backs the horizontal strip of images inside one post row, with one item per URL in pictures.
 * setPictures stores the list reference and does not notify; the caller refreshes the adapter.
 * Each item holder gets the shared PlaybackListener plus the whole list and its own index.
 */
package com.dorrotor.niangaomama.math.course.fragment.interaction.postlist.picture;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import java.util.List;

import app.playback2.PlaybackListener;

/**
 * 多图布局
 */
public class MathPostListPictureAdapter extends RecyclerView.Adapter<MathPostListPictureViewHolder> {
    public Context context;
    public List<String> pictures;
    public PlaybackListener listener;

    public MathPostListPictureAdapter(Context context, PlaybackListener listener) {
        this.context = context;
        this.listener = listener;
    }

    @Override
    public int getItemCount() {
        // Zero items until setPictures stores a list.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public void onBindViewHolder(MathPostListPictureViewHolder holder, int position) {
        // The whole list goes along with the position so a tapped item can report its index in
        // context.
        holder.bind(position, pictures);
    }

    @Override
    public MathPostListPictureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.math_interaction_post_list_picture_item, parent, false);
        return new MathPostListPictureViewHolder(root, listener);
    }

    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
