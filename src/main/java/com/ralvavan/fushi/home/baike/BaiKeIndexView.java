/*
 * Callbacks the presenter uses to report back: finishRefresh after the category request ends,
 * showCategories with its response, showAdPopup with the ad pair, plus a context provider
 * inherited from ContextProvider.
 */
package com.ralvavan.fushi.home.baike;

import androidx.core.util.Pair;

import com.dorrotor.base_lib.net.res.ad.AdPopupDetailHo;
import com.dorrotor.base_lib.net.res.ad.AdPopupHo;
import com.dorrotor.base_lib.net.res.parent_channel.CategoryIndexRes;

import baby.profile.ContextProvider;

public interface BaiKeIndexView extends ContextProvider {
    void finishRefresh();
    void showAdPopup(Pair<AdPopupHo, AdPopupDetailHo> adDataPair);
    void showCategories(CategoryIndexRes categoryIndexRes);
}
