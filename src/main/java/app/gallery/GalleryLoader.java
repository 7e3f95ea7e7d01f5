/*
 * Loads device images from MediaStore through a CursorLoader and turns them into folders for the
 * gallery. loadImages starts the query. onLoadFinished drops unusable rows, groups the rest by
 * parent directory, puts an all-images folder first and picks which folder is current. It then
 * writes the folder list into the store from ImageStore.getInstance() and calls the presenter's
 * onDataLoaded. The getters and setters delegate to that same store, so folders, selection and
 * display mode are shared with any other code that uses it.
 */
package app.gallery;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import imagestore.ImageStore;

public class GalleryLoader {

    public final AppCompatActivity activity;
    public final GalleryPresenterImpl presenter;
    public final ImageStore imageStore;
    /**
     * Columns are read by index: 1 is the file path used in the folder filter, 6 is the add time
     * used for sorting, and onLoadFinished reads indices 0 to 7 in this order, so reordering or
     * inserting columns changes what is read.
     */
    public final String[] imageProjection = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID};

    public GalleryLoader(AppCompatActivity activity, GalleryPresenterImpl presenter) {

        this.activity = activity;
        this.presenter = presenter;
        this.imageStore = ImageStore.getInstance();
    }

    public ImageFolder getCurrentFolder() {

        return this.imageStore.getCurrentFolder();
    }

    public List<ImageFolder> getFolders() {

        return this.imageStore.getFolders();
    }

    public int getDisplayMode() {

        return this.imageStore.getDisplayMode();
    }

    public List<PostImage> getSelectedImages() {

        return this.imageStore.getSelectedImages();
    }

    public void setSelectedImages(List<PostImage> images) {

        this.imageStore.setSelectedImages(images);
    }

    public void setDisplayMode(int displayMode) {

        this.imageStore.setDisplayMode(displayMode);
    }

    public void loadImages() {

        // Uses loader id 0, so onCreateLoader builds the unfiltered query; the activity's
        // LoaderManager reuses an existing loader with the same id instead of creating a new one.
        LoaderManager.getInstance(activity).initLoader(0, null, loaderCallbacks);
    }

    /**
     * Copies name, cover, path and image list into the store's current folder object instead of
     * replacing it, so anything holding that object sees the new folder.
     */
    public void applyFolder(ImageFolder folder) {

        final ImageFolder imageFolder = this.imageStore.getCurrentFolder();
        imageFolder.setName(folder.getName());
        imageFolder.setCover(folder.getCover());
        imageFolder.setPath(folder.getPath());
        imageFolder.setImages(folder.getImages());
    }

    public final LoaderManager.LoaderCallbacks<Cursor> loaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {

        @NonNull
        @Override
        public Loader<Cursor> onCreateLoader(int id, @Nullable Bundle args) {

            final CursorLoader cursorLoader;

            // Id 1 filters by a file path containing the "path" string from args, e.g. "DCIM"
            // becomes the pattern "%DCIM%"; with null args every external image matches, and any
            // other id has no filter at all. Both queries sort newest first by add time.
            if (id == 1) {
                final String selection = args != null ? imageProjection[1] + " like ?" : null;
                final String[] selectionArgs = args != null ? new String[]{"%" + args.getString("path") + "%"} : null;
                cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, selection, selectionArgs, imageProjection[6] + " DESC");
            } else {
                cursorLoader = new CursorLoader(activity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageProjection, null, null, imageProjection[6] + " DESC");
            }

            return cursorLoader;
        }

        @Override
        public void onLoadFinished(@NonNull Loader<Cursor> loader, Cursor data) {

            // Any exception while reading the cursor is printed and swallowed; if it happens
            // before the store update below, the store keeps its previous folders and the
            // presenter is not notified.
            try {
                final List<ImageFolder> imageFolders = new ArrayList<>();
                final ArrayList<ImageItem> allImages = new ArrayList<>();

                if (data != null) {
                    while (data.moveToNext()) {

                        String imageName = data.getString(data.getColumnIndexOrThrow(imageProjection[0]));
                        String imagePath = data.getString(data.getColumnIndexOrThrow(imageProjection[1]));
                        long imageSize = data.getLong(data.getColumnIndexOrThrow(imageProjection[2]));
                        int imageWidth = data.getInt(data.getColumnIndexOrThrow(imageProjection[3]));
                        int imageHeight = data.getInt(data.getColumnIndexOrThrow(imageProjection[4]));
                        String imageMimeType = data.getString(data.getColumnIndexOrThrow(imageProjection[5]));
                        long imageAddTime = data.getLong(data.getColumnIndexOrThrow(imageProjection[6]));
                        long imageId = data.getLong(data.getColumnIndexOrThrow(imageProjection[7]));

                        // 大于100B 且 有效图片
                        if (TextUtils.isEmpty(imagePath) || imageWidth <= 0 || imageHeight <= 0 || imageSize <= 100) {
                            continue;
                        }

                        // Rows whose path has no file on disk are skipped, so only existing files
                        // reach allImages and the folders.
                        final File file = new File(imagePath);
                        if (!file.exists()) {
                            continue;
                        }

                        ImageItem imageItem = new ImageItem();
                        imageItem.name = imageName;
                        imageItem.path = imagePath;
                        imageItem.size = imageSize;
                        imageItem.width = imageWidth;
                        imageItem.height = imageHeight;
                        imageItem.mimeType = imageMimeType;
                        imageItem.addTime = imageAddTime;
                        // Content URI built from the row id, e.g. id 42 gives the external images
                        // URI with "/42" appended.
                        imageItem.uriPath = ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId).toString();

                        // 所有图片
                        allImages.add(imageItem);

                        // 根据父路径分类
                        final File parentFile = file.getParentFile();

                        // Folders are matched by contains and indexOf, which go through
                        // ImageFolder.equals on this new object; with no parent file the folder
                        // gets no name or path. Each image scans the whole folder list.
                        final ImageFolder imageFolder = new ImageFolder();
                        if (parentFile != null) {
                            imageFolder.setName(parentFile.getName());
                            imageFolder.setPath(parentFile.getAbsolutePath());
                        }

                        if (!imageFolders.contains(imageFolder)) {
                            final ArrayList<ImageItem> images = new ArrayList<>();
                            images.add(imageItem);
                            // The first image met in a folder becomes its cover; with the
                            // newest-first sort of both queries, that is the folder's newest
                            // image.
                            imageFolder.setCover(imageItem);
                            imageFolder.setImages(images);
                            imageFolders.add(imageFolder);
                        } else {
                            imageFolders.get(imageFolders.indexOf(imageFolder)).getImages().add(imageItem);
                        }
                    }
                    // The all-images folder goes first, with path "/" and the newest image as
                    // cover; it is added only when at least one row passed the filters.
                    if (data.getCount() > 0 && !CollectionUtils.isCollectionEmpty(allImages)) {
                        // headerFolder
                        final ImageFolder folder = new ImageFolder();
                        folder.setName("相机胶卷");
                        folder.setPath("/");
                        folder.setCover(allImages.get(0));
                        folder.setImages(allImages);
                        // addFirst
                        imageFolders.add(0, folder);
                    }
                }

                // With no folders, the store and the view are left as they were.
                if (imageFolders.size() > 0) {
                    final ImageStore store = getStore(GalleryLoader.this);
                    final ImageFolder currentFolder = store.getCurrentFolder();
                    // If no folder has been chosen yet, the first entry, which is then the
                    // all-images folder, becomes current; otherwise the current folder is
                    // refreshed from the new folder it equals, and keeps its old contents when
                    // none matches.
                    if (TextUtils.isEmpty(currentFolder.getPath())) {
                        // 取第一个文件夹展示
                        applyFolder(imageFolders.get(0));
                    } else {
                        for (ImageFolder folder : imageFolders) {
                            if (folder.equals(currentFolder)) {
                                applyFolder(folder);
                                break;
                            }
                        }
                    }
                    // 重置状态
                    store.reset();
                    // The current folder is settled before reset; the new folders are then
                    // appended to the list getFolders returns, and the presenter is told only
                    // after the store holds them.
                    store.getFolders().addAll(imageFolders);
                    getPresenter(GalleryLoader.this).onDataLoaded();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onLoaderReset(@NonNull Loader<Cursor> loader) {

        }
    };

    /**
     * Static accessors for a loader's fields; the load callback uses getStore and getPresenter
     * with GalleryLoader.this.
     */
    public static String[] getProjection(GalleryLoader galleryLoader) {

        return galleryLoader.imageProjection;
    }

    public static AppCompatActivity getActivity(GalleryLoader galleryLoader) {

        return galleryLoader.activity;
    }

    public static ImageStore getStore(GalleryLoader galleryLoader) {

        return galleryLoader.imageStore;
    }

    public static GalleryPresenterImpl getPresenter(GalleryLoader galleryLoader) {

        return galleryLoader.presenter;
    }
}
