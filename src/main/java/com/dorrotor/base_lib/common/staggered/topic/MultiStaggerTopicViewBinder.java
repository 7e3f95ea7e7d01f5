/*
 * Binds a topic bean into a card showing its title, its participant count and up to three
 * participant avatars with a "more" icon. onBindView looks up the views, registers this binder as
 * the container's click listener, then binds the data. All avatar slots are hidden first and then
 * shown one per user for the first three users. A click on the container opens the topic page
 * through the listener and is also reported to Sensors Data click tracking.
 */
package com.dorrotor.base_lib.common.staggered.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.ralvavan.niangaomama.R;
import com.orhanobut.logger.Logger;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

import java.util.ArrayList;

public class MultiStaggerTopicViewBinder extends BaseViewBinder<MultiStaggerTopicBean, ITopicStaggerListener> implements View.OnClickListener {

    private RelativeLayout rlTopicContainer;
    private LinearLayout llTopicContainer2;
    private ImageView ivTopicAvator1;
    private ImageView ivTopicAvator2;
    private ImageView ivTopicAvator3;
    private TextView tvTopicTitle;
    private TextView tvParticipateNum;
    private LinearLayout llTopicAvatorContainer;
    private ImageView ivTopicAvatorMore;
    int halfScreenWidth;

    public MultiStaggerTopicViewBinder(Context context, MultiStaggerTopicBean multiStaggerTopicBean, ITopicStaggerListener iTopicStaggerListener, int halfScreenWidth) {
        super(context, multiStaggerTopicBean, iTopicStaggerListener);
        this.halfScreenWidth = halfScreenWidth;
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {
        initView(holder);
        initListener();
        bindItemData(bean);
    }

    //界面
    public void initView(BaseHolder holder) {

        // Views are looked up through holder.itemView and cast to their widget types.
        ivTopicAvator1 = (ImageView) holder.itemView.findViewById(R.id.iv_component_avator1);
        ivTopicAvator2 = (ImageView) holder.itemView.findViewById(R.id.iv_component_avator2);
        ivTopicAvator3 = (ImageView) holder.itemView.findViewById(R.id.iv_component_avator3);
        llTopicAvatorContainer = (LinearLayout) holder.itemView.findViewById(R.id.ll_component_avator_container);
        ivTopicAvatorMore = (ImageView) holder.itemView.findViewById(R.id.iv_component_avator_more);
        tvTopicTitle = (TextView) holder.itemView.findViewById(R.id.tv_component_topic_title);
        tvParticipateNum = (TextView) holder.itemView.findViewById(R.id.tv_component_topic_participate_num);
        rlTopicContainer = (RelativeLayout) holder.itemView.findViewById(R.id.ll_topic_container);
        llTopicContainer2 = (LinearLayout) holder.itemView.findViewById(R.id.ll_topic_container2);

    }

    private void bindItemData(MultiStaggerTopicBean mStaggerTopicBean) {
        String topicTitle = mStaggerTopicBean.getTopicName();
        long participateNum = mStaggerTopicBean.getParticipateNum();

        setTopicTitle(StringUtils.notNullToString(topicTitle));
        setTopicParticipateNum(participateNum);

        ArrayList<MultiStaggerTopicBean.CommonStaggeredTopicUserBean> users = mStaggerTopicBean.getUsers();
        int size = CollectionUtils.size(users);
        // A size of 0 hides the whole avatar row; otherwise the row is shown and the slots are
        // filled below.
        if (size == 0) {
            showTopicUserList(false);
        } else {
            showTopicUserList(true);
        }
        // Every slot and the more icon are reset before the loop, so a recycled view does not keep
        // avatars from a topic with more users. For example, after 3 users and then 1, slots 2 and
        // 3 and the more icon end up hidden.
        showTopicUser(ivTopicAvator1, false);
        showTopicUser(ivTopicAvator2, false);
        showTopicUser(ivTopicAvator3, false);
        showTopicUserMore(false);
        // Users after the third are looped over but ignored. The more icon is shown whenever a
        // third user exists, so exactly three users also shows it.
        for (int i = 0; i < CollectionUtils.size(users); i++) {
            MultiStaggerTopicBean.CommonStaggeredTopicUserBean commonStaggeredTopicUserBean = users.get(i);
            String headUrl = commonStaggeredTopicUserBean.getUserAvatar();
            Logger.d("headUrl = " + headUrl);
            if (i == 0) {
                showTopicUser(ivTopicAvator1, true);
                setTopicUser(context, ivTopicAvator1, headUrl);
            } else if (i == 1) {
                showTopicUser(ivTopicAvator2, true);
                setTopicUser(context, ivTopicAvator2, headUrl);
            } else if (i == 2) {
                showTopicUser(ivTopicAvator3, true);
                showTopicUserMore(true);
                setTopicUser(context, ivTopicAvator3, headUrl);
            }
        }
    }

    public void initListener() {
        // Registers this binder itself as the listener. Setting it replaces any listener left on a
        // recycled container view.
        rlTopicContainer.setOnClickListener(this);
    }

    //数据设置
    public void showTopicUserList(boolean isShow) {
        if (isShow) {
            llTopicAvatorContainer.setVisibility(View.VISIBLE);
        } else {
            llTopicAvatorContainer.setVisibility(View.GONE);
        }
    }

    public void setTopicUser(Context context, ImageView ivTopicAvator, String headUrl) {
        // The load is skipped for a destroyed activity, because Glide refuses to start a load for
        // one.
        if (!ActivityUtils.isDestroy(context)) {
            Glide.with(context)
                    .load(headUrl)
                    .apply(GlideHelper.getAvatatOptions(context))
                    .into(ivTopicAvator);
        }
    }

    public void showTopicUser(ImageView ivTopicAvator, boolean isShow) {
        ivTopicAvator.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    public void showTopicUserMore(boolean isShow) {
        if (isShow) {
            ivTopicAvatorMore.setVisibility(View.VISIBLE);
        } else {
            ivTopicAvatorMore.setVisibility(View.GONE);
        }
    }

    public void setTopicTitle(String topicName) {
        tvTopicTitle.setText(StringUtils.notNullToString(topicName));
    }

    public void setTopicParticipateNum(long participateNum) {
        // Zero shows a text saying no one has joined yet; any other count shows a label prefix
        // plus the count from formatNumToWanType.
        if (participateNum == 0) {
            tvParticipateNum.setText("还没人参与话题");
        } else {
            tvParticipateNum.setText("参与人数:" + NumberFormatterUtils.formatNumToWanType(participateNum));
        }
    }


    @Override
    public void onClick(View v) {
        // Only the container opens the topic page, and only when a listener is set.
        if (v.getId() == R.id.ll_topic_container) {
            if (listener != null) {
                listener.openTopicPage(bean);
            }
        }

        // This runs for every click after the listener, reporting the view to Sensors Data click
        // tracking.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_component_multi_stagger_topic;
    }
}
