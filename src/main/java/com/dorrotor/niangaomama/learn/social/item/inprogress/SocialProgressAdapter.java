/*
 * A vlayout section adapter that shows its whole bean list as one row rather than one row per
 * bean. getItemCount returns 1 when the list is non-empty and 0 otherwise. onCreateViewHolder
 * inflates a SocialProgressView, and onBindViewHolder hands the full list to the holder.
 */
package com.dorrotor.niangaomama.learn.social.item.inprogress;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class SocialProgressAdapter extends DelegateAdapter.Adapter<SocialProgressViewHolder> {
    public LayoutInflater inflater;
    /**
     * Filled only by updateData, which replaces the contents in place.
     */
    public List<SocialCommonActivityBean> beans = new ArrayList<>();

    public SocialProgressAdapter(Context context){
        inflater = LayoutInflater.from(context);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public int getItemCount() {
        // all beans are shown inside a single item
        int size = beans.size() > 0 ? 1 : 0;
        // With three beans this logs 1, and with none it logs 0, which removes the section.
        NLog.info("social_activity", "SocialProgressAdapter getItemCount = " + size);
        return size;
    }

    @Override
    public void onBindViewHolder(@NonNull SocialProgressViewHolder holder, int position) {
        // Position is ignored because the single row always renders the whole list.
        holder.bindData(beans);
    }

    @NonNull
    @Override
    public SocialProgressViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The cast requires the root of this layout to be a SocialProgressView.
        SocialProgressView view = (SocialProgressView) inflater.inflate(R.layout.learn_activity_social_list_item_progress, parent,false);
        return new SocialProgressViewHolder(view);
    }

    /**
     * Clears first, so null or empty input leaves the list empty and the item count at 0;
     * notifyDataSetChanged runs in every case.
     */
    public void updateData(List<SocialCommonActivityBean> data) {
        beans.clear();
        if (null != data && data.size() > 0) {
            beans.addAll(data);
            NLog.info("social_activity", "mDataList.addAll()");
        }
        notifyDataSetChanged();
    }
}
