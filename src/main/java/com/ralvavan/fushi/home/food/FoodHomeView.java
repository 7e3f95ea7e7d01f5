/*
 * Callbacks through which the solid-food home presenter reaches its screen: context access, layout
 * style choice, loading and refresh indicators, baby info refresh and popup display.
 */
package com.ralvavan.fushi.home.food;

import androidx.core.util.Pair;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;

public interface FoodHomeView extends ContextProvider {
    void dismissLoading();
    boolean isNewStyle();
    void refreshBabyInfo();
    void showAdPopup(Pair<AdPopupHo, AdPopupDetailHo> pair);
    void stopRefresh();
}
