/*
 * Callbacks the gallery presenter uses to update its screen.
 */
package app.gallery;

public interface GalleryView {

    void refreshImageList();

    void notifyDataChanged();

    void onImageAdded();
}
