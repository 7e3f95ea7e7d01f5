/*
 * Drives a full-screen preview that pages through one folder's images and toggles whether the
 * shown image is in the shared selected list. Subclasses choose the folder through initImageFolder
 * and the limit rule through canSelect; setCurrentPosition updates the page and reports the
 * selected state, and onSelectClick adds or removes the current image and notifies the view.
 */
package com.dorrotor.app.post.gallery.preview;

import android.content.Context;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.app.post.gallery.data.GalleryDataManager;
import com.dorrotor.base_lib.bean.ImageItem;
import com.dorrotor.base_lib.bean.PostImage;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.ralvavan.niangaomama.R;

import java.util.List;

/**
 * Description: 图片预览界面 Presenter
 **/
public abstract class GalleryPreviewPresenter implements GalleryPreviewContract.IPresenter {

    protected GalleryDataManager mGalleryDataManager;
    protected Context mContext;  //ApplicationContext，不持有 Activity 的引用
    protected GalleryPreviewContract.IView mView;

    protected ImageFolder previewImageFolder;

    protected int mCurrentPosition = 0;

    /**
     * Called from this class's constructor, before subclass fields are initialized, so
     * implementations may use only the context argument and static state.
     */
    protected abstract ImageFolder initImageFolder(Context context);

    public GalleryPreviewPresenter(Context context, GalleryPreviewContract.IView iview) {
        mContext = context.getApplicationContext();
        mView = iview;
        mGalleryDataManager = GalleryDataManager.getInstance();
        // The folder is fixed once here; later changes reach this presenter only if
        // initImageFolder returned a shared object.
        previewImageFolder = initImageFolder(mContext);
    }

    @Override
    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void setCurrentPosition(int currentPosition) {
        // The view hears onPageChange before the image lookup, so an out-of-range position still
        // changes the page, but the exception is caught and onSelectState is not called. Selection
        // is found by PostImage.equals against the ImageItem.
        try {
            this.mCurrentPosition = currentPosition;
            mView.onPageChange();
            ImageItem imageItem = previewImageFolder.getImages().get(mCurrentPosition);

            List<PostImage> postImages = mGalleryDataManager.getPostImageList();

            boolean selectState = false;
            for (int i = 0; i < CollectionUtils.size(postImages); i++) {
                if (postImages.get(i).equals(imageItem)) {
                    selectState = true;
                    break;
                }
            }

            mView.onSelectState(selectState);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getMaxSelectNum() {
        return mGalleryDataManager.getMaxSelectedNum();
    }

    @Override
    public ImageFolder getPreviewImageFolder() {
        return previewImageFolder;
    }

    @Override
    public List<PostImage> getPostImageList() {
        return mGalleryDataManager.getPostImageList();
    }

    @Override
    public void onSelectClick() {
        List<PostImage> postImages = mGalleryDataManager.getPostImageList();
        // No bounds check or catch here: an invalid current position throws to the caller.
        ImageItem imageItem = previewImageFolder.getImages().get(mCurrentPosition);
        if (!CollectionUtils.isEmpty(postImages)) {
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
        } else {
            // An empty selected list takes the image directly, without consulting canSelect.
            PostImage postImg = new PostImage();
            postImg.setImageItem(imageItem);
            postImages.add(postImg);
            mView.onSelectState(true);
            mView.onPostImageChange();
        }
    }

    /**
     * 添加当前预览的图片
     *
     * @param imageItem
     */
    protected void addSelectPic(ImageItem imageItem) {
        if (canSelect()) {
            List<PostImage> postImages = mGalleryDataManager.getPostImageList();
            // 图片展示类
            PostImage postImg = new PostImage();
            postImg.setImageItem(imageItem);
            postImages.add(postImg);
            mView.onSelectState(true);
            mView.onPostImageChange();
        } else {
            mView.toastInfo(String.format(mContext.getResources().getString(R.string.post_select_max_toast), mGalleryDataManager.getMaxSelectedNum()));
        }
    }

    /**
     * 剔除当前预览的图片
     *
     * @param imageItem
     */
    protected void removeSelectPic(ImageItem imageItem) {
        List<PostImage> postImages = mGalleryDataManager.getPostImageList();
        // List.remove(Object) drops the first entry for which imageItem.equals(entry) is true, so
        // removal depends on ImageItem.equals.
        postImages.remove(imageItem);
        mView.onSelectState(false);
        mView.onPostImageChange();
    }

    /**
     * @return true：可以选择
     * false：不可以选择
     */
    protected abstract boolean canSelect();
}
