/*
 * View contract for a page that shows messages, toggles loading and reports a success or failure
 * result.
 */
package app.trainview;

import baby.profile.ContextProvider;

public interface TrainPageView extends ContextProvider {

    void showMessage(String message);

    void setLoading(boolean loading);

    void showResult(boolean success, String message);

}
