/*
 * Draws the course page's title bar: a back button, a title and two right-hand buttons.
 * onFinishInflate looks up the children and registers itself for their clicks, which are routed by
 * view id to a TitleClickListener. The host feeds app-bar scroll offsets into setOffsetChanged,
 * which fades a white background in over the second half of the collapse and flips the icons'
 * selected state, while setTitleType switches between two icon sets. The title text shows only in
 * landscape.
 */
package com.dorrotor.niangaomama.learn.detail.base;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.CollapsingToolbarLayoutState;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class CourseBaseTitleView extends LinearLayout implements View.OnClickListener {

    /***1:白色样式*/
    public static int styleWhite = 1;
    /***2:选中状态*/
    public static int styleSelected = 2;

    /**
     * Kept for the drawable lookups in updateStyleImages.
     */
    public Context context;

    public View topPaddingView;

    public FrameLayout backContainer;
    public ImageView backImg;
    public TextView titleText;

    public FrameLayout rightOneContainer;
    public ImageView rightOneImg;
    public FrameLayout rightTwoContainer;
    public ImageView rightTwoImg;

    /**
     * Starts as styleWhite, so onFinishInflate applies the white icons.
     */
    public int titleStyle = styleWhite;

    /**
     * In setOffsetChanged, the fully expanded and fully collapsed styling is skipped when this
     * already holds that state.
     */
    public CollapsingToolbarLayoutState offsetState;

    public TitleClickListener titleClickListener;

    public CourseBaseTitleView(Context context) {
        this(context, null);
    }

    public CourseBaseTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }


    /**
     * Both shorter constructors end here, the two-argument one passing -1 as defStyleAttr.
     */
    public CourseBaseTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Landscape shows the title; any other orientation hides it but keeps its space
        // (INVISIBLE, not GONE).
        int orientation = newConfig.orientation;
        NLog.info("BaseCourseTitleView", "onConfigurationChanged(" + orientation +")");
        //横屏
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            titleText.setVisibility(VISIBLE);
        } else {
            titleText.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        // Fields are null until this runs, so setTitle, setOffsetChanged and setTitleType need
        // inflation to be finished.
        topPaddingView = findViewById(R.id.learn_base_course_title_top_padding);

        backContainer = findViewById(R.id.learn_base_course_title_back_container);
        backImg = findViewById(R.id.learn_base_course_title_back_img);
        backContainer.setOnClickListener(this);

        titleText = findViewById(R.id.learn_base_course_title_title);

        rightOneContainer = findViewById(R.id.learn_base_course_title_r_1_container);
        rightOneImg = findViewById(R.id.learn_base_course_title_r_1_img);
        rightOneContainer.setOnClickListener(this);

        rightTwoContainer = findViewById(R.id.learn_base_course_title_r_2_container);
        rightTwoImg = findViewById(R.id.learn_base_course_title_r_2_img);
        rightTwoContainer.setOnClickListener(this);

        // Applies the icon set for the current titleStyle.
        updateStyleImages();

    }

    @SensorsDataInstrumented
    @Override
    public void onClick(View v) {
        // Dispatch by view id; each branch does nothing when no listener is set, and the second
        // right-hand button maps to share.
        int viewId = v.getId();
        if (viewId == R.id.learn_base_course_title_back_container) {
            if (titleClickListener != null) {
                titleClickListener.onBackClick();
            }
        } else if (viewId == R.id.learn_base_course_title_r_1_container) {
            if (titleClickListener != null) {
                titleClickListener.onRightOneClick();
            }
        } else if (viewId == R.id.learn_base_course_title_r_2_container) {
            if (titleClickListener != null) {
                titleClickListener.onShareClick();
            }
        }
        // Every click on the three containers is reported to analytics after dispatch.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /***
     * 判断左右两边要显示的图标
     */
    public final void updateStyleImages() {
        // Only the back and second right-hand icons change; the first right-hand icon keeps what
        // the layout gives it.
        if (titleStyle == styleSelected) {
            backImg.setImageDrawable(context.getResources().getDrawable(R.drawable.learn_select_img_style_back));
            rightTwoImg.setImageDrawable(context.getResources().getDrawable(R.drawable.learn_select_img_style_share));

        } else if (titleStyle == styleWhite) {
            backImg.setImageDrawable(context.getResources().getDrawable(R.drawable.learn_video_white_back));
            rightTwoImg.setImageDrawable(context.getResources().getDrawable(R.drawable.learn_video_white_share));
        }
    }

    /**
     * appBarHeight is the total scroll range and offsetY the app bar's offset, 0 when fully
     * expanded and negative when scrolled. Zero means transparent with unselected icons, a
     * magnitude of at least appBarHeight means opaque white with selected icons, and anything
     * between fades only past the halfway point.
     */
    public void setOffsetChanged(int appBarHeight, int offsetY){
        if (offsetY == 0) {
            if(offsetState != CollapsingToolbarLayoutState.EXPANDED){
                setBackgroundColor(Color.argb(0, 0xFF, 0xFF, 0xFF));
                topPaddingView.setBackgroundResource(R.color.base_00_000000);
                //变换title
                backImg.setSelected(false);
                rightTwoImg.setSelected(false);
            }
        } else if (Math.abs(offsetY) >= appBarHeight) {
            if(offsetState != CollapsingToolbarLayoutState.COLLAPSED){
                setBackgroundColor(Color.argb(255, 0xFF, 0xFF, 0xFF));
                topPaddingView.setBackgroundResource(R.color.base_statusScrim);
                //变换title
                backImg.setSelected(true);
                rightTwoImg.setSelected(true);
            }
        } else {
            // Example: appBarHeight 400, offsetY -300 gives abs 300 > 200, alpha (300-200)/200 =
            // 0.5, a white background at alpha 127 and a top padding at alpha 110.
            int abs = Math.abs(offsetY);
            if (abs > appBarHeight / 2) {
                //透明度变化
                double half = appBarHeight / 2.0;
                double alpha = (abs - half) / half;
                setBackgroundColor(Color.argb((int) (alpha * 255), 0xFF, 0xFF, 0xFF));
                // The top padding darkens only up to alpha 221, not 255.
                int argb = Color.argb((int) (alpha * 221), 0, 0, 0);
                topPaddingView.setBackgroundColor(argb);
                //变换title
                backImg.setSelected(true);
                rightTwoImg.setSelected(true);
            } else{
                //变换title
                backImg.setSelected(false);
                rightTwoImg.setSelected(false);
            }
        }
    }

    public void setOnTitleClickListener(TitleClickListener listener) {
        this.titleClickListener = listener;
    }

    public void setTitle(String title){
        titleText.setText(title);
    }

    public void setTitleType(int style) {
        // Values other than the two styles are ignored, and setting the current style does
        // nothing.
        if ((style == styleSelected || style == styleWhite) && titleStyle != style) {
            this.titleStyle = style;

            updateStyleImages();
        }
    }

    public interface TitleClickListener {
        void onBackClick();
        void onRightOneClick();
        void onShareClick();
    }
}
