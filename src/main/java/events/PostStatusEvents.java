package events;

import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.event.status.PostStatusEventHelper;

/**
 * Tells the other screens that a post's status changed (collected, uncollected, deleted ...).
 */
public final class PostStatusEvents {

    private PostStatusEvents() {
    }

    public static void notifyStatusChanged(Long postId, PostStatusEnum status) {
        PostStatusEventHelper.notify(postId, status);
    }
}
