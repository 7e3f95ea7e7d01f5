package fe;

/**
 * The course page as its presenter sees it; updateLikeIcon shows the like state after a toggle.
 */
public interface CourseView extends contract.CourseView {
    void updateLikeIcon(boolean isLiked);
}
