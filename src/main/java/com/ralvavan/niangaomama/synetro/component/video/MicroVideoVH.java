/*
 * Holds the video view of the single video row. On bind it configures a player builder with the
 * component's source URL and poster, starts playback, and reports the component exposure through
 * the adapter. When the first-play listener reports onItemSwitch, the audio client is paused and
 * the adapter is told the row was displayed at position 0.
 */
package com.ralvavan.niangaomama.synetro.component.video;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.player.listener.EmptyPlayerListener;
import app.player.source.DirectVideoSource;
import app.player8.MediaSource;
import audio.player.AudioPlayerClient;

import com.dorrotor.base_lib.synetro.MicroVideoBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;

public class MicroVideoVH extends RecyclerView.ViewHolder {

    public NicoVideoView videoView;

    public final MicroVideoAdapter adapter;
    public NicoVideoBuilder videoBuilder;

    public MicroVideoVH(View itemView, MicroVideoAdapter adapter) {
        super(itemView);
        this.adapter = adapter;
        initViews();
    }

    public void bind(MicroVideoBean componentData) {

        // The builder is created once per holder from the top activity and reused. Each later bind
        // sets the source again and calls start again.
        if(videoBuilder == null) {
            videoBuilder = new NicoVideoBuilder(ActivityStackUtils.getTopActivity());
        }
        videoBuilder.setVideoView(this.videoView)
                .setDataSourceFactory(new DirectVideoSource(componentData.getSrc(), "", "", "", ""))
                .setFirstPlayListener(new EmptyPlayerListener() {
                    @Override
                    public void onItemSwitch(MediaSource currentSource) {
                        AudioPlayerClient.getInstance().pause();
                        // getAdapter returns the same adapter held in the field.
                        getAdapter(MicroVideoVH.this).onViewDisplayed(0, itemView);
                    }
                })
                .setCoverUrl(componentData.getPoster())
                .setShowProgress(false)
                .setFullscreenOnly(false);
        videoBuilder.start();
        videoView.setVisibility(View.VISIBLE);

        // Index 0 is used because the adapter has only one row.
        adapter.exposeComponent(0, componentData, MicroVideoVH.this.itemView);

    }

    public final void initViews() {
        videoView = (NicoVideoView) itemView.findViewById(R.id.video2);
    }

    public static MicroVideoAdapter getAdapter(MicroVideoVH vh) {
        return vh.adapter;
    }
}
