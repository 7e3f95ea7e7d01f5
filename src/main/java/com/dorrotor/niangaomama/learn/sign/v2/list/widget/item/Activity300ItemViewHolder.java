/*
 * Binds a list row whose bottom area shows a cash amount and reward records through an
 * Activity300BottomAdapter, and picks the row background from the activity type.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item;

import android.view.View;

import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom.activity300.Activity300BottomAdapter;
import com.ralvavan.niangaomama.R;

public class Activity300ItemViewHolder extends BaseActivityItemViewHolder {
    public final Activity300BottomAdapter bottomAdapter;

    public Activity300ItemViewHolder(View itemView, OnItemActionListener listener) {
        super(itemView, listener);
        bottomAdapter = new Activity300BottomAdapter(itemView.getContext());
        bottomView.setAdapter(bottomAdapter);
    }

    @Override
    public void bindData(UserActivityListRes.DataBean data) {
        super.bindData(data);

        // Type 3 and type 2 each get their own background; any other type sets none, so a recycled
        // row keeps the background from its previous item.
        if (data.getActivityType() == 3) {
            contentLayout.setBackgroundResource(R.drawable.learn_reward_list_item_bg_100);
        } else if (data.getActivityType() == 2) {
            contentLayout.setBackgroundResource(R.drawable.learn_reward_list_item_bg_300);
        }
        bottomAdapter.setRewards(data.getCash(), data.getRewardRecordList());
    }
}
