/*
 * Screen contract for a course page built on BabyInfoView. It adds calls for the banner, course
 * data passed as a CourseDetailHolder, loading, refresh and swipe states, a sign button with a day
 * count, and share cards that carry a prepared Bitmap.
 */
package learn.detail;

import android.graphics.Bitmap;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.learn.EarlyLeanBannerBean;

public interface PelroRiaView extends BabyInfoView {
    void showBanner(EarlyLeanBannerBean bean);
    void showTip(String s);
    void setStep(int i);
    void showError(String text);
    void setRefreshing(boolean b);
    void showEmptyView();
    void showToastMessage(String s);
    void setFavoriteChecked(boolean b);
    void showRetry();
    void setPlayButtonVisible(boolean b);
    void showProgressText(int step, int style, String word);
    void showTrialEnd();
    void showPageIndex(int i);
    void setSelectedTab(int i);
    void showCourseData(CourseDetailHolder holder);
    void setLoadingVisible(boolean b);
    void close();
    /**
     * The day count travels with the sign state so the button can show both at once.
     */
    void updateSignButton(boolean b, int days);
    void showShareCard(long courseId, long bannerId, String title, String courseName, String link, String content, Bitmap image);
    void setSwipeEnabled(boolean b);
    void setBottomBarVisible(boolean b);
    void showDialog(String title, String content, boolean isRetry);
    boolean isLearning();
    long getBannerId();
    void showTitle(String text);
}
