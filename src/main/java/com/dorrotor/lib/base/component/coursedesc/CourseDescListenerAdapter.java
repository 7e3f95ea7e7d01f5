/*
 * Gives every CourseDescListener callback an empty body, so a subclass overrides only the scroll
 * or custom-view events it needs.
 */
package com.dorrotor.lib.base.component.coursedesc;

import android.view.View;

public class CourseDescListenerAdapter implements CourseDescListener {

    @Override
    public void onScrollStart() {

    }

    @Override
    public void onScrollIdle() {

    }

    @Override
    public void onScrolled3(int dy) {

    }

    @Override
    public void onShowCustomView(View view) {

    }

    @Override
    public void onHideCustomView() {

    }

    @Override
    public void onReleaseCustomView() {

    }
}
