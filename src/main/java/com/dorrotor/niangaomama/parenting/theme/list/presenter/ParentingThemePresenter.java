/*
 * Presenter for the topic list: it picks a baby phase from the user's baby info, then requests
 * topic pages filtered by that phase and ordered by orderType. It owns both child adapters and
 * keeps the page number for paging. Call createNormalAdapter and createThemeAdapter before any
 * loading, because the response handlers use both adapters.
 */
package com.dorrotor.niangaomama.parenting.theme.list.presenter;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ParentingThemeBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.req.GetBabyInfoReq;
import com.dorrotor.base_lib.net.res.ThemeListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.niangaomama.parenting.theme.list.adapter.NormalViewAdapter;
import com.dorrotor.niangaomama.parenting.theme.list.adapter.ThemeListAdapter;

import java.util.ArrayList;

import app.babyinfo.BabyInfoLoader;
import app.base.listener.OnPositionChangeListener;
import loadmore.ContentListView;

public class ParentingThemePresenter {
    public final BabyInfoLoader model;
    public final ContentListView view;
    public final Context context;
    public NormalViewAdapter normalAdapter;
    public ThemeListAdapter themeAdapter;
    /**
     * Page index starting at 1; loadThemes resets it to 1, and load-more rolls it back after an
     * empty or failed page.
     */
    public int pageNum = 1;
    public final int pageSize = 10;
    /**
     * Sort code sent with each request, which changeOrder sets to 1, 2 or 4.
     */
    public int orderType = 1;
    public int phase = 1;
    public int totalCount = 0;
    /**
     * The topic adapter holds this same list object after each setThemes, so appends made here are
     * visible to it.
     */
    public ArrayList<ParentingThemeBean> themes = new ArrayList<>();

    public ParentingThemePresenter(BabyInfoLoader model, ContentListView view) {
        this.model = model;
        this.view = view;
        this.context = view.getContext();
    }

    public NormalViewAdapter createNormalAdapter(OnPositionChangeListener listener) {
        // Built with the current totalCount, which is 0 until a first page arrives.
        normalAdapter = new NormalViewAdapter(view.getContext2(), totalCount, listener, 1);
        return normalAdapter;
    }

    public ThemeListAdapter createThemeAdapter() {
        themeAdapter = new ThemeListAdapter(view.getContext2(), themes);
        return themeAdapter;
    }

    public void loadBabyInfo() {
        model.fetchBabyInfo(new GetBabyInfoReq(UserPrefs.getUserId(context)), new BabyInfoLoader.BabyInfoCallback() {
            @Override
            public void onBabyInfoLoaded(BabyInfo babyInfo) {
                // Missing info, a missing phase, any phase besides 0 and 1, and a failed request
                // (doInFail) all fall back to phase 1; for example, phase 2 requests with phase 1.
                if (babyInfo == null || babyInfo.getPhase() == null) {
                    phase = 1;
                    loadThemes();
                    return;
                }
                if (babyInfo.getPhase() == 0) {
                    phase = 0;
                    loadThemes();
                } else if (babyInfo.getPhase() == 1) {
                    phase = 1;
                    loadThemes();
                } else {
                    phase = 1;
                    loadThemes();
                }
            }

            @Override
            public void doInFail(String msg) {
                phase = 1;
                loadThemes();
            }
        });
    }

    public void loadThemes() {
        pageNum = 1;
        model.fetchThemeList(phase, pageNum, pageSize, orderType).subscribe(new HttpRxObserver<ThemeListResponse>(context, this + "initTheme") {
            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onValue(ThemeListResponse response) {
                if (response.getTotalNumber() != null) {
                    totalCount = response.getTotalNumber();
                    normalAdapter.setCount(totalCount);
                    normalAdapter.notifyDataSetChanged();
                }
                if (!CollectionUtils.isCollectionEmpty(response.getData())) {
                    view.showContent();
                    // Replaces the list with the response's own list, so later load-more pages
                    // append to that list.
                    themes = response.getData();
                    themeAdapter.setThemes(themes);
                    themeAdapter.notifyDataSetChanged();
                } else {
                    // An empty first page is shown as a network error, the same as a failed
                    // request.
                    view.showNetError();
                }
                view.finishRefresh();
            }

            @Override
            public void onFail(Throwable throwable) {
                view.showNetError();
                view.finishRefresh();
            }
        });
    }

    public void loadMoreThemes() {
        // The page advances before the request and is undone after an empty or failed result: page
        // 3 becomes 4 and returns to 3, so the next load-more asks for page 4 again.
        pageNum += 1;
        model.fetchThemeList(phase, pageNum, pageSize, orderType).subscribe(new HttpRxObserver<ThemeListResponse>(context, this + "loadMoreData") {
            @Override
            public void onValue(ThemeListResponse response) {
                view.showContent();
                if (response == null || CollectionUtils.isCollectionEmpty(response.getData())) {
                    pageNum -= 1;
                    view.showMessage("没有更多数据了~");
                    view.finishLoadMore();
                    return;
                }
                int oldLength = themes.size();
                ArrayList<ParentingThemeBean> newThemes = response.getData();
                themes.addAll(newThemes);
                themeAdapter.setThemes(themes);
                // Only the new range is announced: with 10 rows and 10 new ones, positions 10 to
                // 19 are inserted.
                themeAdapter.notifyItemRangeInserted(oldLength, newThemes.size());
                view.finishLoadMore();
            }

            @Override
            public void onFail(Throwable throwable) {
                pageNum -= 1;
                view.finishLoadMore();
            }
        });
    }


    public void changeOrder(int sort) {
        // Sort positions 1, 2 and 3 map to orderType 1, 2 and 4; picking the current order sends
        // no request.
        if (sort == 1) {
            if (orderType != 1) {
                orderType = 1;
                loadThemes();
                // The new label travels through the view back to updateTitle, which stores it on
                // the header adapter.
                view.updateSortTitle("综合");
            }
        } else if (sort == 2) {
            if (orderType != 2) {
                orderType = 2;
                loadThemes();
                view.updateSortTitle("最新");
            }
        } else if (sort == 3) {
            if (orderType != 4) {
                orderType = 4;
                loadThemes();
                view.updateSortTitle("最热");
            }
        }
    }

    public void updateTitle(String title) {
        // Only stores the label; it appears when the header is next bound, for example after
        // loadThemes receives a total and notifies the header.
        normalAdapter.setTitle(title);
    }
}
