/*
 * Builds the screen's section adapters from the view's context and issues the story list requests,
 * passing each result back through BedTimeStoryDetailView callbacks. loadStories fetches the album
 * section and the first audio story page, and loadMoreStories fetches later audio pages. The two
 * share pageIndex, which loadStories resets to 1 and each non-empty audio page advances.
 */
package com.dorrotor.parentchild.bedtime;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.parentchild.RecommendStoryListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.parentchild.bedtime.albumlist.AlbumSleepStoryListAdapter;
import com.dorrotor.parentchild.bedtime.more.SleepStoryMoreAdapter;
import com.dorrotor.parentchild.bedtime.storylist.SleepStoryListAdapter;
import com.dorrotor.parentchild.bedtime.title.SleepStoryTitleAdapter;

import api.ParentChildApi;

import app.callback4.ToggleListener;

public class BedTimeStoryDetailPresenter {

    public final BedTimeStoryDetailView view;

    public final Context context;

    /**
     * 上拉加载更多的页码
     */
    public int pageIndex;

    public BedTimeStoryDetailPresenter(BedTimeStoryDetailView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    /**
     * storyType goes straight to the title adapter; the activity passes 2 for the album section
     * and 1 for the audio section.
     */
    public SleepStoryTitleAdapter createTitleAdapter(int storyType) {
        return new SleepStoryTitleAdapter(view.getContext2(), storyType);
    }

    public AlbumSleepStoryListAdapter createAlbumListAdapter() {
        return new AlbumSleepStoryListAdapter(view.getContext2());
    }

    public SleepStoryListAdapter createTypeOneListAdapter() {
        return new SleepStoryListAdapter(view.getContext2());
    }

    public SleepStoryMoreAdapter createMoreAdapter(ToggleListener listener) {
        return new SleepStoryMoreAdapter(view.getContext2(), listener);
    }

    @SuppressLint("CheckResult")
    public void loadStories() {
        // The first argument matches the section: 2 here feeds onTypeTwoLoaded, and 1 below feeds
        // onTypeOneLoaded. The third argument is the page. A failure is reported as no data, so
        // the activity's both-empty check still runs.
        ParentChildApi.queryRecommendStoryList(2, 2, 1, 10)
                .subscribe(new HttpRxObserver<RecommendStoryListBean>(context, this + "getSleepStoryListTypeTwo") {
                    @Override
                    public void onValue(RecommendStoryListBean data) {
                        view.onTypeTwoLoaded(data);
                    }

                    @Override
                    public void onFail(Throwable error) {
                        view.onTypeTwoNoData();
                    }
                });

        // Reset before the first-page request, so a refresh starts paging over.
        pageIndex = 1;
        ParentChildApi.queryRecommendStoryList(1, 2, 1, 10)
                .subscribe(new HttpRxObserver<RecommendStoryListBean>(context, this + "getSleepStoryListTypeOne") {
                    @Override
                    public void onValue(RecommendStoryListBean data) {
                        view.onTypeOneLoaded(data);
                        // pageIndex advances only after the first page succeeds, so the next
                        // load-more asks for page 2.
                        pageIndex++;
                    }

                    @Override
                    public void onFail(Throwable error) {
                        view.onTypeOneNoData();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadMoreStories() {
        // Requests the current pageIndex for the audio section.
        ParentChildApi.queryRecommendStoryList(1, 2, pageIndex, 10)
                .subscribe(new HttpRxObserver<RecommendStoryListBean>(context, this + "loadMoreData") {
                    @Override
                    public void onValue(RecommendStoryListBean data) {
                        if (data == null
                                || CollectionUtils.isCollectionEmpty(data.getDataList())) {
                            view.showToast("没有更多了~");
                        } else {
                            view.onMoreLoaded(data);
                            // An empty page leaves pageIndex unchanged, so the next pull asks for
                            // the same page again. Example: a refresh, then two load-mores that
                            // return data, request pages 1, 2 and 3 and leave pageIndex at 4.
                            pageIndex++;
                        }
                    }
                });
    }

}
