/*
 * Opens the live room share dialog. Title, owner nickname and room URL come from the play bean,
 * and the front cover is loaded as a 150x150 bitmap. The dialog offers the items "wxSession",
 * "wxTimeline", "createCover" and "copyLink". Choosing the poster item routes to the share-cover
 * screen, and each share or poster action is reported to the tracker.
 */
package com.ralvavan.live.play.share;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dorrotor.base_lib.constant.AppUrlAddress;
import com.dorrotor.base_lib.constant.SharePosterParams;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.tracker.Tracker;
import com.dorrotor.base_lib.tracker.bean.common.CommonShareCommodityBean;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.StringUtils;
import com.dorrotor.base_lib.widget.share.ShareDialog;
import com.dorrotor.base_lib.widget.share.params.ShareLinkParams;

public class LiveShareHelper {

    /**
     * A null bean does nothing. isJoinDistribution is only passed on to ShareLinkParams.
     */
    public static void share(final Activity activity, LivePlayBean livePlayBean, boolean isJoinDistribution) {
        if (livePlayBean == null) {
            return;
        }
        String title = StringUtils.notNullToString(livePlayBean.getTitle());
        String desc = StringUtils.notNullToString(livePlayBean.getOwnerNickname());
        String link = AppUrlAddress.getLiveRoomUrl(livePlayBean.getLiveId());

        String frontCover = livePlayBean.getFrontCover();

        // The dialog opens from onResourceReady. If the cover is missing or fails to load, the
        // dialog opens without a thumbnail.
        Glide.with(activity).asBitmap().load(frontCover).into(new SimpleTarget<Bitmap>(150, 150) {
            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                // The null transition is harmless because onResourceReady never reads it.
                onResourceReady(null, null);
            }

            @Override
            public void onResourceReady(Bitmap cover, Transition<? super Bitmap> transition) {

                new ShareDialog.Builder(activity)
                        .setShareItems("wxSession", "wxTimeline",
                                "createCover", "copyLink")
                        .setShareLinkParams(new ShareLinkParams(title, desc, link, cover, isJoinDistribution))
                        .setShareListener(new ShareDialog.DefaultShareCallback() {
                            @Override
                            public void onCreateCover(String postCoverLink) {
                                // The poster gets the link returned by the dialog, not the room
                                // URL, together with the title and the cover URL.
                                SharePosterParams sharePosterParams = new SharePosterParams();
                                sharePosterParams.setTitle(title);
                                sharePosterParams.setImgUrl(frontCover);
                                sharePosterParams.setLink(postCoverLink);

                                ARouterEx.Live.skipToShareCover(sharePosterParams).navigation();

                                // The poster action is tracked under its own method label with the
                                // room URL, not the poster link.
                                tracker("分享海报", link);
                            }

                            @Override
                            public void onShare(String shareMethod, String shareUrl) {
                                // The default handling runs first, then the share is tracked with
                                // the method and URL the dialog reports.
                                super.onShare(shareMethod, shareUrl);
                                tracker(shareMethod, shareUrl);
                            }

                            // Every event is tagged with the same business line and room-page
                            // position, and the room title is used as the column name.
                            public void tracker(String shareMethod, String shareUrl) {
                                Tracker.App.shareTrackerCommon(new CommonShareCommodityBean.Builder()
                                        .businessLine("直播")
                                        .columnName(title)
                                        .position("直播间页")
                                        .shareUrl(shareUrl)
                                        .shareMethod(shareMethod));
                            }
                        })
                        .build()
                        .show();
            }
        });

    }

}
