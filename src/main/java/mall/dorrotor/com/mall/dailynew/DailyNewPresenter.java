/*
 * Loads the daily-new screen. loadFirstPage starts the banner request and a chain that fetches
 * today's section and then one history page; loadMore fetches later history pages and appends
 * them. Every list outcome goes through refreshList, which picks the error or content state by
 * whether the list is empty and then gives the whole accumulated list to the view. The callbacks
 * share dataList and lastDate, and loadMore depends on the cursor left by an earlier history
 * response.
 */
package mall.dorrotor.com.mall.dailynew;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.res.DailyNewHistoryRes;
import com.dorrotor.base_lib.net.res.DailyNewListBean;
import com.dorrotor.base_lib.net.res.banner.BannerBean;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;

import api.CouponApi;
import api.DailyNewApi;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.ArrayList;

/**
 * Loads the banner and the daily-new sections and pushes them to the view. dataList holds today's
 * section first, then the history sections. lastDate is the history cursor, which loadMore reads
 * and advances past every section it receives.
 */
public class DailyNewPresenter {

    /**
     * Receives every result. context is read from it once in the constructor and passed to each
     * HttpRxObserver.
     */
    public final DailyNewView view;
    public final Context context;

    /**
     * Gets a new list in the constructor and at the start of every first-page load, and is only
     * appended to in between, so it is never null.
     */
    public ArrayList<DailyNewListBean> dataList;
    /**
     * Stays 0 until a history response holds a non-null section, so a loadMore before that passes
     * 0.
     */
    public long lastDate;

    public DailyNewPresenter(DailyNewView view) {
        this.view = view;
        this.context = view.getContext2();
        this.dataList = new ArrayList<>();
    }

    /**
     * The two requests are not chained, so the banner and the list may arrive in either order.
     */
    public void loadFirstPage(Long lastDate) {
        loadBanner();
        loadDailyNewList(lastDate);
    }

    public final void loadBanner() {
        CouponApi.getInstance()
                .fetchBanner("DAILY_NEW_BANNER")
                .subscribe(new HttpRxObserver<BannerBean>(context, this + "initBanner") {
                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onValue(BannerBean bannerBean) {
                        view.showBanner(bannerBean);
                    }
                });
    }

    /**
     * The lastDate parameter shadows the field and goes only to the today request; the field is
     * written from the history response.
     */
    public final void loadDailyNewList(Long lastDate) {
        //获取今日数据
        DailyNewApi.fetchDailyNewToday(lastDate)
                .onErrorReturnItem(new DailyNewListBean())
                .doOnNext(new Consumer<DailyNewListBean>() {
                    // Runs before flatMap builds the history request, so both observer callbacks
                    // see dataList already reset. A failed today request arrives here as the empty
                    // bean from onErrorReturnItem, so the history request is still made.
                    @Override
                    public void accept(DailyNewListBean dailyNewListBean) throws Exception {
                        dataList = new ArrayList<>();
                        boolean isValid = dailyNewListBean != null && !CollectionUtils.isCollectionEmpty(dailyNewListBean.getItems());
                        if (isValid) {
                            dataList.add(dailyNewListBean);
                        }
                    }
                }).flatMap(new Function<DailyNewListBean, Observable<DailyNewHistoryRes>>() {
            @Override
            public Observable<DailyNewHistoryRes> apply(DailyNewListBean res) throws Exception {
                long lastdate;
                // Today's dailyDate becomes the history cursor when the bean reports today;
                // otherwise the current time in milliseconds is used.
                if (res.hasToday()) {
                    lastdate = res.getDailyDate();
                } else {
                    lastdate = System.currentTimeMillis();
                }
                return DailyNewApi.fetchDailyNewHistory(lastdate);
            }
        })
                .compose(RxHelper.transformer())
                .subscribe(new HttpRxObserver<DailyNewHistoryRes>(context, this + "getDailyNewHistory") {
                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                        // When history fails, the view still gets whatever the today step left in
                        // dataList, and an empty list becomes the network error state.
                        ArrayList<DailyNewListBean> tempDataList;
                        tempDataList = dataList;
                        refreshList(tempDataList);
                        view.hideLoading();
                    }

                    @Override
                    public void onValue(DailyNewHistoryRes dailyNewHistoryRes) {
                        // Example: today's section plus a page of sections dated A, B and C, where
                        // B has no items, gives dataList [today, A, C] and lastDate C.
                        if (dataList != null && dailyNewHistoryRes != null && dailyNewHistoryRes.getDataSize() > 0) {
                            for (int i = 0; i < dailyNewHistoryRes.getDataSize(); i++) {
                                // Sections without items are skipped but still move the cursor.
                                DailyNewListBean bean = dailyNewHistoryRes.getDailyNewListBeans()[i];
                                if (bean != null && !CollectionUtils.isCollectionEmpty(bean.getItems())) {
                                    dataList.add(bean);
                                }
                                if (bean != null) {
                                    // Qualified because the method parameter lastDate shadows the
                                    // field.
                                    DailyNewPresenter.this.lastDate = bean.getDailyDate();
                                }
                            }
                        }
                        refreshList(dataList);
                        view.hideLoading();
                    }
                });
    }

    public void loadMore() {
        DailyNewApi.fetchDailyNewHistory(lastDate)
                .subscribe(new HttpRxObserver<DailyNewHistoryRes>(context, this + "getDailyNewHistory") {
                    @Override
                    public void onFail(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onValue(DailyNewHistoryRes dailyNewHistoryRes) {
                        // An empty page shows a no-more toast and returns before refreshList,
                        // leaving dataList and lastDate unchanged.
                        if (dailyNewHistoryRes.getDataSize() == 0) {
                            ToastUtils2.showDefaultToast("没有更多了");
                            view.finishLoadMore();
                            return;
                        }

                        ArrayList<DailyNewListBean> moreList =  new ArrayList<>();
                        if (dailyNewHistoryRes.getDataSize() > 0) {
                            for (int i = 0; i < dailyNewHistoryRes.getDataSize(); i++) {
                                DailyNewListBean bean = dailyNewHistoryRes.getDailyNewListBeans()[i];
                                // Same filter as the first page. lastDate advances on every
                                // section, so a page holding only empty sections still moves
                                // the cursor.
                                boolean isValid = bean != null && !CollectionUtils.isCollectionEmpty(bean.getItems());
                                if (isValid) {
                                    moreList.add(bean);
                                }
                                if (bean != null) {
                                    lastDate = bean.getDailyDate();
                                }
                            }
                        }

                        // The view gets the whole accumulated list through refreshList, not only
                        // the new page.
                        if(dataList != null){
                            dataList.addAll(moreList);
                        }

                        refreshList(dataList);
                    }
                });

        // Called as soon as the request is subscribed, without waiting for onValue or onFail.
        view.finishLoadMore();
    }

    /**
     * showDailyNewList is called in both branches, so an empty list is still pushed to the view
     * after the error state is shown.
     */
    public final void refreshList(ArrayList<DailyNewListBean> dataList) {
        if (CollectionUtils.isCollectionEmpty(dataList)) {
            view.showNetError();
        } else {
            view.showContent();
        }
        view.showDailyNewList(dataList);
    }

}
