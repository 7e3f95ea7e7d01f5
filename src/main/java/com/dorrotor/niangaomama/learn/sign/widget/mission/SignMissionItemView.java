/*
 * A mission row that inflates its own layout in the constructor and maps taps on six child views
 * onto the three callbacks of OnMissionClickListener. Taps on the help icon, main icon, title and
 * summary all report onInfoClick. The goto container reports onGotoClick only while gotoEnabled is
 * true, and the done button reports onDoneClick. setup holds the row's state: it fills the texts
 * and decides whether the goto container or the done button is visible.
 */
package com.dorrotor.niangaomama.learn.sign.widget.mission;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class SignMissionItemView extends RelativeLayout implements View.OnClickListener{
    public ImageView icon;
    public TextView title;
    public TextView summary;

    public ImageView helpIcon;

    public TextView doneButton;
    public RelativeLayout gotoContainer;
    public TextView gotoText;

    public OnMissionClickListener listener;

    public void setOnMissionClickListener(OnMissionClickListener onMissionClickListener) {
        this.listener = onMissionClickListener;
    }

    public SignMissionItemView(Context context) {
        this(context, null);
    }

    public SignMissionItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SignMissionItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        LayoutInflater.from(context).inflate(R.layout.learn_widget_mission, this, true);

        icon = findViewById(R.id.iv_icon);
        title = findViewById(R.id.tv_title);
        summary = findViewById(R.id.tv_summary);

        helpIcon = findViewById(R.id.iv_wenhao);

        doneButton = findViewById(R.id.tv_done);
        gotoContainer = findViewById(R.id.tv_goto_container);
        gotoText = findViewById(R.id.tv_goto);

        helpIcon.setOnClickListener(this);
        doneButton.setOnClickListener(this);
        gotoContainer.setOnClickListener(this);
        icon.setOnClickListener(this);
        title.setOnClickListener(this);
        summary.setOnClickListener(this);
    }

    public interface OnMissionClickListener {
        void onInfoClick();

        void onGotoClick();

        void onDoneClick();
    }

    /**
     * Set only by setup. While it is false, taps on the goto container are dropped even though the
     * container still receives them.
     */
    public boolean gotoEnabled;

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Without a listener the tap is still passed to the analytics tracker before returning, so
        // every click is tracked whether or not it is handled.
        if (this.listener == null) {
            SensorsDataAutoTrackHelper.trackViewOnClick(v);
            return;
        }

        int viewId = v.getId();
        if(viewId == R.id.iv_wenhao
            || viewId == R.id.iv_icon
            || viewId == R.id.tv_title
            || viewId == R.id.tv_summary) {
            this.listener.onInfoClick();
        } else if(viewId == R.id.tv_goto_container) {
            if(gotoEnabled) {
                this.listener.onGotoClick();
            }
        } else if(viewId == R.id.tv_done) {
            this.listener.onDoneClick();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * done decides between the done button and the goto container, so exactly one of them is
     * shown. enableGoto gates the goto callback, shows or hides the help icon (INVISIBLE keeps its
     * space) and dims the goto text to half opacity when it is off.
     */
    public void setup(int imageRes,
                      CharSequence titleText, CharSequence summaryText, CharSequence gotoText,
                      boolean enableGoto, boolean done) {
        this.gotoEnabled = enableGoto;
        icon.setImageResource(imageRes);
        this.title.setText(titleText);
        this.summary.setText(summaryText);
        this.gotoText.setText(gotoText);

        helpIcon.setVisibility(enableGoto ? View.VISIBLE : View.INVISIBLE);
        doneButton.setVisibility(done ? View.VISIBLE : View.GONE);
        gotoContainer.setVisibility(done ? View.GONE : View.VISIBLE);

        if(enableGoto) {
            this.gotoText.setAlpha(1F);
        } else {
            this.gotoText.setAlpha(0.5F);
        }
    }
}
