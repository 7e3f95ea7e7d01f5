/*
 * Adapter for the horizontal reward list in an Activity21 row; it keeps its own list of reward
 * records and binds each one to an Activity21BottomViewHolder inflated from the reward item
 * layout. setRewardRecords replaces the whole list and refreshes every item.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom.activity21;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class Activity21BottomAdapter extends RecyclerView.Adapter<Activity21BottomViewHolder> {
    public List<UserActivityListRes.RewardRecordBean> rewardRecords = new ArrayList<>();
    public Context context;

    public Activity21BottomAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // Logs the count on every call, and RecyclerView calls this repeatedly during layout.
        NLog.info("Activity21BottomAdapter", "getItemCount(）= " + rewardRecords.size());
        return rewardRecords.size();
    }

    @Override
    public void onBindViewHolder(@NonNull Activity21BottomViewHolder holder, int position) {
        holder.bindRecord(rewardRecords.get(position));
    }

    @NonNull
    @Override
    public Activity21BottomViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(context).inflate(R.layout.learn_sign_activity_list_item_21_bottom_reward_item, parent, false);
        return new Activity21BottomViewHolder(view);
    }

    public void setRewardRecords(List<UserActivityListRes.RewardRecordBean> record) {
        // Records are copied into the owned list, so later changes to the caller's list do not
        // show; a null or empty argument just leaves the list empty.
        this.rewardRecords.clear();
        if (record != null && record.size() > 0) {
            this.rewardRecords.addAll(record);
        }
        notifyDataSetChanged();
    }
}
