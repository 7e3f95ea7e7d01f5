package learn;

/**
 * The early-education home page tracking, as learn.callback.EarlyEducationTracker does it.
 */
public final class EarlyEducationTracker {
    public static final learn.callback.EarlyEducationTracker INSTANCE = learn.callback.EarlyEducationTracker.INSTANCE;

    private EarlyEducationTracker() {
    }
}
