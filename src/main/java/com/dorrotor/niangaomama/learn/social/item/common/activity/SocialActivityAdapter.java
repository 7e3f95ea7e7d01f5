/*
 * Plain RecyclerView adapter that shows one SocialActivityItemView per activity bean. It keeps its
 * own copy of the list, and binding is left to SocialActivityViewHolder, indexed by position.
 * updateData replaces the whole list and refreshes every row. getItemCount logs on every call.
 */
package com.dorrotor.niangaomama.learn.social.item.common.activity;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;
import com.dorrotor.niangaomama.learn.social.widget.SocialActivityItemView;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class SocialActivityAdapter extends RecyclerView.Adapter<SocialActivityViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    public List<SocialCommonActivityBean> beans = new ArrayList<>();

    public SocialActivityAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        // RecyclerView calls this repeatedly during layout, so one refresh can write this log line
        // many times.
        NLog.info("social_activity", "SocialActivityAdapter getItemCount -> " + beans.size());
        return beans.size();
    }

    @Override
    public void onBindViewHolder(@NonNull SocialActivityViewHolder holder, int position) {
        // position is always below beans.size(), because that size is what getItemCount reports.
        holder.bind(beans.get(position));
    }

    @NonNull
    @Override
    public SocialActivityViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of this layout must be a SocialActivityItemView, or the cast throws
        // ClassCastException.
        SocialActivityItemView itemView = (SocialActivityItemView) inflater.inflate(
                R.layout.learn_social_activity_item_view,
                parent,
                false
        );
        return new SocialActivityViewHolder(itemView);
    }

    /**
     * beanList must be non-null, since size() is read first. Its elements are copied into beans,
     * so later changes to the caller's list do not reach this adapter.
     */
    public void updateData(List<SocialCommonActivityBean> beanList) {
        beans.clear();
        NLog.info("social_activity", "SocialActivityAdapter updateData -> beanList.size() = " + beanList.size());

        if (beanList.size() > 0) {
            beans.addAll(beanList);
        }

        notifyDataSetChanged();
    }
}
