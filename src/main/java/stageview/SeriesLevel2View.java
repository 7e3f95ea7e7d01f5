package stageview;

import com.dorrotor.alnefen.learn.state2.fragment.contract.SeriesLevel2RevertToParentData;

/**
 * The series level-2 page as one of its stage fragments sees it: page names for tracking, the
 * related-course loading state, clicks to report, and the data handed back to the page.
 */
public interface SeriesLevel2View {

    void revertToParent(SeriesLevel2RevertToParentData data);

    void showRelaLoading(boolean loading);

    void reportClick(String elementName);

    void trackItemClick(String elementType, String lessonId, String lessonName);

    String getParentPageTitle();

    String getPageName();

    String getPayStatus();
}
