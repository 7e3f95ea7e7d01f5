/*
 * Fetches the activity list through LearnModel and hands it to the view given to the constructor,
 * keeping the latest result in a public field. Success and failure both end in exactly one
 * decorateView call, so the view has to treat a null argument as the failure case.
 */
package com.dorrotor.niangaomama.learn.social;

import com.dorrotor.base_lib.model.LearnModel;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.functions.Consumer;

public class SocialActivityListPresenter implements SocialActivityListContract.IPresenter {

    public SocialActivityListContract.IView mView;
    public LearnGamListRes mLearnGamListRes;

    public SocialActivityListPresenter(SocialActivityListContract.IView view) {
        mView = view;
    }

    @Override
    public void obtainActivityList() {
        LearnModel.newInstance().gamList().subscribe(new Consumer<LearnGamListRes>() {
            @Override
            public void accept(LearnGamListRes entity) throws Exception {
                mLearnGamListRes = entity;
                mView.decorateView(mLearnGamListRes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) throws Exception {
                NLog.info("social_activity", "obtainActivityList fail -> "+e.getMessage());
                // Clearing the kept result stops a list from an earlier successful load from
                // outliving a failed reload.
                mLearnGamListRes = null;
                mView.decorateView(null);
            }
        });
    }
}
