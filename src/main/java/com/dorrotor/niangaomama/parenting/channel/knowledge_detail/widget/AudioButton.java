/*
 * Play control that inflates its own layout and switches between two children, a play icon and a
 * playing indicator. setStyle(true) shows the indicator and hides the icon, and setStyle(false)
 * does the reverse. The constructor starts in the not-playing state.
 */
package com.dorrotor.niangaomama.parenting.channel.knowledge_detail.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.ralvavan.niangaomama.R;

public class AudioButton extends RelativeLayout {

    public ImageView playIcon;
    public LinearLayout playingLayout;

    public AudioButton(Context context) {
        this(context, null);
    }

    public AudioButton(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public AudioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        inflate(context, R.layout.parenting_widget_parent_channel_detail_audio, this);
        playIcon = (ImageView) findViewById(R.id.iv_play_button_parent_channel_detail_audio);
        playingLayout = (LinearLayout) findViewById(R.id.ll_playing_parent_channel_detail_audio);

        // The two lookups above must come first, since setStyle touches both children.
        setStyle(false);

    }


    public void setStyle(boolean isPlaying){

        // GONE rather than INVISIBLE, so the hidden child takes no room in the layout.
        if (isPlaying) {
            playingLayout.setVisibility(VISIBLE);
            playIcon.setVisibility(GONE);
        } else {
            playingLayout.setVisibility(GONE);
            playIcon.setVisibility(VISIBLE);
        }
    }
}
