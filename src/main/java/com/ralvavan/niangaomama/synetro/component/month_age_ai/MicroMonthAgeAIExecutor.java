/*
 * Fetches month-age goods recommendations for a MicroMonthAgeAdapterAI and writes them back into
 * its bean. exec builds the request from the adapter's current bean and adds the personal
 * recommendation switch. It calls the goods service and converts the response into MicroGoodsBean
 * items. On success it stores the list on the bean and redraws the adapter. The adapter must hold
 * a bean before exec is called, or nothing is requested.
 */
package com.ralvavan.niangaomama.synetro.component.month_age_ai;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.goods.AlgoGoodsMonthAgeRecReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.SharePreferenceUtils;
import com.ralvavan.niangaomama.synetro.MicroBeanConvertUtil;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MicroMonthAgeAIExecutor extends IMicroAsyncDataExecutor<MicroMonthAgeAdapterAI> {

    public MicroMonthAgeAIExecutor(MicroMonthAgeAdapterAI exeAdapter) {
        super(exeAdapter);
    }

    @Override
    public void exec() {
        // With no adapter or no bean there is nothing to build the request from, so exec returns
        // without a call.
        if (adapter == null) {
            return;
        }

        MicroMonthAgeBeanAI bean = adapter.getData();
        if (bean == null) {
            return;
        }

        AlgoGoodsMonthAgeRecReq goodsRecommendReq = new AlgoGoodsMonthAgeRecReq();
        goodsRecommendReq.setScenarioId(bean.getScenarioId());
        goodsRecommendReq.setSize(bean.getListLength());
        goodsRecommendReq.setBlackPool(bean.getBlackPool());
        goodsRecommendReq.setWhitePool(bean.getWhitePool());
        goodsRecommendReq.setIsCategoryList(bean.getIsCategoryList());
        goodsRecommendReq.setOmsFirstCategoryIds(bean.getOmsFirstCategoryIds());
        goodsRecommendReq.setOmsSecondCategoryIds(bean.getOmsSecondCategoryIds());
        goodsRecommendReq.setOmsThirdCategoryIds(bean.getOmsThirdCategoryIds());
        goodsRecommendReq.setGoodsTest(bean.isEnableTest());
        // The saved personal recommendation switch is sent as an int: 1 when on, 0 when off.
        int openRecFlag = SharePreferenceUtils.getPersonRecommendSwitchStatus() ? 1 : 0;
        goodsRecommendReq.setOpenRecFlag(openRecFlag);

        // Result handling and the conversion to MicroGoodsBean come before the io2MainThread
        // transformer, so the observer receives an already converted list.
        ServiceFactory.getServiceFactory().getGoodsService().algoGoodsMonthAgeRec(goodsRecommendReq)
                .compose(RxHelper.handleResultOnSourceThread())
                .map(MicroBeanConvertUtil::convertGoodsRecommend2MicroGoods)
                .compose(RxHelper.io2MainThread())
                .subscribe(new HttpRxObserver<List<MicroGoodsBean>>("MicroMonthAgeAIExecutor algoGoodsMonthAgeRec") {
                    @Override
                    public void onSubscribed(Disposable d) {
                    }

                    @Override
                    public void onValue(List<MicroGoodsBean> microGoodsBeans) {
                        if (adapter != null) {

                            // The bean is read again here rather than captured in exec, so the
                            // list goes to whatever bean the adapter holds when the reply arrives.
                            // The adapter is redrawn even when that bean is null.
                            MicroMonthAgeBeanAI monthAgeBean = adapter.getData();
                            if (monthAgeBean != null) {
                                monthAgeBean.setList(microGoodsBeans);
                            }

                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Throwable e) {
                        if (e != null) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
