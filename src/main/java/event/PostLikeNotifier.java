package event;

import com.dorrotor.base_lib.event.status.PostLikeStatusHelper;

/**
 * Tells the other screens that a post's like state changed.
 */
public final class PostLikeNotifier {

    private PostLikeNotifier() {
    }

    public static void notifyLikeChanged(Long postId, boolean like) {
        PostLikeStatusHelper.notify(postId, like);
    }
}
