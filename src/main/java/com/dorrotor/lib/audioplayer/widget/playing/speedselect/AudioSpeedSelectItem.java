/*
 * A clickable row that shows one speed option's label and, only when that option is selected, a
 * state icon. Tapping the row passes the bound option to an ItemClickListener. Child views are
 * looked up in onFinishInflate, so the row must come from a layout that contains the speed text
 * and state icon ids, and it must finish inflating before setItemBean is called.
 */
package com.dorrotor.lib.audioplayer.widget.playing.speedselect;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class AudioSpeedSelectItem extends FrameLayout implements View.OnClickListener {

    public TextView speedText;
    public ImageView stateIcon;
    public ItemClickListener itemClickListener;
    public AudioPlaySpeedItemBean itemBean;

    public AudioSpeedSelectItem(@NonNull Context context) {
        this(context, null);
    }

    public AudioSpeedSelectItem(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AudioSpeedSelectItem(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // The row registers itself as the click target, so a click is forwarded only when the row
        // carries the expected layout id. The analytics call below runs on every click either way.
        if (v.getId() == R.id.content_audio_playing_speed_select_item) {
            if (itemClickListener != null) {
                itemClickListener.onItemClick(itemBean);
            }
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        speedText = findViewById(R.id.content_audio_playing_speed_select_item_speed);
        stateIcon = findViewById(R.id.content_audio_playing_speed_select_item_state);
        // Makes the row its own click target, which onClick then checks by id.
        setOnClickListener(this);
    }

    public void setItemBean(AudioPlaySpeedItemBean aBean) {
        itemBean = aBean;
        // Needs onFinishInflate to have run first, or speedText and stateIcon are still null.
        // Changing the bean's selection later has no effect on the row until setItemBean is called
        // again.
        speedText.setText(aBean.getItemNotice());
        if (aBean.isSelected()) {
            stateIcon.setVisibility(VISIBLE);
        } else {
            // GONE, unlike INVISIBLE, also gives up the icon's layout space.
            stateIcon.setVisibility(GONE);
        }

    }

    public void setOnItemClickListener(ItemClickListener aItemClickListener) {
        itemClickListener = aItemClickListener;
    }

    public interface ItemClickListener {
        void onItemClick(AudioPlaySpeedItemBean aItemBean);
    }
}
