package presenter;

/**
 * A course page presenter whose like action is likeCourseClick.
 */
public interface CoursePresenter extends contract.CoursePresenter {
    @Override
    void likeCourseClick();
}
