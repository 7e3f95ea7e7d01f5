/*
 * Full-screen intro screen for a math course: it plays a bundled clip, then routes to the course
 * home with courseId and courseNodeId and finishes. onCreate injects the intent extras, builds the
 * views and starts category loading. Each onResume picks the clip from a stored flag kept per
 * purchase state. Video completion and the skip button both end the screen, and back presses are
 * ignored.
 */
package com.dorrotor.niangaomama.math.loading;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.core.view.WindowInsetsCompat;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.utils.AppPreferences;
import com.dorrotor.base_lib.utils.MathRouter;
import com.dorrotor.niangaomama.math.home.ElsaRixDataManager;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

import insets.WindowInsetsUtil;

@Route(path = "/math/loading")
public class MathLoadingActivity extends BaseActivity {

    @Autowired
    public long courseId;

    @Autowired
    public long courseNodeId;

    @Autowired(name = "isBuy")
    public boolean isBuy;

    LinearLayout skipView;
    private VideoView videoView;


    @Override
    public boolean isNavBarHidden() {
        return true;
    }

    private void initView() {
        skipView = findViewById(R.id.math_activity_loading_skip);
        videoView = findViewById(R.id.math_activity_loading_video);
        // The MediaPlayer is reachable only through these callbacks, so scaling is applied once it
        // reports prepared.
        videoView.setOnPreparedListener(mp -> {
            scaleVideo(mp);
        });
        videoView.setOnCompletionListener(mediaPlayer -> {
                    onVideoCompleted(mediaPlayer);
                });

        skipView.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Pausing first stops playback before the home route opens; isFinishing prevents a
                // second finish if completion already ran.
                if (videoView.isPlaying()) {
                    videoView.pause();
                }
                MathRouter.buildHomePostcard(courseId, courseNodeId).navigation();
                if (!isFinishing()) {
                    finish();
                }
            }
        });
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must come before loadCategoryData below, or courseId is still 0 there.
        ARouter.getInstance().inject(this);
        // requestWindowFeature has to precede setContentView; Android throws once content has been
        // added.
        requestWindowFeature(Window.FEATURE_NO_TITLE); //隐藏标题
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN); //设置全屏

        setContentView(R.layout.math_activity_loading);

        WindowInsetsUtil.hideSystemBars(getWindow(), getWindow().getDecorView(), WindowInsetsCompat.Type.systemBars());

        initView();

        ElsaRixDataManager.getInstance().resetModelItemBean();
        ElsaRixDataManager.getInstance().loadCategoryData(courseId);
    }

    @Override
    public void onResume() {
        super.onResume();
        boolean played;
        // Example: with isBuy true and the buy flag unset, played is false, so the flag is marked
        // and the long clip plays with skip shown. With the flag already set, the short clip plays
        // with skip hidden. Buy and non-buy each use their own flag.
        if (isBuy) {
            played = AppPreferences.isMathLoadingLongPlayedBuy();
            if (!played) {
                AppPreferences.markMathLoadingLongPlayedBuy();
            }
        } else {
            played = AppPreferences.isMathLoadingLongPlayedUnbuy();
            if (!played) {
                AppPreferences.markMathLoadingLongPlayedUnbuy();
            }
        }

        playVideo(!played);
    }

    /**
     * The empty body swallows the back key, so the screen is left only through skip or video
     * completion.
     */
    @Override
    public void onBackPressed() {

    }

    private void playVideo(boolean showSkip) {
        if (showSkip) {
            if (skipView.getVisibility() != View.VISIBLE) {
                skipView.setVisibility(View.VISIBLE);
            }
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.math_loading_long));
        } else {
            if (skipView.getVisibility() != View.GONE) {
                skipView.setVisibility(View.GONE);
            }
            videoView.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + R.raw.math_loading_short));
        }

        videoView.start();
    }

    /**
     * Fills the whole view while keeping the video's aspect ratio, cropping whichever edges
     * overflow.
     */
    private static void scaleVideo(MediaPlayer mediaPlayer) {
        mediaPlayer.setVideoScalingMode(MediaPlayer.VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING);
    }

    /**
     * Same route and finish as the skip button, without the pause because playback has already
     * ended.
     */
    private void onVideoCompleted(MediaPlayer mediaPlayer) {
        MathRouter.buildHomePostcard(courseId, courseNodeId).navigation();
        if (!isFinishing()) {
            finish();
        }
    }
}
