/*
 * Fetches promotion data for each course held by a MicroKnowledgeListDistAdapter and then
 * refreshes that adapter. exec takes the adapter's bean list and sends one
 * DistributionModel.reckon request per bean, in list order. It writes seeFlag and reckonAmount
 * into each bean in place. When the stream ends, whether it succeeds or fails, the same list
 * object is set back on the adapter and notifyDataSetChanged rebinds the rows.
 */
package com.ralvavan.niangaomama.synetro.component.knowledgedist;

import com.dorrotor.base_lib.synetro.MicroKnowledgeDistBean;
import com.dorrotor.base_lib.model.DistributionModel;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.distribution.DistributionReckonReq;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

public class MicroKnowledgeListDistExecutor extends IMicroAsyncDataExecutor<MicroKnowledgeListDistAdapter> {
    public MicroKnowledgeListDistBean beans;
    /**
     * Read once in the constructor, so every request from this executor carries the id that was
     * current when the executor was created.
     */
    private final long userId;

    public MicroKnowledgeListDistExecutor(MicroKnowledgeListDistAdapter adapter) {
        super(adapter);
        userId = LoginUtils.getUserId();
    }

    @Override
    public void exec() {
        if (adapter == null) {
            return;
        }
        beans = adapter.getData();
        if (beans == null || CollectionUtils.isEmpty(beans.getList())) {
            return;
        }
        // concatMap waits for each request to finish before starting the next, so requests run one
        // at a time and in list order.
        Observable.fromIterable(beans.getList())
                .concatMap(new Function<MicroKnowledgeDistBean, ObservableSource<MicroKnowledgeDistBean>>() {
                    @Override
                    public ObservableSource<MicroKnowledgeDistBean> apply(MicroKnowledgeDistBean bean) throws Exception {
                        DistributionReckonReq reckonReq = new DistributionReckonReq();
                        reckonReq.setGoodsId(bean.getId());
                        reckonReq.setUserId(userId);
                        // convertType maps the bean's knowledgeType to the request type; for
                        // example, 8 becomes 5 and any unlisted value becomes 2.
                        reckonReq.setType(convertType(bean.getKnowledgeType()));
                        // A positive amount is the sell price; 0 or less falls back to
                        // originalPrice, matching the price the adapter displays.
                        if(bean.getAmount()>0) {
                            reckonReq.setSellPrice(bean.getAmount());
                        }else{
                            reckonReq.setSellPrice(bean.getOriginalPrice());
                        }
                        return DistributionModel.reckon(reckonReq)
                                .map(resData -> {
                                    // The bean is changed in place, so the list the adapter
                                    // already holds carries the new values even before setData.
                                    bean.setSeeFlag(resData.getSeeFlag());
                                    bean.setReckonAmount(resData.getReckonAmount());
                                    return bean;
                                });
                    }
                })
                .compose(RxHelper.io2MainThread())
                .subscribe(new Observer<MicroKnowledgeDistBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    // Nothing is done per item, since each bean was already updated inside map.
                    @Override
                    public void onNext(MicroKnowledgeDistBean MicroKnowledgeDistBean) {

                    }

                    // One failed request ends the whole stream and onComplete never runs. Beans
                    // already updated keep their new values, and the adapter is refreshed as
                    // onComplete does to show them.
                    @Override
                    public void onError(Throwable e) {
                        onComplete();
                    }

                    @Override
                    public void onComplete() {
                        if (adapter == null) {
                            return;
                        }
                        adapter.setData(beans);
                        adapter.notifyDataSetChanged();
                    }
                });
    }

    @Override
    public boolean needRealTime() {
        return false;
    }

    public int convertType(int knowledgeType){
        switch (knowledgeType){
            case 3:
                return 4;
            case 4:
            case 8:
                return 5;
            default:
                return 2;
        }

    }
}
