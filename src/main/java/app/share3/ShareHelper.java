/*
 * Builds and shows a share dialog for an audio item, choosing the title, subtitle and link from
 * the item's type. loadCoverAndShare is the usual entry point: it picks a cover image for the
 * type, loads it with Glide as a 200 by 200 bitmap, and on success or failure calls doShare, which
 * forwards to showShareDialog with the bitmap or null. showShareDialog asks the IGlobalService
 * found through ARouter for the distribution status and user id, builds the distribution link, and
 * wires callbacks that open a poster page or record share tracking events.
 */
package app.share3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.service.IGlobalService;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareBean;
import com.dorrotor.base_lib.tracker.bean.content.ShareCourse;
import com.dorrotor.base_lib.utils.NetworkUtils;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.DistLinkUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.ScreenUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.PostcardRouter;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioBean;
import com.dorrotor.lib.audioplayer.protocol.bean.AudioListBean;

import app.config.ApiUrls;

import share.ShareContent;

import app.exposure2.Tracker;

import media.glide.ImageLoader;

/**
 * 音频分享
 */
public class ShareHelper {
    /**
     * Shared instance returned by getInstance; the class keeps no per-instance state, so one
     * object serves every caller.
     */
    public static final ShareHelper INSTANCE = new ShareHelper();

    public static ShareHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Static forwarder used by the Glide target, so the loaded bitmap and the null fallback both
     * take the same path into showShareDialog.
     */
    public static void doShare(ShareHelper helper, Context context, AudioBean audioBean, AudioListBean audioListBean, Bitmap bitmap) {
        helper.showShareDialog(context, audioBean, audioListBean, bitmap);
    }

    /**
     * The audio type is tested in the order child care, radio, week book, knowledge, and the first
     * match wins. An item of none of these types leaves the link empty, so no dialog appears.
     */
    public final void showShareDialog(Context context, AudioBean audioBean, AudioListBean audioListBean, Bitmap bitmap) {
        String coverUrl = "";
        String title = "";
        String title2 = "";
        // The locally stored user id is the fallback; the global service overrides it when one is
        // found.
        long userId = UserPrefs.getUserId();
        boolean isJoinDistribution = false;
        // A failed service lookup is logged and swallowed, which leaves distribution off and the
        // local user id in place.
        try {
            IGlobalService globalService = ARouter.getInstance().navigation(IGlobalService.class);
            if (null != globalService) {
                isJoinDistribution = globalService.isJoinDistribution();
                userId = globalService.getUserId();
            }
        } catch (Exception e) {
            NLog.e(e);
        }

        // Read once here, but only the week book branch uses this value.
        String subtitle = audioBean.getSubtitle();
        if (audioBean.isChildCare()) {
            title = audioBean.getName();
            coverUrl = ApiUrls.childCareKnowledgeDetailUrl(audioBean.getRelationId(), audioBean.getSourceId());
            title2 = "每日小知识,让宝宝快乐成长";
        } else if (audioBean.isNicoRadio()) {
            title = audioBean.getName();
            coverUrl = ApiUrls.momRadioDetailLinkUrl(audioBean.getRelationId(), audioBean.getSourceId());
            title2 = audioBean.getSubtitle();
        } else if (audioBean.isWeekbook()) {
            title2 = "";
            // Given a course title X, the title becomes 【X】 followed by the item name; without a
            // course title it is just the name.
            if (audioListBean != null) {
                title2 = audioListBean.getCourseTitle();
            }
            if (!TextUtils.isEmpty(title2)) {
                title = "【" + title2 + "】" + audioBean.getName();
            } else {
                title = audioBean.getName();
            }
            coverUrl = ApiUrls.weekBookDetailUrl(audioBean.getCategoryId(),
                    audioBean.getRelationId(), audioBean.getCourseId(), audioBean.getCategoryName());
            // The week book subtitle is rebuilt from the category name. With no subtitle it is the
            // category plus a fixed tagline, otherwise the category, a comma and the subtitle. A
            // missing category name leaves it empty even when a subtitle exists.
            if (TextUtils.isEmpty(subtitle)) {
                title2 = "";
                if (!TextUtils.isEmpty(audioBean.getCategoryName())) {
                    title2 = audioBean.getCategoryName() + ",和小林一起听好书";
                }
            } else {
                title2 = "";
                if (!TextUtils.isEmpty(audioBean.getCategoryName())) {
                    title2 = audioBean.getCategoryName() + "," + subtitle;
                }
            }
        } else if (audioBean.isKnowledge()) {
            title = audioBean.getName();
            title2 = audioBean.getSubtitle();
            // Only the knowledge link gets share=true appended.
            coverUrl = ApiUrls.knowledgeDetailItemUrl(audioBean.getCourseId(), audioBean.getRelationId()) + "&share=true";
        }

        // An empty link means no recognized type matched, so the method returns without showing
        // anything.
        if (TextUtils.isEmpty(coverUrl)) {
            return;
        }
        // The dialog, and through it both callbacks, work with this distribution form of the link,
        // built from the raw link, the flag and the user id.
        String distUrl = DistLinkUtils.buildDistUrl(isJoinDistribution, coverUrl, userId);
        ShareContent content = new ShareContent(title, title2, distUrl, bitmap, isJoinDistribution);
        // Offers four actions, and excludeCover is set for every type except knowledge.
        new ShareDialog.Builder(context)
                .withItemNames("wxSession", "wxTimeline", "copyLink", "createCover")
                .excludeCover(!audioBean.isKnowledge())
                .withShareContent(content)
                .withShareCallback(new ShareDialog.DefaultShareCallback() {
                    @Override
                    public void onCreateCover(String distUrl) {
                        // Without a network connection no poster page opens and a toast is shown
                        // instead.
                        if (NetworkUtils.isNetworkConnected(context)) {
                            SharePosterParams shareData =new SharePosterParams();
                            shareData.setTitle(audioBean.getName());
                            shareData.setUrl(distUrl);
                            shareData.setImageUrl(audioBean.getFrontCover());
                            // The poster type is 3 for child care, 4 for week book and 2 for
                            // knowledge; a radio item has no poster type set here.
                            if (audioBean.isChildCare()) {
                                shareData.setPosterType(3);
                            } else if (audioBean.isWeekbook()) {
                                shareData.setPosterType(4);
                            } else if (audioBean.isKnowledge()) {
                                shareData.setPosterType(2);
                                shareData.setStartTime(audioBean.getCourseId());
                                shareData.setShareChannel(audioBean.getParentName());
                                shareData.setShareable(false);
                                shareData.setPosterId("音频组件控制页");
                            }
                            PostcardRouter.buildPosterRoute(shareData).navigation(context);
                        } else {
                            ToastUtils2.showDefaultToast("网络异常");
                        }
                    }

                    @Override
                    public void onShare(String channel, String shareUrl) {
                        // Each tracked type logs a share record with the same position label.
                        // Child care uses a fixed column name and the other types use the parent
                        // name. Knowledge uses a different business line value, and radio shares
                        // are not tracked at all.
                        if (audioBean.isChildCare()) {
                            Tracker.CourseTracker.trackShareRecord(new CommonShareBean.Builder()
                                    .lessonTitle(audioBean.getName())
                                    .lessonId(String.valueOf(audioBean.getRelationId()))
                                    .columnName("育儿小知识")
                                    .shareMethod(channel)
                                    .position("音频组件控制页")
                                    .businessLine("免费知识")
                                    .shareUrl(shareUrl)
                                    .build());
                        } else if (audioBean.isWeekbook()) {
                            Tracker.CourseTracker.trackShareRecord(new CommonShareBean.Builder()
                                    .lessonTitle(audioBean.getName())
                                    .lessonId(String.valueOf(audioBean.getRelationId()))
                                    .columnName(audioBean.getParentName())
                                    .shareMethod(channel)
                                    .position("音频组件控制页")
                                    .businessLine("免费知识")
                                    .shareUrl(shareUrl)
                                    .build());
                        } else if (audioBean.isKnowledge()) {
                            Tracker.CourseTracker.trackShareRecord(new CommonShareBean.Builder()
                                    .lessonTitle(audioBean.getName())
                                    .lessonId(String.valueOf(audioBean.getRelationId()))
                                    .columnName(audioBean.getParentName())
                                    .shareMethod(channel)
                                    .position("音频组件控制页")
                                    .businessLine("课程")
                                    .shareUrl(shareUrl)
                                    .build());
                            // Knowledge shares also log a course-share event, unless the channel
                            // equals the fixed string compared here.
                            if (!"分享海报".equals(channel)) {
                                ShareCourse shareCourse = new ShareCourse();
                                shareCourse.setCourse_id(String.valueOf(audioBean.getCourseId()));
                                shareCourse.setCourse_title(audioBean.getParentName());
                                shareCourse.setShare_method(channel);
                                shareCourse.setPosition("音频组件控制页");
                                shareCourse.setShare_url(shareUrl);
                                Tracker.CourseTracker.trackShareCourse(shareCourse);
                            }
                        }
                    }
                }).build().show();
    }

    /**
     * Returns silently for a null item or a destroyed context. Any exception during setup is
     * logged, and then no dialog appears.
     */
    public void loadCoverAndShare(Context context, AudioBean audioBean, AudioListBean audioListBean) {
        try {
            if (null == audioBean || ActivityStackUtils.isContextDestroyed(context)) {
                return;
            }
            String coverUrl = "";
            RequestBuilder<Bitmap> requestBuilder = null;
            // Week book items always use a bundled drawable rather than a remote cover.
            if (audioBean.isWeekbook()) {
                int weekBookDrawable = com.ralvavan.niangaomama.R.drawable.base_week_book_share_icon;
                requestBuilder = ImageLoader.with(context).asBitmap().load(weekBookDrawable);
            } else if (audioBean.isChildCare()) {
                coverUrl = "";
                // Child care and radio try the list's cover first and fall back to the item's own;
                // knowledge reverses that order and tries the item's cover first.
                if (null != audioListBean && !TextUtils.isEmpty(audioListBean.getFrontCover())) {
                    coverUrl = audioListBean.getFrontCover();
                }
                if (TextUtils.isEmpty(coverUrl)) {
                    coverUrl = audioBean.getFrontCover();
                }
                if (!TextUtils.isEmpty(coverUrl)) {
                    // Remote covers are requested resized to the pixel width of 50 dp.
                    coverUrl = ImageUrlUtils.resizeImageWidth(coverUrl, ScreenUtils.intDpToPx(50));
                    requestBuilder = ImageLoader.with(context).asBitmap().load(coverUrl);
                }
            } else if (audioBean.isNicoRadio()) {
                coverUrl = "";
                if (null != audioListBean && !TextUtils.isEmpty(audioListBean.getFrontCover())) {
                    coverUrl = audioListBean.getFrontCover();
                }
                if (TextUtils.isEmpty(coverUrl)) {
                    coverUrl = audioBean.getFrontCover();
                }

                if (!TextUtils.isEmpty(coverUrl)) {
                    coverUrl = ImageUrlUtils.resizeImageWidth(coverUrl, ScreenUtils.intDpToPx(50));
                    requestBuilder = ImageLoader.with(context).asBitmap().load(coverUrl);
                }
            } else if (audioBean.isKnowledge()) {
                coverUrl = "";
                coverUrl = !TextUtils.isEmpty(audioBean.getFrontCover()) ? audioBean.getFrontCover() : coverUrl;
                if (TextUtils.isEmpty(coverUrl) && audioListBean != null) {
                    coverUrl = audioListBean.getFrontCover();
                }
                if (!TextUtils.isEmpty(coverUrl)) {
                    coverUrl = ImageUrlUtils.resizeImageWidth(coverUrl, ScreenUtils.intDpToPx(50));
                    requestBuilder = ImageLoader.with(context).asBitmap().load(coverUrl);
                }
            }

            // Any type with no usable cover, or with no recognized type, falls back to the generic
            // bundled share icon, so a builder always exists past this point.
            if (requestBuilder == null) {
                requestBuilder = ImageLoader.with(context).asBitmap().load(com.ralvavan.niangaomama.R.drawable.base_share_to_wx_icon);
            }
            // The target asks for 200 by 200 pixels. The dialog opens only after this asynchronous
            // load finishes, from either onResourceReady or onLoadFailed.
            requestBuilder.into(new CustomTarget<Bitmap>(200, 200) {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    ShareHelper.doShare(ShareHelper.this, context, audioBean, audioListBean, resource);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // On failure the dialog still opens, with a null bitmap.
                    super.onLoadFailed(errorDrawable);
                    ShareHelper.doShare(ShareHelper.this, context, audioBean, audioListBean, null);
                }

                @Override
                public void onLoadCleared(@Nullable Drawable placeholder) {
                }
            });
        } catch (Exception e) {
            NLog.e(e);
        }
    }
}
