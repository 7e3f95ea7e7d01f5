package toolbar;

/**
 * Clicks on the free-course toolbar: back, the right (share) button and the more (subscribe)
 * button.
 */
public interface ToolBarListener {

    void onBackClick();

    void onRightClick();

    void onMoreClick();
}
