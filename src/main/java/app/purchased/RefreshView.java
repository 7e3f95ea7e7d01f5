package app.purchased;

import baby.profile.ContextProvider;

/**
 * The purchased-courses page: each show method takes the isRefresh flag of the presenter call
 * that led to it.
 */
public interface RefreshView extends ContextProvider {

    void showProgress();

    void showRecentStudyView(boolean isRefresh);

    void showDayView(boolean isRefresh);

    void showNewUserView(boolean isRefresh);

    void finishRefresh();

    void showAllBoughtView(boolean isRefresh);
}
