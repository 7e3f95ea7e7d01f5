/*
 * Screen contract for StarDetailPresenter: feed navigation, errors, empty state, plus inherited
 * grid and profile views.
 */
package app.social.follow;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;

public interface StarDetailView extends BabyInfoView, MultiStaggerView {

    void showUserFeed(long userId);

    @Override
    void showError(String desc);

    void showEmpty();
}
