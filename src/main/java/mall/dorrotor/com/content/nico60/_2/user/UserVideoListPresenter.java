/*
 * Fetches pages of the video list for the fixed course symbol "sixty" and the view's video type,
 * and sends subscribe toggles, reporting every outcome back through UserVideoListView. currentPage
 * holds the next page to request: loadFirstPage resets it to 1, and each non-empty response sets
 * it to the returned page plus one. loadNextPage requests whatever value that leaves. The Context
 * is taken once from the view in the constructor.
 */
package mall.dorrotor.com.content.nico60._2.user;

import android.annotation.SuppressLint;
import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.req.nico60.NgmmLoreListReq;
import com.dorrotor.base_lib.net.res.nico60.NgmmLoreListRes;
import com.dorrotor.base_lib.utils.CollectionUtils;

import api.ContentRepository;
import api.CourseApi;

public class UserVideoListPresenter {

    public final Context context;
    public final UserVideoListView view;
    public int currentPage;
    /**
     * Every request asks for 20 items per page.
     */
    public final int pageSize = 20;

    public UserVideoListPresenter(UserVideoListView view) {
        this.view = view;
        context = view.getContext2();
    }

    @SuppressLint("CheckResult")
    public void loadFirstPage() {
        // Resets paging before every first-page request. If page 1 comes back with items,
        // currentPage becomes 2. If it comes back empty, currentPage stays 1, and that is what the
        // view receives.
        currentPage = 1;
        NgmmLoreListReq req = new NgmmLoreListReq();
        req.setCourseSymbol("sixty");
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        req.setRemovePlayVideo(0);
        req.setVideoType(view.getVideoType());
        ContentRepository.fetchLoreList(req)
                .subscribe(new HttpRxObserver<NgmmLoreListRes>(context, this + "init") {
                    @Override
                    public void onFail(Throwable e) {
                        view.onLoadError(e);
                    }

                    @Override
                    public void onValue(NgmmLoreListRes value) {
                        if (!CollectionUtils.isCollectionEmpty(value.getData())) {
                            currentPage = value.getCurrentPage() + 1;
                        }
                        view.onDataLoaded(value, currentPage);
                    }
                });
    }

    @SuppressLint("CheckResult")
    public void loadNextPage() {
        NgmmLoreListReq req = new NgmmLoreListReq();
        req.setCourseSymbol("sixty");
        // currentPage is not reset here. After an empty response it keeps its value, so the next
        // call asks for the same page again. A response for page 2 moves it to 3.
        req.setCurrentPage(currentPage);
        req.setPageSize(pageSize);
        req.setRemovePlayVideo(0);
        req.setVideoType(view.getVideoType());
        ContentRepository.fetchLoreList(req)
                .subscribe(new HttpRxObserver<NgmmLoreListRes>(context, this + "loadMore") {
                    @Override
                    public void onFail(Throwable e) {
                        view.onLoadMoreError(e);
                    }

                    @Override
                    public void onValue(NgmmLoreListRes value) {
                        if (!CollectionUtils.isCollectionEmpty(value.getData())) {
                            currentPage = value.getCurrentPage() + 1;
                        }
                        view.onLoadMoreSuccess(value, currentPage);
                    }
                });
    }

    /**
     * onValue reports the requested state together with the server's Boolean. In onFail, the
     * special server code is reported as onSubscribeResult(true, true) whatever state was
     * requested, and every other failure goes to onSubscribeError.
     */
    public void updateSubscribe(boolean targetIsSubscribed) {
        CourseApi.subscribeCourse(targetIsSubscribed, "sixty")
                .subscribe(new HttpRxObserver<Boolean>(context, this + "subscribe") {
                    @Override
                    public void onFail(Throwable e) {
                        try {
                            // 错误码 48001005 按关注成功处理
                            if (e instanceof ServerException) {
                                ServerException serverException = (ServerException) e;
                                if (serverException.getCode() == 48001005) {
                                    view.onSubscribeResult(true, true);
                                } else {
                                    view.onSubscribeError(e);
                                }
                            } else {
                                view.onSubscribeError(e);
                            }
                            e.printStackTrace();
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void onValue(Boolean value) {
                        view.onSubscribeResult(targetIsSubscribed, value);
                    }
                });


    }
}
