/*
 * Loads the baby guides for the adapter from the home index request. The response goes through
 * RxHelper.handleResult, then each babyRearList entry becomes a guide bean with its post id, title
 * and hot flag. On success the adapter takes the list and redraws. On failure the error is only
 * printed, so the adapter keeps whatever guides it had, which is null if nothing loaded before.
 */
package com.ralvavan.niangaomama.synetro.component.babyguidelist;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.BabyRearItem;
import com.dorrotor.base_lib.synetro.MicroBabyGuideBean;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.HomeIndexReq;
import com.dorrotor.base_lib.net.res.IndexResponse;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;

import java.util.ArrayList;

public class MicroBabyGuideListExecutor extends IMicroAsyncDataExecutor<MicroBabyGuideListAdapter> {
    public MicroBabyGuideListExecutor(MicroBabyGuideListAdapter adapter) {
        super(adapter);
    }

    @Override
    public void exec() {
        // With no adapter no request is sent at all.
        if (adapter == null) {
            return;
        }
        ServiceFactory.getServiceFactory().getParentingService().homeIndex(new HomeIndexReq(true))
                .compose(RxHelper.<IndexResponse>handleResult())
                .map(new Function<IndexResponse, ArrayList<MicroBabyGuideBean>>() {
                    @Override
                    public ArrayList<MicroBabyGuideBean> apply(IndexResponse indexResponse) throws Exception {
                        ArrayList<MicroBabyGuideBean> guides = new ArrayList<>();
                        // An empty babyRearList yields an empty list, which makes the adapter hide
                        // both rows.
                        for (BabyRearItem babyRearItem : indexResponse.getBabyRearList()) {
                            guides.add(new MicroBabyGuideBean(babyRearItem.getPostId(), babyRearItem.getTitle(), babyRearItem.isHotTag()));
                        }
                        return guides;
                    }
                })
                .subscribe(new HttpRxObserver<ArrayList<MicroBabyGuideBean>>("homeIndex") {

                    @Override
                    public void onValue(ArrayList<MicroBabyGuideBean> microBabyGuideBeans) {
                        // The adapter is checked again because this callback runs after the
                        // request finishes, not inside exec.
                        if (adapter != null) {
                            adapter.setGuides(microBabyGuideBeans);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    public void onFail(Throwable throwable) {
                        if (throwable != null) {
                            throwable.printStackTrace();
                        }
                    }

                    @Override
                    public void onSubscribed(Disposable d) {
                    }
                });
    }
}
