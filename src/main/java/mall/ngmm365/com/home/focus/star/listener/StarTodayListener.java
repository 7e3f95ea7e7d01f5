/*
 * Callback for list items that report a follow tap or a profile-open tap by their list position.
 */
package mall.ngmm365.com.home.focus.star.listener;

public interface StarTodayListener {
    void followFromStarToday(int position);

    void openPersonPageFromStartToday(int position);

}
