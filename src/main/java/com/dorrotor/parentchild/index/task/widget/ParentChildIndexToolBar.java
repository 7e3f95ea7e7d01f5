/*
 * Shows a header bar that fades from transparent to opaque white, with a dark title, as a linked
 * RecyclerView scrolls, and passes clicks on its three icons to an OptionListener.
 * attachRecyclerView installs a scroll listener. That listener turns the Y position of the item at
 * adapter position 0 into an offset and feeds it to updateByScrollOffset. updateByScrollOffset
 * then calls expand or collapse at the ends of the range and blends the alpha by hand in between.
 * Only expand and collapse write the shared state field.
 */
package com.dorrotor.parentchild.index.task.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ParentChildIndexToolBar extends RelativeLayout {

    public ImageView letterIcon;
    public ImageView babyIcon;
    public ImageView closeIcon;
    public TextView titleText;
    public View titleBar;

    /**
     * Scroll distance in pixels, from 100dp, at which the bar is fully collapsed. Half of it is
     * where the title starts to fade in.
     */
    public int scrollThreshold = ScreenUtils.intDpToPx(100);
    /**
     * Only collapse and expand set this. The partial fade in updateByScrollOffset leaves it
     * unchanged, so it holds the last extreme that was reached.
     */
    public CollapsingToolbarLayoutState state;
    public OptionListener optionListener;

    public ParentChildIndexToolBar(Context context) {
        this(context, null);
    }

    public ParentChildIndexToolBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public ParentChildIndexToolBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
        initClickListeners();
    }

    public final void initViews(Context context) {
        // Inflating with this as the root attaches the layout's children to the toolbar, so the
        // lookups below search the toolbar itself.
        View view = LayoutInflater.from(context).inflate(R.layout.parentchild_layout_index_toolbar, this);
        titleBar = view.findViewById(R.id.title_bar);
        closeIcon = view.findViewById(R.id.iv_close);
        letterIcon = view.findViewById(R.id.iv_letter);
        babyIcon = view.findViewById(R.id.iv_baby);
        titleText = (TextView) view.findViewById(R.id.tv_title);
        titleText.setText("亲子");
    }

    public final void initClickListeners() {
        letterIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                // Clicks made before setOnOptionListener is called reach no listener, but they are
                // still passed to the tracking helper below.
                if (null != optionListener) {
                    optionListener.onLetterClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        babyIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != optionListener) {
                    optionListener.onBabyClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });

        closeIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (null != optionListener) {
                    optionListener.onCloseClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setOnOptionListener(OptionListener optionListener) {
        this.optionListener = optionListener;
    }

    public void attachRecyclerView(RecyclerView recyclerView) {
        if (null == recyclerView) {
            return;
        }
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);

                // Requires a layout manager on the RecyclerView. The item at position 0 scrolls up
                // to a negative Y, so negating it gives a positive offset: a top at -80px gives
                // offset 80.
                View childView = recyclerView.getLayoutManager().findViewByPosition(0);
                if (null != childView) {
                    int offset = -((int)childView.getY());
                    updateByScrollOffset(offset);
                } else {
                    // Position 0 has no view once it is scrolled out of the laid-out range, so the
                    // full threshold is passed to force the collapsed look.
                    updateByScrollOffset(scrollThreshold);
                }
            }
        });
    }

    public void setCloseButtonVisible(boolean visible) {
        closeIcon.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setExpanded(boolean expanded) {
        if (expanded) {
            expand();
        } else {
            collapse();
        }
    }

    /**
     * With a 300px threshold, an offset of 225 gives 75 / 150 * 255 = 127 alpha for both the title
     * and the background. Offsets from 1 to 150 only hide the title and leave the background as it
     * was.
     */
    public void updateByScrollOffset(int verticalOffset) {
        if (verticalOffset <= 0) {
            expand();
        } else if (verticalOffset >= scrollThreshold) {
            collapse();
        } else if (verticalOffset > (scrollThreshold/2)) {
            // Measures how far the offset is past the halfway point, so the alpha runs from 0 at
            // half the threshold up toward 255 at the full threshold.
            double trueOffset = (verticalOffset - scrollThreshold / 2.0);
            int color = (int) (trueOffset / (scrollThreshold/2.0) * 255);
            int colorTxt = Color.argb(color,0,0,0);
            titleText.setVisibility(VISIBLE);
            titleText.setTextColor(colorTxt);
            setBackgroundColor(Color.argb(color, 255, 255, 255));
        } else {
            titleText.setVisibility(GONE);
        }
    }

    /**
     * Sets the end state of the fade: title shown, opaque white background, and the title color
     * taken from a resource.
     */
    public void collapse() {
        titleText.setVisibility(VISIBLE);
        state = CollapsingToolbarLayoutState.COLLAPSED;
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.base_222222));
        setBackgroundColor(Color.WHITE);
    }

    /**
     * Sets the other end: title hidden and a fully transparent white background, so the content
     * shows through.
     */
    public void expand() {
        titleText.setVisibility(GONE);
        state = CollapsingToolbarLayoutState.EXPANDED;
        titleText.setTextColor(ContextCompat.getColor(getContext(), R.color.base_00_222222));
        setBackgroundColor(0x00FFFFFF);
    }


    public interface OptionListener {
        public void onLetterClick();
        public void onBabyClick();
        public void onCloseClick();
    }


}
