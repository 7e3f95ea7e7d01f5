/*
 * Contract for components whose data loading is started by calling initData.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

public interface TrialInitializable {
    void initData();
}
