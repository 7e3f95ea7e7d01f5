/*
 * Loads the pre-sale config for the current user id and pushes it to the view's
 * showEarlyPreSaleConfig, keeping the last value in earlyConfig. A failed request clears
 * earlyConfig and passes null, which the view treats as a network error. When the stored id is -1,
 * no request is made and the view is never called back.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.learn.EarlyPreSaleConfigRes;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.LearnApi;

public class LearnTrialFragmentPresenter implements TrialInitializable {
    public final LearnTrialView view;
    public EarlyPreSaleConfigRes earlyConfig;

    public LearnTrialFragmentPresenter(LearnTrialView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        loadTrialConfig();
    }

    public final void loadTrialConfig() {
        long userId = UserPrefs.getUserId();
        if (userId != -1L) {
            LearnApi.getInstance()
                    .getEarlyPreSaleConfig(userId)
                    .subscribe(new HttpRxObserver<EarlyPreSaleConfigRes>(view.getContext2(), this + "getTrailConfig") {
                        @Override
                        public void onFail(Throwable e) {
                            NLog.info("WY_ECE_LearnTrialFragmentPresenter", "getEarlyPreSaleConfig fail -> " + e.getMessage());
                            // Clearing first keeps an older successful result from surviving a
                            // failure.
                            earlyConfig = null;
                            view.showEarlyPreSaleConfig(earlyConfig);
                        }

                        @Override
                        public void onValue(EarlyPreSaleConfigRes earlyPreSaleConfigRes) {
                            NLog.info("WY_ECE_LearnTrialFragmentPresenter", "getEarlyPreSaleConfig success");
                            earlyConfig = earlyPreSaleConfigRes;
                            view.showEarlyPreSaleConfig(earlyConfig);
                        }
                    });
        }
    }
}
