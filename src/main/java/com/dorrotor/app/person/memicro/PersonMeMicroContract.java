/*
 * Defines the presenter and view pair for the micro personal page: the presenter only exposes
 * refresh calls, and the view receives badge counts, member reminder dialogs and the assembled
 * page bean to render.
 */
package com.dorrotor.app.person.memicro;

import com.dorrotor.base_lib.base.BaseContextView;
import com.dorrotor.base_lib.net.member.PersonalMemberBean;

public interface PersonMeMicroContract {

    interface Presenter{
        public void refreshInTimeData();

        public void refreshUseAndMicroData();

        public void refreshUseData();

    }

    interface View extends BaseContextView {
        //错误提示
        public void toast(String msg);

        public void initShareGiftView(String msg);

        public void initCollectionView(int num);

        public void initCouponView(int num);

        /**
         * The wallet figure is a long, unlike the int counts passed to the other badge views.
         */
        public void initWalletView(long num);

        public void initMessageView(int num);

        public void showNewCycleRemindDialog(PersonalMemberBean personalMemberBean);

        public void showEndOfMonthDialog(long endOfMonth);

        public void showMonthlyFirstRemindDialog(int endCycle, int vipType);

        public boolean isShowRemindDialog();

        public void updatePersonalHomeView(PersonMeMicroBean personalHomeBean);
    }
}
