/*
 * Every method here only forwards to a single container method; this class keeps no state of its
 * own.
 */
package poster;

import android.app.Activity;
import android.graphics.Bitmap;
import android.view.View;

import com.dorrotor.app.post.result.view.PostShareContentContainer;

/**
 * The share poster of a published post, under the names the post result page uses; each call is
 * the container's own.
 */
public class SharePosterHelper extends PostShareContentContainer {

    public SharePosterHelper(Activity activity, View parent, boolean isParentChildPost) {
        super(activity, parent, isParentChildPost);
    }

    /**
     * init only inflates the view and sets no content.
     */
    public void init() {
        inflateView();
    }

    /**
     * The poster comes from getPostCoverBitmap, while the setters below change what the container
     * shows, so set them before taking the bitmap.
     */
    public Bitmap getPosterBitmap() {
        return getPostCoverBitmap();
    }

    public void setPostText(String title, String content) {
        showPost(title, content);
    }

    public void setDate(String createTime) {
        showCreateTime(createTime);
    }

    /**
     * The QR code goes through the container's general setImageBitmap.
     */
    public void setQrCodeBitmap(Bitmap bitmap) {
        setImageBitmap(bitmap);
    }

    public void setAuthorAvatar(String authorAvatar) {
        showAuthorAvatar(authorAvatar);
    }

    public void setAuthorName(String authorName) {
        showAuthorName(authorName);
    }

    /**
     * The cover is passed as the sharePic string, not as a bitmap.
     */
    public void setCoverImage(String sharePic) {
        showSharePicture(sharePic);
    }
}
