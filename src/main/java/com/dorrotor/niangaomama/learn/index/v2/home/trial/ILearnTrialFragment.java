/*
 * Two position callbacks a trial fragment offers, each taking an int index.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

public interface ILearnTrialFragment {

    void pullToPosition(int index);

    void pushToPushPosition(int index);
}
