/*
 * Holds one video row: a title, a play count, a like control with its count, a share button, and a
 * curtain image over an embedded video view. bind fills the views from a content item, then
 * configures a per-holder video builder with the item's source, cover, tracker and listeners and
 * starts it. Player callbacks fade the curtain out when an item plays, fade it back in on replay,
 * and check login once the item has loaded. Taps on the row, the share icon and the like control
 * go to the shared action listener. release drops the builder, listeners and animators when the
 * row is recycled.
 */
package mall.dorrotor.com.content.nico60._1.list.component;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.content2.ContentActionListener;
import app.content2.ContentItem;
import app.player.listener.EmptyPlayerListener;
import app.player.source.CourseVideoSource;
import app.playback.VideoPlayTracker;
import app.player8.MediaSource;
import app.video.VideoPlayerManager;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.NumberFormatUtils;
import com.dorrotor.base_lib.widget.PraiseView;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;

public class Nico60VideoVH extends RecyclerView.ViewHolder {
    /**
     * Rebuilt by each fadeCurtain call; null until the first fade and again after release.
     */
    public ObjectAnimator fadeInAnimator;
    public ObjectAnimator fadeOutAnimator;

    /**
     * Row index and item from the latest bind; the click and player callbacks read these fields,
     * so they act on the most recently bound item.
     */
    public int position;
    public ContentItem item;
    public final ContentActionListener callback;

    /**
     * Passed to the builder as the first-play listener: play hides the curtain, replay shows it
     * again, and a loaded item triggers the login check.
     */
    public EmptyPlayerListener videoStateListener = new EmptyPlayerListener() {
        @Override
        public void onItemPlay(MediaSource item) {
            fadeCurtain(true);
        }

        @Override
        public void onReplay() {
            fadeCurtain(false);
        }

        @Override
        public void onItemLoaded(MediaSource item) {
            checkLogin();
        }
    };

    /**
     * Forwards the share button of the landscape controls to the action listener for the current
     * item; nothing happens without a listener.
     */
    public NicoVideoLandscapeControlView.ShareListener landscapeControlListener = new NicoVideoLandscapeControlView.ShareListener() {
        @Override
        public void onShareClick() {
            if (callback != null) {
                callback.onShare(item);
            }
        }
    };

    public boolean playRequested;
    /**
     * Created lazily on the first bind and reused for later binds of this holder until release
     * clears it.
     */
    public NicoVideoBuilder videoBuilder;

    public final TextView titleView;
    public final TextView playCountView;
    public final ImageView curtainView;
    public final NicoVideoView videoView;
    public final PraiseView praiseView;
    public final TextView likeCountView;
    public final LinearLayout likeContainer;
    public final ImageView shareView;

    public Nico60VideoVH(View itemView, ContentActionListener callback) {
        super(itemView);

        this.callback = callback;

        titleView = itemView.findViewById(R.id.tv_title);
        playCountView = itemView.findViewById(R.id.tv_play_count);

        praiseView = itemView.findViewById(R.id.praiseView);
        likeCountView = itemView.findViewById(R.id.tv_like_count);
        shareView = itemView.findViewById(R.id.iv_share);

        curtainView = itemView.findViewById(R.id.iv_curtain);
        videoView = itemView.findViewById(R.id.videoView);
        likeContainer = itemView.findViewById(R.id.ll_like_container);


        setupListeners();
    }

    private void updatePraiseState() {
        boolean praised = item.getPraised();
        praiseView.setPlaying(!praised);
    }

    private void onItemClick() {
        playRequested = true;

        if(callback != null){
            if(isCurtainHidden()){
                callback.onShare(item);
            }else {
                callback.onPageChanged(position - 1);
            }
        }
    }

    private void onShareClick(){
        if(callback != null){
            callback.onCollect(item);
        }
    }

    /**
     * Reads the login state and reports this row's position when the user is
     * not logged in.
     */
    public final void checkLogin() {
        boolean isLogin = LoginUtils.isLogin();
        if (!isLogin) {
            callback.onPageChanged(position);
        }
    }

    /**
     * Builds a play tracker tagged with the item's id and title plus fixed column and page names.
     * If building throws, the stack trace is printed and null is returned, so the builder can
     * receive a null progress listener.
     */
    public final VideoPlayTracker createTracker(NicoVideoView videoView, ContentItem item) {
        try {
            CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder()
                    .videoId(item.getContentId())
                    .videoTitle(item.getTitle())
                    .columnName("小星60s")
                    .nativePageName("小星60s详情页");
            return new VideoPlayTracker(videoView, builder);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Compares alpha exactly to zero. This holds after a fade-out has finished, or when bind found
     * the video playing; a curtain in mid-fade counts as shown.
     */
    public final boolean isCurtainHidden(){
        return curtainView.getAlpha() == 0.0f;
    }

    /**
     * Rebuilds both animators from the curtain's current alpha before starting one. A fade that
     * interrupts another therefore begins where the curtain is now, instead of jumping to full or
     * zero opacity.
     */
    public final void fadeCurtain(boolean hidden) {
        createAnimators();
        if (hidden) {
            fadeOutAnimator.start();
        } else {
            fadeInAnimator.start();
        }
    }

    public void bind(ContentItem item, int position) {
        this.item = item;
        this.position = position;

        // The item and position are stored before the null check, so a null item clears the stored
        // item but leaves the previous views unchanged.
        if(this.item == null){
            return;
        }

        String title = item.getTitle();
        int playCount =this.item. getPlayNum();
        int likeCount = this.item.getPraiseNum();
        String contentId = this.item.getContentId();
        String coverImageUrl = this.item.getFrontCoverUrl();
        long relaId = this.item.getRelaId();
        boolean selected = this.item.getPraised();

        // If the video view is already playing when the row is rebound, the curtain starts hidden;
        // otherwise it covers the video at full opacity.
        boolean curtainVisible = !videoView.isPlayingState();

        curtainView.setAlpha(curtainVisible ? 1.0f : 0.0f);

        titleView.setText(TextUtils.isEmpty(title) ? "" : title);
        setLikeCount(likeCount);
        // The play count is formatted by the ten-thousands helper and followed by a fixed suffix.
        playCountView.setText(String.format("%s次播放", NumberFormatUtils.formatTenThousands(playCount, true)));

        praiseView.setSelectedStatic(selected);

        // The builder is tied to the activity that is on top of the stack at the first bind.
        if(videoBuilder == null){
            videoBuilder = new NicoVideoBuilder(ActivityStackUtils.getTopActivity());
        }

        // Each bind reconfigures the same builder with a new source built from this item's content
        // id, relation id and title, along with the cover, a fresh tracker and the shared
        // listeners, then starts it.
        videoBuilder
                .setVideoView(videoView)
                .setDataSourceFactory(new CourseVideoSource(contentId, relaId, item.getTitle()))
                .setCoverUrl(coverImageUrl)
                .setShowLoading(false)
                .setFullscreenOnly(false)
                .setShowBack(true)
                .setShowShareButton(true)
                .setLandscapeListener(landscapeControlListener)
                .setProgressListener(createTracker(videoView, item))
                .setFirstPlayListener(videoStateListener);

        videoBuilder.start();

    }

    /**
     * Both fades run for 300 ms from the curtain's alpha at creation time, one to 0 and one to 1;
     * the end listeners only call through to the adapter.
     */
    public final void createAnimators() {
        PropertyValuesHolder h0 = PropertyValuesHolder.ofFloat("alpha", curtainView.getAlpha(), 0);
        fadeOutAnimator = ObjectAnimator.ofPropertyValuesHolder(curtainView, h0);
        fadeOutAnimator.setDuration(300);
        fadeOutAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
            }
        });
        PropertyValuesHolder h1 = PropertyValuesHolder.ofFloat("alpha", curtainView.getAlpha(), 1.0f);
        fadeInAnimator = ObjectAnimator.ofPropertyValuesHolder(curtainView, h1);
        fadeInAnimator.setDuration(300);
        fadeInAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);

            }
        });
    }

    /**
     * Called once from the constructor, so the click bindings outlive every rebind and act on
     * whichever item is current.
     */
    public final void setupListeners() {
        RxHelper.bindClick(this::updatePraiseState, likeContainer);

        praiseView.setPraiseListener(new PraiseView.PraiseListener() {
            @Override
            public void onPraised() {
                // Count, label and praised flag change only when a listener exists; the updated
                // item is then passed to onPraise.
                if (callback != null) {
                    item.setPraiseNum(item.getPraiseNum() + 1);
                    setLikeCount(item.getPraiseNum());
                    item.setPraised(true);
                    callback.onPraise(item);
                }
            }

            @Override
            public void onPraiseCancelled() {
                if (callback != null) {
                    // Cancelling decrements the count by one, so a count of 1 becomes 0 and the
                    // label switches to the fixed text.
                    item.setPraiseNum(item.getPraiseNum() - 1);
                    setLikeCount(item.getPraiseNum());
                    item.setPraised(false);
                    callback.onPraise(item);
                }
            }
        });

        RxHelper.bindClick(this::onItemClick, itemView);
        RxHelper.bindClick(this::onShareClick, shareView);
    }

    /**
     * Starts the video view directly; the adapter calls this for row 0 on its first auto-play
     * bind.
     */
    public void play() {
        videoView.startPlay();
    }

    /**
     * If no fade ever ran, the animators are null. The exception from ending them is caught and
     * printed, after the builder and listeners have already been cleared.
     */
    public void release() {
        try {
            videoBuilder = null;
            videoStateListener = null;
            landscapeControlListener = null;

            fadeOutAnimator.end();
            fadeOutAnimator = null;

            fadeInAnimator.end();
            fadeInAnimator = null;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Zero shows a fixed label instead of a number; any other count, including a negative one,
     * goes through the ten-thousands formatter.
     */
    public void setLikeCount(long likeCount) {
        if (likeCount == 0) {
            likeCountView.setText("赞");
        } else {
            likeCountView.setText(NumberFormatUtils.formatTenThousands(likeCount, true));
        }
    }
}
