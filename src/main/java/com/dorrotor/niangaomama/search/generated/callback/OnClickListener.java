/*
 * Forwards each view click to a shared Listener along with the source id fixed at construction, so
 * one listener can tell several views apart.
 */
package com.dorrotor.niangaomama.search.generated.callback;

public final class OnClickListener implements android.view.View.OnClickListener{
    final Listener mListener;
    final int mSourceId;
    public OnClickListener(Listener listener, int sourceId) {
        mListener = listener;
        mSourceId = sourceId;
    }

    @Override
    public void onClick(android.view.View view) {
        // The listener runs first, so if it throws, the analytics call is skipped.
        mListener._internalCallbackOnClick(mSourceId, view);
        com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
    public interface Listener {
        void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0);
    }
}
