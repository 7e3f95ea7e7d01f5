/*
 * Callback contract that reports a page position when paging scrolls and when a page is selected.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial;

public interface LearnTrialPageListener {

    void onPageScrolled(int position);
    void onPageSelected(int position);
}
