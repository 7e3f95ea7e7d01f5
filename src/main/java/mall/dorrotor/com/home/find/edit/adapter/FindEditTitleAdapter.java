/*
 * Supplies a single title row to a vlayout list. The topics list only decides whether that row
 * exists. Each bind shows the row's more control, and the holder receives the topic click listener
 * when it is created.
 */
package mall.dorrotor.com.home.find.edit.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.bean.TopicBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import mall.dorrotor.com.home.find.edit.view.FindEditTitleViewHolder;

import findedit.TopicClickListener;

/**
 * 社区主页 & 热门话题title adapter
 */
public class FindEditTitleAdapter extends DelegateAdapter.Adapter<FindEditTitleViewHolder> {
    /**
     * Only its emptiness is read; this adapter never shows the contents.
     */
    public ArrayList<TopicBean> topics;
    public Context context;
    public TopicClickListener topicListener;

    public FindEditTitleAdapter(Context context,TopicClickListener topicListener) {
        this.context = context;
        this.topicListener = topicListener;
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isCollectionEmpty(topics)) {
            return 0;
        }
        return 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(FindEditTitleViewHolder holder, int position) {
        // Set on every bind so a recycled title holder always shows the more control.
        holder.setMoreVisible(true);
    }

    @Override
    public FindEditTitleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                       .inflate(R.layout.home_find_item_edit_title, parent, false);
        return new FindEditTitleViewHolder(view,topicListener) ;
    }

    public void setTopics(ArrayList<TopicBean> topics){
        this.topics = topics;
    }
}
