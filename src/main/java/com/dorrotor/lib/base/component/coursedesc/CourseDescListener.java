/*
 * Callbacks through which the course description screen reports full-screen web views, media
 * release requests and list scrolling.
 */
package com.dorrotor.lib.base.component.coursedesc;

import android.view.View;

public interface CourseDescListener {
    void onShowCustomView(View view);
    void onHideCustomView();
    void onReleaseCustomView();
    void onScrolled3(int dy);
    void onScrollStart();
    void onScrollIdle();
}
