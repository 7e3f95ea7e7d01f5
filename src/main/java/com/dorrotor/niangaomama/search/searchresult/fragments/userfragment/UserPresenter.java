/*
 * Loads user search results page by page into one list that backs the UserAdapter. init resets
 * paging and replaces the list with page one, while loadMoreData appends the page held in
 * pageNumber; both advance pageNumber only when a page returns users. follow and unFollow call the
 * model and update one row by position, and notifyFollowStatus updates rows by user id. getAdapter
 * must be called before any load or follow result arrives, since every callback writes through
 * userAdapter.
 */
package com.dorrotor.niangaomama.search.searchresult.fragments.userfragment;

import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.net.base.BaseSearchListResponse;
import com.dorrotor.base_lib.net.bean.RelatedBean;
import com.dorrotor.base_lib.net.myBean.FollowerBean;
import com.dorrotor.base_lib.net.req.SearchListUserReqParams;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.niangaomama.search.searchresult.fragments.BaseModel;
import com.dorrotor.niangaomama.search.searchresult.fragments.adapter.UserAdapter;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;

public class UserPresenter extends UserContract.Presenter{

    /**
     * Next page to request, starting at 1. After init succeeds it is 2, so the first load-more
     * asks for page 2 and, if users come back, moves it to 3.
     */
    private int pageNumber = 1;
    private BaseModel mBaseModel;
    private UserContract.View mView;
    private UserAdapter userAdapter;
    /**
     * Single list handed to the adapter; init clears and refills it, load-more appends to it.
     */
    private ArrayList<FollowerBean> listData = new ArrayList<>();
    private String searchKey;
    private RelatedBean relatedBean;

    public UserPresenter(BaseModel mBaseModel, UserContract.View mView, String searchKey, RelatedBean relatedBean) {
        this.mBaseModel = mBaseModel;
        this.mView = mView;
        this.searchKey = searchKey;
        this.relatedBean = relatedBean;
    }

    @Override
    public RecyclerView.Adapter getAdapter() {
        // Each call builds a fresh adapter and replaces the stored one, so the list should take
        // its adapter from one call only.
        userAdapter = new UserAdapter(mView.getViewContext(), this);
        return userAdapter;
    }

    @Override
    public void init() {
        // Resetting here makes a retry or refresh always start over from page one, twenty users
        // per page.
        pageNumber = 1;
        SearchListUserReqParams reqParams = new SearchListUserReqParams();
        reqParams.keyWord = searchKey;
        reqParams.pageNumber = pageNumber;
        reqParams.pageSize = 20;

        mBaseModel.getUserListBean(mView.getViewContext(), reqParams)
                .subscribe(new Observer<BaseSearchListResponse<FollowerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseSearchListResponse<FollowerBean> baseResp) {
                        if (null == baseResp) {
                            mView.refreshFinish();
                            mView.showEmpty();
                            return;
                        }
                        // The result is reported to tracking before the emptiness check, so an
                        // empty page is recorded too; only a null response returns before it.
                        ArrayList<FollowerBean> list = baseResp.getData();
                        // 埋点
                        Tracker.Search.appSearchResult(searchKey, baseResp.getSearchVersion(), "用户", list, relatedBean);
                        if (CollectionUtils.isEmpty(list)) {
                            mView.refreshFinish();
                            // An empty first page leaves pageNumber at 1 and shows the empty
                            // state.
                            mView.showEmpty();
                            return;
                        }else{
                            pageNumber++;
                            // Clearing before adding makes this a replace, so a repeated init does
                            // not stack pages.
                            listData.clear();
                            listData.addAll(list);

                            userAdapter.setListData(listData);
                            userAdapter.notifyDataSetChanged();

                            mView.refreshFinish();
                            mView.showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.refreshFinish();
                        // On failure the refresh stops, the error state shows and a retry-later
                        // toast appears; the list keeps what it held.
                        mView.showError();
                        mView.showMsg("网络开小差,请稍后重试");
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void loadMoreData() {
        SearchListUserReqParams reqParams = new SearchListUserReqParams();
        reqParams.keyWord = searchKey;
        // Uses the page number left by the last successful load, without resetting it.
        reqParams.pageNumber = pageNumber;
        reqParams.pageSize = 20;

        mBaseModel.getUserListBean(mView.getViewContext(), reqParams)
                .subscribe(new Observer<BaseSearchListResponse<FollowerBean>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseSearchListResponse<FollowerBean> moreRespData) {
                        if (null == moreRespData) {
                            // A null or empty page shows a no-more-data toast and leaves
                            // pageNumber as is, so a later pull asks for the same page again.
                            mView.showMsg("没有更多数据了");
                            mView.finishLoadMore();
                            return;
                        }

                        ArrayList<FollowerBean> list = moreRespData.getData();
                        if (CollectionUtils.isEmpty(list)) {
                            mView.showMsg("没有更多数据了");
                            mView.finishLoadMore();
                            return;
                        }else{
                            pageNumber++;
                            // Appending keeps earlier pages; the whole list is handed back and
                            // redrawn, not only the added range.
                            listData.addAll(list);

                            userAdapter.setListData(listData);
                            userAdapter.notifyDataSetChanged();

                            mView.finishLoadMore();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load-more only toasts and closes the footer; paging and the
                        // shown list stay unchanged.
                        mView.showMsg("网络开小差,请稍后重试");
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void follow(long followId, int position) {
        // The request runs on the io scheduler and results arrive on the main thread, where the
        // adapter may be changed.
        mBaseModel.followUser(mView.getViewContext(), followId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer o) {
                        // The Integer the model emits becomes the row's new follow status.
                        userAdapter.followUiChangeByPosition(position, o);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void unFollow(long followId, int position) {
        mBaseModel.unfollowUser(mView.getViewContext(), followId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<VoidResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(VoidResponse o) {
                        // The row is reset to status 0 only when the response code equals 10000;
                        // any other code leaves it unchanged.
                        if (o.getCode() == 10000) {
                            userAdapter.followUiChangeByPosition(position, 0);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public void notifyFollowStatus(long followId, Integer followStatus) {
        // The event carries a user id but no position, so the adapter matches rows by id.
        userAdapter.followUiChangeByUserid(followId, followStatus);
    }

}
