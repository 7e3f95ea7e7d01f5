/*
 * Drives the leading video row of the top section. bind shows the title and a tinted tag label,
 * then sets up a reused NicoVideoBuilder with a video source built from the content id, lore id
 * and title, plus a cover, a play-progress tracker and a share listener, and starts it. Tapping
 * the container opens the ask detail page and passes whether the video is playing at that moment.
 * The share button in the landscape controls calls loadShareData, which loads a 150 by 150 icon
 * once per holder and shows a ShareDialog that is rebuilt after each bind.
 */
package com.dorrotor.niangaomama.learn.index.ask.askhome.component.top;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import app.config.ApiUrls;
import app.playback.VideoPlayTracker;
import app.player.source.AskVideoSource;
import share.ShareContent;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.myBean.AskListBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonPlayCourseBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.ColorUtils2;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.lib.video.expand.NicoVideoBuilder;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.view.NicoVideoView;
import dyp.com.library.nico.view.hierachy.impl.control.landscape.NicoVideoLandscapeControlView;

import media.glide.ImageLoader;

public class AskVideoViewHolder extends RecyclerView.ViewHolder {

    public final Context context;
    public final View itemContainer;
    public final NicoVideoView videoView;
    public final TextView titleView;
    public final TextView tagView;

    public NicoVideoBuilder videoBuilder;
    /**
     * Current bean; the click and share handlers read it when they fire, not when they are set up.
     */
    public AskListBean.TagBean tagBean;

    public AskVideoViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();
        videoView = itemView.findViewById(R.id.videoView);
        itemContainer = itemView.findViewById(R.id.ll_item);
        titleView = itemView.findViewById(R.id.tv_title);
        tagView = itemView.findViewById(R.id.tv_tag);
        bindClickEvents();
    }

    private void navigateToLore() {
        if (tagBean != null && tagBean.getLoreId() > 0) {
            // The play state is read at click time, and navigation runs with the item view's
            // context.
            LearnRouter.buildAskDetail(tagBean.getLoreId(), videoView.isPlayingState())
                    .navigation(itemView.getContext());
        }
    }

    public void bind(AskListBean.TagBean tagBean) {
        this.tagBean = tagBean;
        // Resetting the dialog makes the next share rebuild it with this bean's text and link; the
        // cached bitmap is kept because it comes from a fixed drawable, not from the bean.
        shareDialog = null;
        if (tagBean == null) {
            return;
        }

        String title = tagBean.getTitle();
        String videoId = this.tagBean.getContentId();
        String frontCover = this.tagBean.getFrontCover();
        long loreId = this.tagBean.getLoreId();

        // A null or empty title becomes an empty string.
        titleView.setText(TextUtils.isEmpty(title)? "" : title);
        if (TextUtils.isEmpty(tagBean.getTag())) {
            tagView.setVisibility(View.GONE);
        } else {
            tagView.setVisibility(View.VISIBLE);
            tagView.setText(tagBean.getTag());
            // A color that Color.parseColor rejects, or a background that is not a
            // GradientDrawable, throws and is logged, and the label keeps its current tint.
            try {
                String colorStr = ColorUtils2.normalizeHexColor(tagBean.getTagColor());
                if(!TextUtils.isEmpty(colorStr)){
                    ((GradientDrawable) tagView.getBackground().mutate()).setColor(Color.parseColor(colorStr));
                }
            }catch (Exception e){
                NLog.e(e);
            }
        }

        // One builder per holder, reused on every later bind; it receives the activity that was on
        // top of the stack at the first bind.
        if (videoBuilder == null) {
            videoBuilder = new NicoVideoBuilder(ActivityStackUtils.getTopActivity());
        }

        // Each bind points the same builder at this holder's view with a new data source and
        // tracker; the share listener is the holder's field, so shares always read the current
        // tagBean.
        videoBuilder.setVideoView(videoView).setDataSourceFactory(new AskVideoSource(videoId, loreId, title))
                .setLandscapeListener(shareLoader)
                .setShowShareButton(true)
                .setCoverUrl(frontCover)
                .setProgressListener(buildPlayParams(videoView, tagBean))
                .setFullscreenOnly(false)
                .setShowLoading(false);
        // start runs only after every setter above, so playback uses this bind's source and cover.
        videoBuilder.start();
    }

    /**
     * Builds the play tracker from the bean's content id and title; if construction throws, the
     * exception is logged and null is returned as is.
     */
    public final VideoPlayTracker buildPlayParams(NicoVideoView videoView, AskListBean.TagBean tagBean) {
        VideoPlayTracker progressListener = null;
        try {
            CommonPlayCourseBean.Builder builder = new CommonPlayCourseBean.Builder()
                    .videoId(tagBean.getContentId())
                    .videoTitle(tagBean.getTitle())
                    .columnName("早教答疑")
                    .nativePageName("早教主页");
            progressListener = new VideoPlayTracker(videoView, builder);
        } catch (Exception e) {
            NLog.e(e);
        }
        return progressListener;
    }

    public final void bindClickEvents() {
        //跳转详情，并传递当前的播放状态
        RxHelper.viewClick(() -> navigateToLore(), itemContainer);
    }

    public ShareDialog shareDialog;
    public Bitmap shareBitmap;
    /**
     * Passed to the landscape controls; the lambda defers to loadShareData, so it uses the
     * holder's state at the moment the button is pressed.
     */
    public NicoVideoLandscapeControlView.ShareListener shareLoader = () -> loadShareData();

    public final void loadShareData() {
        // A share before any bind, or after binding null, only shows a toast.
        if (tagBean == null) {
            ToastUtils.showDefaultToast("数据初始化中");
            return;
        }
        // Fixed prefix plus the title; a null title appends the text "null" through string
        // concatenation.
        String title = "【早教盒子答疑】" + tagBean.getTitle();
        String content = tagBean.getShareMessage();
        String webpageUrl = ApiUrls.educationDydetailUrl(tagBean.getLoreId());
        // The first share waits for Glide to decode the icon asynchronously, and later shares
        // reuse the cached bitmap.
        if (shareBitmap == null) {
            ImageLoader.with(context).asBitmap().load(R.drawable.learn_share_ask).into(new CustomTarget<Bitmap>(150, 150) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    // The title, content and link were captured when the share was requested, so a
                    // rebind during the load still shows the older bean's values.
                    shareBitmap = resource;
                    showShare(title, content, webpageUrl, shareBitmap);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } else {
            showShare(title, content, webpageUrl, shareBitmap);
        }
    }

    public final void showShare(String title, String content, String webpageUrl, Bitmap shareBitmap) {
        if (context == null) {
            return;
        }
        // The dialog and its share content are built on the first call after each bind. Later calls
        // before the next bind show that same dialog.
        if(shareDialog==null){
            shareDialog= new ShareDialog.Builder(context)
                    .withItemNames("wxSession", "wxTimeline", "copyLink")
                    .setShareContent(new ShareContent(title, content, webpageUrl, shareBitmap))
                    .setShareCallback(new ShareDialog.DefaultShareCallback() {
                        @Override
                        public void onShareSuccess() {
                        }

                        @Override
                        public void onShareError(String errorMsg) {
                        }
                    })
                    .build();
        }
        // show runs on every request, whether the dialog was just built or is being reused.
        shareDialog.show();
    }
}
