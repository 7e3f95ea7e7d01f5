/*
 * Custom header view for an activity item. onFinishInflate looks up the child views and registers
 * click handling, and bind then applies an ActivityItemTopBean. Clicks on the button or the rule
 * text are forwarded to a ZoneClickListener. bind dereferences the child views, so it works only
 * after the view has been inflated from a layout containing those ids. The bean's time-limited
 * flag wins over its view type and hides both button layouts.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list.widget.item.top;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.dorrotor.base_lib.widget.corner.RCRelativeLayout;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class ActivityItemTopView extends RelativeLayout implements View.OnClickListener {

    public ImageView bgImage;
    public ImageView iconImage;
    public TextView ruleText;
    public RCRelativeLayout btnLayout;
    public TextView timeOutText;
    public LinearLayout smallBtnLayout;
    public TextView smallBtnText;
    public TextView smallBtnDesc;
    public LinearLayout bigBtnLayout;
    public TextView bigBtnText;
    public TextView bigBtnDesc;

    /**
     * May stay null; onClick checks it before each callback.
     */
    public ZoneClickListener zoneClickListener;
    /**
     * Most recently bound bean; null until bind is first called.
     */
    public ActivityItemTopBean bean = null;
    public void bind(ActivityItemTopBean bean){
        this.bean = bean;

        bgImage.setImageResource(bean.bgResId);
        iconImage.setImageResource(this.bean.iconResId);
        ruleText.setTextColor(this.bean.ruleColor);

        // Time-limited style shows only the countdown text. Both button layouts are hidden, and
        // the button color and alpha steps below are skipped.
        if(this.bean.isLimitToTimeStyle){
            timeOutText.setVisibility(VISIBLE);
            timeOutText.setText(bean.limitToTimeText);

            smallBtnLayout.setVisibility(GONE);
            bigBtnLayout.setVisibility(GONE);
        } else {
            timeOutText.setVisibility(GONE);
            // VIEW_TYPE_SMALL picks the small layout; any other value falls through to the big
            // one.
            if (this.bean.viewType == ActivityItemTopBean.VIEW_TYPE_SMALL) {
                smallBtnLayout.setVisibility(VISIBLE);
                bigBtnLayout.setVisibility(GONE);

                smallBtnText.setText(this.bean.btnText);
                smallBtnText.setTextColor(this.bean.btnTextColor);
                // An empty or null description hides the line, so an earlier bind's description
                // does not stay visible.
                if (TextUtils.isEmpty(this.bean.btnDescText)) {
                    smallBtnDesc.setVisibility(GONE);
                } else {
                    smallBtnDesc.setVisibility(VISIBLE);
                    smallBtnDesc.setText(this.bean.btnDescText);
                }
            } else {
                smallBtnLayout.setVisibility(GONE);
                bigBtnLayout.setVisibility(VISIBLE);

                bigBtnText.setText(this.bean.btnText);
                bigBtnText.setTextColor(this.bean.btnTextColor);
                if (TextUtils.isEmpty(this.bean.btnDescText)) {
                    bigBtnDesc.setVisibility(GONE);
                } else {
                    bigBtnDesc.setVisibility(VISIBLE);
                    bigBtnDesc.setText(this.bean.btnDescText);
                }
            }

            // Both layouts get the color, so switching viewType on a later bind needs no extra
            // step.
            smallBtnLayout.setBackgroundColor(this.bean.btnBgColor);
            bigBtnLayout.setBackgroundColor(this.bean.btnBgColor);

            // Disabled buttons are only dimmed to half opacity; clicks on btnLayout still reach
            // the listener.
            if(this.bean.enable){
                btnLayout.setAlpha(1f);
            } else {
                btnLayout.setAlpha(0.5f);
            }
        }
    }

    public ActivityItemTopView(Context context) {
        this(context, null);
    }

    public ActivityItemTopView(Context context, @Nullable AttributeSet attrs) {
        // Inflation from XML enters here and chains to the three-argument constructor.
        this(context, attrs, -1);
    }

    public ActivityItemTopView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only btnLayout and ruleText are registered in onFinishInflate, so these are the only ids
        // that arrive here.
        if (v.getId() == R.id.learn_reward_list_item_top_btn) {
            if(zoneClickListener != null){
                zoneClickListener.onBtnClick();
            }
        } else if (v.getId() == R.id.learn_reward_list_item_top_rule) {
            if(zoneClickListener != null){
                zoneClickListener.onRuleClick();
            }
        }
        // Reports the clicked view to Sensors Analytics after dispatch, for either zone.
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();

        bgImage = findViewById(R.id.learn_reward_list_item_top_bg);
        iconImage = findViewById(R.id.learn_reward_list_item_top_icon);
        ruleText = findViewById(R.id.learn_reward_list_item_top_rule);
        btnLayout = findViewById(R.id.learn_reward_list_item_top_btn);
        timeOutText = findViewById(R.id.learn_reward_list_item_top_btn_time_out);
        smallBtnLayout = findViewById(R.id.learn_reward_list_item_top_btn_small);
        smallBtnText = findViewById(R.id.learn_reward_list_item_top_btn_small_text);
        smallBtnDesc = findViewById(R.id.learn_reward_list_item_top_btn_small_desc);
        bigBtnLayout = findViewById(R.id.learn_reward_list_item_top_btn_big);
        bigBtnText = findViewById(R.id.learn_reward_list_item_top_btn_big_text);
        bigBtnDesc = findViewById(R.id.learn_reward_list_item_top_btn_big_desc);

        // Done here rather than in a constructor because layout children exist only once inflation
        // has finished.
        btnLayout.setOnClickListener(this);
        ruleText.setOnClickListener(this);
    }

    /**
     * Sets the ImageView's background, which lies beneath the image drawable that bind sets from
     * bgResId.
     */
    public void setBgRes(int bgRes){
        bgImage.setBackgroundResource(bgRes);
    }

    public void setZoneClickListener(ZoneClickListener zoneClickListener){
        this.zoneClickListener = zoneClickListener;
    }

    public interface ZoneClickListener{

        //按钮点击监听
        void onBtnClick();

        //活动规则点击监听
        void onRuleClick();
    }
}
