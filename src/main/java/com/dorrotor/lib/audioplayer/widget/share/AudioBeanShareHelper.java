/*
 * Shares the audio item being played. It first picks and loads a thumbnail through Glide according
 * to the item's type (week book, child care, radio or knowledge), then builds a title, description
 * and link for that type and opens a ShareDialog. The class is a single eagerly created instance
 * with no fields, so calls share no state. Image loading is asynchronous, and realShare runs from
 * the Glide callback with the loaded bitmap, or with null on failure. Cover choice, link building,
 * poster parameters and tracking each branch again on the type checks, so adding a type means
 * touching every branch.
 */
package com.dorrotor.lib.audioplayer.widget.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.content.ShareCourse;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.ActivityUtils;
import com.dorrotor.base_lib.utils.AliOssPhotoUtils;
import com.dorrotor.base_lib.utils.DistributionUtil;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.ToastUtils;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;
import com.ralvavan.niangaomama.R;

/***********************************************************************
 * 音频分享
 ***********************************************************************/
public class AudioBeanShareHelper {

    private static final AudioBeanShareHelper ourInstance = new AudioBeanShareHelper();

    public static AudioBeanShareHelper getInstance() {
        return ourInstance;
    }

    private AudioBeanShareHelper() {
    }

    /**
     * Returns silently for a null item or a destroyed activity. Any exception while setting up the
     * load is printed and swallowed, and then no dialog appears.
     */
    public void showAudioPlayingDialog(final Activity activity, final AudioBean audioBean, final AudioListBean audioList) {
        try {
            if (audioBean == null || ActivityUtils.isDestroy(activity)) {
                return;
            }
            RequestBuilder<Bitmap> requestBuilder = null;
            // Week books always use a bundled drawable rather than a remote cover.
            if (audioBean.isWeekbook()) {
                requestBuilder = Glide.with(activity)
                        .asBitmap()
                        .load(R.drawable.base_week_book_share_icon);
            } else if (audioBean.isChildCare()) {
                // Child care and radio prefer the list's cover and fall back to the item's own.
                // The knowledge branch below reverses that order.
                String url = "";
                if (audioList != null && !TextUtils.isEmpty(audioList.getFrontCover())) {
                    url = audioList.getFrontCover();
                }
                if (TextUtils.isEmpty(url)) {
                    url = audioBean.getFrontCover();
                }
                if (!TextUtils.isEmpty(url)) {
                    // The cover URL is rewritten by limitWidthSize so that it is requested at a
                    // width of 50 dp, converted to pixels.
                    url = AliOssPhotoUtils.limitWidthSize(url, ScreenUtils.intDpToPx(50));
                    requestBuilder = Glide.with(activity)
                            .asBitmap()
                            .load(url);
                }
            } else if (audioBean.isNicoRadio()) {
                String url = "";
                if (audioList != null && !TextUtils.isEmpty(audioList.getFrontCover())) {
                    url = audioList.getFrontCover();
                }
                if (TextUtils.isEmpty(url)) {
                    url = audioBean.getFrontCover();
                }
                if (!TextUtils.isEmpty(url)) {
                    url = AliOssPhotoUtils.limitWidthSize(url, ScreenUtils.intDpToPx(50));
                    requestBuilder = Glide.with(activity)
                            .asBitmap()
                            .load(url);
                }
            } else if (audioBean.isKnowledge()) {
                String url = "";
                if (!TextUtils.isEmpty(audioBean.getFrontCover())) {
                    url = audioBean.getFrontCover();
                }
                if (TextUtils.isEmpty(url)) {
                    if (audioList != null) {
                        url = audioList.getFrontCover();
                    }
                }
                if (!TextUtils.isEmpty(url)) {
                    url = AliOssPhotoUtils.limitWidthSize(url, ScreenUtils.intDpToPx(50));
                    requestBuilder = Glide.with(activity)
                            .asBitmap()
                            .load(url);
                }
            }
            // Reached when no type matched or no cover URL was found, for example a child care
            // item whose list cover and item cover are both empty. The generic share icon is used
            // instead.
            if (requestBuilder == null) {
                requestBuilder = Glide.with(activity)
                        .asBitmap()
                        .load(R.drawable.base_share_to_wx_icon);
            }
            // The 200 x 200 target sets the requested bitmap size. The dialog opens only from
            // onResourceReady or onLoadFailed, so a load that never finishes never shows it.
            requestBuilder.into(new CustomTarget<Bitmap>(200, 200) {
                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {

                }

                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    realShare(activity, audioBean, audioList, resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    super.onLoadFailed(errorDrawable);
                    // A failed load still shares, just without a thumbnail.
                    realShare(activity, audioBean, audioList, null);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * audioBean is read without a null check, so callers must pass a non-null item; bitmap may be
     * null.
     */
    public void realShare(final Activity activity, final AudioBean audioBean, AudioListBean audioListBean, Bitmap bitmap) {
        // The login user id is only a fallback. When the global service resolves through ARouter,
        // it replaces both this id and the distribution flag, and any exception there leaves the
        // defaults in place.
        long userId = LoginUtils.getUserId();
        boolean isJoinDistribution = false;
        try {
            IGlobalService iGlobalService = ARouter.getInstance().navigation(IGlobalService.class);
            if (iGlobalService != null) {
                isJoinDistribution = iGlobalService.isJoinDistribution();
                userId = iGlobalService.getUserId();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String title = "";
        String subtitle = audioBean.getSubtitle();
        // desc starts as the subtitle, and each type branch overwrites it.
        String desc = subtitle;
        String url = null;
        if (audioBean.isChildCare()) {
            title = audioBean.getName();
            desc = "每日小知识,让宝宝快乐成长";
            url = AppUrlAddress.getChildCareShareLink(audioBean.getRelationId(), audioBean.getSourceId());
        } else if (audioBean.isNicoRadio()) {
            title = audioBean.getName();
            desc = audioBean.getSubtitle();
            url = AppUrlAddress.getNicoRadioShareLink(audioBean.getRelationId(), audioBean.getSourceId());
        } else if (audioBean.isWeekbook()) {
            // For example, a course title X and item name Y give the title 【X】Y; without a course
            // title, only the name is used.
            String mBookTitle = audioListBean != null ? audioListBean.getCourseTitle() : "";
            if (!TextUtils.isEmpty(mBookTitle)) {
                title = "【" + mBookTitle + "】" + audioBean.getName();
            } else {
                title = audioBean.getName();
            }
            url = AppUrlAddress.getWeekbookShareLink(audioBean.getCategoryId(), audioBean.getRelationId(), audioBean.getCourseId(), audioBean.getCategoryName());
            // desc is rebuilt only when the category name is non-empty. With no subtitle it
            // becomes the category plus a fixed phrase; with a subtitle it becomes category,
            // comma, subtitle. An empty category leaves desc empty.
            desc = "";
            if (TextUtils.isEmpty(subtitle)) {
                if (!TextUtils.isEmpty(audioBean.getCategoryName())) {
                    desc = audioBean.getCategoryName() + ",和知知一起听好书";
                }
            } else {
                if (!TextUtils.isEmpty(audioBean.getCategoryName())) {
                    desc = audioBean.getCategoryName() + "," + subtitle;
                }
            }
        } else if (audioBean.isKnowledge()) {
            title = audioBean.getName();
            desc = audioBean.getSubtitle();
            // "&share=true" is appended to whatever getColumnH5Url returns.
            url = AppUrlAddress.getColumnH5Url(audioBean.getCourseId(), audioBean.getRelationId()) + "&share=true";
        }

        // An item matching none of the type checks leaves url null, so no dialog is shown.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        // The link is passed through DistributionUtil with the distribution flag and user id
        // before it is handed to the dialog.
        url = DistributionUtil.getFinalLink(isJoinDistribution, url, userId);

        // The dialog offers WeChat session, WeChat timeline, copy link and create cover.
        new ShareDialog.Builder(activity)
                .setShareItems("wxSession", "wxTimeline", "copyLink", "createCover")
                .setHideCreateCover(!audioBean.isKnowledge())
                .setShareLinkParams(new ShareLinkParams(title, desc, url, bitmap, isJoinDistribution))
                .setShareListener(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onCreateCover(String url) {
                        // Without a network, the poster screen is not opened and a toast is shown
                        // instead.
                        if (NetworkUtils.isNetworkAvailable(activity)) {
                            SharePosterParams params = new SharePosterParams();
                            params.setTitle(audioBean.getName());
                            params.setLink(url);
                            params.setImgUrl(audioBean.getFrontCover());
                            // Radio items match none of these branches and get no share type or
                            // goods fields.
                            if (audioBean.isChildCare()) {
                                params.setShareType(3);
                            } else if (audioBean.isWeekbook()) {
                                params.setShareType(4);
                            } else if (audioBean.isKnowledge()) {
                                params.setShareType(2);
                                params.setGoodsId(audioBean.getCourseId());
                                params.setGoodsName(audioBean.getParentName());
                                params.setShowKnowledgePrice(false);
                                params.setSharePosition("音频组件控制页");
                            }
                            ARouterEx.Base.skipToSharePosterActivity(params).navigation(activity);
                        } else {
                            ToastUtils.toast("网络异常");
                        }
                    }

                    @Override
                    public void onChannelShare(String sharePlatform, String url) {
                        // Only child care, week book and knowledge shares are tracked; radio
                        // shares send no event.
                        if (audioBean.isChildCare()) {
                            Tracker.Content.freeCourseShare(new CommonShareBean.Builder()
                                    .lessonTitle(audioBean.getName())
                                    .lessonId(String.valueOf(audioBean.getRelationId()))
                                    .columnName("育儿小知识")
                                    .shareMethod(sharePlatform)
                                    .position("音频组件控制页")
                                    .businessLine("免费知识")
                                    .shareUrl(url)
                                    .build());
                        } else if (audioBean.isWeekbook()) {
                            Tracker.Content.freeCourseShare(new CommonShareBean.Builder()
                                    .lessonTitle(audioBean.getName())
                                    .lessonId(String.valueOf(audioBean.getRelationId()))
                                    .columnName(audioBean.getParentName())
                                    .shareMethod(sharePlatform)
                                    .position("音频组件控制页")
                                    .businessLine("免费知识")
                                    .shareUrl(url)
                                    .build());
                        } else if (audioBean.isKnowledge()) {
                            Tracker.Content.freeCourseShare(new CommonShareBean.Builder()
                                    .lessonTitle(audioBean.getName())
                                    .lessonId(String.valueOf(audioBean.getRelationId()))
                                    .columnName(audioBean.getParentName())
                                    .shareMethod(sharePlatform)
                                    .position("音频组件控制页")
                                    .businessLine("课程")
                                    .shareUrl(url)
                                    .build());

                            // The extra course-share event is skipped when the platform string
                            // equals "分享海报"; every other knowledge share sends both events.
                            if (!"分享海报".equals(sharePlatform)) {
                                ShareCourse shareCourse = new ShareCourse();
                                shareCourse.setCourse_id(String.valueOf(audioBean.getCourseId()));
                                shareCourse.setCourse_title(audioBean.getParentName());
                                shareCourse.setShare_method(sharePlatform);
                                shareCourse.setPosition("音频组件控制页");
                                shareCourse.setShare_url(url);
                                Tracker.Content.shareCourse(shareCourse);
                            }
                        }
                    }
                })
                .build()
                .show();
    }

}
