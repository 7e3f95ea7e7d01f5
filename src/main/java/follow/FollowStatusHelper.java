package follow;

/**
 * Tells the other screens that the follow state of a user changed (0 means not followed).
 */
public final class FollowStatusHelper {

    private FollowStatusHelper() {
    }

    public static void notifyFollowChanged(Long userId, int followStatus) {
        com.dorrotor.base_lib.event.status.FollowStatusHelper.notify(userId, followStatus);
    }
}
