/*
 * Binds the single bedtime-story item. The constructor finds the background, the empty view, the
 * three part views and a see-all link. BedTimeStoryAdapter then calls the bind methods, and each
 * one either shows its part with data or hides it when the data is null or empty. A click on
 * see-all opens the bedtime-story page and records a click event.
 */
package com.dorrotor.parentchild.index.bedtimestory;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import click.ThrottledClickListener;

import com.dorrotor.base_lib.net.res.parentchild.SleepStoryBean;
import com.dorrotor.base_lib.net.res.parentchild.picturebook.ParentChildPictureBookRes;
import com.dorrotor.base_lib.utils.ParentChildRouter;
import com.dorrotor.parentchild.index.bedtimestory.views.PictureBookView;
import com.dorrotor.parentchild.index.bedtimestory.views.StoryAlbumView;
import com.dorrotor.parentchild.index.bedtimestory.views.TwoStoryView;
import com.ralvavan.niangaomama.R;

import app.exposure2.Tracker;

import java.util.List;

public class BedTimeStoryVH extends RecyclerView.ViewHolder {
    public final ImageView ivBg;
    public final View emptyView;
    public final PictureBookView pictureBookView;
    public final TwoStoryView twoStoryView;
    public final StoryAlbumView storyAlbumView;

    public BedTimeStoryVH(@NonNull View itemView) {
        super(itemView);
        ivBg = itemView.findViewById(R.id.iv_bg);
        emptyView = itemView.findViewById(R.id.view_empty);
        View seeAll = itemView.findViewById(R.id.see_all);
        twoStoryView = itemView.findViewById(R.id.two_story);
        storyAlbumView = itemView.findViewById(R.id.story_album);
        pictureBookView = itemView.findViewById(R.id.picture_book);

        // Navigation uses the item view's context, and the click is logged with index 1 under the
        // fixed see-all label.
        seeAll.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                ParentChildRouter.buildBedtimeStoryPostcard().navigation(itemView.getContext());
                Tracker.pageTracker.trackElementClickByIndex("睡前故事-全部", 1);
            }
        });

    }

    /**
     * The background and the empty view are always toggled together; GONE rather than INVISIBLE
     * means they take no space when hidden.
     */
    public void updateBgVisibility(boolean isVisible) {
        ivBg.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        emptyView.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    public void bindPictureBook(ParentChildPictureBookRes pictureBookRes) {
        // A response whose book list is null or empty is treated as absent, so the part is hidden
        // rather than shown with an empty grid. In that case the view keeps whatever it was last
        // bound with.
        if (null == pictureBookRes
                    || null == pictureBookRes.getPictureBookList()
                    || pictureBookRes.getPictureBookList().isEmpty()) {
            pictureBookView.setVisibility(View.GONE);
            return;
        }
        pictureBookView.setVisibility(View.VISIBLE);
        pictureBookView.bindPictureBookRes(pictureBookRes);
    }

    /**
     * Same rule as the picture book: a null or empty list hides the album part instead of binding
     * it.
     */
    public void bindStoryAlbum(List<SleepStoryBean> list) {
        if (null == list || list.isEmpty()) {
            storyAlbumView.setVisibility(View.GONE);
            return;
        }
        storyAlbumView.setVisibility(View.VISIBLE);
        storyAlbumView.bindStories(list);
    }

    /**
     * setStories only stores the list; TwoStoryView's adapter reads it on each count and bind.
     */
    public void bindTwoStory(List<SleepStoryBean> list) {
        if (null == list || list.isEmpty()) {
            twoStoryView.setVisibility(View.GONE);
            return;
        }
        twoStoryView.setVisibility(View.VISIBLE);
        twoStoryView.setStories(list);
    }
}
