/*
 * An advert widget that inflates its layout, shows a slogan image chosen by device type, loads the
 * advert picture from its cached file and exposes a skip label. Skip and jump taps are throttled
 * and forwarded, with the current AdInfoBean, to a single AdvertListener. The same listener also
 * hears when the picture has finished loading. setOnAdvertViewListener has to come before
 * setAdvertImage for onAdShown to reach anyone.
 */
package com.dorrotor.base_lib.advert.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.dorrotor.base_lib.net.res.ad.AdInfoBean;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.ralvavan.niangaomama.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import media.glide.ImageLoader;

public class AdvertView extends FrameLayout {
    @Nullable
    public AdInfoBean adInfo;

    public ImageView imageView;

    public TextView skipView;

    public CompositeDisposable disposables;

    public AdvertListener listener;

    public AdvertView(Context context) {
        super(context);
        initView(context);
    }

    public AdvertView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public AdvertView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Every constructor runs this, so the click subscriptions exist from creation. They live in
     * disposables and are cleared when the view leaves the window.
     */
    public final void initView(Context context) {
        inflate(context, R.layout.base_widget_advert_view, this);
        disposables = new CompositeDisposable();
        skipView = findViewById(R.id.tv_skip);
        imageView = findViewById(R.id.iv_pic);
        TextView jump = findViewById(R.id.tv_jump);
        ImageView slogan = findViewById(R.id.iv_logo);
        //根据设备类型加载标语图片
        ImageLoader.with(slogan).load(DeviceUtils.isBoxDevice(context) ? R.drawable.base_nicobox_image_slogen : R.drawable.base_image_slogan_new).into(slogan);

        // throttleFirst passes the first click and drops the rest for one second, so a double tap
        // sends only one onSkip. Errors are printed rather than left unhandled.
        Disposable skipDisposable = RxView.clicks(skipView).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                this::onSkipClicked, Throwable::printStackTrace);

        Disposable jumpDisposable = RxView.clicks(jump).throttleFirst(1, TimeUnit.SECONDS).subscribe(
                this::onJumpClicked, Throwable::printStackTrace);

        disposables.add(skipDisposable);
        disposables.add(jumpDisposable);
    }

    private void onSkipClicked(Object object) throws Exception {
        listener.onSkip(adInfo);
    }

    private void onJumpClicked(Object object) throws Exception {
        listener.onJump(adInfo);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (disposables != null) {
            // clear() ends the click subscriptions but leaves the container usable for later adds.
            disposables.clear();
        }
    }

    public void setAdvertImage(@Nullable AdInfoBean adInfo) {
        // With no advert nothing loads, so onAdShown is never reported.
        if (adInfo == null) {
            return;
        }
        this.adInfo = adInfo;
        ImageLoader.with(this)
                .load(adInfo.getCacheFilePath())
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure itself. No onAdShown is
                        // sent, so a failed image never starts the fragment's countdown.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        if (listener != null) {
                            listener.onAdShown(adInfo);
                        }
                        // Returning false still lets Glide put the drawable into imageView, and
                        // the listener call only adds the notification.
                        return false;
                    }
                })
                .into(imageView);
    }

    public void setOnAdvertViewListener(AdvertListener listener) {
        this.listener = listener;
    }

    public void setSkipTime(long time) {
        // A time of 3 renders as "跳过 3".
        String skipTip = String.format("跳过 %s", time);
        skipView.setText(skipTip);
    }

    /**
     * Each callback carries the AdInfoBean last passed to setAdvertImage, or null if none was set.
     */
    public interface AdvertListener {

        void onJump(AdInfoBean adInfoBean);

        void onSkip(AdInfoBean adInfoBean);

        void onAdShown(AdInfoBean adInfoBean);
    }
}
