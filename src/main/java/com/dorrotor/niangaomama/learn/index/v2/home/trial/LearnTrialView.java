/*
 * View contract that provides a Context and receives the early pre-sale config response to
 * display.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

import baby.profile.ContextProvider;

import com.dorrotor.base_lib.net.res.learn.EarlyPreSaleConfigRes;

public interface LearnTrialView extends ContextProvider {

    void showEarlyPreSaleConfig(EarlyPreSaleConfigRes res);
}
