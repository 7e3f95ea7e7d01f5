/*
 * Adds a loaded weekly book callback to the BabyInfoView view contract.
 */
package mall.dorrotor.com.freecourse.books.detail;

import baby.profile.BabyInfoView;

import com.dorrotor.base_lib.net.res.freecourse.WeekBookNodeListBean;

public interface BookDetailView extends BabyInfoView {

    void onBookLoaded(WeekBookNodeListBean data);
}
