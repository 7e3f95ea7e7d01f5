/*
 * Header view for the sign detail screen. Once it is inflated from XML, it finds its tag image and
 * rule-row children and lets the host change their drawables and text colour. Children are looked
 * up in onFinishInflate, so the setters only work after inflation has finished. A tap on the rule
 * row goes to the listener registered most recently; with no listener, the tap is only tracked.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.widget.info;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SignTopInfoView extends LinearLayout {

    public ImageView tagImg;
    public RelativeLayout ruleLayout;
    public TextView ruleText;
    public ImageView ruleArrow;

    public RuleClickListener ruleClickListener;

    public SignTopInfoView(Context context) {
        this(context, null);
    }

    public SignTopInfoView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    /**
     * Both shorter constructors chain here. They pass -1 as the default style attribute when no
     * style is given.
     */
    public SignTopInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        tagImg = findViewById(R.id.learn_sign_detail_info_img);
        ruleLayout = findViewById(R.id.learn_sign_detail_info_rule);
        ruleText = findViewById(R.id.learn_sign_detail_info_rule_text);
        ruleArrow = findViewById(R.id.learn_sign_detail_info_rule_arrow);

        // The listener field is read at click time, so a listener set after inflation still
        // receives taps. The tracking call runs whether or not a listener is set.
        ruleLayout.setOnClickListener(new OnClickListener() {
            @Override
            @SensorsDataInstrumented
            public void onClick(View v) {
                if (ruleClickListener != null) {
                    ruleClickListener.onClick();
                }
                SensorsDataAutoTrackHelper.trackViewOnClick(v);
            }
        });
    }

    public void setTagImg(int imgResId) {
        tagImg.setImageResource(imgResId);
    }

    public void setRuleArrow(int arrowResId) {
        // Sets the arrow drawable as the view's background, not as its image source.
        ruleArrow.setBackgroundResource(arrowResId);
    }

    public void setRuleTextColor(int color) {
        ruleText.setTextColor(color);
    }

    public void setRuleClickListener(RuleClickListener listener) {
        this.ruleClickListener = listener;
    }

    /**
     * Argument-free callback, so the host alone decides what a rule tap opens.
     */
    public interface RuleClickListener{
        void onClick();
    }
}
