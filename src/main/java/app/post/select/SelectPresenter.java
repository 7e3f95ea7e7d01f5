/*
 * Contract the preview screen uses to page through a folder, toggle the current image's selection
 * and read the selected images and their maximum count.
 */
package app.post.select;

import com.dorrotor.app.post.gallery.bean.ImageFolder;
import com.dorrotor.base_lib.bean.PostImage;

import java.util.List;

public interface SelectPresenter {

    void setCurrentPosition(int position);

    int getCurrentPosition();

    ImageFolder getFolder();

    void toggleSelection();

    int getMaxCount();

    List<PostImage> getSelectedImages();

}
