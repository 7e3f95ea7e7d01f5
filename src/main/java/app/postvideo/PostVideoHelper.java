/*
 * Drives the video player on an article detail screen. The constructor finds the player view in
 * the activity. setupVideo either hides that view or builds and starts playback from the post's
 * URL and cover, and pause and release act on the same view. Any exception during setup hides the
 * player instead of propagating, and after release the view field is null.
 */
package app.postvideo;

import android.view.View;

import app.player.source.DirectVideoSource;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;

import mall.dorrotor.com.home.post.article.index.view.ArticleDetailActivity;

public class PostVideoHelper {

    public NicoVideoView videoView;
    public NicoVideoBuilder videoBuilder = null;
    public final ArticleDetailActivity activity;

    public PostVideoHelper(ArticleDetailActivity activity) {
        videoView = activity.findViewById(R.id.nico_video_view);
        this.activity = activity;
    }

    /**
     * With no video, only the visibility changes and any earlier builder is kept.
     */
    public void setupVideo(PostDetailBean detail) {
        try {
            if (!detail.hasVideo()) {
                videoView.setVisibility(View.GONE);
                return;
            }

            videoBuilder = new NicoVideoBuilder(activity);
            videoView.setVisibility(View.VISIBLE);
            videoBuilder.setVideoView(videoView)
                    .setDataSourceFactory(new DirectVideoSource (detail.getVideoUrl()))
                    .setCoverUrl(detail.getVideoCoverUrl())
                    .setShowProgress(true)
                    .setFullscreenOnly(true)
                    .setLoopPlay(false)
                    .setShowSpeedButton(false)
                    .setShowQuality(false)
                    .setShowShareButton(false);
            // The builder gets its full configuration before start, and startPlayback is called
            // only after start.
            videoBuilder.start();
            videoView.startPlayback();
        } catch (Exception e) {
            // Hides the player so a half-configured view is not left showing; a null detail also
            // ends up here.
            e.printStackTrace();
            videoView.setVisibility(View.GONE);
        }
    }

    public void pause() {
        if (videoView != null) videoView.pauseVideo();
    }

    public void release() {
        try {
            if (videoBuilder != null) {
                // The builder is only dropped; nothing is called on it.
                videoBuilder = null;
            }
            if (videoView != null) {
                videoView.release();
                // With the view nulled, later pause calls do nothing.
                videoView = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
