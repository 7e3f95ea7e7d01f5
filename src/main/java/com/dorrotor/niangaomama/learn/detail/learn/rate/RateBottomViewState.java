/*
 * Four int constants, 0 to 3, naming vote states of the rating bottom view, with a source-only
 * marker annotation.
 */
package com.dorrotor.niangaomama.learn.detail.learn.rate;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class RateBottomViewState {
    @Retention(RetentionPolicy.SOURCE)
    public @interface STATE{}
    public static final int STATE_NO_VOTE = 0;
    public static final int STATE_UN_VOTE = 1;
    public static final int STATE_UP_VOTED = 2;
    public static final int STATE_DOWN_VOTED = 3;
}
