/*
 * Gallery presenter that owns a GalleryLoader and forwards folder, display-mode and selection
 * calls to it, so the state lives in the ImageStore the loader uses. The loader calls back
 * onDataLoaded once folders are in the store, which refreshes the view.
 */
package app.gallery;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;

import java.util.List;

import imagestore.ImageStore;

public class GalleryPresenterImpl implements GalleryPresenter {

    public final GalleryView view;
    public GalleryLoader loader;
    public long timestamp;

    /**
     * Loading starts here, so the view's refreshImageList may be called later through
     * onDataLoaded.
     */
    public GalleryPresenterImpl(AppCompatActivity activity, GalleryView view) {

        this.view = view;
        this.loader = new GalleryLoader(activity, this);
        this.loader.loadImages();
    }

    @Override
    public ImageFolder getCurrentFolder() {

        return this.loader.getCurrentFolder();
    }

    @Override
    public List<ImageFolder> getFolders() {

        return this.loader.getFolders();
    }

    @Override
    public int getDisplayMode() {

        return this.loader.getDisplayMode();
    }

    @Override
    public void setDisplayMode(int displayMode) {

        this.loader.setDisplayMode(displayMode);
    }

    @Override
    public List<PostImage> getSelectedImages() {

        return this.loader.getSelectedImages();
    }

    @Override
    public void setSelectedImages(List<PostImage> images) {

        this.loader.setSelectedImages(images);
    }

    @Override
    public void selectFolder(ImageFolder folder) {

        this.loader.applyFolder(folder);
    }

    @Override
    public void addImagePath(String path) {

        // Null or empty paths are ignored. The new item uses the path as both file path and URI
        // and is appended straight to the store's selected list before the view is told.
        if (TextUtils.isEmpty(path)) {
            return;
        }

        final List<PostImage> selectedImages = loader.getSelectedImages();

        final PostImage image = new PostImage();
        final ImageItem imageItem = new ImageItem();
        imageItem.setUriPath(path);
        imageItem.setPath(path);
        image.setImageItem(imageItem);

        selectedImages.add(image);
        view.onImageAdded();
    }

    @Override
    public void notifyDataChanged() {

        view.notifyDataChanged();
    }

    @Override
    public void setTimestamp(long timestamp) {

        this.timestamp = timestamp;
    }

    @Override
    public long getTimestamp() {

        return this.timestamp;
    }

    public void onDataLoaded() {

        view.refreshImageList();
    }

    @Override
    public void onDestroy() {

        // Releases the store from ImageStore.getInstance(), the same store the loader and its
        // getters use.
        ImageStore.getInstance().release();
    }
}
