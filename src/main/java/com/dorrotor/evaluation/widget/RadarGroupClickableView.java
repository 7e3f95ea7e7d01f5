/*
 * Builds a compound widget from an inflated layout: a RadarView, a bouncing tip image and five
 * tappable text buttons placed around the chart. setData first resizes the buttons, tip and chart
 * to one of two size presets. It then hands the five values to the RadarView with growth animation
 * on and stores the listener. A tap hides the tip, restyles all five buttons so only the tapped
 * one looks selected, and reports the tapped index to the listener. The tip's bounce starts at
 * construction and on attach, and is cancelled on detach or by hideTip.
 */
package com.dorrotor.evaluation.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.dorrotor.base_lib.utils.ScreenUtils;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.ArrayList;
import java.util.List;

import callback.IndexChangeListener;

public class RadarGroupClickableView extends LinearLayout implements View.OnClickListener {
    public RadarView radarView;
    public ImageView tipImage;
    /**
     * Holds the five buttons in tag order, so list position i is the index that onClick reports
     * and that setSelectButton(i) highlights.
     */
    public ArrayList<TextView> buttons;
    public IndexChangeListener listener;
    public ObjectAnimator tipAnimator;
    /**
     * A color resource id, not a color value: styleButton resolves it through
     * ContextCompat.getColor, so setSelectedColor must also be given an R.color id.
     */
    public int selectedColor = R.color.base_blue_0EBDCA;

    public RadarGroupClickableView(Context context) {
        this(context, null);
    }

    public RadarGroupClickableView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarGroupClickableView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // initViews must run first because it assigns tipImage, which startTipAnimation reads
        // immediately.
        initViews();
        startTipAnimation(tipImage);
    }

    /**
     * Picks a compact preset when textLength is under 15 and a larger one otherwise. It then sets
     * each button's text size, width, height and offset, the tip's offset, and the chart's square
     * size. Each layout params object is cast to RelativeLayout.LayoutParams, so the buttons and
     * tip must sit in a RelativeLayout in the inflated layout.
     */
    private void setViews(int textLength) {
        if (buttons == null || radarView == null) return;
        //radarview大小不一样
        ViewGroup.LayoutParams layoutParams1 = radarView.getLayoutParams();
        if (textLength < 15) {
            for (int i = 0; i < buttons.size(); i++) {
                TextView textView = buttons.get(i);
                textView.setTextSize(12);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                // Width follows the caption's character count: a two-character caption gets 42, a
                // three-character one 54, and four or more get 66, each passed through the dp
                // conversion.
                if (textView.getText().length() < 3) {
                    layoutParams.width = ScreenUtils.intDpToPxWithContext(getContext(),42);
                } else if (textView.getText().length() < 4) {
                    layoutParams.width = ScreenUtils.intDpToPxWithContext(getContext(),54);
                } else {
                    layoutParams.width = ScreenUtils.intDpToPxWithContext(getContext(),66);
                }
                layoutParams.height = ScreenUtils.intDpToPxWithContext(getContext(),20);
                // Only indexes 1 to 4 get explicit left and top margins; the first button keeps
                // the margins from the layout file.
                if (i == 1) {
                    layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),220), ScreenUtils.intDpToPxWithContext(getContext(),60), 0, 0);//左上右下
                } else if (i == 2) {
                    layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),180), ScreenUtils.intDpToPxWithContext(getContext(),160), 0, 0);//左上右下
                } else if (i == 3) {
                    layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),70), ScreenUtils.intDpToPxWithContext(getContext(),160), 0, 0);//左上右下
                } else if (i == 4) {
                    layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),10), ScreenUtils.intDpToPxWithContext(getContext(),60), 0, 0);//左上右下
                }
                textView.setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipImage.getLayoutParams();
            layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),200), ScreenUtils.intDpToPxWithContext(getContext(),20), 0, 0);//左上右下
            tipImage.setLayoutParams(layoutParams);
            // The chart stays square, 155 here versus 179 in the larger preset. The new size
            // reaches RadarView.onSizeChanged, which derives radius and scaleRatio from it.
            layoutParams1.width = ScreenUtils.intDpToPxWithContext(getContext(), 155);
            layoutParams1.height = ScreenUtils.intDpToPxWithContext(getContext(), 155);
        } else {
            for (int i = 0; i < buttons.size(); i++) {
                TextView textView = buttons.get(i);
                textView.setTextSize(15);
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) textView.getLayoutParams();
                if (textView.getText().length() < 3) {
                    layoutParams.width = ScreenUtils.intDpToPxWithContext(getContext(),51);
                } else if (textView.getText().length() < 4) {
                    layoutParams.width = ScreenUtils.intDpToPxWithContext(getContext(),65);
                } else {
                    layoutParams.width = ScreenUtils.intDpToPxWithContext(getContext(),80);
                }
                layoutParams.height = ScreenUtils.intDpToPxWithContext(getContext(),25);
                if (i == 1) {
                    layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),240), ScreenUtils.intDpToPxWithContext(getContext(),70), 0, 0);//左上右下
                } else if (i == 2) {
                    layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),205), ScreenUtils.intDpToPxWithContext(getContext(),180), 0, 0);//左上右下
                } else if (i == 3) {
                    layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),70), ScreenUtils.intDpToPxWithContext(getContext(),180), 0, 0);//左上右下
                } else if (i == 4) {
                    layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),0), ScreenUtils.intDpToPxWithContext(getContext(),70), 0, 0);//左上右下
                }
                textView.setLayoutParams(layoutParams);
            }
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) tipImage.getLayoutParams();
            layoutParams.setMargins(ScreenUtils.intDpToPxWithContext(getContext(),220), ScreenUtils.intDpToPxWithContext(getContext(),31), 0, 0);//左上右下
            tipImage.setLayoutParams(layoutParams);
            layoutParams1.width = ScreenUtils.intDpToPxWithContext(getContext(), 179);
            layoutParams1.height = ScreenUtils.intDpToPxWithContext(getContext(), 179);
        }
        // The params were edited in place; setting them again is what requests the new layout.
        radarView.setLayoutParams(layoutParams1);
        postInvalidate();
    }

    /**
     * Cancels the bounce and hides the tip. Because startTipAnimation skips views that are not
     * visible, the bounce stays off even after a detach and reattach.
     */
    public final void hideTip() {
        if (tipAnimator != null && tipAnimator.isRunning()) {
            tipAnimator.cancel();
        }
        if (tipImage.getVisibility() == VISIBLE) {
            tipImage.setVisibility(GONE);
        }
    }

    public final void initViews() {
        // Inflating with this as root attaches the layout to this LinearLayout, so the ids below
        // are found among its children.
        View view = inflate(getContext(), R.layout.evaluation_rardarview_group_clikckable, this);
        radarView = view.findViewById(R.id.rardar_view);
        tipImage = view.findViewById(R.id.iv_post_tip);
        TextView button1 = view.findViewById(R.id.button1);
        TextView button2 = view.findViewById(R.id.button2);
        TextView button3 = view.findViewById(R.id.button3);
        TextView button4 = view.findViewById(R.id.button4);
        TextView button5 = view.findViewById(R.id.button5);

        buttons = new ArrayList<>(5);
        buttons.add(button1);
        buttons.add(button2);
        buttons.add(button3);
        buttons.add(button4);
        buttons.add(button5);

        // Tags 0 to 4 match the order of the buttons list and are read back as the index in
        // onClick.
        button1.setTag(0);
        button1.setOnClickListener(this);
        button2.setTag(1);
        button2.setOnClickListener(this);
        button3.setTag(2);
        button3.setOnClickListener(this);
        button4.setTag(3);
        button4.setOnClickListener(this);
        button5.setTag(4);
        button5.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        // Unboxing the tag to int relies on every view wired to this listener carrying an Integer
        // tag, as initViews sets.
        int index = (int) view.getTag();
        hideTip();
        // Restyling happens before the listener runs, so the listener sees the new selection
        // already applied.
        setSelectButton(index);
        if (listener != null) {
            listener.onIndexChanged(index);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }

    /**
     * Only stores the id; buttons already styled keep their old color until setSelectButton runs
     * again.
     */
    public void setSelectedColor(int selectedColor){
        this.selectedColor = selectedColor;
    }

    /**
     * Selected buttons get the white rounded background and the selectedColor text; the rest get
     * the dotted outline and white text.
     */
    public final void styleButton(TextView button, boolean selected) {
        if (selected) {
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.base_shape_bg_round40_white));
            button.setTextColor(ContextCompat.getColor(getContext(), selectedColor));
        } else {
            button.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.base_shape_round40_dotted_line));
            button.setTextColor(ContextCompat.getColor(getContext(), R.color.base_whiteFFF));
        }
    }

    /**
     * Size presets are applied before the chart gets its data. RadarView is told to skip its own
     * captions and multi-line text and to grow from the center. The values must hold exactly five
     * entries or RadarView ignores them, while the listener is still replaced.
     */
    public void setData(List<Integer> values, IndexChangeListener listener, int textLength) {
        setViews(textLength);
        radarView.setData(values, false, false, true);
        this.listener = listener;
    }

    /**
     * Any position outside 0 to 4, for example -1, leaves every button in the unselected style.
     */
    public void setSelectButton(int position) {
        if (buttons == null) return;
        for (int i = 0; i < buttons.size(); i++) {
            styleButton(buttons.get(i), i == position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts the bounce after a reattach; the isRunning guard prevents a second animator
        // while the one from the constructor is still active.
        startTipAnimation(tipImage);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling here stops the animator from running on while the view is off screen.
        if (tipAnimator != null && tipAnimator.isRunning()) {
            tipAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /**
     * Bounces the view down by 4 dp and back each second with linear timing. 1000 repeats after
     * the first run give 1001 cycles, about 17 minutes, before it ends on its own. Returns early
     * if an animator is already running or the view is not visible.
     */
    public final void startTipAnimation(View view) {
        if (tipAnimator != null && tipAnimator.isRunning()) return;
        if (view.getVisibility() != View.VISIBLE) return;
        tipAnimator = ObjectAnimator.ofFloat(view, "translationY", 0, ScreenUtils.intDpToPxWithContext(getContext(),4), 0);
        tipAnimator.setDuration(1000);
        tipAnimator.setRepeatCount(1000);
        tipAnimator.setInterpolator(new LinearInterpolator());
        tipAnimator.setRepeatMode(ObjectAnimator.RESTART);//连续。
        tipAnimator.start();
    }
}
