package com.dorrotor.base_lib.common.preview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.chrisbanes.photoview.PhotoView;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageUrlUtils;
import com.dorrotor.base_lib.utils.SystemPhotoPickerHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;

import java.util.Collections;
import java.util.List;

import media.glide.ImageLoader;

public class PreviewPagerAdapter extends PagerAdapter {

    public final List<String> imagePaths;
    public final Activity activity;

    public PreviewPagerAdapter(List<String> imagePaths, Activity activity) {
        this.imagePaths = imagePaths;
        this.activity = activity;
    }

    @Override
    public int getCount() {
        return CollectionUtils.sizeOf(imagePaths);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // instantiateItem returns the view as the page key, so an identity comparison is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(final ViewGroup container, final int position) {
        final PreviewImageView previewImageView = new PreviewImageView(container.getContext());
        PhotoView photoView = previewImageView.getPhotoView();
        previewImageView.setOnReloadListener(new PreviewImageView.OnReloadListener() {
            @Override
            public void onReload() {
                // Retries the position captured when the page was created, on the same view pair.
                bindItem(container.getContext(), position, previewImageView, photoView);
            }

            @Override
            public void onPhotoClick() {
                if (!ActivityStackUtils.isActivityDestroyed(activity)) {
                    activity.finish();
                }
            }
        });
        bindItem(container.getContext(), position, previewImageView, photoView);
        container.addView(previewImageView);
        return previewImageView;
    }

    /**
     * Resets the page to the photo state first, so a retry clears the error view, then reads the
     * path for position, which must be a valid index.
     */
    public final void bindItem(Context context, int position, PreviewImageView previewImageView, PhotoView photoView) {
        // 正常显示
        previewImageView.showPhoto();
        // 加载图片
        final String loadPath = imagePaths.get(position);
        if (!TextUtils.isEmpty(loadPath) && loadPath.startsWith("content://")) {
            SystemPhotoPickerHelper.cacheUrisToFileAsync(context, Collections.singletonList(Uri.parse(loadPath)), resultList -> {
                onPhotoPicked(loadPath, context, previewImageView, photoView, resultList);
            });
        } else {
            loadImage(context, loadPath, previewImageView, photoView);
        }
    }

    private void onPhotoPicked(String loadPath, Context context, PreviewImageView previewImageView, PhotoView photoView, List<String> resultList) {
        if (ActivityStackUtils.isActivityDestroyed(activity)) {
            return;
        }
        String newLoadPath = null;
        if (resultList != null && !resultList.isEmpty()) {
            newLoadPath = resultList.get(0);
        }
        if (newLoadPath != null && !newLoadPath.startsWith("content://")) {
            loadPath = newLoadPath;
        }
        loadImage(context, loadPath, previewImageView, photoView);
    }

    public final void loadImage(Context context, String loadPath, PreviewImageView previewImageView, PhotoView photoView) {
        // Every path, cached file paths included, is rewritten by ImageUrlUtils.toResizedImageUrl
        // before loading.
        loadPath = ImageUrlUtils.toResizedImageUrl(loadPath);
        if (ActivityStackUtils.isContextDestroyed(context)) {
            return;
        }
        ImageLoader.withContext(context)
                .load(loadPath)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, @NonNull Target<Drawable> target, boolean isFirstResource) {
                        NLog.e(e);
                        previewImageView.showError();
                        // Returning true marks the failure as handled, so Glide does not apply its
                        // own error handling to the target; the exception is logged and the error
                        // view shown instead.
                        return true;
                    }

                    @Override
                    public boolean onResourceReady(@NonNull Drawable resource, @NonNull Object model, Target<Drawable> target, @NonNull DataSource dataSource, boolean isFirstResource) {
                        // Returning false lets Glide put the drawable into photoView as usual.
                        return false;
                    }
                })
                .into(photoView);
    }


    @Override
    public void destroyItem(ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }
}
