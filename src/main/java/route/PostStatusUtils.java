package route;

import com.dorrotor.base_lib.event.status.PostStatusEnum;
import com.dorrotor.base_lib.event.status.PostStatusEventHelper;

/**
 * Tells the other screens that a post changed, with its new title, text and cover.
 */
public final class PostStatusUtils {

    private PostStatusUtils() {
    }

    public static void updatePostStatus(Long postId, String title, String content, String cover, PostStatusEnum status) {
        PostStatusEventHelper.notify(postId, title, content, cover, status);
    }
}
