/*
 * A title bar with back, share and subscribe controls whose title and subscribe button fade in
 * together as a collapsing header scrolls. inflateLayout makes this view the click listener for
 * all three controls, and the constructor calls only inflateLayout. onScroll drives the title
 * color and the button's alpha. setCollapsed and setExpanded show or hide the button outright and
 * record the end state so repeat calls are skipped. setSubscribed and setSubscribeStyle set the
 * button's label, selected state and colors.
 */
package com.dorrotor.base_lib.widget.toolbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import toolbar.ToolBarListener;

/**
 * Toolbar variant with a subscribe button. All three clicks go through one onClick that dispatches
 * by view id to a ToolBarListener.
 */
public class FreeCourseToolBarV2 extends RelativeLayout implements View.OnClickListener {
    public TextView titleView;
    public TextView subscribeView;
    public ToolBarListener listener;
    public CollapsingToolbarLayoutState state;

    public FreeCourseToolBarV2(Context context) {
        this(context, null);
    }


    public FreeCourseToolBarV2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeCourseToolBarV2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
    }

    public final void inflateLayout(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.base_content_parenting_toolbar_new, this);

        // The containers stay as locals because, once the listener is set, onClick only needs
        // their ids.
        RelativeLayout backContainer = view.findViewById(R.id.back_container);
        titleView = view.findViewById(R.id.tv_titleBar_title);
        subscribeView = view.findViewById(R.id.tv_titleBar_subscribe);
        RelativeLayout shareContainer = view.findViewById(R.id.share_container);

        backContainer.setOnClickListener(this);
        shareContainer.setOnClickListener(this);
        subscribeView.setOnClickListener(this);
    }

    /**
     * Example with scrollRange 400: an offset of 300 gives (300 - 200) / 200 = 0.5, so the title's
     * alpha is 127 and the button's alpha is 0.5; an offset of 200 or less hides both.
     */
    public void onScroll(int offset, int scrollRange) {
        // fade the title and subscribe button in over the second half of the scroll range
        if (offset > scrollRange / 2) {
            double percentage = (offset - scrollRange / 2.0) / (scrollRange / 2.0);
            int alpha = (int) (255 * percentage);
            int color = Color.argb(alpha, 0, 0, 0);

            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(color);

            subscribeView.setVisibility(View.VISIBLE);
            // View alpha takes the 0-to-1 fraction directly, while the text color needs it scaled
            // to 0-255.
            subscribeView.setAlpha((float) percentage);
        } else {
            titleView.setVisibility(View.GONE);
            subscribeView.setVisibility(View.GONE);
        }
        // Setting INTERNEDIATE on every scroll lets the next setCollapsed or setExpanded apply
        // again.
        state = CollapsingToolbarLayoutState.INTERNEDIATE;
    }

    public void setCollapsed() {
        if (state != CollapsingToolbarLayoutState.COLLAPSED) {
           titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
            // Collapsing makes the button visible at whatever alpha the last onScroll left on it.
            subscribeView.setVisibility(View.VISIBLE);
            state = CollapsingToolbarLayoutState.COLLAPSED;
        }
    }

    public void setExpanded() {
        if (state != CollapsingToolbarLayoutState.EXPANDED) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.base_00_222222));
            // Expanding hides the button outright and leaves its alpha unchanged.
            subscribeView.setVisibility(View.GONE);
            state = CollapsingToolbarLayoutState.EXPANDED;
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setSubscribed(boolean isSubscribe) {
        // The label is one of two fixed strings picked by the flag; the selected state lets a
        // state-list color or background from setSubscribeStyle tell the two states apart.
        subscribeView.setText(isSubscribe ? "已订阅" : "免费订阅");
        subscribeView.setSelected(isSubscribe);
    }

    public void setSubscribeStyle(int textColorId, int bgDrawableId) {
        // textColorId must name a color resource, which can be a selector list; bgDrawableId is a
        // drawable resource id.
        ColorStateList colorStateList = ContextCompat.getColorStateList(getContext(), textColorId);
        subscribeView.setTextColor(colorStateList);
        subscribeView.setBackgroundResource(bgDrawableId);
    }

    public void setToolBarListener(ToolBarListener l) {
        listener = l;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        final int id = view.getId();
        // Routes by id: back, share (right) and subscribe (more). With no
        // listener, clicks are only tracked.
        if (id == R.id.back_container) {
            if (listener != null) {
                listener.onBackClick();
            }
        } else if (id == R.id.share_container) {
            if (listener != null) {
                listener.onRightClick();
            }
        } else if (id == R.id.tv_titleBar_subscribe) {
            if (listener != null) {
                listener.onMoreClick();
            }
        }
        // Tracking runs after dispatch on every click, including clicks on ids that match none of
        // the branches.
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
