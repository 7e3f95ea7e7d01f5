/*
 * Binds up to eight topic cards, and once the list reaches eight topics a ninth slot becomes a
 * load-more cell. Each card loads the topic image with rounded top corners, sets the topic name,
 * and shows either a formatted participant count or a fallback text. The holder receives the click
 * listener when it is created.
 */
package mall.dorrotor.com.home.find.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.NumberUtils;
import com.dorrotor.base_lib.utils.glide.transform.RoundedCornersTransformation;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import mall.dorrotor.com.home.find.edit.view.FindEditRecyclerViewHolder;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import findedit.TopicClickListener;

public class FindEditRecyclerAdapter extends RecyclerView.Adapter<FindEditRecyclerViewHolder> {
    public final Context context;
    public ArrayList<TopicBean> topics;
    public final TopicClickListener topicListener;

    public FindEditRecyclerAdapter(Context context,ArrayList<TopicBean> topics,TopicClickListener topicListener) {
        this.context = context;
        this.topics = topics;
        this.topicListener = topicListener;
    }

    @Override
    public int getItemCount() {
        int count = CollectionUtils.sizeOf(this.topics);
        // Example: 5 topics give 5 rows. 8 topics give 9 rows with the last one as load-more, and
        // 20 topics also give 9, so topics past index 7 are not shown.
        if (count < 8){
            return count;
        }
        return 9;
    }

    @Override
    public void onBindViewHolder(@NonNull FindEditRecyclerViewHolder holder, int position) {
        // Position 8 exists only when there are at least 8 topics, so that cell is the load-more
        // entry. Visibility is restored in the else branch because a recycled holder may have
        // served as the load-more cell.
        if (topics.size() >= 8 && position == 8){
            holder.setItemVisible(false);
            holder.setLoadMoreListener();
            return;
        }else {
            holder.setItemVisible(true);
        }
        holder.setPosition(position);
        if (topics.get(position) == null) {
            return;
        }
        // The image request is skipped when the screen's context is already destroyed.
        if (!ActivityStackUtils.isContextDestroyed(context)){
            ImageLoader.with(context)
                    .load(topics.get(position).getImage())
                    .apply(ImageOptions.defaultOptions(context))
                    .transform(new RoundedCornersTransformation(8, 0, RoundedCornersTransformation.CornerType.TOP))
                    .into(holder.getImageView());
        }
        if (topics.get(position).getTopicName() != null){
            holder.getTitleView().setText(topics.get(position).getTopicName());
        }
        // Both null and zero fall back to the no-participants text; otherwise NumberUtils formats
        // the count.
        if (topics.get(position).getParticipateNum() != null && topics.get(position).getParticipateNum() != 0){
            holder.getParticipantsView().setText(String.format("%s人参与", NumberUtils.formatCount(topics.get(position).getParticipateNum())));
        }else {
            holder.getParticipantsView().setText("还没有人参与");
        }
    }

    @NonNull
    @Override
    public FindEditRecyclerViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.home_find_item_edit_detail_item, parent, false);
        return new FindEditRecyclerViewHolder(view,topicListener);
    }
}
