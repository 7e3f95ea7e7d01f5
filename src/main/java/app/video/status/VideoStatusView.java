/*
 * Drives a video player's status overlay, which shows one of three panels: a loading spinner, an
 * error message with a retry button, or a mobile-data warning with a continue button. createView
 * inflates the layout on its first call and binds the views. The NetworkLayer calls then switch
 * panels and record the active one in state, which updateNetworkLayer reads to skip repeated work.
 * Button clicks go to the NetworkListener, which onRelease clears.
 */
package app.video.status;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import click.ThrottledClickListener;

import com.ralvavan.niangaomama.R;

import layer.NetworkLayer;

import com.dorrotor.base_lib.utils.NetworkUtils;

public class VideoStatusView implements NetworkLayer {

    /**
     * Values for state. 0 means none of these panels is active.
     */
    private static final int LOADING = 1;
    private static final int ERROR = 2;
    private static final int MOBILE_DATA = 3;
    /**
     * Square size used for both the spinner's width and height in full mode. normalSize is used in
     * every other mode.
     */
    private final int fullSize;
    private final int normalSize;
    private ProgressBar loadingBar;
    private View errorLayout;
    private TextView errorDescText;

    private View mobileDataLayout;

    private @Nullable NetworkListener callback;
    private @Nullable View rootView;

    private int state;

    /**
     * Any size left unset stays 0, which gives the spinner zero width and height in that mode.
     */
    public static final class Builder {
       private int normalSize;
       private int fullSize;

       public Builder setFullSize(int fullSize) {
           this.fullSize = fullSize;
           return this;
       }

       public Builder setNormalSize(int normalSize) {
           this.normalSize = normalSize;
           return this;
       }

       public VideoStatusView build() {
           return new VideoStatusView(this);
       }
    }

    public VideoStatusView(Builder builder) {
        this.normalSize = builder.normalSize;
        this.fullSize = builder.fullSize;
    }

    @SuppressLint("InflateParams")
    @Nullable
    @Override
    public View createView(Context context) {
        // The layout is inflated only on the first call, with no parent, and later calls reuse it.
        // bindViews still runs on every call, so the click listeners are attached again each time.
        if (rootView == null) {
            rootView = LayoutInflater.from(context).inflate(R.layout.nico_video_hierarchy_status, null);
        }
        bindViews();
        return rootView;
    }

    @Override
    public boolean isShowing() {
        // Only the loading state counts as showing. The error and mobile-data panels return false.
        return state == LOADING;
    }

    @Override
    public void init() {
        // These views stay null until createView has run, so any exception here is caught and
        // printed rather than thrown.
        try {
            loadingBar.setVisibility(View.GONE);
            errorLayout.setVisibility(View.GONE);
            mobileDataLayout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void updateNetworkLayer(boolean isFullMode, boolean showLoading) {
        if (showLoading) {
            // While already loading, the whole call is skipped, so the spinner is not resized even
            // if isFullMode has changed.
            if (state == LOADING) {
                return;
            }
            applyLayout(isFullMode, true);
        } else {
            // A request to stop loading leaves a visible mobile-data warning in place. Only
            // showLoading=true or another panel call replaces it.
            if (state == MOBILE_DATA) {
                return;
            }
            state = 0;
            applyLayout(isFullMode, false);
        }
    }

    @Override
    public void setNetworkListener(NetworkListener callback) {
        this.callback = callback;
    }

    @Override
    public void showMobileWarning() {
        // With state set to MOBILE_DATA, updateNetworkLayer(..., false) keeps this panel on
        // screen.
        state = MOBILE_DATA;
        mobileDataLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    @Override
    public void updateNetworkType(int errorCode) {
        // The load-failure message is shown when NetworkUtils.isLoadFailure accepts the code. Any
        // other code shows the no-network message.
        state = ERROR;
        errorDescText.setText(errorDescText.getContext().getText(NetworkUtils.isLoadFailure(errorCode) ?
                R.string.nico_video_loading_fail_tip : R.string.nico_video_no_network_tip));
        errorLayout.setVisibility(View.VISIBLE);
        loadingBar.setVisibility(View.GONE);
        mobileDataLayout.setVisibility(View.GONE);
    }

    @Override
    public void onRelease() {
        // Both click handlers check for a null listener, so after release the buttons do nothing.
        callback = null;
    }

    public final void bindViews() {
        errorLayout = rootView.findViewById(R.id.layout_error);
        mobileDataLayout = rootView.findViewById(R.id.layout_4g);

        loadingBar = rootView.findViewById(R.id.loading);

        errorDescText = rootView.findViewById(R.id.tv_error_desc);
        // The continue button reports that playback over mobile data is now allowed.
        rootView.findViewById(R.id.btn_unavailable_continue).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // The callback is read at click time, so a listener set or cleared after binding
                // still takes effect.
                if (getCallback(VideoStatusView.this) != null) getCallback(VideoStatusView.this).onCanPlayOn4GChanged(true);
            }
        });

        rootView.findViewById(R.id.tv_error_retry).setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (getCallback(VideoStatusView.this) != null) getCallback(VideoStatusView.this).onNetworkPlayClick();
            }
        });
        // Every panel starts hidden. The state field is not changed here.
        resetVisibility();
    }

    public final void applyLayout(boolean isFullMode, boolean showLoading) {
        state = showLoading ? LOADING : 0;
        // The cast requires the spinner's parent in the inflated layout to be a ConstraintLayout.
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) loadingBar.getLayoutParams();
        if(isFullMode) {
            // For example, fullSize 120 and normalSize 60 give a 120x120 spinner in full mode and
            // a 60x60 spinner otherwise.
            layoutParams.height = layoutParams.width = fullSize;
        } else {
            layoutParams.height = layoutParams.width = normalSize;
        }
        loadingBar.setLayoutParams(layoutParams);

        loadingBar.setVisibility(showLoading ? View.VISIBLE : View.GONE);

        // The other two panels are hidden whether or not loading is shown.
        mobileDataLayout.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
    }

    public final void resetVisibility() {
        loadingBar.setVisibility(View.GONE);
        errorLayout.setVisibility(View.GONE);
        mobileDataLayout.setVisibility(View.GONE);
    }

    private static NetworkListener getCallback(VideoStatusView statusView) {
        return statusView.callback;
    }
}
