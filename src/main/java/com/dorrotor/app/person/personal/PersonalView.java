/*
 * Display callbacks for a personal profile page: name, avatar, background, text fields, follow and
 * fan state, like totals, refresh and load-more switches, loading and empty states, and opening
 * the edit page. Because it extends BabyInfoView, implementers must also satisfy that interface.
 */
package com.dorrotor.app.person.personal;

import baby.profile.BabyInfoView;

public interface PersonalView extends BabyInfoView {
    void showUserName(String userName);

    void updateFollowState(String followState, long followCount);

    /**
     * The user id arrives here as a String, while counts and other ids in this file are long.
     */
    void updateFansCount(String userId, long fansCount);

    void setFollowButton(boolean isFollow);

    void showTotalLikes(long totalLikes);

    void showEmpty();

    void setTabIndex(int tabIndex);

    void showAvatar(String avatar);

    void showBackground(String bgImg);

    void showNickname(String nickname);

    void showSignature(String signature);

    void setLoadMoreEnabled(boolean enabled);

    void setRefreshEnabled(boolean enabled);

    void showToast5(String hints);

    void setLoading(boolean isLoading);

    void showBirthday(String birthday);

    void showLocation(String location);

    void showIntroduction(String text);

    void openEditInfoPage();

}
