/*
 * Drives a theme detail screen: it fetches the theme header through ThemePostsRepository, pages
 * the theme's posts into the two adapters, and reports loading, content, error and refresh state
 * to a FollowListView. createHeadAdapter and createRecyclerAdapter must be called before refresh,
 * since the callbacks write to both adapters without null checks. refresh resets paging and loads
 * the header. Only a header with an image or an introduction goes on to load the first page, and
 * loadNextPage then appends further pages to the shared items list.
 */
package com.dorrotor.niangaomama.parenting.theme.detail.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import app.theme.posts.ThemePostsRepository;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.ThemeDetailResponse;
import com.dorrotor.niangaomama.parenting.theme.detail.adapter.ThemeDetailHeadAdapter;
import com.dorrotor.niangaomama.parenting.theme.detail.adapter.ThemeRecyclerAdapter;

import java.util.ArrayList;

import loadmore.FollowListView;

public class ParentingThemeDetailPresenter {
    public final Context context;

    public final FollowListView view;

    public final ThemePostsRepository api;

    /**
     * Set by each successful header load; createHeadAdapter hands its current value, possibly
     * null, to the new adapter.
     */
    public ThemeDetailResponse themeDetail;

    public ThemeDetailHeadAdapter headAdapter;

    public ThemeRecyclerAdapter recyclerAdapter;

    //当前加载的页数
    public int pageIndex = 1;
    //每页加载的帖子个数
    public final int pageSize = 10;
    /**
     * Shared list of loaded posts: loadFirstPage replaces it, loadNextPage extends it in place,
     * and the recycler adapter holds the same list.
     */
    public ArrayList<PostItemBean> items = new ArrayList<>();

    public ParentingThemeDetailPresenter(ThemePostsRepository api, FollowListView view) {
        this.api = api;
        this.view = view;
        this.context = this.view.getContext();

    }

    public ThemeDetailHeadAdapter createHeadAdapter() {
        headAdapter = new ThemeDetailHeadAdapter(context, themeDetail);
        return headAdapter;
    }

    public ThemeRecyclerAdapter createRecyclerAdapter() {
        recyclerAdapter = new ThemeRecyclerAdapter(context);
        return recyclerAdapter;
    }

    /**
     * True after a header load that returned an image, and passed to view.setRefreshing at the end
     * of onValue.
     */
    public boolean hasImage = false;

    public void refresh(int themeId) {
        //先加载主题头，主题头加载完毕再加载第一页文章
        pageIndex = 1;
        loadThemeDetail(themeId);
    }

    public final void loadThemeDetail(int themeId) {
        api.loadThemeDetail(themeId).subscribe(new HttpRxObserver<ThemeDetailResponse>(context, this + "initHead") {
            @Override
            public void onFail(Throwable throwable) {
                hasImage = false;
                view.setRefreshing(false);
                view.showNetError();
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onValue(ThemeDetailResponse detail) {
                if(detail != null) {
                    themeDetail = detail;
                    headAdapter.setDetail(themeDetail);
                    //刷新头部
                    headAdapter.notifyDataSetChanged();
                    if (detail.getThemeName() != null) { //设置咨询详情标题
                        view.showError(detail.getThemeName());
                    }

                    if (detail.getImage() != null) {
                        hasImage = true;
                        view.showEmptyText(detail.getImage());
                    } else {
                        hasImage = false;
                    }

                    //如果图片地址和主题介绍都没有，则整个界面显示空数据
                    if (detail.getImage() == null && detail.getIntroduction() == null) {
                        // With neither image nor introduction the screen stays in its error state,
                        // and returning here skips view.setRefreshing and the post request.
                        view.showNetError();
                        view.hideLoading();
                        return;
                    }

                    //显示内容界面
                    view.showContent();

                    //加载第一页文章
                    loadFirstPage(themeId);
                } else {
                    hasImage = false;
                    view.showNetError();
                }
                view.setRefreshing(hasImage);
            }
        });
    }

    /**
     * 加载item项第一页
     */
    public final void loadFirstPage(int themeId) {
        api.loadThemePosts(pageIndex, pageSize, themeId, new ThemePostsRepository.PostsCallback() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onPostsLoaded(BaseListResponse<PostItemBean> postResponse) {
                // A null response leaves the previous rows untouched; only the loading indicator
                // is hidden.
                if (null != postResponse) {
                    items = postResponse.getData();
                    // An empty first page clears the adapter's previous rows.
                    recyclerAdapter.setItems(items != null ? items : new ArrayList<PostItemBean>());
                    recyclerAdapter.notifyDataSetChanged();
                }
                view.hideLoading();
            }

            @Override
            public void doInFail(String errMsg) {
                view.hideLoading();
            }
        });
    }

    //加载item项后续页
    public void loadNextPage(int themeId) {
        // The page number advances before the request and is rolled back on every empty, null or
        // failed result, so the next call asks for the same page again; e.g. with pageIndex 2, a
        // request for page 3 that returns no posts restores pageIndex to 2.
        pageIndex++;
        api.loadThemePosts(pageIndex, pageSize, themeId, new ThemePostsRepository.PostsCallback() {
            @Override
            public void onPostsLoaded(BaseListResponse<PostItemBean> postResponse) {
                if (null != postResponse && postResponse.getData() != null) {
                    //获取最新资讯列表
                    ArrayList<PostItemBean> moreItems = postResponse.getData();
                    if (moreItems.size() > 0 && items != null) {
                        // The insert position is the old size: with 10 posts loaded and 10 new
                        // ones, rows 10 to 19 are announced as inserted.
                        int index = items.size();
                        //更新loadMoreRecyclerView
                        items.addAll(moreItems);
                        recyclerAdapter.setItems(items);
                        recyclerAdapter.notifyItemRangeInserted(index, moreItems.size());
                    } else {
                        pageIndex--;
                        view.showMessage("没有更多数据了~");
                    }
                } else {
                    pageIndex--;
                    view.showMessage("没有更多数据了~");
                }

                //结束加载更多
                view.finishLoadMore();
            }

            @Override
            public void doInFail(String errMsg) {
                // Failure restores pageIndex but shows no message, unlike the empty-result
                // branches.
                pageIndex--;
                view.finishLoadMore();
            }
        });
    }
}
