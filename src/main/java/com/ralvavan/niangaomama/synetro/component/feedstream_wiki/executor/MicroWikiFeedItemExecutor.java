/*
 * Loads the wiki feed from the theme service in pages of 20 and pushes the growing result into the
 * adapter. exec starts over from page 1. loadMore asks for the page held in pageNo, which each
 * successful response sets to its own current page plus one. Results build up in pages, and a copy
 * of that list goes to the adapter after every response. The fragment's load-more switch and
 * spinner follow each outcome.
 */
package com.ralvavan.niangaomama.synetro.component.feedstream_wiki.executor;

import app.ServiceManager;
import executor.BaseMicroExecutor;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.wiki.WikiPageQueryReq;
import com.dorrotor.base_lib.net.res.wiki.WikiPageQueryRes;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.ralvavan.niangaomama.synetro.SyneTroFragment;
import com.ralvavan.niangaomama.synetro.component.feedstream_wiki.MicroWikiFeedStreamAdapter;

import java.util.ArrayList;
import java.util.List;

public class MicroWikiFeedItemExecutor extends BaseMicroExecutor<MicroWikiFeedStreamAdapter> {

    /**
     * Lets a caller react when a page request ends; onSuccess runs before the load-more switch and
     * pageNo are updated.
     */
    public interface Callback2 {
        void onSuccess();

        void onFailure();
    }

    // 表示下次load请求需要用到的数据
    public volatile int pageNo = 1;

    /**
     * Every item loaded since the last exec, in arrival order; null until the first response
     * arrives.
     */
    public ArrayList<WikiPageQueryRes> pages;

    /**
     * Receives finishLoadMore and setLoadMoreEnabled calls so its load-more control tracks each
     * request.
     */
    public final SyneTroFragment fragment;

    public MicroWikiFeedItemExecutor(SyneTroFragment fragment, MicroWikiFeedStreamAdapter adapter) {
        super(adapter);
        this.fragment = fragment;
    }

    @Override
    public void exec() {
        // Drops earlier items so the next response replaces the feed instead of appending to it;
        // no callback is passed because no load-more is pending.
        if (null != pages) {
            pages.clear();
        }
        pageNo = 1;
        loadFeedPage(20, pageNo, null);
    }

    public void loadMore() {
        // Both outcomes end the fragment's load-more state; on failure pageNo is unchanged, so the
        // next call asks for the same page again.
        loadFeedPage(20, pageNo, new Callback2() {
            @Override
            public void onSuccess() {
                fragment.finishLoadMore();
            }

            @Override
            public void onFailure() {
                fragment.finishLoadMore();
            }
        });
    }

    /**
     * The pageNo parameter shadows the field; the field is written only from the response, at the
     * end of onValue.
     */
    public void loadFeedPage(int pageSize, int pageNo, final Callback2 callback) {
        WikiPageQueryReq req = new WikiPageQueryReq();
        // The recommendation flag is 1 when the user's personal recommendation setting is on, else
        // 0.
        req.setOpenRecFlag(AppPreferences.isPersonRecommendSwitchOn() ? 1: 0);
        req.setPageSize(pageSize);
        req.setCurrentPage(pageNo);

        ServiceManager.getInstance()
                .getThemeService()
                .queryWikiPage(req)
                .compose(RxHelper.listTransformer())
                .subscribe(new HttpRxObserver<BaseListResponse<WikiPageQueryRes>>(adapter.getContext(), MicroWikiFeedItemExecutor.this + "loadWikiFeedData") {
                    @Override
                    public void onFail(Throwable throwable) {
                        throwable.printStackTrace();
                        if (callback != null) {
                            callback.onFailure();
                        }
                    }

                    @Override
                    public void onValue(BaseListResponse<WikiPageQueryRes> baseListResponse) {
                        if (adapter == null) {
                            return;
                        }
                        List<WikiPageQueryRes> data = baseListResponse.getData();
                        int total = baseListResponse.getTotalNumber();
                        if (pages == null) {
                            pages = new ArrayList<>();
                        }
                        pages.addAll(data);
                        // The adapter gets a shallow copy, so later addAll calls on pages don't
                        // change the list it holds.
                        adapter.submitPages((ArrayList<WikiPageQueryRes>) pages.clone());

                        if (callback != null) {
                            callback.onSuccess();
                        }
                        // Load-more stays on while fewer items are held than the server total;
                        // e.g. with total 45 it is enabled after 20 and 40 items and turned off at
                        // 45.
                        fragment.setLoadMoreEnabled(pages.size() < total);
                        // The next page comes from the server's reported current page, so a
                        // response for page 2 sets pageNo to 3.
                        MicroWikiFeedItemExecutor.this.pageNo = baseListResponse.getCurrentPage() + 1;
                    }
                });
    }
}
