/*
 * Declares a trial page's view and presenter: the presenter loads data and a reckon by assistant
 * id, and the view shows the reckon and the pre-sale config.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import com.dorrotor.base_lib.net.res.learn.EarlyPreSaleConfigRes;

public class LearnTrialFragmentContract {

    public interface IView {
        void updateReckon(long inviteReckon);

        void initConfigView(EarlyPreSaleConfigRes earlyPreSaleConfigRes);

    }

    public interface IPresenter {
        void initData();

        void getDistributionReckon(long assistantId);
    }
}
