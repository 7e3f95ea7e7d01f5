/*
 * View contract extending BabyInfoView with loading, month-course display and page-title
 * callbacks.
 */
package app.welbera;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.alnefen.neweducation.WelbeRaCourseBean;

public interface WelbeRaView extends BabyInfoView {

    void showLoading(boolean show);

    void showMonthCourses(WelbeRaCourseBean data);

    String getPageTitle();
}
