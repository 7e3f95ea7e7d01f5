/*
 * Previews the gallery's current folder and limits selection by the shared maximum.
 */
package com.dorrotor.app.post.gallery.preview;

import android.content.Context;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.app.post.gallery.data.GalleryDataManager;
import com.dorrotor.base_lib.bean.PostImage;
import com.ralvavan.niangaomama.R;

import java.util.List;

public class FolderPreviewPresenter extends GalleryPreviewPresenter{
    public FolderPreviewPresenter(Context context, GalleryPreviewContract.IView iview) {
        super(context, iview);
    }

    @Override
    protected ImageFolder initImageFolder(Context context) {
        // Returns the manager's current-folder object itself, so pages follow the folder the
        // gallery screen has set.
        return GalleryDataManager.getInstance().getCurrentImageFolder();
    }

    @Override
    protected boolean canSelect() {
        List<PostImage> postImages = mGalleryDataManager.getPostImageList();
        int maxCount = mGalleryDataManager.getMaxSelectedNum();
        boolean canSelect = true;
        // Adding is refused once the selected count reaches the maximum, e.g. 9 of 9, and the
        // limit is shown in a toast.
        if (postImages.size() >= maxCount) {
            mView.toastInfo(String.format(mContext.getResources().getString(R.string.post_select_max_toast), maxCount));
            canSelect = false;
        }
        return canSelect;
    }
}
