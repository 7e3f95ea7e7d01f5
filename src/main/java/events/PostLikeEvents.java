package events;

import com.dorrotor.base_lib.event.status.PostLikeStatusHelper;

/**
 * Tells the other screens that a post's like state changed.
 */
public final class PostLikeEvents {

    private PostLikeEvents() {
    }

    /** A null like state counts as not liked. */
    public static void notifyLikeChanged(Long postId, Boolean like) {
        PostLikeStatusHelper.notify(postId, like != null && like);
    }
}
