/*
 * Builds the video cover layer. onCreateView inflates the layout, keeps the context and wires
 * play-button taps to the CoverListener. init then applies the optional CoverOptionBean and loads
 * the cover with Glide into ivCover, reporting a successful load to the same listener. The show
 * overloads toggle the layer, the cover and the play button, and the bean's hide-play flag always
 * wins for the button. onCreateView must run before init or show, because both use the views and
 * context it sets; onRelease drops the listener and the bean.
 */
package dyp.com.library.nico.view.hierachy.impl.cover;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.ralvavan.niangaomama.R;

import dyp.com.library.nico.util.FilterClickListener;
import dyp.com.library.nico.view.hierachy.IVideoCoverHierarchy;
import com.dorrotor.base_lib.utils.ScreenUtils;

/**
 * 支持:
 * 1.单纯Image
 * 2.带播放按钮的 Image
 * 多种情况的切换.
 * <p>
 * Cover封面层。
 * 1，初始化封面
 * 2，显示播放按钮（可按封面配置）
 * 3，控制本层显示隐藏。
 *
 *
 */
public class NicoVideoCoverHierarchy implements IVideoCoverHierarchy {

    public final static String tag = "NicoVideoView";

    private View view;
    private ImageView ivCover;
    private ImageView ivPlay;
    private ImageView ivMask;
    private String coverUrl;
    private Context context;
    /**
     * When set, this bean replaces coverUrl during init and decides play-button and mask
     * visibility, the layer's click handler, the button image and the button size.
     */
    private CoverOptionBean coverOptionBean;//带播放按钮的封面时使用

    public IVideoCoverHierarchy.CoverListener coverListener;

    @Override
    public void init() {
        // Everything is inside a Throwable catch. A failure, such as calling init before
        // onCreateView while the views are still null, is only printed, and no cover is loaded.
        try {
            if (coverOptionBean != null) {
                // The bean's URL overwrites anything passed to setCoverUrl, even when the bean's
                // URL is null.
                coverUrl = coverOptionBean.getCoverUrl();
                if (coverOptionBean.isHidePlay()) {
                    ivMask.setVisibility(View.GONE);
                    ivPlay.setVisibility(View.GONE);
                }else {
                    ivMask.setVisibility(View.VISIBLE);
                    ivPlay.setVisibility(View.VISIBLE);
                }
                // Sets the click handler for the whole layer. A null listener in the bean removes
                // any handler set earlier.
                view.setOnClickListener(coverOptionBean.coverClickListener);
                // Zero or negative values keep the layout's own button image and size. playBtnSize
                // is in dp and is converted to pixels using the context stored by onCreateView.
                if (coverOptionBean.playBtnRes > 0) {
                    ivPlay.setBackgroundResource(coverOptionBean.playBtnRes);
                }
                if (coverOptionBean.playBtnSize > 0) {
                    ivPlay.getLayoutParams().width = ScreenUtils.dpToPxWithContext(context, coverOptionBean.playBtnSize);
                    ivPlay.getLayoutParams().height = ScreenUtils.dpToPxWithContext(context, coverOptionBean.playBtnSize);
                }
            }

            // Glide is bound to the application context, so the request is not tied to an activity
            // or fragment lifecycle.
            RequestBuilder<Drawable> reqBuilder = Glide.with(context.getApplicationContext())
                    .load(coverUrl)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves the failure to Glide's normal handling, which
                            // shows the error drawable when one was applied.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            if (null != coverListener) {
                                coverListener.onCoverLoadSuccess();
                            }
                            // Returning false lets Glide still place the drawable into ivCover
                            // after the listener has been notified.
                            return false;
                        }
                    });
            // The placeholder and error drawable are used only when a bean asks for them; without
            // a bean, neither is applied.
            if (null != coverOptionBean && coverOptionBean.isUsePlaceHolder()) {
                reqBuilder = reqBuilder.apply(coverReqOpt);
            }

            reqBuilder.into(ivCover);
        }catch (Throwable throwable){
            throwable.printStackTrace();
        }
    }

    @Override
    public void show(boolean show) {
        // Unlike the two-argument overload, this also toggles the root view. A layer hidden with
        // show(false) stays hidden under show(true, …).
        view.setVisibility(show ? View.VISIBLE : View.GONE);
        ivCover.setVisibility(show ? View.VISIBLE : View.GONE);
        showPlayButton(show);
    }

    //显示封面和播放按钮
    @Override
    public void show(boolean showCover, boolean showMask) {
        ivCover.setVisibility(showCover ? View.VISIBLE : View.GONE);
        // showMask controls only ivPlay; ivMask keeps whatever visibility init gave it.
        showPlayButton(showMask);
    }

    @Override
    public void setCoverListener(IVideoCoverHierarchy.CoverListener coverListener) {
        this.coverListener = coverListener;
    }

    @Override
    public View onCreateView(Context context) {
        this.context = context;
        // The view is inflated with no parent; the caller attaches the returned view.
        view = LayoutInflater.from(context).inflate(R.layout.nico_video_hierarchy_cover, null);
        ivCover = view.findViewById(R.id.iv_cover);
        ivPlay = view.findViewById(R.id.iv_play);
        ivMask = view.findViewById(R.id.iv_mask);

        // Taps reach startPlay only while a listener is set, so they do nothing after onRelease.
        ivPlay.setOnClickListener(new FilterClickListener() {
            @Override
            public void onFilterClick(View v) {
                if (coverListener != null) {
                    coverListener.startPlay();
                }
            }
        });
        ivCover.setScaleType(ImageView.ScaleType.CENTER_CROP);

        return view;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    /**
     * This field is initialised when the object is constructed, so it is ready before any init
     * call. The error image and the placeholder are the same drawable.
     */
    private final RequestOptions coverReqOpt = new RequestOptions()
            .error(R.drawable.nico_cover)
            .placeholder(R.drawable.nico_cover);

    @Override
    public void onRelease() {
        // Clearing the bean also means later showPlayButton calls no longer honour the hide-play
        // flag.
        coverListener = null;
        if (coverOptionBean != null) {
            coverOptionBean.setClickListener(null);
            coverOptionBean = null;
        }
    }

    private void showPlayButton(boolean show) {
        // The hide-play flag overrides the argument. For example, show(true) with isHidePlay set
        // still leaves the button GONE.
        if (coverOptionBean != null && coverOptionBean.isHidePlay()) {
            ivPlay.setVisibility(View.GONE);
        }else {
            ivPlay.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    public void setCoverOptionBean(CoverOptionBean coverOptionBean) {
        this.coverOptionBean = coverOptionBean;
    }

    /**
     * Plain holder of cover settings. init reads these settings only when it runs, so changes made
     * afterwards take effect at the next init.
     */
    public static class CoverOptionBean {

        private String coverUrl;
        public View.OnClickListener coverClickListener;
        public int playBtnRes;
        public int playBtnSize;
        private boolean isHidePlay;
        private boolean usePlaceHolder;

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }

        public boolean isHidePlay() {
            return isHidePlay;
        }

        public void setHidePlay(boolean hidePlay) {
            isHidePlay = hidePlay;
        }

        public boolean isUsePlaceHolder() {
            return usePlaceHolder;
        }

        public void setUsePlaceHolder(boolean usePlaceHolder) {
            this.usePlaceHolder = usePlaceHolder;
        }

        public void setClickListener(View.OnClickListener coverClickListener) {
            this.coverClickListener = coverClickListener;
        }

        public void setPlayBtnRes(int playBtnRes) {
            this.playBtnRes = playBtnRes;
        }

        public void setPlayBtnSize(int playBtnSize) {
            this.playBtnSize = playBtnSize;
        }
    }


}
