package relation;

import com.dorrotor.base_lib.event.status.FollowStatusHelper;

/**
 * Tells the other screens that the follow state of a user changed (0 means not followed).
 */
public final class FollowStatusNotifier {

    private FollowStatusNotifier() {
    }

    public static void notifyFollowChanged(Long userId, int followStatus) {
        FollowStatusHelper.notify(userId, followStatus);
    }
}
