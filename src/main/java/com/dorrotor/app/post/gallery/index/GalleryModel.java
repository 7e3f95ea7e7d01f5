/*
 * Queries the media store for images with a cursor loader, turns each usable row into an
 * ImageItem, groups items by parent directory into ImageFolder entries and puts an all-images
 * folder first. Results go into the shared GalleryDataManager singleton, which also holds the
 * current folder, the selected list and the selection limit, and the presenter is then told
 * through onLoaderFinish. The other methods pass straight through to that manager, so every screen
 * reading it sees the same state.
 */
package com.dorrotor.app.post.gallery.index;

import android.content.ContentUris;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.app.post.gallery.data.GalleryDataManager;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.utils.CollectionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GalleryModel {

    private static final String LOG_TAG = "GalleryModel";
    /**
     * The loader reads columns by index: 1 is the file path used for filtering and existence
     * checks, 6 the date used for sorting, 7 the id for the content URI, so reordering this array
     * changes what each read gets.
     */
    public final String[] IMAGE_PROJECTION = {
            MediaStore.Images.Media.DISPLAY_NAME,
            MediaStore.Images.Media.DATA,
            MediaStore.Images.Media.SIZE,
            MediaStore.Images.Media.WIDTH,
            MediaStore.Images.Media.HEIGHT,
            MediaStore.Images.Media.MIME_TYPE,
            MediaStore.Images.Media.DATE_ADDED,
            MediaStore.Images.Media._ID
    };

    public final GalleryDataManager mGalleryDataManager;
    public final AppCompatActivity mHostActivity;
    public final GalleryPresenter mGalleryPresenter;

    public GalleryModel(AppCompatActivity hostActivity, GalleryPresenter galleryPresenter) {
        mHostActivity = hostActivity;
        mGalleryPresenter = galleryPresenter;
        mGalleryDataManager = GalleryDataManager.getInstance();
    }

    /**
     * Description: 加载图片信息
     */
    public void searchImage() {
        // Id 0 with no arguments picks the unfiltered query. initLoader reuses a live loader with
        // the same id, and a CursorLoader redelivers when the media store changes, which reruns
        // onLoadFinished.
        LoaderManager.getInstance(mHostActivity).initLoader(0, null, mCursorLoaderCallbacks);
    }

    public ImageFolder getCurrentImageFolder() {
        return mGalleryDataManager.getCurrentImageFolder();
    }

    public List<PostImage> getPostImgList() {
        return mGalleryDataManager.getPostImageList();
    }

    public void setCurrentImageFolder(ImageFolder folder) {
        // Fields are copied into the object the manager already holds rather than replacing it, so
        // anyone keeping that object, such as the folder preview presenter, sees the new folder.
        ImageFolder currentImageFolder = mGalleryDataManager.getCurrentImageFolder();
        currentImageFolder.setName(folder.getName());
        currentImageFolder.setCover(folder.getCover());
        currentImageFolder.setPath(folder.getPath());
        currentImageFolder.setImages(folder.getImages());
    }

    public List<ImageFolder> getImageFolders() {
        return mGalleryDataManager.getImageFolders();
    }

    public int getMaxCount() {
        return mGalleryDataManager.getMaxSelectedNum();
    }

    private final LoaderManager.LoaderCallbacks<Cursor> mCursorLoaderCallbacks = new LoaderManager.LoaderCallbacks<Cursor>() {
        @Override
        public Loader<Cursor> onCreateLoader(int id, Bundle args) {
            CursorLoader cursorLoader = null;
            // Id 1 with a bundle narrows to rows whose path contains its "path" string, e.g.
            // "DCIM" becomes the pattern %DCIM%; any other case queries all images. Both sort
            // newest first.
            if (id == 1) {
                String selection = null;
                String[] selectionArgs = null;
                if (args != null) {
                    selection = IMAGE_PROJECTION[1] + " like ?";
                    selectionArgs = new String[]{"%" + args.getString("path") + "%"};
                }
                cursorLoader = new CursorLoader(mHostActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        selection, selectionArgs, IMAGE_PROJECTION[6] + " DESC");
            } else {
                cursorLoader = new CursorLoader(mHostActivity, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION,
                        null, null, IMAGE_PROJECTION[6] + " DESC");
            }
            return cursorLoader;
        }

        @Override
        public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
            try {
                List<ImageFolder> folders = new ArrayList<>();
                List<ImageItem> allImages = new ArrayList<>();
                if (data != null) {
                    while (data.moveToNext()) {
                        String imageName = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[0]));
                        String imagePath = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[1]));
                        long imageSize = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[2]));
                        int imageWidth = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[3]));
                        int imageHeight = data.getInt(data.getColumnIndexOrThrow(IMAGE_PROJECTION[4]));
                        String imageMimeType = data.getString(data.getColumnIndexOrThrow(IMAGE_PROJECTION[5]));
                        long imageAddTime = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[6]));
                        long imageId = data.getLong(data.getColumnIndexOrThrow(IMAGE_PROJECTION[7]));
                        // Rows with a zero or negative width or height, or a size of 100 bytes or
                        // less, are skipped. So are rows without a path and files no longer on disk.
                        if (imageWidth > 0 && imageHeight > 0 && imageSize > 100) {
                            if (TextUtils.isEmpty(imagePath)) {
                                continue;
                            }
                            File file = new File(imagePath);
                            if (!file.exists()) {
                                continue;
                            }
                            ImageItem image = new ImageItem();
                            image.setName(imageName);
                            image.setPath(imagePath);
                            image.setSize(imageSize);
                            image.setWidth(imageWidth);
                            image.setHeight(imageHeight);
                            image.setMimeType(imageMimeType);
                            image.setAddTime(imageAddTime);
                            // E.g. id 42 gives the external images URI followed by /42.
                            image.setUriPath(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageId).toString());

                            allImages.add(image);

                            File imageParentFile = file.getParentFile();

                            ImageFolder imageFolder = new ImageFolder();
                            // With no parent file the folder keeps its default name and path.
                            if (imageParentFile != null) {
                                imageFolder.setName(imageParentFile.getName());
                                imageFolder.setPath(imageParentFile.getAbsolutePath());
                            }
                            // Grouping relies on ImageFolder.equals: a known folder gets the image
                            // appended, a new one starts with it as cover. Rows arrive newest
                            // first, so each cover is its folder's newest image.
                            if (!folders.contains(imageFolder)) {
                                ArrayList<ImageItem> images = new ArrayList<>();
                                images.add(image);
                                imageFolder.setCover(image);
                                imageFolder.setImages(images);
                                folders.add(imageFolder);
                            } else {
                                ImageFolder existingFolder = folders.get(folders.indexOf(imageFolder));
                                existingFolder.getImages().add(image);
                            }
                        }
                    }

                    // The all-images folder, with a fixed name and path "/", goes to index 0 with
                    // the newest image as cover, and only when some row passed the filters.
                    if (data.getCount() > 0 && !CollectionUtils.isEmpty(allImages)) {
                        ImageFolder allImagesFolder = new ImageFolder();
                        allImagesFolder.setName("\u76f8\u673a\u80f6\u5377");
                        allImagesFolder.setPath("/");
                        allImagesFolder.setCover(allImages.get(0));
                        allImagesFolder.setImages(allImages);
                        folders.add(0, allImagesFolder);
                    }
                }
                // When no image survives, from a null cursor or every row filtered out, stored
                // folders and the current folder stay as they were and the presenter is not
                // notified.
                if (folders.size() > 0) {
                    ImageFolder currentFolder = mGalleryDataManager.getCurrentImageFolder();

                    // A current folder with a path is refreshed from its equal in the new list,
                    // keeping the user on it across reloads; with no match it is left unchanged.
                    // With no path yet, the first folder becomes current.
                    if (!TextUtils.isEmpty(currentFolder.getPath())) {
                        for (ImageFolder folder : folders) {
                            if (folder.equals(currentFolder)) {
                                setCurrentImageFolder(folder);
                                break;
                            }
                        }
                    } else {
                        setCurrentImageFolder(folders.get(0));
                    }

                    // The manager's list is cleared and refilled in place, then the presenter
                    // forwards the change to the view.
                    mGalleryDataManager.clearImageFolders();
                    mGalleryDataManager.getImageFolders().addAll(folders);
                    mGalleryPresenter.onLoaderFinish();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        public void onLoaderReset(Loader<Cursor> loader) {

        }
    };

    protected void initPostImageList(List<PostImage> postImageList) {
        mGalleryDataManager.initPostImageList(postImageList);
    }

    public void setMaxSelect(int maxSelectedNum) {
        mGalleryDataManager.setMaxSelectedNum(maxSelectedNum);
    }

}
