/*
 * Shows the video of a post in the article page's video view, or hides that view when there is
 * none. The constructor looks up the view; init then decides visibility and configures and builds
 * the player through NicoVideoBuilder; pauseVideo and release follow the page's lifecycle. release
 * clears both the builder and the view, so pauseVideo afterwards does nothing and init has to come
 * before release.
 */
package mall.dorrotor.com.home.post.article.video;

import android.view.View;

import com.dorrotor.base_lib.bean.PostDetailBean;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.dorrotor.lib.video.expand.player.UrlPlayerCreator;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;

import mall.dorrotor.com.home.post.article.index.view.ArticleDetailActivity;

public class PostVideoPresenter {

    private NicoVideoView nicoVideoView;
    private final ArticleDetailActivity activity;
    /**
     * Created only by init when the post has a video; it is null otherwise and after release.
     */
    private NicoVideoBuilder nicoVideoBuilder = null;

    public PostVideoPresenter(ArticleDetailActivity activity) {
        nicoVideoView = activity.findViewById(R.id.nico_video_view);
        this.activity = activity;
    }

    public void init(PostDetailBean postDetailBean) {

        // Any exception during setup, including a null post bean, hides the video view instead of
        // crashing the page.
        try {
            if (!postDetailBean.hasVideo()) {//没有视频，不展示
                nicoVideoView.setVisibility(View.GONE);
                return;
            }
            //init video
            nicoVideoBuilder = new NicoVideoBuilder(activity);
            nicoVideoView.setVisibility(View.VISIBLE);


            // Allows full screen and shows the loop button but does not loop on its own; casting
            // and the share button are turned off in both orientations.
            nicoVideoBuilder
                    .videoView(nicoVideoView)//设置nico-video-view
                    .videoPlayerCreator(new UrlPlayerCreator(postDetailBean.getVideoUrl()))//设置视频url
                    .coverUrl(postDetailBean.getVideoCoverUrl())//设置封面
                    .canFull(true)//设置可以全屏
                    .showLoop(true)//设置循环按钮显示
                    .autoLoop(false)//设置自动循环播放
                    .portraitShowDLNA(false)//设置竖屏时候投显示
                    .landscapeShowDLNA(false).showShareButton(false);//设置横屏时候投屏显示

            nicoVideoBuilder.build();
            nicoVideoView.prepare();//准备展示封面和时长
        } catch (Exception e) {
            e.printStackTrace();
            nicoVideoView.setVisibility(View.GONE);
        }

    }

    // 暂停视频
    public void pauseVideo() {
        // Guards against calls after release, which sets the view to null.
        if (nicoVideoView != null) {
            nicoVideoView.pauseVideo();
        }
    }

    public void release() {
        try {
            if(nicoVideoBuilder != null){
                nicoVideoBuilder = null;
            }
            if (nicoVideoView != null) {
                nicoVideoView.release();
                nicoVideoView = null;
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

}
