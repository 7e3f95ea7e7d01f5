package contract;

/**
 * The course page as its presenter sees it.
 */
public interface CourseView {
    void showLikeState(boolean isLiked);
}
