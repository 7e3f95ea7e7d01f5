/*
 * Lets the game presenter ask its screen to reload.
 */
package com.dorrotor.niangaomama.math.gameweb;

import baby.profile.BabyInfoView;

public interface MathGameLandscapeView extends BabyInfoView {

    void retryLoad();
}
