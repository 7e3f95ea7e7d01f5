/*
 * A section view with a fixed title, a fixed description and a vertical list of activities. After
 * inflation, initViews sets both texts and attaches a SocialActivityAdapter to the recycler.
 * updateData copies the given beans into beanList and passes that list to the adapter.
 * activityAdapter is created only in onFinishInflate, so updateData may be called only after
 * inflation.
 */
package com.dorrotor.niangaomama.learn.social.item.inprogress;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.social.item.common.activity.SocialActivityAdapter;
import com.dorrotor.niangaomama.learn.social.item.common.bean.SocialCommonActivityBean;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

public class SocialProgressView extends LinearLayout {
    public Context context;
    public List<SocialCommonActivityBean> beanList = new ArrayList<>();
    public TextView titleView;
    public TextView descView;
    public RecyclerView contentRecycler;
    public SocialActivityAdapter activityAdapter;

    public SocialProgressView(Context context) {
        this(context, null);
    }

    public SocialProgressView(Context context, @Nullable AttributeSet attrs) {
        // All constructors chain to the three-argument one, which stores the context that
        // initViews later uses.
        this(context, attrs, -1);
    }

    public SocialProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    /**
     * The casts and setText calls require these ids to exist in the inflated layout; a missing id
     * fails on the first setText.
     */
    public final void initViews() {
        titleView = (TextView) findViewById(R.id.learn_activity_list_social_item_progress_title);
        descView = (TextView) findViewById(R.id.learn_activity_list_social_item_progress_desc);
        contentRecycler = (RecyclerView) findViewById(R.id.learn_activity_list_social_item_progress_content);

        titleView.setText("进行中");
        descView.setText("小伙伴儿一起玩最欢乐");

        // Created once per view; later data goes through updateData, not through a new adapter.
        activityAdapter = new SocialActivityAdapter(context);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        contentRecycler.setLayoutManager(layoutManager);
        contentRecycler.setAdapter(activityAdapter);
    }

    /**
     * data must be non-null, since the log line calls data.size() before any check.
     */
    public void updateData(List<SocialCommonActivityBean> data) {
        beanList.clear();
        NLog.info("social_activity", "SocialProgressView updateData -> beanList.size() = " + data.size());
        // For an empty list, activityAdapter.updateData is skipped and only notifyDataSetChanged
        // runs.
        if (data.size() > 0){
            beanList.addAll(data);
            // Passes the view's own beanList, not the caller's list.
            activityAdapter.updateData(beanList);
        }
        activityAdapter.notifyDataSetChanged();
    }
}
