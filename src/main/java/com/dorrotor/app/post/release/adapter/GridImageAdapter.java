/*
 * Shows up to nine post images in a grid, plus a trailing add cell while there are fewer than
 * nine. setImages keeps the caller's list reference, so drag moves from GalleryItemTouchCallback
 * reorder that same list in place. Clicking the add cell reports its position to IndexCallback.
 * Delete taps pass the PostImage to PostImageListener; the adapter itself never removes items, so
 * the caller must update the list and refresh.
 */
package com.dorrotor.app.post.release.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.postimage.IndexCallback;
import app.postimage.PostImageListener;

import com.dorrotor.app.post.release.helper.GalleryItemTouchCallback;
import com.dorrotor.app.post.release.view.ReleaseGalleryViewHolder;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.utils.ActivityStackUtils;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.ralvavan.niangaomama.R;

import click.ThrottledClickListener;

import java.util.Collections;
import java.util.List;

import media.glide.ImageLoader;

public class GridImageAdapter extends RecyclerView.Adapter<ReleaseGalleryViewHolder> implements
    GalleryItemTouchCallback.OnMoveListener {

    public final Context context;
    public final LayoutInflater inflater;
    public List<PostImage> images;
    public final IndexCallback actionListener;
    public final PostImageListener deleteListener;

    public GridImageAdapter(Context context, IndexCallback listener, PostImageListener deleteListener) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.actionListener = listener;
        this.deleteListener = deleteListener;
    }

    public void setImages(List<PostImage> images) {
        this.images = images;
    }

    @Override
    public void onMove(int srcLocalPosition, int targetLocalPosition) {
        //未满9张时最后一项是添加按钮，不可移动
        boolean isNotFull = CollectionUtils.sizeOf(images) < 9;
        // When not full, the add cell is the last position, e.g. 3 images give 4 items and
        // position 3 is the add cell; a full grid of nine has no add cell, so every move is
        // allowed.
        boolean isTargetAddIcon = targetLocalPosition == getItemCount() - 1;
        boolean isSrcAddIcon = srcLocalPosition == getItemCount() - 1;
        if (isNotFull && (isTargetAddIcon || isSrcAddIcon)) {
            return;
        }

        // Adjacent swaps shift every item in between by one, matching what notifyItemMoved
        // animates, e.g. moving 0 to 2 in [A, B, C] gives [B, A, C] then [B, C, A].
        if (srcLocalPosition < targetLocalPosition) {
            for (int i = srcLocalPosition; i < targetLocalPosition; i++) {
                Collections.swap(images, i, i + 1);
            }
        } else {
            for (int i = srcLocalPosition; i > targetLocalPosition; i--) {
                Collections.swap(images, i, i - 1);
            }
        }
        notifyItemMoved(srcLocalPosition, targetLocalPosition);
    }

    @Override
    public int getItemCount() {
        int size = CollectionUtils.sizeOf(images);
        // Below nine images one extra slot holds the add cell, e.g. 5 images give 6 items, while 9
        // give 9.
        if (size < 9) {
            return size + 1;
        }
        return size;
    }

    @Override
    public int getItemViewType(int position) {
        // Type 1 is the add cell and 2 an image; the position equal to the image count is the add
        // slot, which exists only below nine images.
        return isAddItem(position) ? 1 : 2;
    }

    public final boolean isAddItem(int pos) {
        return pos == CollectionUtils.sizeOf(images);
    }

    @NonNull
    @Override
    public ReleaseGalleryViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Both types share one layout and holder; onBindViewHolder switches which child views are
        // visible.
        View view = inflater.inflate(R.layout.post_gv_filter_image, parent, false);
        return new ReleaseGalleryViewHolder(view, deleteListener);
    }

    @Override
    public void onBindViewHolder(@NonNull ReleaseGalleryViewHolder holder,
        @SuppressLint("RecyclerView") final int position) {
        int viewType = getItemViewType(position);
        if (viewType == 1) {
            holder.imageView.setImageResource(R.drawable.post_add_picture);
            holder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            holder.imageView.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    // For the add cell the captured position equals the current image count.
                    actionListener.onIndexChanged(position);
                }
            });
            holder.addPictureView.setVisibility(View.VISIBLE);
            holder.deleteLayout.setVisibility(View.INVISIBLE);
        } else {
            holder.bind(position);
            holder.deleteLayout.setVisibility(View.VISIBLE);
            holder.addPictureView.setVisibility(View.INVISIBLE);
            holder.deleteLayout.setOnClickListener(new ThrottledClickListener() {
                @Override
                public void onThrottledClick(View view) {
                    NLog.d("onBindViewHolder()->ll_del.onCustomClick()");
                    //获取当前item位置进行删除
                    int currentPosition = holder.getBindingAdapterPosition();
                    // NO_POSITION means the holder is no longer bound, e.g. while being removed,
                    // so the tap is ignored instead of indexing the list.
                    if (currentPosition != RecyclerView.NO_POSITION) {
                        deleteListener.onImageDeleted(images.get(currentPosition));
                    }
                }
            });
            PostImage image = images.get(position);
            // Skips starting an image load when the context is reported destroyed.
            if (!ActivityStackUtils.isContextDestroyed(context)) {
                ImageLoader.with(holder.itemView.getContext())
                    .load(image.getDisplayImage())
                    .into(holder.imageView);
            }
            // Only the first image shows the duration view; GalleryItemTouchCallback restores this
            // rule after a drag.
            if (position == 0) {
                holder.durationView.setVisibility(View.VISIBLE);
            } else {
                holder.durationView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
