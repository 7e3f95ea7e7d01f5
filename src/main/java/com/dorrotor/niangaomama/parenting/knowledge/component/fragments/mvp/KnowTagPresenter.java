/*
 * Drives a paged, sortable article list. loadFirstPage fetches page 1 and replaces the list, and
 * loadNextPage appends the page that pageNumber points to. switchOrder is reached through the
 * header adapter's position callback; it changes orderType and reloads from page 1. tagList and
 * pageNumber carry state between loads. initArticleAdapter and initNormalAdapter must both be
 * called before any load succeeds, because the success paths call both adapters.
 */
package com.dorrotor.niangaomama.parenting.knowledge.component.fragments.mvp;

import android.annotation.SuppressLint;
import android.content.Context;

import app.base.listener.OnPositionChangeListener;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.KnowTagBean;
import com.dorrotor.base_lib.net.res.KnowListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.niangaomama.parenting.knowledge.component.fragments.adapter.KnowArticleAdapter;
import com.dorrotor.niangaomama.parenting.theme.list.adapter.NormalViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class KnowTagPresenter implements OnPositionChangeListener {

    public final KnowTagModel model;
    public final KnowTagView view;
    public KnowArticleAdapter articleAdapter;
    public NormalViewAdapter normalAdapter;
    public final Context context;
    /**
     * Order type sent with each request; the default 7 matches position 1 in switchOrder.
     */
    public int orderType = 7;
    /**
     * Next page to request. loadFirstPage resets it to 1, and it is incremented only after a page
     * returns items, so a failed or empty load leaves it unchanged.
     */
    public int pageNumber = 1;
    /**
     * A null value here stands for a 0 passed to the constructor.
     */
    public Integer tagCategoryId,ageCode;
    /**
     * Items loaded so far; it is handed to the article adapter after each successful load.
     */
    public final List<KnowTagBean> tagList = new ArrayList<>();

    public KnowTagPresenter(KnowTagModel model, KnowTagView view, Integer ageCode, Integer tagCategoryId) {
        this.model = model;
        this.view = view;
        this.context = view.getContext();
        // Both Integer arguments are unboxed for the comparison with 0, so they must be non-null;
        // a 0 is stored as null.
        this.ageCode = ageCode !=0?ageCode:null;
        this.tagCategoryId = tagCategoryId !=0?tagCategoryId:null;
    }

    public KnowArticleAdapter initArticleAdapter() {
        articleAdapter = new KnowArticleAdapter(view.getContext());
        return articleAdapter;
    }

    public NormalViewAdapter initNormalAdapter() {
        // Passes this presenter as the listener, so the header's selections arrive in
        // onPositionChanged.
        normalAdapter = new NormalViewAdapter(view.getContext(), 0, this, 2);
        return normalAdapter;
    }

    public void loadFirstPage() {
        pageNumber = 1;
        model.requestKnowList(pageNumber, tagCategoryId,ageCode,orderType)
                .subscribe(new HttpRxObserver<KnowListResponse>(context, this + "getKnowListBean") {
                    @Override
                    public void onFail(Throwable e) {
                        view.finishRefresh();
                        view.dismissDialog();
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onValue(KnowListResponse response) {
                        // A null response or empty data counts as a network error; the previous
                        // items stay and pageNumber remains 1.
                        if (response == null) {
                            view.finishRefresh();
                            view.showNetError();
                            return;
                        }

                        List<KnowTagBean> list = response.data;
                        if (CollectionUtils.isCollectionEmpty(list)) {
                            view.finishRefresh();
                            view.showNetError();
                            return;
                        }

                        // After a successful first page pageNumber is 2, ready for loadNextPage.
                        pageNumber++;
                        normalAdapter.setCount(response.totalNumber);
                        normalAdapter.notifyDataSetChanged();

                        // Replacing instead of appending drops the items of the previous sort
                        // order.
                        tagList.clear();
                        tagList.addAll(list);
                        articleAdapter.setItems(tagList);
                        articleAdapter.notifyDataSetChanged();
                        view.finishRefresh();
                        view.showContent();
                    }
                });
    }

    /**
     * Requests pageNumber as it stands. If no first page has succeeded, that is still 1, and page
     * 1 is appended.
     */
    public void loadNextPage() {
        model.requestKnowList(pageNumber, tagCategoryId,ageCode,orderType)
                .subscribe(new HttpRxObserver<KnowListResponse>(context, this + "getKnowListBean") {
                    @Override
                    public void onFail(Throwable e) {
                        view.showToast(e.getMessage());
                        view.finishLoadMore();
                    }

                    @Override
                    public void onValue(KnowListResponse response) {
                        // A null or empty page is reported as having no more data, and only the
                        // load-more spinner is stopped.
                        if (response == null) {
                            view.showToast("没有更多数据了");
                            view.finishLoadMore();
                            return;
                        }

                        List<KnowTagBean> list = response.data;
                        if (CollectionUtils.isCollectionEmpty(list)) {
                            view.showToast("没有更多数据了");
                            view.finishLoadMore();
                            return;
                        }

                        pageNumber++;
                        // Example: with 20 items held and 20 arriving, startIndex is 20, so only
                        // positions 20 to 39 are announced as inserted.
                        int startIndex = tagList.size();
                        tagList.addAll(list);
                        articleAdapter.setItems(tagList);
                        articleAdapter.notifyItemRangeInserted(startIndex, list.size());

                        view.finishLoadMore();
                    }
                });
    }

    @Override
    public void onPositionChanged(int position) {
        //更新文章列表数据
        switchOrder(position);
    }

    /**
     * Positions 1, 2 and 3 map to order types 7, 6 and 10 and to the labels 综合, 最新 and 最热; any
     * other position does nothing. Each case hides the loading view, starts a reload from page 1
     * and then retitles the header.
     */
    public void switchOrder(int position) {
        if (position == 1) {
            this.orderType = 7;
            view.hideLoading();
            loadFirstPage();
            setFilterLabel("综合");
        } else if (position == 2) {
            this.orderType = 6;
            view.hideLoading();
            loadFirstPage();
            setFilterLabel("最新");
        } else if (position == 3) {
            this.orderType = 10;
            view.hideLoading();
            loadFirstPage();
            setFilterLabel("最热");
        }
    }

    public void setFilterLabel(String label) {
        normalAdapter.setTitle(label);
    }

}
