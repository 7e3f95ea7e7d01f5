/*
 * Connects the gallery view to GalleryModel: building it creates the model and starts the image
 * query at once, the model calls onLoaderFinish when folders are ready, and the presenter forwards
 * that to the view. Folder, selection and limit calls pass through the model to the shared data
 * manager; only the image size limit lives here.
 */
package com.dorrotor.app.post.gallery.index;

import android.text.TextUtils;

import androidx.appcompat.app.AppCompatActivity;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.app.post.gallery.data.GalleryDataManager;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;

import java.util.List;

public class GalleryPresenter implements GalleryContract.IPresenter {
    private final GalleryContract.IView mView;    // 界面View
    protected GalleryModel mGalleryModel;
    private long imgMaxSize;//图片最大限制

    public GalleryPresenter(AppCompatActivity activity, GalleryContract.IView view) {
        mView = view;
        mGalleryModel = new GalleryModel(activity, this);

        mGalleryModel.searchImage();
    }

    public void onLoaderFinish() {
        mView.onImageFolderChange();
    }

    @Override
    public List<ImageFolder> getImageFolderList() {
        return mGalleryModel.getImageFolders();
    }

    @Override
    public ImageFolder getCurrentImageFolder() {
        return mGalleryModel.getCurrentImageFolder();
    }

    @Override
    public List<PostImage> getPostImageList() {
        return mGalleryModel.getPostImgList();
    }

    @Override
    public void addCameraImgPath(String cameraImagePath) {
        // A null or empty path adds nothing and does not call takePhotoSuccess. Otherwise the
        // photo joins the selected list with the same string as path and URI, with no check
        // against the selection limit.
        if (TextUtils.isEmpty(cameraImagePath)) {
            return;
        }
        List<PostImage> postImages = mGalleryModel.getPostImgList();
        //添加相机拍照的图片
        PostImage image = new PostImage();
        ImageItem imageItem = new ImageItem();
        imageItem.setUriPath(cameraImagePath);
        imageItem.setPath(cameraImagePath);
        image.setImageItem(imageItem);
        postImages.add(image);
        mView.takePhotoSuccess();
    }

    @Override
    public void setCurrentImageFolder(ImageFolder folder) {
        mGalleryModel.setCurrentImageFolder(folder);
    }

    @Override
    public void onDestroy() {
        // Clears the shared singleton directly rather than through the model; the preview
        // presenters read the same instance.
        GalleryDataManager.getInstance().clear();
    }

    @Override
    public int getMaxSelect() {
        return mGalleryModel.getMaxCount();
    }

    @Override
    public void setMaxSelect(int maxSelectedNum) {
        mGalleryModel.setMaxSelect(maxSelectedNum);
    }

    @Override
    public void setImgMaxSize(long imgMaxSize) {
        // Kept only in this presenter, default 0, and not passed to the model or data manager.
        this.imgMaxSize = imgMaxSize;
    }

    @Override
    public long getImgMaxSize() {
        return imgMaxSize;
    }

    @Override
    public void onPostImgChange() {
        mView.onPostImgChange();
    }

    @Override
    public void initPostImageList(List<PostImage> postImageList) {
        mGalleryModel.initPostImageList(postImageList);
    }
}
