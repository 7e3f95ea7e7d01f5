package like;

import com.dorrotor.base_lib.event.status.PostLikeStatusHelper;

/**
 * Tells the other screens that a post's like state changed.
 */
public final class PostLikeHelper {

    private PostLikeHelper() {
    }

    public static void changeLikeState(Long postId, boolean like) {
        PostLikeStatusHelper.notify(postId, like);
    }
}
