/*
 * Binds one image row. It loads a URL through Glide into a custom target, which keeps the decoded
 * Bitmap for the adapter's long-press callback and shows the image in the row's ImageView.
 */
package com.dorrotor.base_lib.dist.fragment.image.list.recycler;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import media.glide.ImageLoader;

public class OneStepImageViewHolder extends RecyclerView.ViewHolder {

    public final ImageView imageView;

    /**
     * Holds the latest decoded image and is null before a load completes or once Glide clears it;
     * getBitmap hands it to the adapter.
     */
    public Bitmap bitmap = null;

    private CustomTarget<Bitmap> target;

    public OneStepImageViewHolder(View itemView) {
        super(itemView);
        imageView = itemView.findViewById(com.ralvavan.niangaomama.R.id.base_one_step_image_layout_img);
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void loadImage(String url) {
        // Loading into a custom target keeps the decoded Bitmap. The previous request is cleared
        // before the new one starts.
        if (target != null) {
            Glide.with(itemView.getContext()).clear(target);
        }
        target = ImageLoader.with(itemView.getContext()).asBitmap().load(url).into(new CustomTarget<Bitmap>() {

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
                imageView.setImageDrawable(placeholder);
                // Dropping the reference stops getBitmap from returning a bitmap that Glide has
                // released.
                bitmap = null;
            }

            @Override
            public void onResourceReady(@NonNull Bitmap resource, Transition<? super Bitmap> transition) {
                imageView.setImageDrawable(new BitmapDrawable(itemView.getResources(), resource));

                bitmap = resource;
            }
        });
    }
}
