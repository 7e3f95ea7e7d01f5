/*
 * Binds one topic search-result row. It fills a photo, title, participation count and hot badge
 * from a TopicBean, and reports taps on the row to the pick listener. The base class supplies the
 * context, bean and listener, and getLayoutId names the row layout. On every bind, onBindView
 * looks the views up again, stores them in the public fields and fills them. Views that are only
 * changed under a condition keep whatever state the layout or an earlier bind gave them.
 */
package com.dorrotor.app.post.picktag.topic.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.dorrotor.app.post.picktag.base.IPickResultItemListener;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.common.adapter.BaseViewBinder;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.NumberFormatterUtils;
import com.dorrotor.base_lib.utils.glide.GlideHelper;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;

public class PickTopicViewBinder extends BaseViewBinder<TopicBean, IPickResultItemListener> implements View.OnClickListener {

    public RelativeLayout rlLayout;

    public ImageView ivPhoto;
    public TextView  tvTitle;

    public TextView  tvNum;
    public ImageView ivHot;
    public TextView tvNormal;

    public PickTopicViewBinder(Context context, TopicBean bean, IPickResultItemListener baseAdapter) {
        super(context, bean, baseAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_pick_search_item_topic;
    }

    @Override
    public void onBindView(BaseHolder holder, int position) {
        rlLayout = (RelativeLayout)holder.findViewById(R.id.rl_add_topic_layout);

        ivPhoto = (ImageView)holder.findViewById(R.id.iv_add_topic_photo);
        tvTitle = (TextView)holder.findViewById(R.id.tv_add_topic_title);

        tvNum = (TextView)holder.findViewById(R.id.tv_add_topic_num);
        ivHot = (ImageView)holder.findViewById(R.id.iv_add_topic_hot);
        tvNormal = (TextView)holder.findViewById(R.id.tv_add_topic_normal);
        // The listener is attached before the null check, so a row with a null bean still reports
        // clicks and passes null to onResultItemClick.
        rlLayout.setOnClickListener(this);

        if (null == bean) {
            return;
        }

        // Glide loads only while the context is not destroyed. A null image clears the photo, but
        // a non-null image with a destroyed context leaves the view as it was.
        if (null != bean.getImage() && !ActivityUtils.isDestroy(context)) {
            Glide.with(context).load(bean.getImage()).
                    apply(GlideHelper.getNormalOptions(context).centerCrop()).into(ivPhoto);
        } else if (null == bean.getImage()) {
            ivPhoto.setImageDrawable(null);
        }

        // With a null or empty name, the title's visibility and text are not touched, so they stay
        // as the layout or a previous bind left them.
        if (null != bean.getTopicName() && bean.getTopicName().length() > 0) {
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(bean.getTopicName());
        }

        // A null or zero count hides the number and switches to the no-participants text.
        // Otherwise the count goes through formatNumToWanType and is followed by the participants
        // text.
        if (null != bean.getParticipateNum() && bean.getParticipateNum() != 0) {
            tvNum.setVisibility(View.VISIBLE);
            int participateNum = bean.getParticipateNum();
            tvNum.setText(NumberFormatterUtils.formatNumToWanType(participateNum));
            tvNormal.setText("人参与讨论");
        } else {
            tvNum.setVisibility(View.GONE);
            tvNormal.setText("还没有人参与");
        }

        // isHotTopic() is a Boolean here, so null is treated the same as false and hides the
        // badge.
        if (null != bean.isHotTopic() && bean.isHotTopic()) {
            ivHot.setVisibility(View.VISIBLE);
        } else {
            ivHot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.rl_add_topic_layout) {
            if (null != listener) {
                listener.onResultItemClick(bean);
            }
        }
        // Tracking runs for every click, including clicks whose view id is not the row layout.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

}
