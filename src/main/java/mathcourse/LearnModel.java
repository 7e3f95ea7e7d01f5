package mathcourse;

/**
 * The math course bottom bar's clicks: learn (or trial), buy, trial camp, customer service and
 * changing the course level.
 */
public interface LearnModel {

    /** isPay: the course is bought, so the learning starts rather than a trial. */
    void onLearn(boolean isPay);

    void onBuy();

    void onTrailCampJump();

    void onCustomerService();

    void onChangeLevel();
}
