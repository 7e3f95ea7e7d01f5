/*
 * Fetches pages of a category's article list from ParentChannelRepository and pushes each result
 * to ParentChannelListItemView. The page field is shared by all three requests. loadFirstPage and
 * refresh set it back to 1 before asking, and every response with at least one item advances it,
 * so loadMore asks for the page after the last non-empty one. Each request asks for pageSize items
 * and passes a tag built from this presenter's string form plus a per-request suffix.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_list.fragment;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.res.parent_channel.NodeListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;

import api.ParentChannelRepository;

public class ParentChannelListItemPresenter {

    /**
     * Taken from the view once at construction, so the view must already have a context when the
     * presenter is created.
     */
    public final Context context;
    public final ParentChannelListItemView view;

    public final int pageSize = 40;
    /**
     * The next page to request, counting from 1. Example: a first page with 40 items makes it 2
     * and a load-more with 40 more makes it 3. An empty load-more leaves it at 3, so the next
     * attempt asks for the same page.
     */
    public int page = 1;

    public ParentChannelListItemPresenter(ParentChannelListItemView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    @SuppressLint("CheckResult")
    public void loadFirstPage(long categpryId) {
        page = 1;

        ParentChannelRepository.getInstance()
                .getNodeList(categpryId, null, page, pageSize)
                .subscribe(new HttpRxObserver<NodeListRes>(context, this + "init") {
                    @Override
                    public void onValue(NodeListRes data) {

                        if (data != null && !CollectionUtils.isCollectionEmpty(data.getData())) {
                            page++;
                        }

                        // showContent runs before showFirstPage, which may still switch to the
                        // error state for null or empty data.
                        view.showContent();
                        view.showFirstPage(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // Only server errors show a toast. Every failure dismisses the dialog.
                        e.printStackTrace();
                        if (e instanceof ServerException) {
                            ToastUtils2.showDefaultToast(((ServerException) e).getMessage());
                        }
                        view.dismissDialog();
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadMore(long categategoryId) {
        ParentChannelRepository.getInstance()
                .getNodeList(categategoryId, null, page, pageSize)
                .subscribe(new HttpRxObserver<NodeListRes>(context, this + "loadMore") {
                    @Override
                    public void onValue(NodeListRes data) {

                        if (data != null && !CollectionUtils.isCollectionEmpty(data.getData())) {
                            page++;
                        }

                        view.showMoreData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        // On failure the view receives no call here; only a ServerException
                        // produces a toast with its message.
                        if (e instanceof ServerException) {
                            ToastUtils2.showDefaultToast(((ServerException) e).getMessage());
                        }
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void refresh(long categoryId) {
        page = 1;

        ParentChannelRepository.getInstance()
                .getNodeList(categoryId, null, page, pageSize)
                .subscribe(new HttpRxObserver<NodeListRes>(context, this + "refresh") {
                    @Override
                    public void onValue(NodeListRes data) {

                        if (data != null && !CollectionUtils.isCollectionEmpty(data.getData())) {
                            page++;
                        }

                        // The refresh indicator is stopped before the data is applied, and also on
                        // failure below.
                        view.finishRefresh();
                        view.showRefreshData(data);
                    }

                    @Override
                    public void onFail(Throwable e) {
                        view.finishRefresh();
                        e.printStackTrace();
                        // Only a ServerException shows its message and dismisses the dialog; other
                        // failures just stop the indicator and print the trace.
                        if (e instanceof ServerException) {
                            ToastUtils2.showDefaultToast(((ServerException) e).getMessage());
                            view.dismissDialog();
                        }
                    }
                });
    }
}
