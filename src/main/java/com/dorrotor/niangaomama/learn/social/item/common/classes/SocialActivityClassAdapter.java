/*
 * RecyclerView adapter for class rows: one SocialActivityClassItemView per SocialCommonClassBean,
 * with binding done by SocialActivityClassViewHolder by position. updateData replaces the stored
 * list and refreshes. Unlike SocialActivityAdapter, it accepts a null list.
 */
package com.dorrotor.niangaomama.learn.social.item.common.classes;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonClassBean;
import com.dorrotor.niangaomama.learn.social.widget.SocialActivityClassItemView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class SocialActivityClassAdapter extends RecyclerView.Adapter<SocialActivityClassViewHolder> {

    public Context context;
    public LayoutInflater inflater;
    public List<SocialCommonClassBean> beans = new ArrayList<>();

    public SocialActivityClassAdapter(Context context) {
        this.context = context;
        // Asking the context for LAYOUT_INFLATER_SERVICE returns a LayoutInflater, the same kind
        // of object LayoutInflater.from gives.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getItemCount() {
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SocialActivityClassViewHolder holder, int position) {
        holder.bind(beans.get(position));
    }

    @NonNull
    @Override
    public SocialActivityClassViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of this layout must be a SocialActivityClassItemView, or the cast throws
        // ClassCastException.
        SocialActivityClassItemView itemView = (SocialActivityClassItemView) inflater.inflate(
                R.layout.learn_social_class_item_view,
                parent,
                false
        );
        return new SocialActivityClassViewHolder(itemView);
    }

    /**
     * A null or empty argument clears the list and leaves zero rows; otherwise the elements are
     * copied into beans.
     */
    public void updateData(List<SocialCommonClassBean> beanList) {
        beans.clear();
        if (beanList != null && beanList.size() > 0) {
            beans.addAll(beanList);
        }

        notifyDataSetChanged();
    }
}
