/*
 * View contract that adds, to BabyInfoView, a call receiving CourseEssenceItem entries to display.
 */
package learn.guide;

import baby.profile.BabyInfoView;

import com.dorrotor.evaluation.v2.learn.guide.CourseEssenceItem;

import java.util.List;

public interface CourseEssenceView extends BabyInfoView {

    void showCourseEssence(List<CourseEssenceItem> items);
}
