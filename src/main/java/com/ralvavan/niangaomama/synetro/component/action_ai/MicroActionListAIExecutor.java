/*
 * Fills the AI goods list component with goods. It first takes up to listLength confirmed goods
 * from the component bean. If those fall short, it requests recommended goods from the address
 * service, excluding the confirmed ids, and appends only enough of them to reach the length. The
 * work runs as one RxJava chain: fromCallable, then flatMap, then the schedulers from RxHelper,
 * then an observer. That observer writes the final list back into the adapter's bean, sets
 * loadFinished to true and refreshes the whole adapter. Failures are only logged, so loadFinished
 * and the shown list stay as they were.
 */
package com.ralvavan.niangaomama.synetro.component.action_ai;

import android.annotation.SuppressLint;

import app.ServiceManager;

import builder.MicroActionExecutor;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.synetro.BaseMicroActionListLoadMoreBean;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.TextViewUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

public class MicroActionListAIExecutor extends MicroActionExecutor<MicroActionListAdapterAI> {

    /**
     * Same adapter handed to the parent; exec reads the bean from it and writes the loaded list
     * back into it.
     */
    public final MicroActionListAdapterAI adapter;

    public MicroActionListAIExecutor(MicroActionListAdapterAI adapter) {
        super(adapter);
        this.adapter = adapter;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void exec() {

        if (adapter == null) {
            return;
        }
        // getAiBean yields null when the component data is not an AI bean, and then nothing is
        // loaded.
        MicroActionListBeanAI aiBean = adapter.getAiBean();
        if (aiBean == null) {
            return;
        }

        // Read once and passed down the chain, so the confirmed slice and the merge aim at the
        // same target count.
        int viewLength = aiBean.getListLength();

        // Order matters: confirmed goods are sliced first, and the network call inside flatMap
        // only happens when that slice is short.
        Observable.fromCallable(() -> fetchConfirmedGoods(aiBean, viewLength))
                .flatMap(dataList -> fetchRecommendIfNeeded(viewLength, aiBean, dataList))
                .compose(RxHelper.applySchedulers())
                .subscribe(new HttpRxObserver<List<MicroGoodsBean>>(adapter.getContext(), this + "exec") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(List<MicroGoodsBean> data) {
                        // The bean is fetched again here rather than reused; even without a bean
                        // the load is still marked finished and the adapter refreshed.
                        if (adapter != null) {
                            BaseMicroActionListLoadMoreBean aiBean = adapter.getAiBean();
                            if (aiBean != null) {
                                aiBean.setList(data);
                            }
                            adapter.loadFinished.setValue(true);
                            adapter.notifyDataSetChanged();
                        }
                    }
                });
    }

    private List fetchConfirmedGoods(MicroActionListBeanAI aiBean, int viewLength) throws Exception {
        return takeConfirmedGoods(aiBean, viewLength);
    }

    private ObservableSource fetchRecommendIfNeeded(int viewLength,
                                                    MicroActionListBeanAI aiBean,
                                                    List dataList) throws Exception {
        // Example: viewLength 6 with 8 confirmed goods gives a slice of 6, so no request is made.
        // With viewLength 0 or less, an empty slice also passes this check.
        if (dataList.size() >= viewLength) {
            return Observable.just(dataList);
        }
        return requestRecommendGoods(aiBean)
                .map(newDataList -> mergeGoods(dataList, viewLength, newDataList));
    }

    private List mergeGoods(List dataList, int viewLength, List newDataList) throws Exception {
        return appendGoods(dataList, newDataList, viewLength);
    }

    /**
     * Appends in place into list1 and returns it. Example: length 6, list1 holding 4 and list2
     * holding 10 gives needSize 2, so only list2's first 2 are added. If list1 already has length
     * or more items, or list2 is empty, list1 comes back unchanged.
     */
    public final List<MicroGoodsBean> appendGoods(List<MicroGoodsBean> list1, List<MicroGoodsBean> list2, int length) {
        if (CollectionUtils.isCollectionEmpty(list2)) {
            return list1;
        }
        int needSize = length - list1.size();
        if (needSize > 0) {
            list1.addAll(list2.subList(0, Math.min(list2.size(), needSize)));
        }
        return list1;
    }

    /**
     * The request asks for the full listLength rather than the shortfall and excludes the
     * confirmed goods ids. appendGoods later trims the reply to the missing count. The personal
     * recommend switch is sent as 1 or 0.
     */
    public final Observable<List<MicroGoodsBean>> requestRecommendGoods(MicroActionListBeanAI aiBean) {
        AlgoGoodsRecommendReq req = new AlgoGoodsRecommendReq();
        req.setShowPriceType(aiBean.getShowPriceType());
        req.setScenarioId(aiBean.getScenarioId());
        req.setSize(aiBean.getListLength());
        req.setIds(TextViewUtils.parseLongList(aiBean.getIds()));
        req.setGoodsTest(aiBean.isEnableTest());
        req.setOpenRecFlag(AppPreferences.isPersonRecommendSwitchOn() ? 1 : 0);
        req.setWrapCopyWritingInfo(aiBean.getMainImageSign());
        req.setExcludeGoodsIds(aiBean.getConfirmedGoodsIdList());
        return ServiceManager
                .getInstance()
                .getAddressService()
                .getAlgoRecommendGoods(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * Copies the prefix into a new ArrayList so appendGoods can add to it without touching the
     * bean's confirmed list. Example: 3 confirmed with viewLength 6 copies all 3. A negative
     * viewLength makes subList throw, which fromCallable routes to onFail.
     */
    public final List<MicroGoodsBean> takeConfirmedGoods(MicroActionListBeanAI aiBean, int viewLength) {
        List<MicroGoodsBean> confirmedList = aiBean.getConfirmedGoodsList();
        if (CollectionUtils.isCollectionEmpty(confirmedList)) {
            return new ArrayList<>();
        }
        int size = Math.min(confirmedList.size(), viewLength);
        return new ArrayList<>(confirmedList.subList(0, size));
    }

}
