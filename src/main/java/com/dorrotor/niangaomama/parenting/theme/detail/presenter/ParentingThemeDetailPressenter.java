/*
 * A presenter for a theme detail screen that shows a header with the theme's information above a
 * paged list of posts. The view must call getHeadAdapter and getRecyclerAdapter first, because the
 * response callbacks write into the adapters those calls create. init resets paging and fetches
 * the theme detail. Only when the detail has an image or an introduction does it go on to fetch
 * page one of the posts. loadMoreData then fetches later pages and appends them to the shared data
 * list, stepping the page counter back when a page fails or comes back empty.
 */
package com.dorrotor.niangaomama.parenting.theme.detail.presenter;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.ThemeDetailResponse;
import com.dorrotor.niangaomama.parenting.theme.detail.adapter.ThemeDetailHeadAdapter;
import com.dorrotor.niangaomama.parenting.theme.detail.adapter.ThemeRecyclerAdapter;
import com.dorrotor.niangaomama.parenting.theme.detail.model.ParentingThemeDetailModel;
import com.dorrotor.niangaomama.parenting.theme.list.contract.ParentingThemeDetailContract;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

/**
 * 带头部活动资料获取
 */
public class ParentingThemeDetailPressenter extends ParentingThemeDetailContract.Presenter{
    private ParentingThemeDetailModel mModel;
    private ParentingThemeDetailContract.View mView;
    private ThemeDetailHeadAdapter headAdapter;
    private ThemeRecyclerAdapter themeRecyclerAdapter;
    /**
     * This is the 1-based index of the last page requested. loadMoreData increments it before a
     * request and decrements it when nothing is added, so it stays on the last page that loaded.
     */
    private int pageNumber = 1;
    private int pageSize = 10;
    private Context context;
    private ThemeDetailResponse themeDetail;
    /**
     * Holds the posts shown so far. The first page replaces it, each later page grows it, and it
     * is handed to the adapter after every change.
     */
    private ArrayList<PostItemBean> data = new ArrayList<>();
    /**
     * This is true when the detail response had an image, which decides whether the view shows its
     * header.
     */
    private boolean hasHead = false;

    public ParentingThemeDetailPressenter(ParentingThemeDetailModel model, ParentingThemeDetailContract.View view) {
        this.mModel = model;
        this.mView = view;
        context = view.getContext();
    }

    @Override
    public void init(int themeId) {
        // Resetting here makes a repeated init start again from page one rather than continuing
        // after the last loaded page.
        pageNumber = 1;

        initHead(themeId);
    }


    private void initHead(int themeId) {
        mModel.getThemeDetail(themeId).subscribe(new Observer<ThemeDetailResponse>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(ThemeDetailResponse themeDetailResponse) {
                if (themeDetailResponse != null) {
                    themeDetail = themeDetailResponse;
                    headAdapter.setThemeDetail(themeDetail);
                    headAdapter.notifyDataSetChanged();
                    if (themeDetailResponse.getThemeName() != null) {//主体名称
                        mView.setHeadName(themeDetailResponse.getThemeName());
                    }
                    if (themeDetailResponse.getImage() != null) {//图片
                        hasHead = true;
                        mView.setHeadDrawable(themeDetailResponse.getImage());
                    } else {
                        hasHead = false;
                    }
                    // With neither an image nor an introduction, the screen goes empty and the
                    // post list is never requested; returning here also skips the showHead call at
                    // the end. For example, a null image with an introduction "abc" still shows
                    // content and loads posts, but with hasHead false.
                    if (themeDetailResponse.getImage() == null && themeDetailResponse.getIntroduction() == null) {
                        mView.showEmpty();
                        return;
                    }
                    mView.showContent();
                    initRecycler(themeId);
                } else {
                    hasHead = false;
                    mView.showEmpty();
                }
                mView.showHead(hasHead);
            }

            @Override
            public void onError(Throwable e) {
                hasHead = false;
                mView.showHead(hasHead);
                mView.showEmpty();

            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Loads the page in pageNumber, which init has just set to 1. It ends the refresh indicator
     * whether the request succeeds or fails.
     */
    private void initRecycler(int themeId) {
        mModel.getCommonData(pageNumber, pageSize, themeId, new ParentingThemeDetailModel.GetCommonListener() {
            @Override
            public void doInSuccess(BaseListResponse<PostItemBean> baseResponse) {
                if (baseResponse != null) {
                    // The first page replaces data, and later pages are appended to it. An empty
                    // page clears what the adapter already had.
                    data = baseResponse.getData() != null ? baseResponse.getData() : new ArrayList<PostItemBean>();
                    themeRecyclerAdapter.setListData(data);
                    themeRecyclerAdapter.notifyDataSetChanged();
                }
                mView.refreshFinish();
            }

            @Override
            public void doInFail(String message) {
                mView.refreshFinish();
            }
        });
    }

    @Override
    public RecyclerView.Adapter getHeadAdapter() {
        // The adapter is created with whatever themeDetail holds now, which is null if init has
        // not yet delivered a response. onNext later pushes the loaded detail into it.
        headAdapter = new ThemeDetailHeadAdapter(context, themeDetail);
        return headAdapter;
    }

    @Override
    public RecyclerView.Adapter getRecyclerAdapter() {
        // A new adapter replaces the one the callbacks write to, so calling this again stops
        // updates from reaching any earlier adapter.
        themeRecyclerAdapter = new ThemeRecyclerAdapter(context);
        return themeRecyclerAdapter;
    }

    @Override
    public void loadMoreData(int themeId) {
        // The counter is incremented up front so the request asks for the next page, and each
        // failure path below undoes it. For example, after page 1 this asks for page 2; if page 2
        // is empty, pageNumber returns to 1 and the next call asks for page 2 again.
        pageNumber++;
        mModel.getCommonData(pageNumber, pageSize, themeId, new ParentingThemeDetailModel.GetCommonListener() {
            @Override
            public void doInSuccess(BaseListResponse<PostItemBean> baseResponse) {
                if (baseResponse != null && baseResponse.getData() != null) {
                    if (baseResponse.getData().size() > 0) {
                        // New posts are appended to data, so the adapter receives the whole list
                        // so far, not just this page.
                        data.addAll(baseResponse.getData());
                        themeRecyclerAdapter.setListData(data);
                        themeRecyclerAdapter.notifyDataSetChanged();
                    } else {
                        pageNumber--;
                        mView.showMsg("没有更多数据了~");
                    }
                } else {
                    pageNumber--;
                    mView.showMsg("没有更多数据了~");
                }
                mView.finishLoadMore();
            }

            @Override
            public void doInFail(String message) {
                // A failed request shows no message. It only stops the load-more indicator and
                // reverts the page so the same page is requested next time.
                pageNumber--;
                mView.finishLoadMore();
            }
        });
    }
}
