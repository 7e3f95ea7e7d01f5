/*
 * Shows up to three story albums in a three-column grid that does not scroll, with a see-more link
 * to the bedtime-story page. bindStories passes the list to StoryAlbumAdapter, which refreshes all
 * rows. Each StoryAlbumItemVH shows a cover and a title. A click opens that album's story list by
 * its server id and records the one-based slot.
 */
package com.dorrotor.parentchild.index.bedtimestory.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.net.res.parentchild.SleepStoryBean;
import com.dorrotor.base_lib.utils.MyGridLayoutManager;
import com.dorrotor.base_lib.utils.ParentChildRouter;
import com.ralvavan.niangaomama.synetro.component.guideopenmem.GridSpacingItemDecoration;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;

import media.glide.ImageLoader;

import java.util.List;

import util.ScreenUtil2;

public class StoryAlbumView extends FrameLayout {
    public final StoryAlbumAdapter adapter;

    public StoryAlbumView(@NonNull Context context) {
        this(context, null);
    }

    public StoryAlbumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public StoryAlbumView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.parentchild_component_bedtime_story_album, this);
        RecyclerView rev = findViewById(R.id.rv_list_story_album);
        View seeMore = findViewById(R.id.see_more);

        MyGridLayoutManager layoutManager = new MyGridLayoutManager(getContext(), 3);
        layoutManager.setScrollEnabled(false);
        rev.setLayoutManager(layoutManager);

        // The spacing is the screen width left over after 324dp, halved. For example, on a 1080px
        // screen at density 3, this is (1080 − 972) / 2 = 54px.
        int spanSpace = (ScreenUtil2.getScreenWidth(getContext()) - ScreenUtil2.dp2px(getContext(), 324.0)) / 2;
        GridSpacingItemDecoration itemDecoration = new GridSpacingItemDecoration(3, spanSpace);
        rev.addItemDecoration(itemDecoration);

        adapter = new StoryAlbumAdapter();
        rev.setAdapter(adapter);
        seeMore.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ParentChildRouter.buildBedtimeStoryPostcard().navigation(context);
                Tracker.pageTracker.trackElementClickByIndex("睡前故事-故事专辑查看更多", 1);
            }
        });
    }

    /**
     * A null list is passed through as is and gives zero rows through getItemCount.
     */
    public void bindStories(List<SleepStoryBean> list) {
        if (null != adapter) {
            adapter.setStories(list);
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public static class StoryAlbumAdapter extends RecyclerView.Adapter<StoryAlbumItemVH> {
        /**
         * Held by reference and replaced as a whole by setStories, which refreshes every row.
         */
        public List<SleepStoryBean> stories;

        @NonNull
        @Override
        public StoryAlbumItemVH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.parentchild_component_bedtime_story_album_item, parent, false);
            return new StoryAlbumItemVH(v);
        }

        @Override
        public void onBindViewHolder(@NonNull StoryAlbumItemVH holder, @SuppressLint("RecyclerView") int position) {
            if (stories == null || stories.isEmpty()) {
                return;
            }
            SleepStoryBean bean = stories.get(position);
            holder.bindItem(bean);
            // A new listener is set on every bind, so a reused holder tracks and opens the album
            // for its current position.
            holder.itemView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View v) {
                    // The bean is looked up again at click time, so the click uses whatever list
                    // is current when it happens. A null entry makes the click do nothing: no
                    // tracking and no navigation.
                    SleepStoryBean bean = stories.get(position);
                    if (bean != null) {
                        Tracker.pageTracker.trackElementClickByIndex("睡前故事-故事专辑坑位" + (position + 1), 1);
                        ParentChildRouter.buildAlbumStoryListPostcard(bean.getServerId()).navigation(holder.itemView.getContext());
                    }
                }
            });
        }

        public void setStories(List<SleepStoryBean> stories) {
            this.stories = stories;
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            if (null == stories) {
                return 0;
            }
            // At most three albums are shown; for example, a list of four shows its first three.
            return Math.min(stories.size(), 3);
        }
    }

    public static class StoryAlbumItemVH extends RecyclerView.ViewHolder {
        public final ImageView cover;
        public final TextView title;

        public StoryAlbumItemVH(@NonNull View itemView) {
            super(itemView);
            this.cover = itemView.findViewById(R.id.item_img);
            this.title = itemView.findViewById(R.id.item_title);
        }

        /**
         * A null bean returns early, so a reused holder keeps the cover and title from its
         * previous bind.
         */
        public void bindItem(SleepStoryBean bean) {
            if (null == bean) {
                return;
            }
            ImageLoader.with(itemView.getContext())
                    .load(bean.getFrontCover())
                    .into(cover);
            title.setText(bean.getTitle());
        }
    }
}
