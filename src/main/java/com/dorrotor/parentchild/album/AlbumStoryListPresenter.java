/*
 * Loads an album's stories 20 per page from ParentChildApi and reports each result to the view.
 * pageIndex holds the next page to request: loadFirstPage resets it and each non-empty response
 * advances it. Example: a good first page leaves it at 2, so loadMore asks for page 2 and then
 * moves to 3.
 */
package com.dorrotor.parentchild.album;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.AlbumStoryListBean;
import com.dorrotor.base_lib.utils.CollectionUtils;

import api.ParentChildApi;

public class AlbumStoryListPresenter {
    public final Context context;
    public final AlbumStoryListView view;
    public long albumId;
    public int pageIndex;

    public AlbumStoryListPresenter(Context context, AlbumStoryListView view, long albumId) {
        this.view = view;
        this.context = context;
        this.albumId = albumId;
    }

    public AlbumStoryListAdapter createAdapter(Context context) {
        return new AlbumStoryListAdapter(context);
    }

    @SuppressLint("CheckResult")
    public void loadFirstPage() {
        // Reset before the request, so a refresh or retry always starts over from page one.
        pageIndex = 1;
        ParentChildApi.queryAlbumStoryList(albumId, 1, 20)
                .subscribe(new HttpRxObserver<AlbumStoryListBean>(context, this + "init") {
                    @Override
                    public void onValue(AlbumStoryListBean albumStoryListBean) {
                        // An empty first page is treated the same as a failed request and shows
                        // the error page.
                        if (albumStoryListBean == null || CollectionUtils.isCollectionEmpty(albumStoryListBean.getStoryList())) {
                            view.showNetError();
                        } else {
                            // The content is shown before the data is bound, and pageIndex
                            // advances only on a non-empty page.
                            view.showContent();
                            view.showStories(albumStoryListBean);
                            view.showHeader(albumStoryListBean);
                            pageIndex++;
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.showNetError();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadMore() {
        ParentChildApi.queryAlbumStoryList(albumId, pageIndex, 20)
                .subscribe(new HttpRxObserver<AlbumStoryListBean>(context, this + "loadMoreData") {
                    @Override
                    public void onValue(AlbumStoryListBean albumStoryListBean) {
                        // An empty page leaves pageIndex unchanged, so the next load-more asks for
                        // the same page again.
                        if (albumStoryListBean == null || CollectionUtils.isCollectionEmpty(albumStoryListBean.getStoryList())) {
                            /*-----没有更多了----*/
                            view.showToast22("没有更多了~");
                        } else {
                            view.appendStories(albumStoryListBean);
                            pageIndex++;
                        }
                    }
                });
    }

}
