/*
 * Feeds a RecyclerView grid with the images of one ImageFolder, optionally preceded by a single
 * camera tile at adapter position 0. When the camera tile is shown, every image sits one position
 * later than its folder index, so isCameraPosition, getItemViewType and onBindViewHolder must
 * agree on that offset. A gallery cell shows as selected when its ImageItem equals the image of
 * some PostImage in postImages. The listener is handed to holders when they are created and
 * styleParams is read on each bind, so both should be set before the grid first lays out.
 */
package com.dorrotor.app.post.gallery.index.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.app.post.gallery.index.view.GridCameraViewHolder;
import com.dorrotor.app.post.gallery.index.view.GridGalleryViewHolder;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.constant.GalleryStyleParams;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.ImageSizeUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

import media.glide.ImageLoader;
import media.glide.ImageOptions;

import app.ui.action.ActionListener;

public class GridGalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * View type for the camera tile; only position 0 can have it, and only when showCamera is set.
     */
    private static final int ITEM_VIEW_TYPE_CAMERA = 0;
    /**
     * View type for every folder image cell.
     */
    private static final int ITEM_VIEW_TYPE_GALLERY = 1;

    public final Context context;
    /**
     * When true the item count grows by one and each image moves one position later.
     */
    public final boolean showCamera;
    /**
     * Handed to each holder when it is created, so holders built before setListener keep the value
     * that was here then.
     */
    public ActionListener listener;
    public final ImageFolder imageFolder;
    /**
     * Current selection, compared by equals against folder images on every bind; replacing it
     * through setPostImages only shows on cells bound afterwards.
     */
    public List<PostImage> postImages;
    /**
     * Null means the default style; only isDoubleColumn is read from it here.
     */
    public GalleryStyleParams styleParams;

    public GridGalleryAdapter(Context context, ImageFolder imageFolder, List<PostImage> postImages, boolean showCamera) {
        this.context = context;
        this.imageFolder = imageFolder;
        this.postImages = postImages;
        this.showCamera = showCamera;
    }

    @Override
    public int getItemCount() {
        // Example: a folder of 5 images with the camera shown gives 6 items, positions 0 to 5.
        return CollectionUtils.sizeOf(imageFolder.getImages()) + (showCamera ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (isCameraPosition(position)) {
            return ITEM_VIEW_TYPE_CAMERA;
        }

        return ITEM_VIEW_TYPE_GALLERY;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (!isCameraPosition(position)) {
            ArrayList<ImageItem> images = imageFolder.getImages();
            // A folder with no images leaves the cell unbound.
            if (CollectionUtils.isCollectionEmpty(images)) {
                return;
            }
            GridGalleryViewHolder galleryViewHolder = (GridGalleryViewHolder) holder;
            galleryViewHolder.selectorView.setImageResource(
                    isYellowStyle()
                            ? R.drawable.select_picture_selector_gallery_pic_yellow
                            : R.drawable.select_picture_selector_gallery_pic);

            // Holders are recycled, so the previous cell's selection state is cleared before this
            // image is bound.
            galleryViewHolder.reset();

            // 有相机入口时,第一项被相机占用,图片下标需减一
            if (showCamera) {
                position -= 1;
            }

            // The holder stores the folder index, not the adapter position, and reports that index
            // on clicks; e.g. adapter position 3 with the camera shown binds index 2.
            galleryViewHolder.bindPosition(position);

            ImageItem imageItem = images.get(position);
            loadImage(galleryViewHolder, imageItem);

            galleryViewHolder.setSelected(false);

            // Linear scan over the selection that stops at the first PostImage whose ImageItem
            // equals this image, so a repeated entry still marks the cell only once.
            for (int index = 0; index < CollectionUtils.sizeOf(postImages); index++) {
                if (imageItem.equals(postImages.get(index).getImageItem())) {
                    galleryViewHolder.setSelected(true);
                    break;
                }
            }

            return;
        }

        // Camera tile: yellow in the double-column style, blue-green otherwise.
        GridCameraViewHolder cameraViewHolder = (GridCameraViewHolder) holder;
        cameraViewHolder.cameraContainer.setBackgroundColor(ContextCompat.getColor(context,
                isYellowStyle() ? R.color.base_ffc800 : R.color.base_blueGreen));
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each view type gets its own layout and holder class; the casts in onBindViewHolder
        // depend on this pairing.
        if (viewType == ITEM_VIEW_TYPE_CAMERA) {
            View view = LayoutInflater.from(context).inflate(R.layout.post_select_picture_item_camera, parent, false);
            return new GridCameraViewHolder(view, listener);
        } else {
            View view = LayoutInflater.from(context).inflate(R.layout.post_select_picture_item_gallery, parent, false);
            return new GridGalleryViewHolder(view, listener);
        }
    }

    public final boolean isCameraPosition(int position) {
        // Without showCamera, position 0 is the first image.
        return (position == 0) && showCamera;
    }

    public boolean isYellowStyle() {
        // A missing styleParams counts as the non-yellow style.
        return null != styleParams && styleParams.isDoubleColumn();
    }

    public final void loadImage(GridGalleryViewHolder holder, ImageItem imageItem) {
        // Loads the item path, converted to a Uri, into the cell's image view using the default
        // options for this context.
        ImageLoader.with(context)
                .load(ImageSizeUtils.toUri(imageItem.path))
                .apply(ImageOptions.defaultOptions(context))
                .into(holder.getImage());
    }

    @Override
    public long getItemId(int position) {
        // The id is the adapter position, so it follows the slot rather than the image shown in
        // it.
        return position;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    public void setPostImages(List<PostImage> postImages) {
        this.postImages = postImages;
    }

    public void setStyleParams(GalleryStyleParams styleParams) {
        this.styleParams = styleParams;
    }
}
