/*
 * Holds the views of one topic row, looked up once at construction from the inflated item layout.
 * bind stores the click listener and the row's PostTopicItem and makes this holder the container's
 * click handler. A tap on that container forwards the stored item to the listener, and each click
 * is also reported to the Sensors Data auto-track helper.
 */
package mall.dorrotor.com.home.topic.list.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.PostTopicItem;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import topics.TopicClickListener;

public class TopicListViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener{
    public ImageView coverImage,hotIcon;
    public TextView titleView,bodyView,numberView,normalText;
    public LinearLayout containerLayout;
    public TopicClickListener listener;
    public PostTopicItem item;

    public TopicListViewHolder(View itemView) {
        super(itemView);
        initViews();
    }

    /**
     * Runs from the constructor, so all fields are set before the first bind.
     */
    public final void initViews() {
        coverImage=itemView.findViewById(R.id.iv_topic_photo);
        titleView=itemView.findViewById(R.id.tv_topic_title);
        bodyView=itemView.findViewById(R.id.tv_topic_body);
        numberView=itemView.findViewById(R.id.tv_topic_number);
        containerLayout=itemView.findViewById(R.id.ll_topic_layout);
        hotIcon=itemView.findViewById(R.id.iv_topic_hot);
        normalText=itemView.findViewById(R.id.tv_topic_normal);

    }
    /**
     * Runs on every bind, so a recycled holder replaces the previous row's listener and item, and
     * a click reports the most recently bound item.
     */
    public void bind(TopicClickListener listener,PostTopicItem item){
        this.listener=listener;
        this.item=item;
        containerLayout.setOnClickListener(this);
    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.ll_topic_layout){
            listener.onTopicClick(item);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
