/*
 * Binds a list of topic records into rows of a vlayout DelegateAdapter, laid out as a single
 * linear column. onCreateViewHolder inflates each row. onBindViewHolder fills the cover, title,
 * introduction, participant count and hot icon from the TopicBean at that position. It then hands
 * the holder a PostTopicItem with the topic's id and name, with this adapter as the click
 * listener. A tap on the row calls back onTopicClick, which opens the topic detail route and
 * records a tracking node with the topic name.
 */
package mall.dorrotor.com.home.topic.list.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.PostTopicItem;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.TopicRouter;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import topics.TopicClickListener;

import app.trace.CategoryTracker;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import java.util.ArrayList;
import java.util.List;

public class TopicListAdapter extends DelegateAdapter.Adapter<TopicListViewHolder> implements TopicClickListener {

    public final Context context;
    public List<TopicBean> topics;

    public TopicListAdapter(Context context, List<TopicBean> topics) {
        this.context = context;
        this.topics=topics;
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty, so no rows are requested instead of failing.
        return topics==null?0:topics.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    /**
     * Returns a new LinearLayoutHelper on each call; onCreateLayoutHelper delegates here.
     */
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull TopicListViewHolder holder, int position) {
        if(topics == null) return;
        TopicBean topic=topics.get(position);
        if(topic == null) return;
        // The image is loaded, center-cropped, only while the context is still alive; with a
        // destroyed context nothing is loaded and the view keeps whatever it had. A null image
        // clears the view so a recycled row does not show another topic's cover.
        if (topic.getImage() != null && !ActivityStackUtils.isContextDestroyed(context)) {
            ImageLoader.with(context).load(topic.getImage()).apply(ImageOptions.defaultOptions(context).centerCrop()).into(holder.coverImage);
        } else if (topic.getImage() == null) {
            holder.coverImage.setImageDrawable(null);
        }
        if (topic.getTopicName() != null && !topic.getTopicName().isEmpty()) {
            holder.titleView.setVisibility(View.VISIBLE);
            holder.titleView.setText(topic.getTopicName());
            holder.titleView.setMaxLines(1);
            holder.titleView.setEllipsize(TextUtils.TruncateAt.END);
        } else {
            holder.titleView.setVisibility(View.GONE);
        }

        //设置介绍  最多显示三行
        if (topic.getIntroduction() != null) {
            // The introduction gets two lines when a title is shown and three when it is not; both
            // cases truncate with a trailing ellipsis.
            if (topic.getTopicName() != null && !topic.getTopicName().isEmpty()) {
                holder.bodyView.setText(topic.getIntroduction());
                // 标题存在时，介绍文字控制在2行内
                holder.bodyView.setMaxLines(2);
                holder.bodyView.setEllipsize(TextUtils.TruncateAt.END);
            } else {
                holder.bodyView.setText(topic.getIntroduction());
                // 标题不存在时，介绍文字控制在3行内
                holder.bodyView.setMaxLines(3);
                holder.bodyView.setEllipsize(TextUtils.TruncateAt.END);
            }
        }

            // 显示参与人数或无人参与
        if (topic.getParticipateNum()!=null&&topic.getParticipateNum().intValue() != 0) {
            holder.numberView.setVisibility(View.VISIBLE);
            holder.numberView.setText(String.valueOf(topic.getParticipateNum()));
            holder.normalText.setText("");
        } else {
            holder.numberView.setVisibility(View.GONE);
            holder.normalText.setText("还没有人参与");
        }

        // 热点图标
        if (topic.isHotTopic()!=null){
            if(topic.isHotTopic()){
                holder.hotIcon.setVisibility(View.VISIBLE);
            }else {
                holder.hotIcon.setVisibility(View.GONE);
            }
        }else {
            holder.hotIcon.setVisibility(View.GONE);
        }

        //绑定数据
        PostTopicItem item=new PostTopicItem();
        // Only the id and name are copied, which is all onTopicClick reads from the item.
        item.setTopicId(topic.getTopicId());
        item.setTopicName(topic.getTopicName());
        holder.bind(this,item);
    }

    @NonNull
    @Override
    public TopicListViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.home_item_topic_list, parent, false);
        return new TopicListViewHolder(view);
    }
    public void setTopics(ArrayList<TopicBean> topics){
        this.topics=topics;
    }

    @Override
    public void onTopicClick(PostTopicItem item) {
        TopicRouter.buildTopicDetailRoute(item.getTopicId()).navigation();
        // Errors from tracking are logged and not rethrown, so they do not propagate out of the
        // click handler after navigation has been triggered.
        try{
            CategoryTracker.INSTANCE.trackNode(""+item.getTopicName());
        }catch (Exception e){
            NLog.e(e);
        }
    }
}
