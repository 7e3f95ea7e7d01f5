/*
 * Declares the view calls the discovery presenter makes to hide loading, show messages, open a
 * user's page and end a load-more.
 */
package find;

import baby.profile.BabyInfoView;

public interface FindListView extends BabyInfoView {
    void hideLoading();

    void showMessage(String message);

    void navigateToUser(long userId);

    void stopLoadMore();
}
