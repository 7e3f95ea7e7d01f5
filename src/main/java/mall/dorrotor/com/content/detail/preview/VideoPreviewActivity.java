/*
 * Plays a content video as a full-page preview. The router injects the title, cover and content
 * id, and onCreate builds a player around them, starts it at once and wires the back arrow to
 * close the page. The video source is built as already bought, so this page never gates playback
 * on purchase.
 */
package mall.dorrotor.com.content.detail.preview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import app.player.source.KnowledgeVideoSource;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.BaseActivity;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.bean.video.VideoAudioTrackBean;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;

/**
 * 视频预览页
 */

@Route(path = "/content/VideoPreviewActivity")
public class VideoPreviewActivity extends BaseActivity {

    @Autowired
    public String title;
    @Autowired
    public String coverUrl;
    @Autowired
    public String contentId;

    /**
     * Created on the first onCreate if absent and only set to null in onDestroy.
     */
    public NicoVideoBuilder videoBuilder;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the fields are read below, otherwise title, cover and content id would
        // still be null when the source is built.
        ARouter.getInstance().inject(this);
        setContentView(R.layout.content_activity_video_preview);

        NicoVideoView videoView = findViewById(R.id.view_video);
        ImageView back = findViewById(R.id.iv_back);
        RxHelper.viewClick(this::finish, back);

        // Reuses an existing builder rather than replacing it, so a builder that survives to a
        // later onCreate is reconfigured instead of rebuilt.
        if (videoBuilder == null) {
            videoBuilder = new NicoVideoBuilder(VideoPreviewActivity.this);
        }

        // 构造播放器
        videoBuilder.setVideoView(videoView)
                .setDataSourceFactory(
                        // 预览视频，设置为已购买
                        new KnowledgeVideoSource("", "", contentId, title, true,
                                VideoAudioTrackBean.BUSINESS_KNOWLEDGE, contentId)
                ).setCoverUrl(coverUrl)
                .setShowShareButton(false)
                .setLandscapeListener(null)
                .setShowProgress(true)
                .setFullscreenOnly(false);
        // Started only after every setter above so the source, cover and flags are in place. The
        // source gets empty goods id and goods name, and the content id fills both the relation id
        // and content id slots.
        videoBuilder.start();

        videoView.setVisibility(View.VISIBLE);
        // The view is made visible and told to play straight away, so the preview needs no tap to
        // begin.
        videoView.startPlay();
    }

    @Override
    public boolean useImmersionBar() {
        return true;
    }

    @Override
    public boolean isNavBarHidden() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (videoBuilder != null) {
            videoBuilder = null;
        }
    }
}
