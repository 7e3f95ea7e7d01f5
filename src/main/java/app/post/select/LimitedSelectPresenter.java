/*
 * Lets the user page through the store's current folder and select images up to the store's
 * maximum.
 */
package app.post.select;

import android.content.Context;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.ralvavan.niangaomama.R;
import imagestore.ImageStore;

public class LimitedSelectPresenter extends BaseSelectPresenter {

    public LimitedSelectPresenter(Context context, SelectView view) {
        super(context, view);
    }

    @Override
    public boolean canSelectMore() {
        // Refuses once the count reaches the maximum and shows the max toast itself. Example: max
        // 9 with 9 selected returns false; with 8 selected it returns true.
        int currentCount = store.getSelectedImages().size();
        int maxCount = store.getMaxCount();

        if (currentCount >= maxCount) {
            view.showToast(String.format(appContext.getResources().getString(R.string.post_select_max_toast), maxCount));
            return false;
        }
        return true;
    }

    @Override
    public ImageFolder createFolder(Context context) {
        // A null current folder leaves currentFolder null; otherwise a new folder takes the name,
        // cover, path and image list of the original.
        ImageFolder originalFolder = ImageStore.getInstance().getCurrentFolder();
        if (originalFolder == null) return null;

        ImageFolder folder = new ImageFolder();
        folder.setName(originalFolder.getName());
        folder.setCover(originalFolder.getCover());
        folder.setPath(originalFolder.getPath());
        folder.setImages(originalFolder.getImages());
        return folder;
    }
}
