/*
 * Shows sleep-story albums as a vertical linear section of a vlayout DelegateAdapter, filling each
 * row with the album's cover, title, subtitle and period count and opening that album's story list
 * on a throttled click. setStories swaps in the list from a RecommendStoryListBean, and
 * setExpanded switches between showing at most three rows and showing all of them. Both refresh
 * the whole section, since the row count depends on the list and the flag together.
 */
package com.dorrotor.parentchild.bedtime.albumlist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.dorrotor.base_lib.net.res.parentchild.RecommendStoryListBean;
import com.dorrotor.base_lib.net.res.parentchild.SleepStoryBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ParentChildRouter;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;

import app.exposure2.Tracker;

import click.ThrottledClickListener;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

@SuppressLint("NotifyDataSetChanged")
public class AlbumSleepStoryListAdapter extends DelegateAdapter.Adapter<AlbumSleepStoryItemViewHolder> {
    public ArrayList<SleepStoryBean> stories;
    public final Context context;
    /**
     * When false, getItemCount caps the rows at three; it only changes through setExpanded.
     */
    public boolean expanded;

    public AlbumSleepStoryListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        if (CollectionUtils.isCollectionEmpty(stories)) {
            return 0;
        }
        // Collapsed with five stories this returns 3; with two stories it falls through and
        // returns 2.
        if (!this.expanded) {
            if (stories.size() > 3) {
                return 3;
            }
        }
        return stories.size();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull AlbumSleepStoryItemViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // Skips a bind for a position the current list does not have, for example after setStories
        // swapped in a shorter list.
        if (CollectionUtils.isCollectionEmpty(stories) || position >= stories.size()) {
            return;
        }
        SleepStoryBean sleepStoryBean = stories.get(position);
        ImageLoader.with(context)
                .load(sleepStoryBean.getFrontCover())
                .apply(ImageOptions.defaultOptions(context))
                .into(holder.coverImage);
        holder.titleView.setText(sleepStoryBean.getTitle());
        holder.descView.setText(sleepStoryBean.getSubTitle());
        // The string resource is a format pattern that receives the album's period count.
        holder.sizeView.setText(String.format(context.getString(R.string.parentchild_bedtime_story_periods), sleepStoryBean.getPeriods()));
        holder.itemView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The position is captured from this bind and shifted by one, so the first row is
                // tracked as slot 1.
                Tracker.pageTracker.trackElementClickByIndex("故事专辑-坑位" + (position + 1), 2);

                ParentChildRouter.buildAlbumStoryListPostcard(sleepStoryBean.getServerId())
                        .navigation(context);
            }
        });
    }

    @Override
    public @NonNull
    AlbumSleepStoryItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.parentchild_item_sleepstory_list_item, parent, false);
        return new AlbumSleepStoryItemViewHolder(view);
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        // A full refresh is needed because toggling changes how many rows getItemCount reports.
        notifyDataSetChanged();
    }

    /**
     * A null bean is ignored and the current list kept; otherwise the adapter keeps a reference to
     * the bean's own list.
     */
    public void setStories(RecommendStoryListBean bean) {
        if (bean == null) {
            return;
        }
        this.stories = bean.getDataList();
        notifyDataSetChanged();
    }
}
