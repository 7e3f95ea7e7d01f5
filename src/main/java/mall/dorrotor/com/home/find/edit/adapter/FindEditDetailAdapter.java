/*
 * Supplies one row holding the topics grid to a vlayout list. setTopics stores the list, and
 * getItemCount shows the row only while the list is non-empty. Each bind gives the holder a new
 * FindEditRecyclerAdapter over the current list and the shared click listener, and that inner
 * adapter caps how many topics appear.
 */
package mall.dorrotor.com.home.find.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import mall.dorrotor.com.home.find.edit.view.FindEditDetailViewHolder;

import findedit.TopicClickListener;

public class FindEditDetailAdapter extends DelegateAdapter.Adapter<FindEditDetailViewHolder> {
    public final Context context ;
    public final TopicClickListener topicListener;
    public ArrayList<TopicBean> topics;

    public FindEditDetailAdapter(Context context,TopicClickListener topicListener) {
        this.context = context;
        this.topicListener = topicListener;
    }

    @Override
    public int getItemCount() {
        // A single row holding the whole topics list, or none when it is empty.
        return CollectionUtils.sizeOf(topics) > 0 ? 1 : 0;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // The row has 5dp padding on the left, 12dp at the bottom and a base_whiteF7 background,
        // with the dp values converted through this adapter's context.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper();
        int leftRight = ScreenUtils.intDpToPxWithContext(context, 5);
        int bottom = ScreenUtils.intDpToPxWithContext(context, 12);
        linearLayoutHelper.setPaddingLeft(leftRight);
        linearLayoutHelper.setPaddingBottom(bottom);
        linearLayoutHelper.setBgColor(ContextCompat.getColor(context, R.color.base_whiteF7));
        return linearLayoutHelper;
    }

    @Override
    public void onBindViewHolder(FindEditDetailViewHolder holder, int position) {
        // A fresh inner adapter on each bind sees the latest topics reference.
        holder.setAdapter(new FindEditRecyclerAdapter(context,this.topics,this.topicListener));
    }

    @NonNull
    @Override
    public FindEditDetailViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.home_find_item_edit_detail, parent, false);
        return new FindEditDetailViewHolder(view) ;
    }

    public void setTopics(ArrayList<TopicBean> topics){
        // Takes effect on the next count query or bind.
        this.topics = topics;
    }
}
