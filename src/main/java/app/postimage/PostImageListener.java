package app.postimage;

import com.dorrotor.base_lib.bean.PostImage;

/**
 * Reports a deleted PostImage, and separately the grid position of a clicked image.
 */
public interface PostImageListener {
    void onImageDeleted(PostImage postImage);
    
    void onImageClicked(int position);
}
