/*
 * RecyclerView adapter for the activity list. It picks one of two item holders by activity type,
 * remembers which activity is in progress, and sends item taps back to the screen through
 * SignActivityListView. setData replaces the whole list and rescans for the in-progress item, so
 * currentActivity always reflects the most recent data. The secondary tap passes it along when
 * asking the screen to join or switch.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.niangaomama.learn.sign.SignTracker;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.Activity21ItemViewHolder;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.Activity300ItemViewHolder;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.BaseActivityItemViewHolder;
import com.ralvavan.niangaomama.R;

import signactivity.SignActivityListView;

import java.util.ArrayList;
import java.util.List;

public class SignActivityListAdApter extends RecyclerView.Adapter<BaseActivityItemViewHolder> implements BaseActivityItemViewHolder.OnItemActionListener {

    public Context context;
    public SignActivityListView callback;

    /**
     * First item with activity status 2 in the latest data, or null if there is none. It is passed
     * as current to updateActivityItems.
     */
    public UserActivityListRes.DataBean currentActivity = null;

    public List<UserActivityListRes.DataBean> activityList = new ArrayList<>();

    public SignActivityListAdApter(Context context, SignActivityListView callback) {
        this.context = context;
        this.callback = callback;
    }

    @Override
    public int getItemCount() {
        return activityList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Types 2 and 3 share view type 2, which uses Activity300ItemViewHolder. Type 1 and any
        // other type use view type 1.
        UserActivityListRes.DataBean data = activityList.get(position);
        if (data.getActivityType() == 2 || data.getActivityType() == 3) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onPrimaryZoneClick(UserActivityListRes.DataBean data) {
        callback.showSignDays(data.getActivityType());
        SignTracker.trackRewardClick("活动规则");
    }

    @Override
    public void onSecondaryZoneClick(UserActivityListRes.DataBean data) {
        // Status 0 shows a toast. Status 1 asks the screen to join or switch and tracks the tap by
        // type. Status 10 calls showEmptyView. Statuses 2 to 4 open the detail page by
        // subscription id. Any other status does nothing.
        int status = data.getActivityStatus();
        if (status == 0) {
            ToastUtils.showDefaultToast("没有资格");
        } else if (status == 1) {
            callback.updateActivityItems(data, currentActivity);
            trackJoinClick(data);
        } else if(status == 10){
            callback.showEmptyView();
        } else if (status == 2 || status == 3 || status == 4){
            LearnRouter.buildSignActivityDetail(true, data.getSubscriptionId()).navigation();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseActivityItemViewHolder holder, int position) {
        holder.bindData(activityList.get(position));
    }

    @NonNull
    @Override
    public BaseActivityItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both view types inflate the same item layout; only the holder class differs.
        View convertView = LayoutInflater.from(context).inflate(R.layout.learn_reward_list_item, parent, false);
        if (viewType == 1) {
            return new Activity21ItemViewHolder(convertView, this);
        }

        return new Activity300ItemViewHolder(convertView, this);
    }

    public final void trackJoinClick(UserActivityListRes.DataBean data) {
        int activityType = data.getActivityType();
        String description = "";
        // An unknown type is tracked with an empty description.
        if (activityType == 1) {
            description = "立即参与-21天";
        } else if (activityType == 3) {
            description = "立即参与-100天";
        } else if (activityType == 2) {
            description = "立即参与-300天";
        }
        SignTracker.trackRewardClick(description);
    }

    public void setData(List<UserActivityListRes.DataBean> activities) {
        // Reset first, so new data without an in-progress item leaves nothing remembered.
        currentActivity = null;

        // Null or empty input just clears the list and refreshes.
        if (activities == null || activities.size() <= 0) {
            activityList.clear();
            if (activities != null) {
                activityList.addAll(activities);
            }
            notifyDataSetChanged();

            return;
        }

        for (UserActivityListRes.DataBean item : activities) {
            // Only the first status-2 item counts; any later ones are ignored.
            if (item.getActivityStatus() == 2) {
                currentActivity = item;
                break;
            }
        }

        activityList.clear();
        activityList.addAll(activities);

        notifyDataSetChanged();
    }
}
