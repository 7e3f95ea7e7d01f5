package com.dorrotor.lib.audioplayer.client.notification.view;

import android.widget.RemoteViews;

/**
 * Holds the notification's remote views and refreshes them from the data of type T.
 */
public interface IRemoteViewsHolder<T> {

    RemoteViews getBigContentView();

    RemoteViews getContentView();

    CharSequence getTickerText();

    void updateRemoteViews(T data);
}
