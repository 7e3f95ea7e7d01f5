/*
 * A RelativeLayout title bar with back and share buttons and a title that fades in as a collapsing
 * header scrolls. The constructor inflates the layout, caches four views, and then wires throttled
 * clicks that forward to FreeCourseToolBarListener when one is set. onScroll, setCollapsed and
 * setExpanded change only the title. state remembers the last of these calls, so repeated end
 * calls do nothing.
 */
package com.dorrotor.base_lib.widget.toolbar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

public class FreeCourseToolBar extends RelativeLayout {
    public RelativeLayout backContainer;
    public ImageView backImage;
    public TextView titleView;
    public RelativeLayout shareContainer;
    public FreeCourseToolBarListener listener;
    public CollapsingToolbarLayoutState state;

    public FreeCourseToolBar(Context context) {
        this(context, null);
    }


    public FreeCourseToolBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FreeCourseToolBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflateLayout(context);
        // Runs after inflateLayout because the containers it wires are looked up there.
        bindClicks();
    }

    public final void inflateLayout(Context context) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.base_content_parenting_toolbar, this);
        backContainer = view.findViewById(R.id.back_container);
        backImage = view.findViewById(R.id.back_img);
        titleView = view.findViewById(R.id.tv_titleBar_title);
        shareContainer = view.findViewById(R.id.share_container);
    }

    public final void bindClicks() {
        backContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (listener != null) {
                    listener.onBackClick();
                }
            }
        });

        shareContainer.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View view) {
                if (listener != null) {
                    listener.onShareClick();
                }
            }
        });
    }

    /**
     * With scrollRange 300, integer division puts the midpoint at 150. An offset of 225 gives (225
     * - 150) / 150 = 0.5 and black text at alpha 127; an offset of 150 or less hides the title.
     */
    public void onScroll(int offset, int scrollRange) {
        // fade the title in over the second half of the scroll range
        if (offset > scrollRange / 2) {
            double percentage = (offset - scrollRange / 2.0) / (scrollRange / 2.0);
            int alpha = (int) (255 * percentage);
            int color = Color.argb(alpha, 0, 0, 0);

            titleView.setVisibility(View.VISIBLE);
            titleView.setTextColor(color);
        } else {
            titleView.setVisibility(View.GONE);
        }
        // Every scroll resets the state, so a later setCollapsed or setExpanded applies its color
        // again.
        state = CollapsingToolbarLayoutState.INTERNEDIATE;
    }

    public void setCollapsed() {
        if (state != CollapsingToolbarLayoutState.COLLAPSED) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
            state = CollapsingToolbarLayoutState.COLLAPSED;
        }
    }

    public void setExpanded() {
        if (state != CollapsingToolbarLayoutState.EXPANDED) {
            titleView.setTextColor(ContextCompat.getColor(getContext(), R.color.base_00_222222));
            state = CollapsingToolbarLayoutState.EXPANDED;
        }
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    /**
     * Sets the back image's background rather than its source, so any image set as the source is
     * drawn on top of it.
     */
    public void setBackImg(int res) {
        backImage.setBackgroundResource(res);
    }

    /**
     * Each flag hides its button with GONE, so it takes no space in the layout; false shows it.
     */
    public void setButtonsHidden(boolean hideBack, boolean hideShare) {
        backContainer.setVisibility(hideBack ? GONE : VISIBLE);
        shareContainer.setVisibility(hideShare ? GONE : VISIBLE);
    }

    public void setFreeCourseToolBarListener(FreeCourseToolBarListener l) {
        listener = l;
    }

    public interface FreeCourseToolBarListener {
        void onBackClick();

        void onShareClick();
    }
}
