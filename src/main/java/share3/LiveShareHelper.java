/*
 * Loads the live room's cover as a 150 by 150 bitmap and then builds and shows a share dialog
 * offering two WeChat targets, a generated cover and a copied link. The dialog is built inside the
 * image callback, so it opens only after loading ends, and a failed load routes through the same
 * path with a null bitmap. Title, author, detail URL and cover URL are captured as finals for the
 * callbacks. Each share or cover action is reported to the common tracker with fixed business-line
 * and page labels.
 */
package share3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.config.ApiUrls;
import app.exposure2.Tracker;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.utils.LiveRouter;
import com.dorrotor.base_lib.utils.TextViewUtils;
import com.dorrotor.base_lib.widget.share.ShareDialog;

import share.ShareContent;
import media.glide.ImageLoader;

/**
 * Opens the share dialog for a live room once its cover image has loaded or failed to load.
 */
public class LiveShareHelper {

    /**
     * A null bean does nothing. If the cover is missing or fails to load, the dialog opens without
     * a thumbnail.
     */
    public static void showShareDialog(Context context, LivePlayBean livePlayBean, boolean isLive) {
        if (livePlayBean == null) {
            return;
        }

        // Null title and nickname become empty strings so the share content and tracking never see
        // null text.
        final String title = TextViewUtils.nullToEmpty(livePlayBean.getTitle());
        final String author = TextViewUtils.nullToEmpty(livePlayBean.getOwnerNickname());
        final String url = ApiUrls.liveDetailUrl(livePlayBean.getLiveId());
        // Kept as the raw cover URL because the poster page loads the cover itself rather than
        // reusing the thumbnail.
        final String coverUrl = livePlayBean.getFrontCover();

        ImageLoader.withContext(context).asBitmap().load(coverUrl)
                .into(new CustomTarget<Bitmap>(150, 150) {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                        new ShareDialog.Builder(context)
                                .setPlatforms("wxSession", "wxTimeline", "createCover", "copyLink")
                                .setShareContent(new ShareContent(title, author, url, resource, isLive))
                                .setShareCallback(new ShareDialog.DefaultShareCallback() {
                                    @Override
                                    public void onShare(String target, String shareUrl) {
                                        // The default share callback runs first, then the share is
                                        // tracked with the platform target and URL it received.
                                        super.onShare(target, shareUrl);
                                        trackShare(target, shareUrl);
                                    }

                                    @Override
                                    public void onCreateCover(String qrCodeUrl) {
                                        // The poster page is given the title, the cover URL and
                                        // the QR code URL supplied by the dialog.
                                        SharePosterParams params = new SharePosterParams();
                                        params.setTitle(title);
                                        params.setCoverUrl(coverUrl);
                                        params.setQrCodeUrl(qrCodeUrl);
                                        LiveRouter.buildShareCover(params).navigation();

                                        // Poster shares are tracked with a fixed method label and
                                        // the live detail URL rather than the QR URL.
                                        trackShare("分享海报", url);
                                    }

                                    // Shared by both callbacks so every share event carries the
                                    // same business line, position and title as column name.
                                    public void trackShare(String shareType, String shareUrl) {
                                        Tracker.commonTracker.trackShareCommodityBuilder(new CommonShareCommodityBean.Builder()
                                                .businessLine("直播")
                                                .columnName(title)
                                                .position("直播间页")
                                                .shareUrl(shareUrl)
                                                .shareMethod(shareType)
                                        );
                                    }
                                })
                                .build()
                                .show();
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        // Passing null reuses the success path so the dialog still opens, and the
                        // @NonNull on the parameter is not enforced at runtime.
                        onResourceReady(null, null);
                    }

                    // Nothing is released here because the bitmap has already been handed to the
                    // share content.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }
}
