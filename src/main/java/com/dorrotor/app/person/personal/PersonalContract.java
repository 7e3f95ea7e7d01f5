/*
 * Defines both sides of a presenter-view split: the Presenter takes user actions and change
 * notifications, and the View exposes text setters, show toggles, page openers and a toast for the
 * presenter to drive.
 */
package com.dorrotor.app.person.personal;

import com.dorrotor.base_lib.base.BaseView;

public interface PersonalContract {
    interface Presenter {
        void init();

        void openUserFollowPage();

        void openUserFansPage();

        void followUser();

        void notifyPostNumChanged(boolean isCollect);

        void openEditUserInfoPage();

        void notifyUserNameChange(String userName);

        void notifyUserDescChange(String desc);

        void notifyFollowStatusChanged(int status);
    }

    interface View extends BaseView {

        void setUserAvator(String avatarUrl);

        void setFollowStatus(int status);

        void setUserName(String userName);

        void setUserAge(String age);

        void setUserDesc(String desc);

        /**
         * Counts arrive as preformatted Strings, so any number formatting is done before the View
         * is called; initPostLikeNum instead takes a raw long.
         */
        void setCollectAndLikeNum(String collectAndLikeNum);

        void setUserFollowNum(String followNum);

        void setUserFansNum(String fansNum);

        void showSelfStatus(boolean isMe);

        void showUserDesc(boolean show);

        void showUserAge(boolean show);

        void showUserTalentTag(boolean show);

        /**
         * The Presenter's matching methods take no arguments, so the presenter has to supply the
         * id and count from its own data.
         */
        void openUserFollowPage(String userId, long followNum);

        void openUserFansPage(String userId, long fansNum);

        void initPostLikeNum(long postLikeNum);

        void openEditUserInfoPage();

        void toast(String msg);
    }
}
