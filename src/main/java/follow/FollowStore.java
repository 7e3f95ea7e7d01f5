package follow;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The follow status last set for each author id in this process (0 means not followed).
 */
public final class FollowStore {
    private static final Map<Long, Integer> STATUS = new ConcurrentHashMap<>();

    private FollowStore() {
    }

    public static void update(long authorId, int followStatus) {
        STATUS.put(authorId, followStatus);
    }

}
