/*
 * Inflates a player layout into this RelativeLayout and exposes its video view, rounded card and
 * seek bar both as public fields and through getters. Construction hides the seek bar and sets the
 * video's aspect ratio from an XML attribute.
 */
package com.dorrotor.lib.video.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.cardview.widget.CardView;

import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;

public class NicoVideoSeekBarView extends RelativeLayout {

    public NicoVideoView videoView;
    public CardView cornerCardView;
    public SeekBar seekBar;

    public NicoVideoSeekBarView(Context context) {
        this(context, null);
    }

    public NicoVideoSeekBarView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NicoVideoSeekBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The layout is attached to this view, so the findViewById calls below search the children
        // it just added.
        inflate(context, R.layout.ngmm_player_video_outside_seekbar, this);
        cornerCardView = findViewById(R.id.cv_corner);
        seekBar =  findViewById(R.id.sb);
        videoView =  findViewById(R.id.video2);

        // The seek bar stays gone until a caller makes it visible.
        seekBar.setVisibility(GONE);

        // aspect ratio from the "ratio" attribute, 1.78 when not set
        TypedArray typedArray = context.obtainStyledAttributes(attrs, new int[]{R.attr.ratio});
        float ratio = typedArray.getFloat(0,1.78f);
        // A ratio of zero or less leaves the video view's aspect ratio unchanged.
        if(ratio>0){
            videoView.setAspectRatio(ratio);
        }
        typedArray.recycle();
    }

    public SeekBar getSeekBar(){
        return seekBar;
    }


    public NicoVideoView getVideoView() {
        return videoView;
    }


    /**
     * The int is passed to CardView.setRadius, which rounds the corners of the card found under
     * cv_corner.
     */
    public void setCorner(int corner){
        cornerCardView.setRadius(corner);
    }



}
