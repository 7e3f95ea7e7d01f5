/*
 * Binds one topic card in a staggered list: the topic title, a participant count line and up to
 * three participant avatars, and forwards a tap on the card to the callback. Each bind first looks
 * up the views from the holder, then wires the click listener, then fills the views from the
 * item's data, so the view fields are only valid after findViews has run for that holder. Every
 * avatar slot and the more icon are hidden again at the start of each bind, so a recycled holder
 * never shows a previous topic's avatars.
 */
package com.dorrotor.base_lib.common.staggered.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.Locale;

import topic.MultiStaggerTopicCallback;
import adapter.RecyclerItem;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

/**
 * 瀑布流话题组件
 */
public class MultiStaggerTopicComponent extends RecyclerItem<MultiStaggerTopicBean, MultiStaggerTopicCallback> implements View.OnClickListener {

    /**
     * Taps on this container are the only clicks the handler turns into a callback.
     */
    public RelativeLayout topicContainer;

    public ImageView avatar1;
    public ImageView avatar2;
    public ImageView avatar3;
    public LinearLayout avatarContainer;
    public ImageView moreAvatar; //更多的图标

    public TextView topicTitle;
    public TextView participateNum;

    public MultiStaggerTopicComponent(Context context, MultiStaggerTopicBean topicBean, MultiStaggerTopicCallback presenter) {
        super(context, topicBean, presenter);
    }

    @Override
    public int getLayoutType() {
        return R.layout.base_component_multi_stagger_topic;
    }

    @Override
    public void bindViewHolder(BaseHolder holder, int position) {
        // Must run before the other two steps, because setClickListener and bindTopic use the view
        // fields it assigns from this holder.
        findViews(holder);
        setClickListener();
        bindTopic(data);
    }

    public final void bindTopic(MultiStaggerTopicBean topicBean) {
        String title = topicBean.getTopicName();
        long participate = topicBean.getParticipateNum();

        setTopicTitle(TextViewUtils.nullToEmpty(title));
        setParticipateNum(participate);

        ArrayList<MultiStaggerTopicBean.CommonStaggeredTopicUserBean> user = topicBean.getUsers();
        // An empty user list hides the whole avatar row; otherwise the row shows and the slots
        // below are filled one by one.
        boolean isEmpty = CollectionUtils.sizeOf(user) == 0;
        setAvatarContainerVisible(!isEmpty);
        // All three slots and the more icon start hidden, so a recycled card only shows the
        // avatars of the current topic.
        setAvatarVisible(avatar1, false);
        setAvatarVisible(avatar2, false);
        setAvatarVisible(avatar3, false);
        setMoreVisible(false);
        // Only the first three users get a slot and later users are skipped. With two users, slots
        // one and two show and the more icon stays hidden; with five users, all three slots and
        // the more icon show.
        for (int idx = 0; idx < CollectionUtils.sizeOf(user); idx++) {
            MultiStaggerTopicBean.CommonStaggeredTopicUserBean person = user.get(idx);
            if (idx == 0) {
                setAvatarVisible(avatar1, true);
                loadAvatar(context, avatar1, person.getUserAvatar());
            } else if (idx == 1) {
                setAvatarVisible(avatar2, true);
                loadAvatar(context, avatar2, person.getUserAvatar());
            } else if (idx == 2) {
                setAvatarVisible(avatar3, true);
                // The more icon appears as soon as a third user exists, so a list of exactly three
                // users also shows it.
                setMoreVisible(true);
                loadAvatar(context, avatar3, person.getUserAvatar());
            }

        }

    }

    public void setClickListener() {
        topicContainer.setOnClickListener(this);
    }

    public void findViews(BaseHolder holder) {
        avatar1 = holder.itemView.findViewById(R.id.iv_component_avator1);
        avatar2 = holder.itemView.findViewById(R.id.iv_component_avator2);
        avatar3 = holder.itemView.findViewById(R.id.iv_component_avator3);
        avatarContainer = holder.itemView.findViewById(R.id.ll_component_avator_container);
        moreAvatar = holder.itemView.findViewById(R.id.iv_component_avator_more);
        topicTitle = holder.itemView.findViewById(R.id.tv_component_topic_title);
        participateNum = holder.itemView.findViewById(R.id.tv_component_topic_participate_num);
        topicContainer = holder.itemView.findViewById(R.id.ll_topic_container);
    }

    /**
     * 参与人数
     */
    public void setParticipateNum(long num) {
        // Zero shows a fixed placeholder; any other value, including a negative one, goes through
        // formatCount and the fixed Locale.CHINA format.
        if (num == 0) {
            participateNum.setText("还没人参与话题");
        } else {
            participateNum.setText(String.format(Locale.CHINA, "参与人数:%s", NumberFormatUtils.formatCount(num)));
        }
    }

    /**
     * 话题文字标题
     */
    public void setTopicTitle(String title) {
        topicTitle.setText(TextViewUtils.nullToEmpty(title));
    }

    /**
     * 加载头像image
     */
    public void loadAvatar(Context context, ImageView avatar, String url) {
        // Loading is skipped when isActivityDestroyed reports true for this context, and the image
        // view then keeps whatever it showed before.
        if (!ActivityStackUtils.isActivityDestroyed(context)) {
            ImageLoader.with(avatar).load(url).apply(ImageOptions.defaults(context)).into(avatar);
        }
    }

    /**
     * 设置头像可见性
     */
    public void setAvatarVisible(ImageView avatar, boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden slot takes no space in the avatar row.
        avatar.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 设置头像容器
     */
    public void setAvatarContainerVisible(boolean isVisible) {
        if (isVisible) {
            avatarContainer.setVisibility(View.VISIBLE);
        } else {
            avatarContainer.setVisibility(View.GONE);
        }
    }

    /**
     * 设置more更多头像
     */
    public void setMoreVisible(boolean isVisible) {
        if (isVisible) {
            moreAvatar.setVisibility(View.VISIBLE);
        } else {
            moreAvatar.setVisibility(View.GONE);
        }
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the topic container's id reaches the callback, and only when a presenter was given;
        // the tracking call below runs for every click.
        if (v.getId() == R.id.ll_topic_container) {
            if (presenter != null) {
                presenter.onTopicLoaded(data);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }
}
