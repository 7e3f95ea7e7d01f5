/*
 * Builds a vertical list of speed rows from a list of options, reports which option was tapped,
 * and offers a separate cancel action. setBeans inflates one AudioSpeedSelectItem per option into
 * the container found in onFinishInflate and binds it. Every row's click goes through one
 * SpeedSelectListener, and the cancel view's clicks go to a CancelClickListener. Both listeners
 * are read when a click happens, so they can be set before or after setBeans. The view never
 * changes an option's selected flag itself.
 */
package com.dorrotor.lib.audioplayer.widget.playing.speedselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import java.util.List;

/**
 * 音频播放倍速
 *
 */
public class AudioSpeedSelectView extends LinearLayout implements View.OnClickListener {

    /**
     * The list reference passed to the last setBeans call.
     */
    public List<AudioPlaySpeedItemBean> beans;
    public LayoutInflater inflater;
    public TextView cancelView;
    public LinearLayout itemContainer;
    public CancelClickListener cancelListener;
    public SpeedSelectListener speedListener;

    public AudioSpeedSelectView(Context context) {
        this(context, null);
    }

    public AudioSpeedSelectView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AudioSpeedSelectView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Created once here and reused for every row that setBeans inflates.
        inflater = LayoutInflater.from(context);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v.getId() == R.id.content_audio_playing_speed_cancel) {
            if (cancelListener != null) {
                cancelListener.onCancelClick();
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        itemContainer = findViewById(R.id.content_audio_playing_speed_item_container);
        cancelView = findViewById(R.id.content_audio_playing_speed_cancel);
        cancelView.setOnClickListener(this);
    }

    public void setBeans(List<AudioPlaySpeedItemBean> aBeans) {
        beans = aBeans;
        // Clearing first makes repeated calls replace the rows instead of appending to them. A
        // null or empty list therefore leaves the container empty.
        itemContainer.removeAllViews();
        if (this.beans == null || this.beans.size() < 1) {
            return;
        }
        for (AudioPlaySpeedItemBean itemBean : beans) {
            // The cast requires the item layout's root element to be an AudioSpeedSelectItem.
            // attachToRoot is false because the row is added explicitly below, at full width and
            // wrap-content height.
            AudioSpeedSelectItem item = (AudioSpeedSelectItem) inflater.inflate(R.layout.ngmm_player_audio_playing_speed_select_item, itemContainer, false);
            item.setItemBean(itemBean);
            item.setOnItemClickListener(new AudioSpeedSelectItem.ItemClickListener() {
                @Override
                public void onItemClick(AudioPlaySpeedItemBean aItemBean) {
                    // The field is read at tap time, so the listener set most recently receives
                    // the option bound to that row.
                    if (speedListener != null) {
                        speedListener.onSpeedSelected(aItemBean);
                    }
                }
            });
            itemContainer.addView(item, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        }
    }

    public void setOnCancelClickListener(CancelClickListener aCancelClickListener) {
        this.cancelListener = aCancelClickListener;
    }

    /**
     * Sets the speed selection listener that every row's click is routed to.
     */
    public void setOnItemClickListener(SpeedSelectListener aListener) {
        this.speedListener = aListener;
    }

    public interface CancelClickListener {
        void onCancelClick();
    }

    public interface SpeedSelectListener {
        void onSpeedSelected(AudioPlaySpeedItemBean aItemBean);
    }
}
