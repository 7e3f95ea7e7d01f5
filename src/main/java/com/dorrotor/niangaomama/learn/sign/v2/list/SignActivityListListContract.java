/*
 * Declares the contract between the sign activity list screen and its presenter. The view renders
 * list data, dialogs, toasts and compensate-card lists. The presenter loads the list, joins an
 * activity and queries compensate cards.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list;

import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;

import java.util.List;

public class SignActivityListListContract {

    /**
     * View
     */
    public interface IView {

        /**
         * The presenter passes null here when loading the list fails.
         */
        void updateView(UserActivityListRes listRes);

        void showDialog(UserActivityListRes.DataBean beforeData, UserActivityListRes.DataBean afterData);

        void showRuleDialog(int activityType);

        void joinActivitySuccess();

        void toastMsg(String msg);

        void showBelow6MonthDialog();

        void showSignCardList(List<PageQueryCompensateCardRes.CardBean> signCardList);
    }

    /**
     * Action
     */
    public interface IPresenter {

        void loadData();

        /**
         * In the presenter, a subscriptionId of -1 means no subscription id is sent.
         */
        void joinActivity(long activityType, long subscriptionId);

        void pageQueryCompensateCard();

    }
}
