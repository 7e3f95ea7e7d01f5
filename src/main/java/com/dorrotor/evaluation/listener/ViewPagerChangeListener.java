/*
 * Callback that reports the position a view pager has changed to.
 */
package com.dorrotor.evaluation.listener;

public interface ViewPagerChangeListener {

    void viewPagerChange(int position);
}
