/*
 * A bottom bar for the sign-in screen with a confirm button, a give-up button, a notice text and a
 * zone that can be hidden. onFinishInflate looks up the child views and registers the bar as their
 * click handler. onClick then routes each tap by view id to the single OperateClickListener that
 * was set.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail.widget.bottom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * <p>
 * 签到页底部操作栏
 *
 */
public class SignBottomOperateView extends RelativeLayout implements View.OnClickListener {

    public FrameLayout button;
    public TextView btnText;
    public TextView noticeText;
    public TextView giveUpButton;
    public LinearLayout zone;

    public SignBottomOperateView(Context context) {
        super(context);
    }

    /**
     * Hiding uses GONE, so the zone takes no layout space.
     */
    public void setZoneVisible(boolean visible) {
        if (visible) {
            zone.setVisibility(View.VISIBLE);
        } else {
            zone.setVisibility(View.GONE);
        }
    }

    /**
     * Each tap is reported to the Sensors tracking helper after routing, whichever id matched and
     * even when no listener is set.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the confirm button and the give-up button are registered in onFinishInflate, so
        // these two ids are the only ones expected here.
        int id = v.getId();
        if (id == R.id.learn_sign_detail_bottom_btn) {
            if (clickListener != null) {
                clickListener.onConfirm();
            }
        } else if (id == R.id.learn_sign_detail_bottom_giveup) {
            if (clickListener != null) {
                clickListener.onGiveUp();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * The child fields stay null until this runs. This means setBtnText, setDescText and
     * setZoneVisible need the view to have been inflated from a layout that contains these ids.
     */
    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        button = findViewById(R.id.learn_sign_detail_bottom_btn);
        btnText = findViewById(R.id.learn_sign_detail_bottom_btn_text);
        noticeText = findViewById(R.id.learn_sign_detail_bottom_notice);
        giveUpButton = findViewById(R.id.learn_sign_detail_bottom_giveup);
        zone = findViewById(R.id.learn_sign_detail_bottom_zone);
        button.setOnClickListener(this);
        giveUpButton.setOnClickListener(this);
    }

    public void setBtnText(String text) {
        this.btnText.setText(text);
    }

    public void setDescText(String text) {
        this.noticeText.setText(text);
    }

    /**
     * Only one listener is held; setting a new one replaces the old, and null silences both
     * buttons.
     */
    public OperateClickListener clickListener;

    public void setClickListener(OperateClickListener listener) {
        this.clickListener = listener;
    }

    public SignBottomOperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignBottomOperateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OperateClickListener {

        void onConfirm();

        void onGiveUp();
    }
}
