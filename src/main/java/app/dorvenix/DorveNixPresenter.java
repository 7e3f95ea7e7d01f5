/*
 * Satisfies the CourseDetailView interface with inert behaviour. Every void method other than
 * onDestroy does nothing, and every query returns a fixed default: false, null, zero or a new
 * empty list. It keeps the PelroRiaView passed to its constructor and a running flag that
 * onDestroy clears.
 */
package app.dorvenix;

import android.content.Intent;

import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseDorveNixFreeBean;

import app.data.DataBundle;
import event.CommentEvent;
import event.LikeStatusEvent;
import app.stats.Counter;

import learn.detail.CourseDetailView;
import learn.detail.PelroRiaView;

import timeline.WebPageData;

import android.app.Activity;

import com.dorrotor.base_lib.net.res.learn.SignLogBean;
import com.dorrotor.niangaomama.learn.detail.learn.bean.CourseRelativeItemBean;

import java.util.ArrayList;
import java.util.List;

public class DorveNixPresenter implements CourseDetailView {

    public PelroRiaView presenter;
    /**
     * Starts true; onDestroy sets it to false, and nothing in this class sets it back.
     */
    public boolean isRunning = true;
    public long startTime = 0;
    public long endTime = 0;

    public DorveNixPresenter(PelroRiaView presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onDestroy() {
        // This is the only state change in the class, and calling it again has no further effect.
        isRunning = false;
    }

    @Override
    public void updateStudyRecord(long columnId, long lessonId, int progress, boolean isVideo) {

    }

    /**
     * Always false, so callers see the user as not signed in.
     */
    @Override
    public boolean isSignedIn() {
        return false;
    }

    @Override
    public void startIntent(Intent intent) {

    }

    @Override
    public void showToast(String text) {

    }

    @Override
    public CourseDorveNixFreeBean getShareInfo() {
        // Returns null, so callers must handle missing share info.
        return null;
    }

    @Override
    public void showBuyDialog(LikeStatusEvent event) {

    }

    @Override
    public void onPlayStarted() {

    }

    @Override
    public void onPlayStopped() {

    }

    @Override
    public boolean isTrialMode() {
        // Always false, so trial mode is never reported.
        return false;
    }

    @Override
    public void showWebPage(WebPageData data) {

    }

    @Override
    public void refreshBuyState() {

    }

    @Override
    public long getCourseId() {
        // Returns 0 in place of a course id.
        return 0;
    }

    @Override
    public void showPayResult(CommentEvent event) {

    }

    @Override
    public void dismissDialog() {

    }

    @Override
    public void showEmptyState() {

    }

    @Override
    public void showNetworkError() {

    }

    @Override
    public void showTabMessage(int mediaType, String text) {

    }

    @Override
    public void setProgressPercent(int lessonIndex) {

    }

    @Override
    public void hideSignDialog() {

    }

    @Override
    public void setTabIndex(int index) {

    }

    @Override
    public void setCoverUrl(String url) {

    }

    @Override
    public void updateFavorite(boolean isFavorite, int count) {

    }

    @Override
    public void showLoadingView() {

    }

    @Override
    public void hideLoadingView() {

    }

    @Override
    public void hidePlayer() {

    }

    @Override
    public void reportPurchase(long id, long goodsItemId, String orderNo, String name, String grade) {

    }

    @Override
    public void reportShare(long columnId, long lessonId, String contentTitle, String entranceType) {

    }

    @Override
    public void showPlayer() {

    }

    @Override
    public void onCouponClaimed(long couponId) {

    }

    @Override
    public void onLessonUnlocked(int lessonIndex, long courseDetailBean) {

    }

    @Override
    public void bindPresenterCallback(DataBundle data) {

    }

    @Override
    public void bindPlayer(Counter audioPlayer) {

    }

    @Override
    public void showSignSuccess() {

    }

    @Override
    public List<SignLogBean> getSignLogs() {
        // Returns a new empty list on each call, so changes a caller makes do not carry over to
        // later calls.
        return new ArrayList<>();
    }

    @Override
    public void showSharePoster() {

    }

    @Override
    public void openPlayer(Activity activity, int courseId) {

    }

    @Override
    public void onRetry() {

    }

    @Override
    public List<CourseRelativeItemBean> getRelatedCourses() {
        // Like getSignLogs, this returns a fresh empty list on each call.
        return new ArrayList<>();
    }
}
