package home;

/**
 * The early-education home page tracking, as learn.callback.EarlyEducationTracker does it.
 */
public final class LearnHomeTracker {
    public static final learn.callback.EarlyEducationTracker INSTANCE = learn.callback.EarlyEducationTracker.INSTANCE;

    private LearnHomeTracker() {
    }
}
