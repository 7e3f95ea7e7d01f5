/*
 * Fetches recommended goods for the bottom recommendation component and writes them into the
 * adapter's component data. exec builds a request from the component's settings and sends it
 * through the service obtained from ServiceManager. On success it replaces the list and refreshes
 * the whole adapter. A failure is only logged and leaves the list unchanged.
 */
package com.ralvavan.niangaomama.synetro.component.bottomrecommend;

import android.annotation.SuppressLint;

import executor.BaseMicroExecutor;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.synetro.MicroGoodsBean;
import com.dorrotor.base_lib.net.goods.AlgoGoodsRecommendReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.ServiceManager;

import java.util.List;

/**
 * 微页面 - 底部商品推荐
 */
public class MicroBottomRecommendExecutor extends BaseMicroExecutor<MicroBottomRecommendAdapter> {

    public MicroBottomRecommendExecutor(MicroBottomRecommendAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        if (null == adapter) {
            return;
        }
        MicroBottomRecommendBean component = adapter.getComponentData();
        if (null == component) {
            return;
        }

        AlgoGoodsRecommendReq req = new AlgoGoodsRecommendReq();
        req.setScenarioId(component.getScenarioId());
        req.setSize(component.getListLength());
        req.setIds(TextViewUtils.parseLongList(component.getIds()));
        req.setGoodsTest(component.isEnableTest());
        // Sends 1 when the personal recommendation switch in AppPreferences is on, otherwise 0.
        req.setOpenRecFlag(AppPreferences.isPersonRecommendSwitchOn() ? 1 : 0);

        ServiceManager.getInstance()
                .getAddressService()
                .getAlgoRecommendGoods(req)
                .compose(RxHelper.handleResult())
                .compose(RxHelper.schedulersTransformer())
                .subscribe(new HttpRxObserver<List<MicroGoodsBean>>(adapter.getContext(), this + "exec") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @SuppressLint({"NotifyDataSetChanged"})
                    @Override
                    public void onValue(List<MicroGoodsBean> value) {
                        // The response arrives after exec has returned, so the adapter and its
                        // component are checked again. notifyDataSetChanged still runs when the
                        // component is null.
                        if (adapter == null) {
                            return;
                        }
                        MicroBottomRecommendBean component = adapter.getComponentData();
                        if (component != null) {
                            // The response list replaces the old one outright, so getItemCount and
                            // binding then read the new goods.
                            component.setList(value);
                        }
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
