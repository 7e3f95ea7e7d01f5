/*
 * Binds a list row whose bottom area shows reward records through an Activity21BottomAdapter, on
 * top of the shared row binding.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item;

import android.view.View;

import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom.activity21.Activity21BottomAdapter;
import com.ralvavan.niangaomama.R;

public class Activity21ItemViewHolder extends BaseActivityItemViewHolder {

    public final Activity21BottomAdapter bottomAdapter;

    public Activity21ItemViewHolder(View itemView, OnItemActionListener listener) {
        super(itemView, listener);
        // The adapter is created once per holder and installed on the base class's bottom view;
        // each bindData only swaps its records.
        bottomAdapter = new Activity21BottomAdapter(itemView.getContext());
        bottomView.setAdapter(bottomAdapter);
    }

    @Override
    public void bindData(UserActivityListRes.DataBean data) {
        // The shared top and bottom parts are bound first, then this row's background and records.
        super.bindData(data);
        contentLayout.setBackgroundResource(R.drawable.learn_reward_list_item_bg_21);
        bottomAdapter.setRewardRecords(data.getRewardRecordList());
    }
}
