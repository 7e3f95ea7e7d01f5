/*
 * Overlays three states on the player that are never shown together. These are a loading spinner,
 * an error page with a retry button, and a mobile network prompt with a continue button, all
 * inflated from one layout and hidden at the end of construction. Retry reports onStart and
 * continue reports onStop on the StateListener set through setVideoFunction. Both clicks are
 * throttled and do nothing while no listener is set.
 */
package dyp.com.library.nico.douyin.impl;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.ralvavan.niangaomama.R;

import app.player2.StateListener;

import click.ThrottledClickListener;

public class DouYinStatusView extends RelativeLayout {

    private final ProgressBar loadingView;
    private final LinearLayout errorLayout;
    private StateListener statusListener;
    private final View mobileLayout;

    public DouYinStatusView(Context context) {
        this(context, null);
    }

    // 1 = loading, 2 = error page, 3 = mobile network prompt
    private void showState(int tag) {
        // Everything is hidden first so at most one layer is visible afterwards. A tag other than
        // 1, 2 or 3 leaves all three hidden.
        mobileLayout
                .setVisibility(GONE);

        loadingView.setVisibility(GONE);
        errorLayout.setVisibility(GONE);

        if (tag == 1) {
            loadingView.setVisibility(VISIBLE);
        } else if (tag == 2) {
            errorLayout.setVisibility(VISIBLE);
        }else if (tag == 3) {
            mobileLayout.setVisibility(VISIBLE);
        }
    }

    public void hideAll() {
        mobileLayout
                .setVisibility(GONE);
        loadingView.setVisibility(GONE);
        errorLayout.setVisibility(GONE);
    }

    public void showErrorPage() {
        showState(2);
    }

    public void showLoading() {
        // Has the same effect as showState(1), written out by hand: the other two layers are
        // hidden before the spinner is shown.
        errorLayout.setVisibility(GONE);
        mobileLayout
                .setVisibility(GONE);
        loadingView.setVisibility(VISIBLE);
    }

    public DouYinStatusView(Context context, AttributeSet attr) {
        this(context, attr, 0);
    }

    public void setVideoFunction(StateListener statusListener) {
        this.statusListener = statusListener;
    }

    public DouYinStatusView(Context context, AttributeSet attr, int defStyleAttr) {
        super(context, attr, defStyleAttr);
        inflate(context, R.layout.nico_video_douyin_status_view, this);
        loadingView = findViewById(R.id.iv_loading);
        errorLayout = findViewById(R.id.ll_error_page);
        View retryView = findViewById(R.id.tv_retry);
        retryView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (statusListener != null) {
                    statusListener.onStart();
                }
            }
        });

        mobileLayout = findViewById(R.id.layout_4g);
        View unAvailable = findViewById(R.id.btn_unavailable_continue);
        unAvailable.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                if (statusListener != null) {
                    statusListener.onStop();
                }
            }
        });

        // Starts with every state hidden, whatever visibility the layout gives these children.
        hideAll();
    }
}
