/*
 * Declares the view and presenter for a purchased-user learn page: the presenter loads data,
 * renames a baby, fetches a distribution reckon by baby id, gets share info and exposes
 * OperationData. The view shows operation and page data, a switch change with optional toast, a
 * renamed baby, a box notice and the reckon.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.bought;

import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;
import com.dorrotor.niangaomama.learn.index.OperationData;

public class LearnBoughtFragmentContract {

    public interface IView {
        void toastMessage(String message);

        void initOperationData(OperationData operationData);

        void initViewData(LearnIndexResponse learnIndexResponse);

        void customSwitchChange(boolean isChecked, boolean shouldToast);

        void updateBabyNameSuccess(long babyId, String name);

        void showBoxNotify(boolean isBuy);

        void updateReckon(long reckon);
    }

    public interface IPresenter {
        void initData();

        void updateBabyName(long babyId, String name);

        void getDistributionReckon(long babyId);

        void achieveShareInfo();

        OperationData getOperationData();
    }
}
