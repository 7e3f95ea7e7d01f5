/*
 * Full-screen, one-shot video player opened by an ARouter path. onCreate sets the layout and lets
 * ARouter fill videoUrl from the intent. initView then points the player at that URL, turns off
 * gestures, quality, speed, share and looping, and starts playback. A tap on the container closes
 * the screen. Injection must come before initView because initView reads the URL.
 */
package com.dorrotor.lib.dist;

import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.Nullable;

import app.player.source.DirectVideoSource;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dyp.com.library.nico.view.NicoVideoView;

@Route(path = "/ngmmplayer/onestep/play")
public class OneStepVideoPlayActivity extends BaseActivity implements View.OnClickListener {

    @Autowired
    public String videoUrl;

    public NicoVideoBuilder videoBuilder;

    /**
     * This guard makes a second tap do nothing while the activity is already finishing.
     */
    public final void finishActivity(){
        if(!isFinishing()){
            finish();
        }
    }

    public final void initView(){
        RelativeLayout container = findViewById(R.id.ngmm_player_one_step_video_playing_container);
        NicoVideoView videoView = findViewById(R.id.ngmm_player_one_step_video_playing_video);
        videoBuilder = new NicoVideoBuilder(this);
        // The source is built from videoUrl plus four empty strings.
        videoBuilder.setVideoView(videoView)
                .setDataSourceFactory(new DirectVideoSource(videoUrl, "", "", "", ""))
                .setEnableGesture(false)
                .setShowQuality(false)
                .setShowSpeedButton(false)
                .setFullscreenOnly(false)
                .setLoopPlay(false)
                .setShowShareButton(false)
                .start();
        videoView.startPlay();
        container.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        // Only the container closes the screen, but the analytics call below runs for every click.
        if(v.getId() == R.id.ngmm_player_one_step_video_playing_container){
            finishActivity();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ngmm_player_one_step_video_playing);
        // videoUrl has no initializer, so it stays null unless ARouter finds the extra here, and
        // then the player gets a null URL.
        ARouter.getInstance().inject(this);
        initView();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(videoBuilder != null ) {
           videoBuilder = null;
        }
    }
}
