/*
 * Drives the custom tag picker: with no keyword it lists recent keywords, otherwise it pages
 * through matching custom tags, ten per request, via PickTagModel.searchCustomTag. search restarts
 * at page one and replaces resultBeans, and loadMoreData appends the next page. Both then call
 * wrapperAndNotifyData, which rebuilds the adapter that matches searchKey. A tapped result's tag
 * name goes into history before the view gets the bean.
 */
package com.dorrotor.app.post.picktag.customtag;

import android.text.TextUtils;
import android.util.Log;

import com.dorrotor.app.post.picktag.PickTagModel;
import com.dorrotor.app.post.picktag.base.IPickResultItemListener;
import com.dorrotor.app.post.picktag.base.PickBaseContract;
import com.dorrotor.app.post.picktag.base.PickBasePresenter;
import com.dorrotor.app.post.picktag.customtag.adapter.CustomTagViewBinder;
import com.dorrotor.base_lib.bean.ServerException;
import adapter.RecyclerItem;
import com.dorrotor.base_lib.event.post.PickTagHistoryClearEvent;
import com.dorrotor.base_lib.net.base.BaseListResponse;
import com.dorrotor.base_lib.net.myBean.AddTagInfoBean;
import com.dorrotor.base_lib.net.req.ContentTagListParams;
import com.dorrotor.base_lib.utils.CollectionUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PickCustomTagPresenter extends PickBasePresenter implements IPickResultItemListener<AddTagInfoBean> {
    public List<AddTagInfoBean> resultBeans = new ArrayList<>();
    /**
     * Subscription of the latest first-page search, kept so a newer search can dispose it and stop
     * its response from replacing results.
     */
    private Disposable searchDisposable;

    public PickCustomTagPresenter(PickBaseContract.View view) {
        super(view);
        // Set after super() because the field starts false; this makes clearInitial broadcast the
        // clear event.
        notifyAll = true;
    }

    @Override
    public void init(String keyword) {
        if (TextUtils.isEmpty(keyword)) {
            wrapperAndNotifyData();
        } else {
            search(keyword);
        }
    }

    /**
     * 自定义标签：结果页监听
     */
    @Override
    public void onResultItemClick(AddTagInfoBean info) {
        // The tag name, not the typed keyword, is what moves to the front of history.
        addToHistory(info.getTagName());
        mView.onResultItemClick(info);
    }


    @Override
    public void search(String keyword) {
        // Stored first so wrapperAndNotifyData, reached on either path below, picks its mode from
        // this keyword.
        searchKey = keyword;
        if (searchDisposable != null) {
            searchDisposable.dispose();
        }
        Log.d(TAG, "search key:" + keyword);
        // An empty keyword drops old results and returns to the history page without a request.
        if (TextUtils.isEmpty(keyword)) {
            resultBeans = new ArrayList<>();
            wrapperAndNotifyData();
            return;
        }

        // Each new search restarts at page 1 with ten items per page; loadMoreData continues from
        // pageNum.
        pageNum = 1;
        ContentTagListParams params = new ContentTagListParams();
        params.setTagName(keyword);
        params.setHotTag(false);
        params.setPageNumber(pageNum);
        params.setPageSize(10);

        PickTagModel.searchCustomTag(params).subscribe(new Observer<BaseListResponse<AddTagInfoBean>>() {

            @Override
            public void onSubscribe(Disposable d) {
                searchDisposable = d;
            }

            @Override
            public void onNext(BaseListResponse<AddTagInfoBean> customTagListRsp) {
                mView.refreshFinish();
                if (customTagListRsp == null) {
                    mView.showEmpty();
                } else {
                    // The server's current page overrides the local counter, so load-more
                    // continues from what was actually returned.
                    pageNum = customTagListRsp.getCurrentPage();
                    // An empty first page shows the empty state and clears resultBeans.
                    if (CollectionUtils.isEmpty(customTagListRsp.getData())) {
                        resultBeans = new ArrayList<>();
                        mView.showEmpty();
                    } else {
                        // Called here because notifyDataChange only calls showContent for the
                        // history page.
                        mView.showContent();
                        resultBeans = new ArrayList<>(customTagListRsp.getData());
                        wrapperAndNotifyData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.refreshFinish();
                // Server errors show their own message; any other failure gets the generic retry
                // text.
                if (e instanceof ServerException) {
                    mView.showMsg(e.getMessage());
                } else {
                    mView.showMsg("网络开小差,请稍后重试");
                }

                e.printStackTrace();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    @Override
    protected void wrapperAndNotifyData() {
        // Exactly one of these is true, so only the current mode's adapter gets new items. The
        // other keeps its items but is disabled.
        boolean isInitialShow = TextUtils.isEmpty(searchKey);
        boolean isResultShow = !TextUtils.isEmpty(searchKey);

        //wrap initial
        if (isInitialShow) {
            List<RecyclerItem> binders = new ArrayList<>();
            binders.addAll(buildHistoryBinders());
            mInitialAdapter.setItems(binders);
        }

        //wrap result
        if (isResultShow) {
            List<RecyclerItem> binders = new ArrayList<>();

            if (!CollectionUtils.isEmpty(resultBeans)) {
                for (AddTagInfoBean info : resultBeans) {
                    binders.add(new CustomTagViewBinder(context, info, this));
                }
            }

            mResultAdapter.setItems(binders);
        }

        //notify
        notifyDataChange(isInitialShow, isResultShow);
    }

    @Override
    public void loadMoreData() {
        // With no keyword there is nothing to page, so only the load-more indicator is stopped.
        if (TextUtils.isEmpty(searchKey)) {
            mView.finishLoadMore();
            return;
        }

        // Advanced before the request. For example, after page 2 it asks for page 3, and onError
        // steps back to 2 so the next attempt repeats page 3.
        pageNum++;

        ContentTagListParams params = new ContentTagListParams();
        params.setTagName(TextUtils.isEmpty(searchKey)?null:searchKey);
        params.setHotTag(false);
        params.setPageNumber(pageNum);
        params.setPageSize(10);
        PickTagModel.searchCustomTag(params).subscribe(new Observer<BaseListResponse<AddTagInfoBean>>() {

            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseListResponse<AddTagInfoBean> customTagListRsp) {
                mView.finishLoadMore();
                // A null or empty page is reported as the end of the list, and nothing is
                // appended.
                if (customTagListRsp == null || CollectionUtils.isEmpty(customTagListRsp.getData())) {
                    mView.showMsg("没有更多数据了");
                } else {
                    pageNum = customTagListRsp.getCurrentPage();
                    if (customTagListRsp.getData() != null) {
                        if (resultBeans == null) {
                            resultBeans = new ArrayList<>();
                        }
                        resultBeans.addAll(customTagListRsp.getData());
                        wrapperAndNotifyData();
                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                mView.finishLoadMore();
                pageNum--;
                if (e instanceof ServerException) {
                    mView.showMsg(e.getMessage());
                } else {
                    mView.showMsg("网络开小差,请稍后重试");
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }


    /**
     * Runs on the main thread when a PickTagHistoryClearEvent is delivered, so this presenter also
     * rebuilds with the cleared history.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserInfo(PickTagHistoryClearEvent pickTagHistoryClearEvent) {
        wrapperAndNotifyData();
    }

    @Override
    protected String spKeyOfSearchHistory() {
        return "KEY_picktag_search_history_custom_tag";
    }
}
