/*
 * Declares the view operations of the reading contract: author binding, error and loading display,
 * refresh state and event tracking.
 */
package app.reading.contract;

import baby.profile.ContextProvider;

import ui.listeners.MessageSender;

/**
 * view interface
 */
public interface ReadingView extends ContextProvider {
    void bindAuthor(final MessageSender size);

    void showError(String error);

    void showLoading();

    void setRefreshing(boolean b);

    void onEventTracked(String event, long from);
}
