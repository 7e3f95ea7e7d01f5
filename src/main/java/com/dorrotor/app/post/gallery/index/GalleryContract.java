/*
 * Pairs the gallery screen's view callbacks with the presenter calls it uses: the presenter
 * reports finished folder loads, selection changes and camera results back through IView, and
 * exposes folders, the current folder, the selected list and the limits.
 */
package com.dorrotor.app.post.gallery.index;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.PostImage;

import java.util.List;

/**
 * Description: 图库界面 mvp 接口
 */
public class GalleryContract {
    public interface IView {
        /**
         * 图片资源发生变化，加载完成
         */
        void onImageFolderChange();

        void onPostImgChange();

        void takePhotoSuccess();

    }

    public interface IPresenter {
        List<ImageFolder> getImageFolderList();

        ImageFolder getCurrentImageFolder();

        List<PostImage> getPostImageList();

        /**
         * Adds the photo to the selected list, then reports takePhotoSuccess to the view.
         */
        void addCameraImgPath(String path);

        void setCurrentImageFolder(ImageFolder imageFolder);

        void onDestroy();

        int getMaxSelect();

        void setMaxSelect(int maxSelect);

        void setImgMaxSize(long maxSize);

        long getImgMaxSize();

        void onPostImgChange();

        void initPostImageList(List<PostImage> postImageList);
    }
}
