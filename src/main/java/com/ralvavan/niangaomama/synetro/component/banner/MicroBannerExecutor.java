/*
 * Decides whether the banner may be shown by asking one backend service, picked by the banner's
 * kind. The adapter's data selects the call; the boolean result is pushed into the adapter with
 * setaBooleanShow and followed by notifyDataSetChanged. Any request error is turned into false, so
 * a failed call shows the same result as an explicit no.
 */
package com.ralvavan.niangaomama.synetro.component.banner;

import com.dorrotor.base_lib.base.rx.RxObserver;
import com.dorrotor.base_lib.net.ServiceFactory;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.ralvavan.niangaomama.synetro.core.IMicroAsyncDataExecutor;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class MicroBannerExecutor extends IMicroAsyncDataExecutor<MicroBannerAdapter> {

    public MicroBannerExecutor(MicroBannerAdapter microAdapter) {
        super(microAdapter);
    }

    /**
     * Always returns true for this executor.
     */
    @Override
    public boolean needRealTime() {
        return true;
    }

    @Override
    public void exec() {
        // With no adapter, there is nothing to read from or update.
        if (adapter == null) {
            return;
        }

        Observable<Boolean> flowable = null;

        MicroBannerBean bean = adapter.getData();
        // The kinds are checked in order: card, then knowledge, then learn. If the bean is null or
        // matches none of them, no request is made and the banner stays hidden.
        if (bean != null) {
            if (bean.isCardBanner()) { // 判断是否为卡片
                flowable = ServiceFactory.getServiceFactory().getCardService()
                        .popupSwitch(new VoidReq())
                        .compose(RxHelper.handleResult())
                        .onErrorReturnItem(false);
            } else if (bean.isKnowledgeBanner()) {
                flowable = ServiceFactory.getServiceFactory().getKnowledgeService()
                        .popupSwitch(new VoidReq())
                        .compose(RxHelper.handleResult())
                        .onErrorReturnItem(false);
            } else if (bean.isLearnBanner()) {
                flowable = ServiceFactory.getServiceFactory().getLearnService()
                        .isLearnNewUser(new VoidReq())
                        .compose(RxHelper.handleResult())
                        .onErrorReturnItem(false);
            }
        }

        // The single emitted value becomes the new show flag. Because onErrorReturnItem(false) is
        // applied, an error reaches onValue as false and is not sent to onFail.
        if (flowable != null) {
            flowable.subscribe(new RxObserver<Boolean>("MicroBannerExecutor") {
                @Override
                public void onValue(Boolean bool) {
                    if (adapter != null) {
                        adapter.setaBooleanShow(bool);
                        adapter.notifyDataSetChanged();
                    }
                }

                @Override
                public void onFail(Throwable e) {
                    if (e != null) {
                        e.printStackTrace();
                    }
                }

                @Override
                public void onSubscribed(Disposable d) {
                }
            });
        }
    }
}
