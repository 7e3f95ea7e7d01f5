package app.levels;

import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData;

/**
 * The page that hosts an art box level 2 stage: the stage reports toggle changes, clicks and the
 * data to hand back, and reads the page's names for tracking.
 */
public interface ArtBoxLevel2HostView {

    void updateToggleState(boolean isOn);

    void trackClick(String elementName);

    void trackCourseClick(String elementName, String lessonId, String lessonName);

    String getParentPageTitle();

    String getPageName();

    String getPayLessonsStatus();

    void onRevertData(SeriesLevel2RevertToParentData data);
}
