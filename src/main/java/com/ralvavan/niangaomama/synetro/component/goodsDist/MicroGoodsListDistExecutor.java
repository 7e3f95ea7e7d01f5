/*
 * Fills in each goods bean's see flag and reckon amount by sending one reckon request per bean,
 * then hands the list back to the adapter. exec copies the adapter's filtered list and uses
 * concatMap, so requests run one after another in list order and each response is written straight
 * into its bean inside map. Because the copy holds the same bean objects, the adapter's current
 * beans change as responses arrive. onComplete then sets the copy on the adapter and refreshes
 * every cell.
 */
package com.ralvavan.niangaomama.synetro.component.goodsDist;

import com.dorrotor.base_lib.synetro.MicroGoodsDistBean;
import com.dorrotor.base_lib.model.DistributionModel;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.distribution.DistributionReckonReq;
import com.dorrotor.base_lib.net.res.distribution.DistributionReckonRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

public class MicroGoodsListDistExecutor extends IMicroAsyncDataExecutor<MicroGoodsListDistAdapter> {
    //新的商品列表数据，请求全部完成或中途失败后设置给适配器
    public List<MicroGoodsDistBean> newGoodsList;
    /**
     * The user id is read once, at construction, so every request from this executor carries that
     * id even if the login changes later.
     */
    private final long userId;

    public MicroGoodsListDistExecutor(MicroGoodsListDistAdapter adapter) {
        super(adapter);
        this.userId = LoginUtils.getUserId();
    }

    @Override
    public void exec() {
        if (adapter == null) {
            return;
        }
        List<MicroGoodsDistBean> distBeans = adapter.getMicroGoodsBeans();
        // An empty or null list sends no request and leaves newGoodsList unset.
        if (CollectionUtils.isEmpty(distBeans)) {
            return;
        }

        newGoodsList = new ArrayList<>(distBeans);

        Observable.fromIterable(newGoodsList)
                .concatMap((Function<MicroGoodsDistBean, ObservableSource<MicroGoodsDistBean>>) bean -> {
                    DistributionReckonReq req = new DistributionReckonReq();
                    req.setGoodsId(bean.getGoodsId());
                    req.setUserId(userId);
                    // Distribution goods are sent with type 7 and all other goods with type 1.
                    req.setType(bean.isDistGoods() ? 7 : 1);
                    req.setSellPrice(bean.getSellPrice());
                    return DistributionModel.reckon(req).map(new Function<DistributionReckonRes, MicroGoodsDistBean>() {
                        @Override
                        public MicroGoodsDistBean apply(DistributionReckonRes res) {
                            bean.setSeeFlag(res.getSeeFlag());
                            bean.setReckonAmount(res.getReckonAmount());
                            return bean;
                        }
                    });
                })
                .compose(RxHelper.io2MainThread())
                .subscribe(new Observer<MicroGoodsDistBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(MicroGoodsDistBean microGoodsDistBean) {

                    }

                    // A single failed request ends the stream, so onComplete does not run. Beans
                    // updated before the failure keep their new values, and the adapter is
                    // refreshed as onComplete does to show them.
                    @Override
                    public void onError(Throwable e) {
                        onComplete();
                    }

                    // Runs once: after every request has succeeded, or from onError.
                    @Override
                    public void onComplete() {
                        if (adapter == null) {
                            return;
                        }
                        adapter.setMicroGoodsBeans(newGoodsList);
                        adapter.notifyDataSetChanged();
                    }
                });
    }
}
