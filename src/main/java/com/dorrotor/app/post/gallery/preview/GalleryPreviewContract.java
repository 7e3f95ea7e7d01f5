/*
 * Defines the preview screen's callbacks for toasts, page changes, selection changes and the shown
 * image's selected state, and the presenter calls for paging, the preview folder, the selected
 * list and toggling selection.
 */
package com.dorrotor.app.post.gallery.preview;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.PostImage;

import java.util.List;

/**
 * Description: 图库预览界面 MVP 接口
 **/
public class GalleryPreviewContract {
    public interface IView {
        void toastInfo(String toastInfo);

        void onPageChange();

        void onPostImageChange();

        void onSelectState(boolean selectState);
    }

    public interface IPresenter {

        int getCurrentPosition();

        void setCurrentPosition(int position);

        int getMaxSelectNum();

        ImageFolder getPreviewImageFolder();

        List<PostImage> getPostImageList();

        void onSelectClick();
    }
}
