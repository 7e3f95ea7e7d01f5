/*
 * Holds the views shared by every reward list row: a content layout, a top view and a bottom view
 * found by id. bindData stores the item, converts it with SignActivityConverter into a top bean
 * and a LabelStyle, and binds each part; subclasses call it first and then add their own
 * background and bottom adapter. Taps on the top view's two zones are reported to an
 * OnItemActionListener as primary or secondary zone clicks.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.bottom.ActivityItemBottomView;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top.ActivityItemTopBean;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top.ActivityItemTopView;
import com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top.DefaultZoneClickListener;
import com.ralvavan.niangaomama.R;

import signactivity.SignActivityConverter;
import ui.style.LabelStyle;

public class BaseActivityItemViewHolder extends RecyclerView.ViewHolder {
    public LinearLayout contentLayout;

    public ActivityItemTopView topView;
    public ActivityItemBottomView bottomView;

    public UserActivityListRes.DataBean data;
    public OnItemActionListener itemListener;

    public BaseActivityItemViewHolder(View itemView, OnItemActionListener listener) {
        super(itemView);

        itemListener = listener;

        contentLayout = itemView.findViewById(R.id.learn_reward_list_item_content);

        topView = itemView.findViewById(R.id.learn_reward_list_item_top);
        bottomView = itemView.findViewById(R.id.learn_reward_list_item_bottom);

        // The zone listener is attached once but reads the data field at tap time, so each tap
        // reports the item most recently bound; a tap before the first bindData passes null.
        topView.setZoneClickListener(new DefaultZoneClickListener() {
            @Override
            public void onRuleClick() {
                if (itemListener != null) {
                    itemListener.onPrimaryZoneClick(data);
                }
            }

            @Override
            public void onBtnClick() {
                if (itemListener != null) {
                    itemListener.onSecondaryZoneClick(data);
                }
            }
        });
    }

    public void bindData(UserActivityListRes.DataBean data) {
        // Stored before the views are bound so that later taps resolve to this item.
        this.data = data;
        ActivityItemTopBean top = SignActivityConverter.buildTopBean(data);
        LabelStyle bottomModel = SignActivityConverter.buildListItem(data);

        topView.bind(top);
        bottomView.bindModel(bottomModel);
    }

    public interface OnItemActionListener {
        void onPrimaryZoneClick(UserActivityListRes.DataBean data);
        void onSecondaryZoneClick(UserActivityListRes.DataBean data);
    }
}
