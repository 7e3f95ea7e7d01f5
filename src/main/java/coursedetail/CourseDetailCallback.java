package coursedetail;

import mathcourse.LearnModel;

/**
 * A math course detail page (course or game) as its bottom bar sees it. The pages implement the
 * bar's clicks under their own names; every name of one click forwards to the next until it
 * reaches the one the page implements. A page implements at least one name of learn and of buy;
 * trial camp, customer service and level change do nothing on pages without them.
 */
public interface CourseDetailCallback extends LearnModel {

    // learn: onLearn -> onEnterOrTrial -> openCoursePlayer -> onLearn

    @Override
    default void onLearn(boolean isPay) {
        onEnterOrTrial(isPay);
    }

    default void onEnterOrTrial(boolean isPay) {
        openCoursePlayer(isPay);
    }

    default void openCoursePlayer(boolean isPay) {
        onLearn(isPay);
    }

    // buy: onBuy -> onPurchaseClick -> checkLoginThenBuy -> onBuy

    @Override
    default void onBuy() {
        onPurchaseClick();
    }

    default void onPurchaseClick() {
        checkLoginThenBuy();
    }

    default void checkLoginThenBuy() {
        onBuy();
    }

    @Override
    default void onTrailCampJump() {
        onAddTrialCamp();
    }

    default void onAddTrialCamp() {
    }

    @Override
    default void onCustomerService() {
        openOnlineService();
    }

    default void openOnlineService() {
    }

    @Override
    default void onChangeLevel() {
        showCourseListDialog();
    }

    default void showCourseListDialog() {
    }
}
