/*
 * Presenter and view contract for the learning home screen. The presenter loads and updates data.
 * The view receives the index response, reckon counts, switch states, baby names, a share URL and
 * operation data.
 */
package com.dorrotor.niangaomama.learn.index;

import com.dorrotor.base_lib.base.BaseView;
import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;

import javax.annotation.Nonnull;

public interface ECEHomeContract {
    interface Presenter {
        void updateFromType(String fromType);

        boolean getBeforeSwitch();

        boolean getAfterSwitch();

        void updateBabyName(long accountId, String nickName);

        void getDistributionReckon(long accountId);

        void init();
        void initShareInfo();
    }

    interface View extends BaseView {
        /**
         * Callers must pass a non-null response.
         */
        void initViewData(@Nonnull LearnIndexResponse viewData);

        void showBoxNotify(boolean showNotify);

        void updateReckon(long studentCnt);

        void customSwitchChange(boolean beforeSwitch, boolean afterSwitch);

        void updateBabyName(long accountId, String nickName);

        void initShareUrl(String shareUrl);
        void initOperationData(OperationData operationData);
        void toast(String toast);

    }
}
