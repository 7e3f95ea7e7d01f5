package app.postimage;

import com.dorrotor.base_lib.bean.PostImage;

/**
 * Reports a selected PostImage, and separately a changed int position.
 */
public interface PostImageListener {
    void onImageSelected(PostImage postImage);
    
    void onPositionChanged(int position);
}
