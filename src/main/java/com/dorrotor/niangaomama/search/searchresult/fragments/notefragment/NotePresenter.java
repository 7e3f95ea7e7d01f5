/*
 * Loads and pages note search results for one fixed keyword and feeds them to a staggered list and
 * a pop-up sort header. The fragment first calls createPopUpAdapter and buildStaggerAdapter, and
 * only then refresh, because the response callbacks write into both. refresh restarts at page one
 * and hands the posts to setPostData. loadMore requests the current page and hands the posts to
 * setPosts. Choosing a sort in the pop-up calls onPositionChanged, which changes orderType, reruns
 * refresh and updates the header label.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.notefragment;

import android.annotation.SuppressLint;
import android.content.Context;

import app.base.listener.OnPositionChangeListener;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PostItemBean;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerAdapter;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerModel;
import com.dorrotor.base_lib.common.staggered.core.MultiStaggerPresenter;
import com.dorrotor.base_lib.net.base.BaseSearchListResponse;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.req.SearchListKnowReqParams;
import com.dorrotor.base_lib.utils.ListUtils;
import com.dorrotor.niangaomama.search.searchresult.fragments.adapter.PopUpAdapter;

import java.util.ArrayList;

import app.exposure2.Tracker;

import search.SearchRepository;

public class NotePresenter implements OnPositionChangeListener {

    public final NoteListView view;
    public final Context context;
    public final SearchRepository apiService;
    public final String keyWord;
    public final RelatedBean relatedBean;
    public MultiStaggerPresenter staggerPresenter;
    public PopUpAdapter popUpAdapter;
    /**
     * Next page to request: refresh sets it to 1, and each accepted response moves it on by one.
     */
    public int pageNumber = 1;
    /**
     * Sort code sent to the server; changeOrder maps pop-up positions to it.
     */
    public int orderType = 1;
    /**
     * Only passed to tracking, together with relatedBean.
     */
    public final String searchId;

    public NotePresenter(SearchRepository service, NoteListView view, String keyWord, String searchId, RelatedBean related) {
        this.apiService = service;
        this.view = view;
        // The context is read once here, so it is whatever the view returned at construction time.
        this.context = view.getContext();
        this.keyWord = keyWord;
        this.searchId = searchId;
        this.relatedBean = related;
    }

    public MultiStaggerAdapter buildStaggerAdapter() {
        MultiStaggerModel multiStaggerModel = new MultiStaggerModel();
        staggerPresenter = new MultiStaggerPresenter(view, multiStaggerModel);
        staggerPresenter.setItemOffset(1);
        return staggerPresenter.getAdapter();
    }

    public PopUpAdapter createPopUpAdapter() {
        // The presenter registers itself as the pop-up's listener, so sort choices come back
        // through onPositionChanged.
        popUpAdapter = new PopUpAdapter(view.getContext2(), this);
        return popUpAdapter;
    }

    public void refresh() {
        // Example: after page 1 of 20 arrives, pageNumber becomes 2, and the next loadMore asks
        // for page 2.
        pageNumber = 1;
        SearchListKnowReqParams params = new SearchListKnowReqParams();
        params.keyWord = keyWord;
        params.pageNumber = pageNumber;
        params.orderType = orderType;
        params.pageSize = 20;
        apiService.searchPosts(params).subscribe(new HttpRxObserver<BaseSearchListResponse<PostItemBean>>(context, this + "getSearchNoteListBean") {
            @Override
            public void onFail(Throwable e) {
                view.finishRefresh();
                view.dismissDialog();
                view.showError("网络开小差,请稍后重试");
            }

            @Override
            @SuppressLint("NotifyDataSetChanged")
            public void onValue(BaseSearchListResponse<PostItemBean> response) {
                // A null response stops the spinner, shows the network error state and leaves
                // pageNumber at 1.
                if (response == null) {
                    view.finishRefresh();
                    view.showNetError();
                    return;
                }
                ArrayList<PostItemBean> postList = response.getData();
                Tracker.SearchTracker.trackSearchResultDetail(keyWord, response.getSearchVersion(), "笔记", postList, relatedBean, searchId);
                // An empty first page shows the tab's empty notice, not a list.
                if (ListUtils.isCollectionEmpty(postList)) {
                    view.showEmptyHint();
                } else {
                    view.showContent();
                    staggerPresenter.setPostData(postList);
                    // The header shows the server's total hit count, and notifyDataSetChanged
                    // redraws it.
                    popUpAdapter.setResultCount(response.getTotalNumber());
                    popUpAdapter.notifyDataSetChanged();
                }
                view.finishRefresh();
                // This also runs for an empty first page, so the next loadMore would ask for page
                // 2.
                pageNumber++;
            }
        });
    }

    public void loadMore() {
        SearchListKnowReqParams params = new SearchListKnowReqParams();
        params.keyWord = keyWord;
        params.pageNumber = pageNumber;
        params.orderType = orderType;
        params.pageSize = 20;
        apiService.searchPosts(params).subscribe(new HttpRxObserver<BaseSearchListResponse<PostItemBean>>(context, this + "getSearchNoteListBean") {
            @Override
            public void onFail(Throwable e) {
                view.showError("网络开小差,请稍后重试");
                view.finishLoadMore();
            }

            @Override
            public void onValue(BaseSearchListResponse<PostItemBean> response) {
                // The spinner stops before the response is checked, so every reply ends the
                // load-more animation.
                view.finishLoadMore();
                if (response == null) {
                    view.showError("没有更多数据了");
                    return;
                }
                ArrayList<PostItemBean> postList = response.getData();
                // An empty page leaves pageNumber unchanged, so the next loadMore asks for the
                // same page again.
                if (!ListUtils.isCollectionEmpty(postList)) {
                    pageNumber++;
                    staggerPresenter.setPosts(postList);
                } else {
                    view.showError("没有更多数据了");
                }
            }
        });
    }

    public void updateLikeStatus(long postId, boolean like) {
        staggerPresenter.updateLikeState(postId, like);
    }

    public void changeOrder(int index) {
        // Positions 2 and 3 map to the swapped codes 3 and 2; any position outside 1 to 3 changes
        // nothing.
        if (index == 1) {
            orderType = 1;
            // Each sort choice hides the loading state, reloads from page one with the new
            // orderType and relabels the header.
            view.hideLoading();
            refresh();
            updateSortLabel("综合");
        } else if (index == 2) {
            orderType = 3;
            view.hideLoading();
            refresh();
            updateSortLabel("最新");
        } else if (index == 3) {
            orderType = 2;
            view.hideLoading();
            refresh();
            updateSortLabel("最热");
        }
    }

    public void updateSortLabel(String title) {
        // The chosen sort name is stored through the pop-up's setKeyword.
        popUpAdapter.setKeyword(title);
    }

    @Override
    public void onPositionChanged(int position) {
        changeOrder(position);
    }
}
