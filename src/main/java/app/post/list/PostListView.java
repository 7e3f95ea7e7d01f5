/*
 * Adds finishLoading, called when a first-page load ends, to two inherited view contracts.
 */
package app.post.list;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.common.staggered.core.MultiStaggerView;

public interface PostListView extends BabyInfoView, MultiStaggerView {

    void finishLoading();
}
