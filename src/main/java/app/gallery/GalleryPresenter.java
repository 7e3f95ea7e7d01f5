/*
 * Presenter contract for the gallery: current folder, folder list, display mode and selected
 * images, adding an image by path, view notification, a stored timestamp and teardown.
 */
package app.gallery;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.PostImage;

import java.util.List;

public interface GalleryPresenter {

    ImageFolder getCurrentFolder();

    List<ImageFolder> getFolders();

    int getDisplayMode();

    void setDisplayMode(int status);

    List<PostImage> getSelectedImages();

    void setSelectedImages(List<PostImage> list);

    void selectFolder(ImageFolder folder);

    void addImagePath(String path);

    void notifyDataChanged();

    void setTimestamp(long timestamp);

    void onDestroy();

    long getTimestamp();
}
