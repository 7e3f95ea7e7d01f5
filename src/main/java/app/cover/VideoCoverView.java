/*
 * Video cover layer. createView inflates the layout and wires the play button, and setConfig
 * supplies an optional CoverConfig. init applies that config and loads the cover image with Glide,
 * reporting a successful load through the cover listener. The show methods then toggle the cover
 * image and play button, and onRelease drops the listener and config. createView must run before
 * init or any show method, because those use the views it assigns.
 */
package app.cover;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;
import util.DisplayUtils;
import layer.CoverLayer;

/**
 * 视频封面展示&点击播放视图
 */
public class VideoCoverView implements CoverLayer {

    /**
     * Receives play clicks and cover-loaded events; it may be null, so every call site checks it
     * first.
     */
    public CoverLayer.CoverListener listener;//封面监听器

    /**
     * Optional settings read by init and updatePlayButton; set to null by onRelease.
     */
    public CoverConfig config;//配置

    public View rootView;

    public ImageView coverImage;

    /**
     * Copied from the config in init and passed to Glide; it stays null if no config was ever
     * applied.
     */
    public String coverUrl;

    public ImageView playButton;

    public ImageView maskView;

    public Context context;//上下文

    /**
     * Error and placeholder drawable, applied to the Glide request only when the config enables
     * withOptions.
     */
    public final RequestOptions options = new RequestOptions().error(R.drawable.nico_cover)
            .placeholder(R.drawable.nico_cover);

    @Override
    @SuppressLint("InflateParams")
    public View createView(Context context) {
        this.context = context;
        // Inflated with a null parent, so the inflater does not apply the root element's XML
        // layout params.
        rootView = LayoutInflater.from(context).inflate(R.layout.nico_video_hierarchy_cover, null);
        coverImage = rootView.findViewById(R.id.iv_cover);
        playButton = rootView.findViewById(R.id.iv_play);
        maskView = rootView.findViewById(R.id.iv_mask);
        //播放暂停&播放按钮
        playButton.setOnClickListener(new ThrottledClickListener() {
            @Override
            public void onThrottledClick(View v) {
                // Clicks pass through a throttled listener and do nothing when no cover listener
                // is set.
                if(listener != null){
                    listener.onPlayClick();
                }
            }
        });
        coverImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return rootView;
    }


    /**
     * 开启或关闭封面图
     */
    @Override
    public void showCover(boolean isShow) {
        // The root view and the image follow the flag together, while the play button also honours
        // hideControls through updatePlayButton.
        rootView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        coverImage.setVisibility(isShow ? View.VISIBLE : View.GONE);
        updatePlayButton(isShow);
    }

    @Override
    public void init() {
        try{
            // Without a config, the mask and button keep their layout visibility, and Glide loads
            // whatever coverUrl already holds.
            if(config != null){
                coverUrl = config.getUrl();
                if(config.isHideControls()){
                    maskView.setVisibility(View.GONE);
                    playButton.setVisibility(View.GONE);
                }else{
                    maskView.setVisibility(View.VISIBLE);
                    playButton.setVisibility(View.VISIBLE);
                }
                // Assigned even when null, so a config without a handler removes any earlier root
                // click handler.
                rootView.setOnClickListener(config.clickListener);
                // Zero or negative means unset, so the button keeps the background and size from
                // its layout.
                if(config.placeholderRes > 0){
                    playButton.setBackgroundResource(config.placeholderRes);
                }
                if(config.sizeDp > 0){
                    // The same dp value is converted to pixels for both width and height, so the
                    // button becomes square.
                    playButton.getLayoutParams().width = DisplayUtils.dpToPx(context, config.sizeDp);
                    playButton.getLayoutParams().height = DisplayUtils.dpToPx(context, config.sizeDp);
                }
            }
            // Both callbacks return false, so Glide still sets the image or shows its error
            // drawable itself; success also notifies the listener.
            RequestBuilder<Drawable> requestBuilder = Glide.with(context).load(coverUrl).listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                    if(listener != null){
                        listener.onCoverLoaded();
                    }
                    return false;
                }
            });
            // The placeholder and error drawable appear only when the config asks for them;
            // otherwise the request has no fallback images.
            if(config != null && config.isWithOptions()){
                requestBuilder = requestBuilder.apply(options);
            }
            requestBuilder.into(coverImage);
        }catch (Throwable e){
            e.printStackTrace();
        }
    }

    @Override
    public void onRelease() {
        listener = null;
        // Also clears the config's click handler, so a config object kept elsewhere no longer
        // references it; the views are left untouched.
        if(config != null){
            config.clickListener = null;
            config = null;
        }
    }

    @Override
    public void setCoverListener(CoverLayer.CoverListener listener) {
        this.listener = listener;
    }

    public void setConfig(CoverConfig config) {
        this.config = config;
    }

    public final void updatePlayButton(boolean isShow){
        // hideControls overrides the requested state, so the button stays hidden whatever isShow
        // says.
        if(config != null && config.isHideControls()){
            playButton.setVisibility(View.GONE);
        }else{
            playButton.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void showCoverAndController(boolean isShowCover, boolean isShowController) {
        // Unlike showCover, this leaves the root view's visibility alone, so the image can be
        // hidden while the play button stays visible.
        coverImage.setVisibility(isShowCover ? View.VISIBLE : View.GONE);
        updatePlayButton(isShowController);
    }

    /**
     * Plain settings holder read by init: image url, control flags, root click handler, play
     * button background and button size.
     */
    public static class CoverConfig {

        public String url;

        public boolean hideControls;

        public boolean withOptions;

        public View.OnClickListener clickListener;

        /**
         * Applied in init as the play button's background when greater than zero.
         */
        public int placeholderRes;

        /**
         * Edge length of the play button in dp; zero keeps the size from the layout.
         */
        public int sizeDp;

        public String getUrl() {
            return url;
        }

        public boolean isHideControls() {
            return hideControls;
        }

        public boolean isWithOptions() {
            return withOptions;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public void setHideControls(boolean hideControls) {
            this.hideControls = hideControls;
        }

        public void setPlaceholderRes(@DrawableRes int placeholderRes) {
            this.placeholderRes = placeholderRes;
        }

        public void setSizeDp(int sizeDp) {
            this.sizeDp = sizeDp;
        }

        public void setWithOptions(boolean withOptions) {
            this.withOptions = withOptions;
        }

        public void setClickListener(View.OnClickListener clickListener) {
            this.clickListener = clickListener;
        }
    }


}
