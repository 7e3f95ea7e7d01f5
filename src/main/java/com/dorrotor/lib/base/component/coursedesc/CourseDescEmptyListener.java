/*
 * No-op implementations of every CourseDescListener callback, for use where a listener is required
 * but no events need handling, or as a base that overrides only some of them.
 */
package com.dorrotor.lib.base.component.coursedesc;

import android.view.View;

public class CourseDescEmptyListener implements CourseDescListener {
    @Override
    public void onShowCustomView(View view) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onReleaseCustomView() {

    }

    @Override
    public void onScrolled3(int dy) {

    }

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollIdle() {

    }
}
