/*
 * Binds one topic row in a pick list and reports a tap on it to the owning callback.
 * bindViewHolder looks up the row's views on each bind and attaches the click listener. It then
 * fills the image, title, participant count and hot badge from data. onClick hands data to
 * presenter.onResult.
 */
package ui.topic;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.common.adapter.BaseHolder;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import adapter.RecyclerItem;
import app.search.ResultCallback;
import media.glide.ImageLoader;
import media.glide.ImageOptions;

public class TopicAddItem extends RecyclerItem<TopicBean, ResultCallback<TopicBean>> implements View.OnClickListener{
    public RelativeLayout topicLayout ;
    public ImageView  topicPhoto;
    public TextView   titleView;
    public TextView   numView;
    public ImageView hotIcon;
    public TextView tv_add_topic_normal;

    public TopicAddItem(Context context,TopicBean content, ResultCallback<TopicBean> presenter) {
        super(context,content, presenter);
    }


    @Override
    public int getLayoutType() {
        return R.layout.base_pick_search_item_topic;
    }

    @Override
    public void bindViewHolder(BaseHolder baseHolder,final int position) {
        topicLayout = (RelativeLayout) baseHolder.getView(R.id.rl_add_topic_layout);
        topicPhoto = (ImageView) baseHolder.getView(R.id.iv_add_topic_photo);
        titleView = (TextView) baseHolder.getView(R.id.tv_add_topic_title);
        numView = (TextView) baseHolder.getView(R.id.tv_add_topic_num);
        hotIcon = (ImageView) baseHolder.getView(R.id.iv_add_topic_hot);
        tv_add_topic_normal=(TextView) baseHolder.getView(R.id.tv_add_topic_normal);
        // The listener is attached before the null check, so the row can still be tapped when data
        // is null, and onResult then receives null.
        topicLayout.setOnClickListener(this);

        if (null==data){
            return;
        }

        if (data.getImage() != null) {
            // With a destroyed context, ImageLoader is not called at all.
            if (!ActivityStackUtils.isContextDestroyed(context)) {
                //设置显示图片
                ImageLoader.with(context)
                        .load(data.getImage())
                        .apply(ImageOptions.with(context)
                                .centerCrop())
                        .into(topicPhoto);
            }
        } else {
            // Clearing the drawable keeps an image from an earlier bind of this view from staying
            // on screen.
            topicPhoto.setImageDrawable(null);
        }

        // The title is only made visible and set when the name is non-empty.
        if (data.getTopicName() != null && !data.getTopicName().isEmpty()) {
            titleView.setVisibility(View.VISIBLE);
            titleView.setText(data.getTopicName()); }

        // A null or zero count hides the number and switches the label text. Any other value,
        // negative included, is formatted and shown.
        if ((null!=data.getParticipateNum() && data.getParticipateNum() != 0)) {
            numView.setVisibility(View.VISIBLE);
            numView.setText(NumberFormatUtils.formatTenThousandCompact(data.getParticipateNum()));
            tv_add_topic_normal.setText("人参与讨论");
        } else {
            numView.setVisibility(View.GONE);
            tv_add_topic_normal.setText("还没有人参与");
        }

        // isHotTopic returns a Boolean, and null counts as not hot.
        if (data.isHotTopic() != null && data.isHotTopic()){
            hotIcon.setVisibility(View.VISIBLE);
        }else {
            hotIcon.setVisibility(View.GONE);
        }
    }


    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // The id check limits onResult to taps on the row layout.
        if (view.getId() == R.id.rl_add_topic_layout) {
            if (null != presenter){
                presenter.onResult(data);
            }
        }
        // Every click is passed to the analytics tracker, whatever view was tapped.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
