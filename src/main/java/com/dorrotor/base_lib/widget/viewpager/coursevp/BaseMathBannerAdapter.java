/*
 * Base pager adapter for a banner of cover items, each shown either as a video or as a picture.
 * setData stores the covers and collects the URLs of covers that have no video URL but do have a
 * picture URL. instantiateItem hands each position to a subclass's video or image builder and
 * records that a video page exists, which releaseVideo uses to decide whether to pause the shared
 * player. openPreview converts a pager position into an index into that picture list and passes
 * both to the callback, so setData must run before openPreview.
 */
package com.dorrotor.base_lib.widget.viewpager.coursevp;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dorrotor.base_lib.bean.FrontCoverListBean;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.ScreenUtils;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import app.video.VideoPlayerManager;

import player.PlayerCallback;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseMathBannerAdapter extends PagerAdapter {
    public final Context context;
    public final PlayerCallback listener;
    public List<FrontCoverListBean> covers;
    public List<String> picUrls;
    /**
     * Set once any video page is built; it lets releaseVideo leave the player alone when the
     * banner holds only pictures.
     */
    public boolean hasVideo;

    public BaseMathBannerAdapter(Context context, PlayerCallback listener) {
        this.context = context;
        this.listener = listener;
    }

    public void openPreview(int position){
        if(listener == null || picUrls == null || CollectionUtils.isCollectionEmpty(picUrls)){
            return;
        }
        // Maps a pager position to an index in picUrls by counting the covers before it that
        // were put in picUrls.
        int index = 0;
        // Example: covers video, picture A, picture B at position 2 give index 1, which is picture
        // B; a video position maps to the index of the next picture.
        for (int i = 0; i < position && i < covers.size(); i++) {
            FrontCoverListBean cover = covers.get(i);
            if (cover.getVideoUrl() == null && cover.getPicUrl() != null) {
                index++;
            }
        }
        listener.onTagsChanged(index, picUrls);
    }

    public void loadImage(ImageView imageView, String picUrl) {
        // Loading is skipped when the context is already destroyed; the URL is requested resized
        // to the screen width.
        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }
        ImageLoader.with(context)
                .load(ImageUrlUtils.resizeImageWidth(picUrl, ScreenUtils.getScreenWidth()))
                .apply(ImageOptions.defaultOptions(context))
                .into(imageView);
    }

    public void releaseVideo(){
        if (hasVideo) {
            VideoPlayerManager.getInstance().pause();
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        // Each page object is the view itself, which is what isViewFromObject's identity check
        // expects.
        container.removeView((View) object);
    }

    public void setData(List<FrontCoverListBean> covers) {
        this.covers = covers;
        this.picUrls = new ArrayList<>();
        // covers must be non-null here. The picture list keeps cover order, which openPreview's
        // counting relies on.
        for (FrontCoverListBean cover : covers) {
            if (cover.getVideoUrl() == null && cover.getPicUrl() != null) {
                picUrls.add(cover.getPicUrl());
            }
        }
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(covers);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        return view == o;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        if (covers == null) {
            return null;
        }
        // The modulo maps the position onto the cover list.
        FrontCoverListBean currentBanner = covers.get(position % getCount());
        View bannerView;
        if (currentBanner.getVideoUrl() != null) {
            hasVideo = true;
            bannerView = createVideoItem(container,currentBanner);
        }else{
            // Only the image builder receives the position.
            bannerView = createImageItem(container,position,currentBanner);
        }
        return bannerView;
    }

    @NonNull
    public abstract LinearLayout createImageItem(ViewGroup container, int position, FrontCoverListBean bean);

    @NonNull
    public abstract RelativeLayout createVideoItem(ViewGroup container, FrontCoverListBean bean);
}
