/*
 * Screen contract for a course detail page. Callers use it to switch loading, empty, error and
 * player states, to run sign-in, purchase, coupon and share flows, and to report study progress.
 * It also exposes the course id, sign logs, share info and related courses so callers can read
 * screen state back. Only the method signatures are defined here, so the order of calls is set by
 * each implementation.
 */
package learn.detail;

import android.app.Activity;
import android.content.Intent;

import app.data.DataBundle;
import app.stats.Counter;

import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;

import event.CommentEvent;
import event.LikeStatusEvent;

import timeline.WebPageData;

import java.util.List;

public interface CourseDetailView {

    void bindPlayer(Counter counter);

    void setProgressPercent(int position);

    boolean isSignedIn();

    void hideLoadingView();

    void showLoadingView();

    void dismissDialog();

    /**
     * Study records are keyed by both a course id and a lesson id, along with a position and a
     * flag for trial playback.
     */
    void updateStudyRecord(long courseId, long lessonId, int position, boolean isTrial);

    void hidePlayer();

    void showEmptyState();

    void showSignSuccess();

    List<SignLogBean> getSignLogs();

    void onPlayStarted();

    void bindPresenterCallback(DataBundle data);

    void hideSignDialog();

    void refreshBuyState();

    void showPayResult(CommentEvent event);

    void onPlayStopped();

    boolean isTrialMode();

    void showToast(String msg);

    void showNetworkError();

    void showPlayer();

    void showSharePoster();

    void reportPurchase(long courseId, long lessonId, String orderId, String someUUID, String shareSource);

    void showTabMessage(int type, String msg);

    long getCourseId();

    /**
     * The course id here is an int while getCourseId returns a long, so a caller passing that id
     * must first make sure it fits in an int.
     */
    void openPlayer(Activity activity, int courseId);

    void setCoverUrl(String url);

    void onDestroy();

    void onLessonUnlocked(int lessonNo, long courseId);

    void onRetry();

    void showBuyDialog(LikeStatusEvent event);

    void startIntent(Intent intent);

    void onCouponClaimed(long courseId);

    void setTabIndex(int planType);

    void showWebPage(WebPageData data);

    CourseDorveNixFreeBean getShareInfo();

    List<CourseRelativeItemBean> getRelatedCourses();

    void reportShare(long courseId, long lessonId, String content, String shareSource);

    void updateFavorite(boolean checked, int position);
}
