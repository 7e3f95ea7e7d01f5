/*
 * A presenter for a paged list of parenting themes, filtered by pregnancy or parenting phase and
 * ordered by a chosen sort. init looks up the user's baby info to pick the phase, falling back to
 * 1 when the info is missing, unrecognised or fails to load, and then calls initTheme in every
 * case. initTheme fetches page one and replaces the list, loadMoreData appends later pages, and
 * setSortType changes the order and reloads from page one. The view must obtain both adapters
 * first, because the callbacks update them.
 */
package com.dorrotor.niangaomama.parenting.theme.list.presenter;

import android.content.Context;

import com.dorrotor.base_lib.bean.ParentingThemeBean;
import com.dorrotor.base_lib.net.myBean.BabyInfo;
import com.dorrotor.base_lib.net.req.GetBabyInfoReq;
import com.dorrotor.base_lib.net.res.ThemeListResponse;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.widget.popwindow.listener.ChooseSortTypeListener;
import com.dorrotor.niangaomama.parenting.theme.list.adapter.NormalViewAdapter;
import com.dorrotor.niangaomama.parenting.theme.list.adapter.ThemeListAdapter;
import com.dorrotor.niangaomama.parenting.theme.list.contract.ParentingThemeContract;
import com.dorrotor.niangaomama.parenting.theme.list.model.ParentingThemeModel;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class ParentingThemePressenter implements ParentingThemeContract.Presenter {
    private ParentingThemeModel mModel;
    private ParentingThemeContract.View mView;
    private Context context;
    private ThemeListAdapter themeListAdapter;
    private NormalViewAdapter normalAdapter;
    private int pageNumber = 1;
    private int pageSize = 10;
    /**
     * setSortType maps choice 3 to the value 4, so only 1, 2 and 4 reach the model from this
     * presenter.
     */
    private int orderType = 1;//排序字段 1.综合排序 2.发布时间 4.关联专题下内容热度,默认按内容综合排序
    /**
     * The value is 0 for pregnancy and 1 for parenting, as init maps it from the baby info. It
     * stays 1 until init's callback sets it.
     */
    private int phase = 1;
    /**
     * This is the total count from the last first-page response that carried one; it is passed to
     * the normal adapter.
     */
    private int totalNumber = 0;
    private ArrayList<ParentingThemeBean> themeList = new ArrayList<>();

    public ParentingThemePressenter(ParentingThemeModel model, ParentingThemeContract.View view) {
        this.mModel = model;
        this.mView = view;
        this.context = view.getContext();
    }


    @Override
    public void init() {
        GetBabyInfoReq req = new GetBabyInfoReq(Long.valueOf(LoginUtils.getUserId(context)));
        mModel.getBabyInfo(context, req, new ParentingThemeModel.GetBabyInfoListener() {
            @Override
            public void doInSuccess(BabyInfo babyInfo) {
                // Missing info or a missing phase keeps phase 1, and only an explicit 0 selects
                // pregnancy. For example, a reported phase of 2 falls to the last branch and
                // becomes 1.
                if (babyInfo == null || babyInfo.getPhase() == null) {
                    phase = 1;
                    initTheme();
                    return;
                }
                if ((int) babyInfo.getPhase() == 0) {//孕期
                    phase = 0;
                    initTheme();
                } else if (babyInfo.getPhase() == 1) {//育儿
                    phase = 1;
                    initTheme();
                } else {
                    phase = 1;
                    initTheme();
                }
            }

            @Override
            public void doInFail(String message) {
                phase = 1;
                initTheme();
            }
        });

    }

    @Override
    public void initTheme() {
        // Every call restarts from page one, so a refresh or sort change replaces the loaded pages
        // with the new first page.
        pageNumber = 1;
        mModel.getParentingTheme(context, phase, orderType, pageNumber, pageSize)
                .subscribe(new Observer<ThemeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThemeListResponse themeListResponse) {
                        // The total is updated only when the server sends one; otherwise the
                        // adapter keeps the previous value.
                        if (themeListResponse.getTotalNumber() != null) {
                            totalNumber = themeListResponse.getTotalNumber();
                            normalAdapter.setTotalNum(totalNumber);
                            normalAdapter.notifyDataSetChanged();
                        }
                        // An empty first page shows the empty state but leaves themeList and the
                        // adapter as they were.
                        if (CollectionUtils.isEmpty(themeListResponse.getData())) {
                            mView.showEmpty();
                        } else {
                            mView.showContent();
                            // The list is replaced by the response's own list, and later
                            // loadMoreData calls append to it.
                            themeList = themeListResponse.getData();
                            themeListAdapter.setThemeList(themeList);
                            themeListAdapter.notifyDataSetChanged();
                        }
                        mView.refreshFinish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        mView.showError();
                        mView.refreshFinish();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    @Override
    public NormalViewAdapter getNormalAdapter(ChooseSortTypeListener listener) {
        // The adapter is built with the total known so far, which is 0 before the first response.
        // It replaces the field that initTheme updates, so it must exist before init's callbacks
        // run.
        normalAdapter = new NormalViewAdapter(mView.getViewContext(), totalNumber, listener, 1);
        return normalAdapter;
    }

    @Override
    public ThemeListAdapter getRecyclerAdapter() {
        themeListAdapter = new ThemeListAdapter(mView.getViewContext(), themeList);
        return themeListAdapter;
    }

    @Override
    public void loadMoreData() {
        // The page is advanced first and stepped back on an empty page or an error, so pageNumber
        // stays on the last page that returned data. For example, after pages 1 and 2, an empty
        // page 3 resets it to 2.
        pageNumber++;
        mModel.getParentingTheme(context, phase, orderType, pageNumber, pageSize)
                .subscribe(new Observer<ThemeListResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ThemeListResponse themeListResponse) {
                        // Content is shown even for an empty page, so the themes from earlier
                        // pages stay visible.
                        mView.showContent();
                        if (CollectionUtils.isEmpty(themeListResponse.getData())) {
                            pageNumber--;
                            mView.showMsg("没有更多数据了~");
                        } else {
                            themeList.addAll(themeListResponse.getData());
                            themeListAdapter.setThemeList(themeList);
                            themeListAdapter.notifyDataSetChanged();
                        }
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onError(Throwable e) {
                        pageNumber--;
                        mView.finishLoadMore();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public void setSortType(int type) {
        // Choices 1, 2 and 3 map to order values 1, 2 and 4. Choosing the active order does
        // nothing, and any other value is ignored. For example, type 3 while orderType is 1 sets
        // it to 4, reloads page one and labels the sort as most popular.
        if (type == 1) {
            if (orderType != 1) {
                orderType = 1;
                // The label is set right after the request starts, not when its response arrives.
                initTheme();
                mView.setSortTypeText("综合");
            }
        } else if (type == 2) {
            if (orderType != 2) {
                orderType = 2;
                initTheme();
                mView.setSortTypeText("最新");
            }

        } else if (type == 3) {
            if (orderType != 4) {
                orderType = 4;
                initTheme();
                mView.setSortTypeText("最热");
            }

        }
    }

    @Override
    public void setSortTypeText(String text) {
        // This only forwards the text to the adapter from getNormalAdapter, so that method must
        // have been called first.
        normalAdapter.setSortTypeText(text);
    }
}
