/*
 * Adds the past-activities section to the outer DelegateAdapter. The whole list is bound as a
 * single row, and SocialAgoView lays that row out with its own nested list. updateData replaces
 * the stored beans and refreshes. When the list is empty, the item count drops to zero and the
 * section takes no space.
 */
package com.dorrotor.niangaomama.learn.social.item.ago;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class SocialAgoAdapter extends DelegateAdapter.Adapter<SocialAgoViewHolder> {

    public LayoutInflater inflater;
    public Context context;
    /**
     * This list is cleared and refilled in place, so each bind passes the same list instance to
     * the holder.
     */
    public List<SocialCommonActivityBean> beans = new ArrayList<>();

    public SocialAgoAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    // The whole past-activity section is a single item, shown only when there is data
    @Override
    public int getItemCount() {
        return beans.size() > 0 ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper, because the section is at most one full-width row.
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull SocialAgoViewHolder holder, int position) {
        holder.bind(beans);
    }

    @NonNull
    @Override
    public SocialAgoViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The root of this layout must be a SocialAgoView, or the cast throws ClassCastException.
        SocialAgoView itemView = (SocialAgoView) inflater.inflate(
                R.layout.learn_activity_social_list_item_ago,
                parent,
                false
        );
        return new SocialAgoViewHolder(itemView);
    }

    /**
     * Null or empty input leaves beans empty, so getItemCount returns 0 and the section
     * disappears.
     */
    public void updateData(List<SocialCommonActivityBean> beanList) {
        beans.clear();
        if (beanList != null && beanList.size() > 0) {
            beans.addAll(beanList);
        }

        notifyDataSetChanged();
    }
}
