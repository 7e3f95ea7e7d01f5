package posttag;

import com.dorrotor.base_lib.bean.PostImage;

import java.util.ArrayList;

/**
 * The post-tagging screen as its image fragment sees it.
 */
public interface PostTagCallback {
    void showTagHint(Boolean isShow);

    void setPostImages(ArrayList<PostImage> postImages);
}
