/*
 * Callback that receives the learn activity list once loading finishes.
 */
package app.activity;

import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;

public interface ActivityListCallback {
    void onActivityListLoaded(LearnGamListRes activityList);
}
