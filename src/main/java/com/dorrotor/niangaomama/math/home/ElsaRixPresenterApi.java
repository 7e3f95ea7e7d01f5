/*
 * Declares the presenter for the course home screen. The model calls updateView, refreshTopics,
 * onDataLoaded, showError, showLoading, showMessage and onEmpty as its requests finish. The screen
 * forwards lifecycle events such as onResume, onSaveInstanceState, onDestroy and onNewIntent, and
 * user actions such as choosing a course, clicking a category or opening community and stage
 * pages.
 */
package com.dorrotor.niangaomama.math.home;

import android.content.Intent;

public interface ElsaRixPresenterApi {

    boolean isPurchased();

    void resetBuyButton(int index);

    void refreshTopics();

    void openExperience();

    void onDataLoaded(boolean refresh, long cacheKey);

    void onEmpty();

    void hideLoading();

    void showLoading();

    void openCategory(long categoryId);

    void selectCourse(long courseId);

    void refreshCategory(long courseId);

    void continueStudy();

    void onItemClick(long categoryId);

    void onCourseResult(long categoryId, Intent intent);

    void checkReport(long courseId);

    void onDestroy();

    void onLowMemory();

    void onNewIntent(Intent intent);

    void onResume();

    void onSaveInstanceState();

    void showError(boolean firstLoad, String message);

    void openStage();

    void updateView(boolean firstLoad, boolean uploadData);

    void reload();

    void recheckReport(long courseId);

    void openCommunity();

    void showMessage(String message);

}
