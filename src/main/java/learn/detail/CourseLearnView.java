/*
 * Contract for a course learning screen. It takes commands to show, refresh and load lessons, and
 * answers queries about the current course, lesson, play state, membership, downloads and share
 * data. Lessons are picked and looked up by long ids throughout.
 */
package learn.detail;

import com.dorrotor.base_lib.net.res.learn.CourseDetailResponse;
import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;

import java.util.List;

public interface CourseLearnView {

    void showEmptyView();

    void refreshPage();

    void showLoading();

    /**
     * Progress is saved per lesson and course as a percent, with a flag marking the start of
     * playback.
     */
    void saveProgress(long lessonId, long courseId, int percent, boolean start);

    boolean isCollected();

    void markLessonRead(long lessonId, boolean from);

    boolean isPlaying();

    CourseDetailResponse getCourseDetail();

    int getTabIndex();

    boolean isReady();

    String getSubtitle();

    boolean isVip();

    String getCoverUrl();

    long getCourseId();

    int getCourseStatus();

    List<SignLogBean> getSignLogs();

    void setCurrentLesson(long lessonId);

    List<CourseRelativeItemBean> getRelatedCourses();

    /**
     * Looks up progress by lesson id rather than by list position.
     */
    long getLessonProgress(long lessonId);

    String getAudioUrl();

    void showShareDialog();

    boolean isDownloaded();

    int getPhaseMonth();

    CourseDorveNixFreeBean getShareInfo();

    void setTitle(String title);

    void refreshSignState();

    void loadLesson(long lessonId);

    void setFavorite(boolean from, long lessonId);

    void setShareInfo(CourseDorveNixFreeBean bean);

    long getLessonId();

    void selectLesson(long lessonId);

    void onSignIn();

    String getCourseName();

    String getThumbnailUrl();
}
