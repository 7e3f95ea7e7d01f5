package contract;

/**
 * What a course page asks of its presenter: the like toggle, marking the course learned, and the
 * video's resume/pause notices.
 */
public interface CoursePresenter {

    /**
     * Toggles the course's like. Presenters implement this or likeCourseClick, the same action
     * under its other name; each default forwards to the other.
     */
    default void toggleLike() {
        likeCourseClick();
    }

    default void likeCourseClick() {
        toggleLike();
    }

    void markCourseLearned();

    /**
     * Called each time the course video resumes or pauses. Nothing happens unless a presenter
     * overrides it.
     */
    default void onVideoStateChanged() {
    }
}
