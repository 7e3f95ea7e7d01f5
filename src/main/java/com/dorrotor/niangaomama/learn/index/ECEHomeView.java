/*
 * The screen contract the presenter drives, with one callback per request result.
 * showOperationData may receive null, and showCustomSwitches arrives only when the switch values
 * change.
 */
package com.dorrotor.niangaomama.learn.index;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.learn.LearnIndexResponse;

public interface ECEHomeView extends BabyInfoView {

    void showLearnIndex(LearnIndexResponse response);

    void showShareImage(String value);

    void showOperationData(HomeOperationData operationData);

    void showError(String message);

    void showRedPoint(boolean showRedPoint);

    void showCustomSwitches(boolean earlyIndexBeforeBuy, boolean earlyIndexAfterBuy);

    void onBabyInfoUpdated(long babyId, String babyName);

}
