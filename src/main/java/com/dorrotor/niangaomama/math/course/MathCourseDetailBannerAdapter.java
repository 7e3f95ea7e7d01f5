/*
 * Builds the pages of the course detail banner: image pages that open a preview when tapped, and a
 * video page whose player starts as soon as the page is created. The adapter keeps the most
 * recently created video page and its player builder in fields, and destroyItem compares the
 * removed page with that field to decide whether to release the builder. When the video's first
 * item switches in, the shared audio player is paused.
 */
package com.dorrotor.niangaomama.math.course;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;

import com.dorrotor.base_lib.bean.FrontCoverListBean;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.widget.viewpager.coursevp.BaseMathBannerAdapter;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;

import app.player.listener.EmptyPlayerListener;

import app.player.source.DirectVideoSource;

import audio.player.AudioPlayerClient;

import click.ThrottledClickListener;

import dyp.com.library.nico.view.NicoVideoView;

import player.PlayerCallback;

import app.player8.MediaSource;

public class MathCourseDetailBannerAdapter extends BaseMathBannerAdapter {
    public final Context context;
    /**
     * Player for the most recent video page; null before one is created and after it is released.
     */
    public NicoVideoBuilder videoBuilder;
    /**
     * Page object that destroyItem matches by identity.
     */
    private View videoLayout;

    public MathCourseDetailBannerAdapter(Context context, PlayerCallback callback) {
        super(context, callback);
        this.context = context;
    }

    @NonNull
    @Override
    public LinearLayout createImageItem(ViewGroup container, int position, FrontCoverListBean dataBean) {
        // Inflated without attaching and then added by hand, so the returned layout is already a
        // child of the container.
        LinearLayout layout = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.base_math_course_viewpager_image_item,
                container, false);
        ImageView image = layout.findViewById(R.id.iv_vp_image_item);

        loadImage(image, dataBean.getPicUrl());

        container.addView(layout);

        /*绑定点击预览事件*/
        image.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                openPreview(position);
            }
        });

        return layout;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Only removing the page that owns the current builder releases it.
        super.destroyItem(container, position, object);
        // Other pages, and a second destroy after release, return here.
        if (object != videoLayout || videoBuilder == null) {
            return;
        }
        // If release throws, the exception is printed and videoBuilder stays set.
        try {
            videoBuilder.release();
            videoBuilder = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @NonNull
    @Override
    public RelativeLayout createVideoItem(ViewGroup container, FrontCoverListBean dataBean) {
        RelativeLayout layout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.base_math_course_viewpager_video_item,
                container, false);
        container.addView(layout);
        // Recorded before the builder exists so destroyItem can later match this page.
        videoLayout = layout;

        NicoVideoView videoView = layout.findViewById(R.id.video2);
        SeekBar seekBar = layout.findViewById(R.id.sb);

        // Built on the top activity rather than the adapter's context. The cover URL is the
        // cover picture resized to the screen width.
        videoBuilder = new NicoVideoBuilder(ActivityStackUtils.getTopActivity())
                .setCoverUrl(ImageUrlUtils.resizeImageWidth(dataBean.getPicUrl(),
                        ScreenUtils.getScreenWidth()))
                .setVideoView(videoView)
                .setDataSourceFactory(new DirectVideoSource(dataBean.getVideoUrl(), "", "",
                        VideoAudioTrackBean.BUSINESS_MATH, ""))
                .setFirstPlayListener(new EmptyPlayerListener(){
                    // Pausing the shared audio player here keeps course audio and banner video
                    // from playing together.
                    @Override
                    public void onItemSwitch(MediaSource source) {
                        //暂停音频播放
                        AudioPlayerClient.getInstance().pause();
                    }
                })
                .setOutsideSeekBar(seekBar)
                .setFullscreenOnly(false)
                .setShowProgress(false);
        // Playback starts at page creation, not when the page becomes visible.
        videoBuilder.start();

        return layout;
    }
}
