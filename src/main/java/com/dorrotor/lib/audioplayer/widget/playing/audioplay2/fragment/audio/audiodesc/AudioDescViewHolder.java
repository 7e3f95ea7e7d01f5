/*
 * Shows the current audio's cover, title, period count, share button and relation entry in the
 * single row of the description list. bind fetches the AudioPlayerClient singleton and its current
 * audio, then fills course detail, fills audio data and schedules the intro. For bizType 10, a
 * delayed message on the main-looper handler starts the intro after 1500 ms. The intro plays one
 * animation and posts a second message that plays the click animation 800 ms later. The fields
 * animating and purchased decide whether the animation container shows, and animationPlayed limits
 * the intro to once per holder.
 */
package com.dorrotor.lib.audioplayer.widget.playing.audioplay2.fragment.audio.audiodesc;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.SafeHandler;
import com.dorrotor.base_lib.widget.sharefree.FreeShareLearnDialog;
import com.dorrotor.lib.audioplayer.databinding.NgmmPlayerAudioDescViewItemBinding;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.dorrotor.lib.audioplayer.widget.KnowledgeFeedbackView;
import com.dorrotor.lib.base.component.bean.CourseDetailBean;
import com.ralvavan.niangaomama.R;

import app.config.ApiUrls;

import share.ShareContent;

import app.trace.AvGoodsReporter;

import app.exposure2.Tracker;

import audio.player.AudioPlayerClient;

import media.glide.ImageLoader;

/**
 * 音频详情
 */
public class AudioDescViewHolder extends RecyclerView.ViewHolder {
    /**
     * 页面上下文
     */
    public final Context context;
    /**
     * 页面UI
     */
    public final NgmmPlayerAudioDescViewItemBinding binding;

    /**
     * 播放管理器
     */
    public AudioPlayerClient playerManager;
    /**
     * 当前音频
     */
    public AudioBean audioBean;

    public final SafeHandler handler = new SafeHandler(Looper.getMainLooper(), new Handler.Callback() {
        @Override
        public boolean handleMessage(@NonNull Message msg) {
            // Message 1 starts the intro and message 2 plays the click animation. Both arrive
            // delayed, so each first checks that the activity behind context is still alive.
            switch (msg.what) {
                case 1: {
                    Activity activity = ActivityStackUtils.getActivityOfContext(context);
                    if (!ActivityStackUtils.isActivityDestroyed(activity)) {
                        AudioDescViewHolder.this.startIntroAnimation();
                    }
                    break;
                }
                case 2: {
                    Activity activity = ActivityStackUtils.getActivityOfContext(context);
                    if (!ActivityStackUtils.isActivityDestroyed(activity)) {
                        binding.lavAudioDescAnimClick.playAnimation();
                    }
                    break;
                }
            }
            // Returning false lets the handler's own handleMessage run after this callback.
            return false;
        }
    });
    /**
     * Set to true when the intro starts and never reset here, so later rebinds keep the animation
     * container visible.
     */
    public boolean animating;//正在动画播放中
    /**
     * Guards startIntroAnimation, so repeated binds or a second delayed message play the intro
     * only once.
     */
    public boolean animationPlayed;//动画已经播放完毕
    public boolean purchased;//已购买
    /**
     * Holds the last cover URL loaded, so loadCover can skip reloading the same image.
     */
    public String frontCover;//封面url

    public AudioDescViewHolder(NgmmPlayerAudioDescViewItemBinding binding, Context context) {
        super(binding.getRoot());
        this.binding = binding;
        this.context = context;

        // Listeners are attached once per holder. Their handlers read audioBean and playerManager
        // at click time, so they follow whatever the latest bind stored.
        setupListeners();
    }

    /**
     * 封面点击：展示反馈并上报埋点
     */
    private void onCourseClick() {

        // Uses the player's current play list rather than the bound audio; with no list, nothing
        // is shown or reported.
        AudioListBean audioListBean = AudioPlayerClient.getInstance().getPlayList();
        if (audioListBean == null) {
            return;
        }
        KnowledgeFeedbackView.showFeedback(audioListBean);

        trackShare();

        // The reported goods name falls back to the list name when the course title is empty.
        String goodsName = TextUtils.isEmpty(audioListBean.getCourseTitle()) ? audioListBean.getName() : audioListBean.getCourseTitle();
        AvGoodsReporter.INSTANCE.reportAvGoodsShow(goodsName,audioListBean.getCourseId());
    }

    /**
     * 关联跳转
     */
    public final void onRelationClick() {
        // audioBean stays null until a bind finds a current audio, so clicks before that do
        // nothing.
        if (audioBean == null) {
            return;
        }
        //放入播放列表
        playerManager.insertNext(audioBean);

        // The audio is queued to play next before navigating, and the target page receives its
        // category, relation and course ids.
        RouterPostcards.navigateGenduSelect(audioBean.getCategoryId(), audioBean.getRelationId(), audioBean.getCourseId()).navigation(context);
    }

    /**
     * 准备监听器动作
     */
    public final void setupListeners() {
        //封面点击
        RxHelper.setOnClick(this::onCourseClick , binding.ivAudioDescCover);
        //关联跳转
        RxHelper.setOnClick(this::onRelationClick ,binding.llAudioDescAnim);
        //免费分享
        RxHelper.setOnClick(this::shareCourse ,binding.ivAudioDescFreeShare);

        //动画结束或取消后显示静态图
        if (binding.lavAudioDescAnimDump.getVisibility() == View.VISIBLE) {
            // Only views visible at construction get these listeners. When an animation ends or is
            // cancelled, the view is left showing a static drawable instead of a blank or partial
            // frame.
            binding.lavAudioDescAnimDump.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    binding.lavAudioDescAnimDump.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ngmm_player_audio_play_dump));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.lavAudioDescAnimDump.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ngmm_player_audio_play_dump));
                }
            });
        }
        if (binding.lavAudioDescAnimClick.getVisibility() == View.VISIBLE) {
            binding.lavAudioDescAnimClick.addAnimatorListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationCancel(Animator animation) {
                    binding.lavAudioDescAnimClick.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ngmm_player_audio_play_click));
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    binding.lavAudioDescAnimClick.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.ngmm_player_audio_play_click));
                }
            });
        }
    }

    /**
     * 播放开场动画
     */
    public final void startIntroAnimation() {
        // A second call, from a rebind or a late message, returns here without replaying.
        if (animationPlayed) {
            return;
        }
        animating = true;
        // Shows the container while animating even for unpurchased courses.
        setButtonVisible(true, purchased);
        binding.llAudioDescAnim.setVisibility(View.VISIBLE);

        //动画开始
        binding.lavAudioDescAnimDump.setImageAssetsFolder("dump/images");
        binding.lavAudioDescAnimDump.setAnimation("dump/data.json");
        binding.lavAudioDescAnimClick.setImageAssetsFolder("click/images");
        binding.lavAudioDescAnimClick.setAnimation("click/data.json");
        // Only the first animation starts now; message 2 plays the click animation 800 ms later.
        binding.lavAudioDescAnimDump.playAnimation();

        Message hideClick = new Message();
        hideClick.what =2;
        handler.sendMessageDelayed(hideClick,800);

        /*隐藏分享按钮*/
        binding.ivAudioDescFreeShare.setVisibility(View.GONE);

        // Marked as played at start, not at the end of the animation.
        animationPlayed = true;
    }

    /**
     * 绑定课程详情数据
     */
    public final void bindCourseDetail(CourseDetailBean detailBean) {
        if (detailBean == null) {
            return;
        }
        // Zero periods hides the period row; any other count is written into the text view.
        int periods = detailBean.getPeriods();
        if (periods == 0) {
            binding.rlAudioDescPeriods.setVisibility(View.GONE);
        } else {
            binding.rlAudioDescPeriods.setVisibility(View.VISIBLE);
            String period = (detailBean.getIsEnd() == 1 ? "" : "") + periods + "";
            binding.tvAudioDescPeriods.setText(period);
        }

        // Only a bought knowledge course counts as purchased; this also decides the share button
        // below.
        this.purchased = detailBean.isKnowledge() && detailBean.isBuy();
        // The container shows if either the intro has started or the course is purchased.
        setButtonVisible(animating, purchased);
        /*已购买的知识课程才显示分享按钮*/
        if (purchased) {
            binding.ivAudioDescFreeShare.setVisibility(View.VISIBLE);
        } else {
            binding.ivAudioDescFreeShare.setVisibility(View.GONE);
        }
    }

    /**
     * 加载封面
     */

    public final void loadCover(boolean freeView, boolean followRead, String url) {
        // An empty URL or the same URL as last time skips both the reload and the resize.
        if (!TextUtils.isEmpty(url) && !url.equals(frontCover)) {
            this.frontCover = url;
            loadBanner(freeView, followRead, url);
        }
    }

    public final void loadBanner(boolean freeView, boolean followRead, String url) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.cardAudioDescCover.getLayoutParams();
        // Example sizes: with followRead set the card is 124×175 dp; with only freeView it is
        // 124×167 dp; with neither it is 298×167 dp.
        layoutParams.width = ScreenUtils.intDpToPx(freeView || followRead ? 124 : 298);
        layoutParams.height = ScreenUtils.intDpToPx(followRead ? 175 : 167);
        binding.cardAudioDescCover.setLayoutParams(layoutParams);

        ImageLoader.withView(binding.ivAudioDescCover).asBitmap().load(url).into(binding.ivAudioDescCover);
    }

    /**
     * The parameter names shadow the fields; callers decide which values to pass.
     */
    public final void setButtonVisible(boolean animating, boolean purchase) {
        binding.flAnimContainer.setVisibility(animating || purchase ? View.VISIBLE : View.GONE);
    }

    /**
     * bizType 为 10 时延迟 1.5 秒播放开场动画，否则隐藏动画区域
     */
    public final void scheduleHideIntro() {
        // Reads the audio from the player afresh rather than from the audioBean field.
        AudioBean audioBean = playerManager.getCurrentAudio();
        if (audioBean == null) {
            return;
        }
        // Audio of any other bizType hides the animation area at once; startIntroAnimation would
        // show it again, but is only scheduled in the else branch.
        if (audioBean.getBizType() != 10) {
            binding.llAudioDescAnim.setVisibility(View.GONE);
        } else {
            Message intro = new Message();
            intro.what =1;
            handler.sendMessageDelayed(intro, 1500);
        }
    }

    /**
     * 绑定页面UI数据
     */
    public void bind(CourseDetailBean courseDetail) {
        // Any early return below leaves the views with their previous contents, because nothing
        // has been changed yet.
        this.playerManager = AudioPlayerClient.getInstance();
        if (playerManager == null) {
            ToastUtils.toast("");
            return;
        }

        this.audioBean = playerManager.getCurrentAudio();
        if (audioBean == null) {
            ToastUtils.toast("");
            return;
        }

        // Course detail is bound before scheduling the intro, so purchased is current when
        // setButtonVisible runs.
        bindCourseDetail(courseDetail);

        bindAudio();

        scheduleHideIntro();

    }

    /**
     * 绑定音频数据
     */
    public final void bindAudio() {
        if (audioBean == null) {
            return;
        }

        // These two flags only choose the cover card's size in loadBanner.
        boolean freeView = audioBean.isWeekbook();
        boolean followRead = audioBean.isFolowRead();

        loadCover(freeView, followRead, audioBean.getFrontCover());
        //标题
        binding.tvAudioDescInfo.setText(audioBean.getCourseTitle());
    }

    /**
     * 打开分享对话框
     */
    public final void openShareDialog(Bitmap icon, AudioBean audio) {
        // The share link is built from the logged-in user id and the audio's course and relation
        // ids. icon is null when the cover image failed to load.
        String courseTitle = "" + audio.getName() + "";
        String desc = context.getString(R.string.base_knowledge_share);
        String shareUrl = ApiUrls.knowledgeShareIndexUrl(UserPrefs.getUserId(context), audio.getCourseId(), audio.getRelationId());
        ShareContent shareContent = new ShareContent(courseTitle, desc, shareUrl, icon);

        FreeShareLearnDialog dialog = new FreeShareLearnDialog
                .Builder(context)
                .setStyle(1)
                .setShareInfo(shareContent)
                .setShareTexts(audio.getFrontCover(), context.getString(R.string.base_konwledge_share_free), null, context.getString(R.string.base_knowledge_share_free_desc))
                .setListener(new FreeShareLearnDialog.OnShareListener() {
                    @Override
                    public void onTimelineClick() {
                        // Both share targets report the same tracking event with the course and
                        // relation ids.
                        Tracker.CourseTracker.trackFreeListenShare(String.valueOf(audio.getCourseId()),
                                String.valueOf(audio.getRelationId()), null, "", "");
                    }

                    @Override
                    public void onSessionClick() {
                        Tracker.CourseTracker.trackFreeListenShare(String.valueOf(audio.getCourseId()),
                                String.valueOf(audio.getRelationId()), null, "", "");
                    }

                    @Override
                    public void onCancel() {
                        ToastUtils.toast("");
                    }

                    @Override
                    public void onShareFinished(String platformName) {
                        ToastUtils.toast(platformName);
                    }
                })
                .build();
        dialog.show();
    }

    /**
     * 免费课程分享
     */
    public final void shareCourse() {
        // Sharing needs a current audio, a logged-in user and non-zero course and relation ids;
        // otherwise a failure toast is shown instead.
        AudioBean audio = playerManager.getCurrentAudio();
        if (audio == null || !UserPrefs.isLogin(context) || audio.getCourseId() == 0 || audio.getRelationId() == 0) {
            ToastUtils.toast(context.getString(R.string.learn_share_fail_toast));
            return;
        }
        // Requests the cover resized to 50 dp width for use as the share icon.
        int width = ScreenUtils.intDpToPx(50);
        String imageUrl = ImageUrlUtils.resizeImageWidth(audio.getFrontCover(), width);
        ImageLoader.withContext(context).asBitmap().load(imageUrl).into(new CustomTarget<Bitmap>() {
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                // The dialog opens only after the image request completes, with the loaded bitmap
                // as its icon.
                openShareDialog(resource, audio);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                // A failed load still opens the dialog, just without an icon.
                openShareDialog(null, audio);
            }
        });
    }

    public final void trackShare() {
        AudioBean audioBean = AudioPlayerClient.getInstance().getCurrentAudio();
        // When there is no current audio, the click is still tracked, with an empty course title.
        String courseTitle = audioBean == null ? "" : audioBean.getCourseTitle();
        Tracker.CourseTracker.trackCoursePageElementClick("",courseTitle,"");
    }
}
