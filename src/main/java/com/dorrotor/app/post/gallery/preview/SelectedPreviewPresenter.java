/*
 * Previews only the currently selected images, letting the user deselect and reselect them under
 * the shared limit.
 */
package com.dorrotor.app.post.gallery.preview;

import android.content.Context;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.app.post.gallery.data.GalleryDataManager;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 预览当前已选择图片
 */
public class SelectedPreviewPresenter extends GalleryPreviewPresenter {
    public SelectedPreviewPresenter(Context context, GalleryPreviewContract.IView iview) {
        super(context, iview);
    }

    @Override
    protected ImageFolder initImageFolder(Context context) {
        //mock一个 ImageFolder
        ImageFolder imageFolder = new ImageFolder();
        // Builds a new folder from a copy of the selected items, skipping entries with no
        // ImageItem; because the list is a snapshot, deselecting an image keeps its page so it can
        // be selected again.
        List<PostImage> postImageList = GalleryDataManager.getInstance().getPostImageList();
        ArrayList<ImageItem> imageItems = new ArrayList<>();
        for (PostImage postImage : postImageList) {
            if (null != postImage.getImageItem()) {
                imageItems.add(postImage.getImageItem());
            }
        }
        imageFolder.setImages(imageItems);
        return imageFolder;
    }

    @Override
    protected boolean canSelect() {
        List<PostImage> postImages = mGalleryDataManager.getPostImageList();
        int maxCount = mGalleryDataManager.getMaxSelectedNum();
        boolean canSelect = true;
        // Same rule as the folder preview: with a limit of 9 and 9 selected, adding is refused
        // with a toast.
        if (postImages.size() >= maxCount) {
            mView.toastInfo(String.format(mContext.getResources().getString(R.string.post_select_max_toast), maxCount));
            canSelect = false;
        }
        return canSelect;
    }

    @Override
    public ImageFolder getPreviewImageFolder() {
        return super.getPreviewImageFolder();
    }

    @Override
    public void onSelectClick() {
        List<PostImage> postImages = mGalleryDataManager.getPostImageList();
        ImageItem imageItem = previewImageFolder.getImages().get(mCurrentPosition);
        // Unlike the base class there is no empty-list shortcut, so every add goes through
        // canSelect; e.g. with the list empty and a limit of 0, nothing is added.
        int imgState = -1;
        for (int i = 0; i < CollectionUtils.size(postImages); i++) {
            if (postImages.get(i).equals(imageItem)) {
                imgState = i;
                break;
            }
        }
        if (imgState == -1) {//判断当前图片是否已经选择过了
            addSelectPic(imageItem);
        } else {
            removeSelectPic(imageItem);
        }
    }
}
