/*
 * Drives the knowledge detail screen: loadNodeDetail starts two separate repository requests, one
 * for a node's detail and one for its recommendations, and hands each result to
 * ParentChannelDetailView. updatePraise and updateCollect send the user's praise and collect
 * toggles and push the new state back to the view once the server reports success. The title of
 * the last loaded detail is kept in a field and used as the label for every tracking event.
 * Tracking calls made before a detail arrives therefore carry a null title. Each request
 * subscribes an HttpRxObserver built from the view's context and a tag made of this presenter's
 * string form plus a label.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.res.parent_channel.NodeDetailRes;
import com.dorrotor.base_lib.net.res.parent_channel.NodeRecommendRes;
import com.dorrotor.base_lib.utils.ToastUtils;

import api.ParentChannelRepository;

import java.util.List;

import app.exposure2.Tracker;

public class ParentChannelDetailPresenter {

    public final ParentChannelDetailView view;
    public final Context context;

    /**
     * Page name sent with every tracking event fired by this presenter.
     */
    public final String pageName = "知识百科详情页";
    /**
     * Set in loadNodeDetail from the detail response; stays null until a non-null detail has
     * arrived.
     */
    public String title;

    public ParentChannelDetailPresenter(ParentChannelDetailView view) {
        this.view = view;
        this.context = view.getContext2();
    }

    /**
     * The two subscriptions do not depend on each other, so the recommendation list may reach the
     * view before or after the detail.
     */
    public void loadNodeDetail(long nodeId) {
        ParentChannelRepository
                .getInstance()
                .getNodeDetail(nodeId)
                .subscribe(new HttpRxObserver<NodeDetailRes>(context, this + "getNodeDetailData") {

                    @Override
                    public void onValue(NodeDetailRes detail) {
                        // The view gets the response even when it is null; only the title cache is
                        // guarded by the null check.
                        view.showDetail(detail);
                        if(detail != null){
                            title = detail.getTitle();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        // Exceptions thrown by the view or toast calls while handling the failure
                        // are printed here instead of leaving the observer.
                        try {

                            // Error routing: either of the two listed server codes puts the view
                            // into its network-error state. Any other ServerException, or any
                            // other throwable, only dismisses the dialog. Every non-null error
                            // then has its message shown as a toast.
                            if(throwable!= null){
                                if(throwable instanceof ServerException){
                                    ServerException exception = (ServerException) throwable;
                                    // 这两个服务端错误码单独处理，其余错误走通用处理
                                    if(199991004 == exception.getCode() || 199991005 == exception.getCode()){
                                        view.showNetError();
                                    }else{
                                        view.dismissDialog();
                                    }
                                }else{
                                    view.dismissDialog();
                                }
                                ToastUtils.showDefaultToast(throwable.getMessage());
                            }

                        }catch (Exception exception){
                            exception.printStackTrace();
                        }

                    }
                });

        ParentChannelRepository
                .getInstance()
                .getNodeRecommendations(nodeId)
                .subscribe(new HttpRxObserver<List<NodeRecommendRes>>(context, this + "getNodeRecommendData") {

                    // Only the success path is overridden, so failures of the recommendation
                    // request fall to HttpRxObserver's own handling.
                    @Override
                    public void onValue(List<NodeRecommendRes> list) {
                        view.showRecommendList(list);
                    }
                });
    }

    /**
     * The click is tracked before the request is sent, so the event is recorded even if the call
     * fails. The view's praise state changes only when the server answers true.
     */
    public void updatePraise(long nodeId, boolean isPraise) {
        if(isPraise){
            Tracker.PageTracker.trackElementClickWithTitle("有用", title, pageName);
        }else{
            Tracker.PageTracker.trackElementClickWithTitle("取消有用", title, pageName);
        }
        ParentChannelRepository.getInstance().praise(nodeId, isPraise).subscribe(new HttpRxObserver<Boolean>(context, this + "praise") {
            @Override
            public void onValue(Boolean success) {
                if (success) {
                    view.showPraiseState(isPraise);
                }
            }

            @Override
            public void onFail(Throwable throwable) {
                // Praise failures are only printed; the view keeps its current state and no
                // message is shown.
                if (throwable != null)
                    throwable.printStackTrace();
            }
        });
    }

    /**
     * Unlike updatePraise, the tracking event, the toast and the view update all happen here only
     * after the server reports success. A false answer leaves the view unchanged and shows
     * nothing.
     */
    public void updateCollect(long nodeId, boolean collect) {
        if (collect) {
            ParentChannelRepository.getInstance().addCollect(nodeId).subscribe(new HttpRxObserver<Boolean>(context, this + "collectAddItem") {
                @Override
                public void onValue(Boolean success) {
                    if (success) {
                        Tracker.PageTracker.trackElementClickWithTitle("收藏", title, pageName);
                        ToastUtils.showDefaultToast("成功加入育儿锦囊~");
                        view.showCollectState(true);
                    }
                }
            });
        } else {
            ParentChannelRepository.getInstance().removeCollect(nodeId).subscribe(new HttpRxObserver<Boolean>(context, this + "collectDeleteItem") {
                @Override
                public void onValue(Boolean success) {
                    if (success) {
                        Tracker.PageTracker.trackElementClickWithTitle("取消收藏", title, pageName);
                        ToastUtils.showDefaultToast("已取消加入~");
                        view.showCollectState(false);
                    }
                }
            });
        }
    }
}
