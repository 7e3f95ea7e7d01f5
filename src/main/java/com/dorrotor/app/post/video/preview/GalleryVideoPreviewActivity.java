/*
 * Shows a full-screen preview of a PostVideo passed in the launching Intent under the extras
 * "postVideo" and "autoPlay". onCreate reads the extras first and, when there is no video, shows a
 * toast and closes. A video with a non-empty OSS id plays in NicoVideoView through a
 * NicoVideoBuilder. Otherwise a local video URI plays in the platform VideoView, with only the
 * chosen view made visible. Tapping the close cover finishes the activity.
 */
package com.dorrotor.app.post.video.preview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.VideoView;

import app.player.source.KnowledgeVideoSource;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.bean.PostVideo;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

import dyp.com.library.nico.view.NicoVideoView;

@Route(path = "/post/gallery_video_preview")
public class GalleryVideoPreviewActivity extends BaseActivity {
    public PostVideo postVideo = null;
    public boolean autoPlay = false;
    public NicoVideoBuilder videoBuilder = null ;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.post_activity_video_preview);
        readIntentExtras(getIntent());
        // postVideo stays null when the extra is absent or readIntentExtras caught an exception,
        // so the activity closes before it touches any view.
        if(postVideo == null) {
            ToastUtils.show("视频不可用");
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.iv_close_cover)).setOnClickListener(v -> onCloseClicked(v));
        VideoView localVideoView = findViewById(R.id.loca_video_view);
        NicoVideoView nicoVideoView = findViewById(R.id.nico_view_video);
        // The OSS id takes priority, so a video that has both an OSS id and a local file plays the
        // remote one.
        if(!TextUtils.isEmpty(postVideo.getOssVideoId())){
            //display video from oss
            nicoVideoView.setVisibility(View.VISIBLE);
            localVideoView.setVisibility(View.GONE);

            videoBuilder = new NicoVideoBuilder(this);
            videoBuilder.setVideoView(nicoVideoView)
                    .setDataSourceFactory(new KnowledgeVideoSource(postVideo.getOssVideoId()))
                    .setLoopPlay(false);
            videoBuilder.start();
            // This branch starts playback whatever autoPlay says, because autoPlay is only read
            // for local video.
            nicoVideoView.startPlay();
        }else if(postVideo.getLocalVideo() != null ){
            //display local video
            nicoVideoView.setVisibility(View.GONE);
            localVideoView.setVisibility(View.VISIBLE);
            localVideoView.setVideoURI(Uri.parse(postVideo.getLocalVideo().getVideoUri()));
            // Without autoPlay the local video is loaded into the view but waits to be started.
            if(autoPlay) {
                localVideoView.start();
            }
        }
    }


    @SensorsDataInstrumented
    private void onCloseClicked(View v) {
        finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    /**
     * Both extras are read in one try block, so if the PostVideo cast throws, autoPlay is never
     * read and keeps its default of false.
     */
    public void readIntentExtras(Intent intent) {
        try {
            postVideo = (PostVideo) intent.getSerializableExtra("postVideo");
            autoPlay =  intent.getBooleanExtra("autoPlay" , false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if(videoBuilder != null ){
            videoBuilder = null ;
        }
    }
}
