/*
 * Shows a list of picture URLs in a RecyclerView, one image cell per entry, and hands every cell
 * the same click callback. The list is null until setPictures is called, and getItemCount then
 * reports zero, so no cell is bound before data exists.
 */
package com.dorrotor.niangaomama.learn.index.record.component.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvavan.niangaomama.R;

import common.callback.StringListCallback;

import java.util.List;

public class CSignLogsPictureAdapter extends RecyclerView.Adapter<CSignLogsPictureVH> {
    public Context context;
    public StringListCallback listener;
    public List<String> pictures;

    public CSignLogsPictureAdapter(Context context, StringListCallback listener) {
        this.context = context;
        this.listener = listener;
    }


    @Override
    public int getItemCount() {
        // A null list counts as empty, so binding is never attempted before setPictures supplies
        // the URLs.
        return pictures == null ? 0 : pictures.size();
    }

    @Override
    public void onBindViewHolder(CSignLogsPictureVH holder, int position) {
        // The whole list goes to the holder so a click can report both the index and every URL.
        holder.bind(position, pictures);
    }

    @Override
    public CSignLogsPictureVH onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.learn_component_sign_log_picture_item, parent, false);
        return new CSignLogsPictureVH(view, listener);
    }

    /**
     * Only swaps the reference and does not call any notify method, so callers must refresh the
     * adapter themselves for a new list to be drawn.
     */
    public void setPictures(List<String> pictures) {
        this.pictures = pictures;
    }
}
