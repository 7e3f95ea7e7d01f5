/*
 * Loads the ask list from the content repository and reports the outcome to its view, stopping the
 * refresh indicator on both success and failure.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.myBean.AskListBean;

import api.ContentRepository;

import java.util.List;

public class ECEAskPresenter {
    public final AskView view;
    public ECEAskPresenter(AskView view) {
        this.view = view;
    }

    public void loadAskList() {
        ContentRepository.getInstance().getAskList().subscribe(new HttpRxObserver<List<AskListBean>>(view.getContext2(), this + "askHomeList") {
            @Override
            public void onFail(Throwable e) {
                view.finishRefresh();
                view.dismissDialog();
                // Only server errors show their message; other failures just stop the refresh and
                // dismiss the dialog.
                if (e instanceof ServerException) {
                    ServerException error = (ServerException) e;
                    view.showToast12(error.getMessage());
                }
            }

            @Override
            public void onValue(List<AskListBean> askListBeans) {
                view.finishRefresh();
                // Null or empty results show the error state; otherwise the content state is shown
                // before the list is passed on.
                if (askListBeans == null || askListBeans.size() == 0) {
                    view.showNetError();
                    return;
                }
                view.showContent();
                view.showAskList(askListBeans);
            }
        });
    }
}
