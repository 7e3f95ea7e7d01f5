package fe;

/**
 * A course page presenter whose like action is toggleLike.
 */
public interface CoursePresenter extends contract.CoursePresenter {
    @Override
    void toggleLike();
}
