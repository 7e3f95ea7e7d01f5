/*
 * Draws the past-activities section as a heading over a nested vertical RecyclerView driven by a
 * SocialActivityAdapter. The child views and the adapter are created in onFinishInflate. Because
 * of that, this view must come from inflating a layout that contains those ids, and updateData can
 * only be called after inflation has finished. updateData copies the given beans and forwards them
 * to the inner adapter.
 */
package com.dorrotor.niangaomama.learn.social.item.ago;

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

public class SocialAgoView extends LinearLayout {

    public Context context;

    public TextView titleView;
    public RecyclerView recyclerView;
    public SocialActivityAdapter adapter;
    public List<SocialCommonActivityBean> beans = new ArrayList<>();

    public SocialAgoView(Context context) {
        this(context, null);
    }

    public SocialAgoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public SocialAgoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Only the context is kept here; children are looked up later because they do not exist
        // until inflation completes.
        this.context = context;
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        titleView = findViewById(R.id.learn_activity_list_social_item_ago_title);
        recyclerView = findViewById(R.id.learn_activity_list_social_item_ago_content);

        titleView.setText("往期活动");
        // The adapter is built here rather than in the constructor, so adapter is null until the
        // layout has been inflated.
        adapter = new SocialActivityAdapter(context);
        LinearLayoutManager llManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(llManager);
        recyclerView.setAdapter(adapter);
    }

    /**
     * beanList must not be null, because size() is called on it before any check. A non-empty list
     * is copied into beans and then into the inner adapter's own list.
     */
    public void updateData(List<SocialCommonActivityBean> beanList) {
        beans.clear();
        NLog.info("social_activity", "SocialAgoView updateData -> beanList.size() = " + beanList.size());
        if (beanList.size() > 0) {
            beans.addAll(beanList);
            adapter.updateData(beans);
        }

        adapter.notifyDataSetChanged();
    }
}
