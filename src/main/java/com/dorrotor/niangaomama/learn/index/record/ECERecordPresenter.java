/*
 * Loads sign-log records 20 per page through LearnApi, hands the results to the ECERecordView, and
 * sends likes through PostRepository. pageNo holds the next page to ask for. refresh() resets it
 * to 1 and loadMore() requests its current value, and each advances it only after a non-empty
 * page. Failures close the view's loading indicator, and a toast appears only for ServerException.
 */
package com.dorrotor.niangaomama.learn.index.record;

import android.content.Context;

import api.LearnApi;
import api.PostRepository;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.base_lib.utils.nlog.NLog;

import event.LikeEvents;

import java.util.ArrayList;

public class ECERecordPresenter {
    public static String TAG = "ECERecordPresenter";
    public final Context context;
    public final LearnApi signLogRepository;
    public final ECERecordView view;
    public final PostRepository postRepository;
    /**
     * Example: a successful refresh leaves 2, and the next non-empty loadMore() requests 2 and
     * leaves 3. An empty or failed page leaves it unchanged, so the next loadMore() asks for the
     * same page again.
     */
    public int pageNo;

    public ECERecordPresenter(ECERecordView view, LearnApi learnApi, PostRepository postRepository) {
        this.view = view;
        // The context is read once from the view at construction and is used by every request
        // observer.
        this.context = view.getContext2();
        this.postRepository = postRepository;
        this.signLogRepository = learnApi;
    }

    public void refresh() {
        pageNo = 1;
        // The first three arguments are fixed; only the page number changes between calls.
        signLogRepository.getSignLogs(2, null, null, pageNo, 20)
                .subscribe(new HttpRxObserver<BaseListResponse<SignLogBean>>(context, this + "getSignLogs") {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.finishRefresh();
                        view.dismissDialog();
                        // Only server errors carry a message to show; any other failure just ends
                        // the refresh.
                        if (throwable instanceof ServerException) {
                            ServerException exception = (ServerException) throwable;
                            view.showToast15(exception.getMessage());
                        }
                    }

                    @Override
                    public void onValue(BaseListResponse<SignLogBean> logBeanBaseListResponse) {
                        NLog.info(TAG, "response = " + logBeanBaseListResponse.toString());
                        view.finishRefresh();
                        ArrayList<SignLogBean> signLogs = logBeanBaseListResponse.getData();
                        // An empty first page shows the error layout, not the empty one, and
                        // leaves pageNo at 1.
                        if (signLogs == null || signLogs.size() == 0) {
                            view.showNetError();
                            return;
                        }
                        pageNo++;
                        view.showContent();
                        view.onSignLogsLoaded(logBeanBaseListResponse);
                    }
                });
    }

    public void likePost(long postId, long authorId, int progressType, boolean isLike) {
        postRepository.likePost(postId, authorId, progressType, isLike)
                .subscribe(new HttpRxObserver<Boolean>(context, this + "likePost") {
                    @Override
                    public void onValue(Boolean success) {
                        // Only a successful like posts an event, carrying the author id and the
                        // new state. No failure handler is set here.
                        LikeEvents.post(authorId, isLike);
                    }
                });
    }

    public void loadMore() {
        signLogRepository.getSignLogs(2, null, null, pageNo, 20)
                .subscribe(new HttpRxObserver<BaseListResponse<SignLogBean>>(context, this + "getSignLogs") {
                    @Override
                    public void onFail(Throwable throwable) {
                        view.finishLoadMore();
                        if (throwable instanceof ServerException) {
                            ServerException exception = (ServerException) throwable;
                            view.showToast15(exception.getMessage());
                        }
                    }

                    @Override
                    public void onValue(BaseListResponse<SignLogBean> logBeanBaseListResponse) {
                        view.finishLoadMore();
                        // A null or empty page only closes the footer. pageNo stays the same, so
                        // the next pull asks for the same page.
                        if (logBeanBaseListResponse == null) {
                            return;
                        }
                        ArrayList<SignLogBean> signLogs = logBeanBaseListResponse.getData();
                        if (signLogs == null || signLogs.size() == 0) {
                            return;
                        }
                        pageNo++;
                        view.onSignLogsAppended(signLogs);
                    }
                });
    }

}
