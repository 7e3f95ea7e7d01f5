/*
 * Adapter for a vlayout DelegateAdapter section that shows at most one topic card, stored as a
 * single TopicBean2. The item count follows whether a topic is set. Each card is inflated from the
 * topic layout and handed, together with the shared navigator, to CCourseTopicViewHolder, which
 * binds it and handles its click.
 */
package com.dorrotor.base_lib.common.component.topic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.ralvavan.niangaomama.R;

import topic.TopicBean2;
import topic.TopicCommentView;

public class CCourseTopicAdapter extends DelegateAdapter.Adapter<CCourseTopicViewHolder> {
    public final Context context;
    public final TopicCommentView navigator;

    public TopicBean2 topicData;

    public CCourseTopicAdapter(Context context, TopicCommentView navigator) {
        this.context = context;
        this.navigator = navigator;
    }

    @Override
    public int getItemCount() {
        // A null topic gives zero rows, so the section takes no space. Any set topic gives exactly
        // one row at position 0.
        return topicData == null ? 0 : 1;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // A plain linear helper is enough for the single row.
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(CCourseTopicViewHolder holder, int position) {
        // Position is ignored because the only row always shows the current topicData.
        holder.bindData(topicData);
    }

    @NonNull
    @Override
    public CCourseTopicViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View root = LayoutInflater.from(context).inflate(R.layout.base_component_knowledge_topic, parent, false);
        return new CCourseTopicViewHolder(root, navigator);
    }

    public void setTopicData(TopicBean2 topicData) {
        this.topicData = topicData;
    }
}
