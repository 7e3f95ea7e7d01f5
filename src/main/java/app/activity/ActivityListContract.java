package app.activity;

/**
 * Presenter side of the activity list: loads the list and hands it to ActivityListCallback.
 */
public interface ActivityListContract {
    void loadActivityList();
}
