package callback;

/**
 * Told how many items a collection list's first page brought.
 */
public interface FeedbackPresenter {
    void onPick(int itemCount);
}
