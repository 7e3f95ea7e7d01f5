package poststatus;

import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.event.status.PostStatusEventHelper;

/**
 * Tells the other screens that a post's status changed.
 */
public final class PostStatusHelper {

    private PostStatusHelper() {
    }

    public static void publishStatus(Long postId, PostStatusEnum status) {
        PostStatusEventHelper.notify(postId, status);
    }
}
