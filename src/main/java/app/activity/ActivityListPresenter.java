/*
 * Fetches the learn activity list through LearnApi, caches it in activityList and passes it to the
 * callback given at construction; success and error each end in one call to that callback.
 */
package app.activity;

import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.LearnApi;

import io.reactivex.functions.Consumer;

public class ActivityListPresenter implements ActivityListContract {
    public ActivityListCallback view;
    public LearnGamListRes activityList;

    public ActivityListPresenter(ActivityListCallback view) {
        this.view = view;
    }

    @Override
    public void loadActivityList() {
        LearnApi.getInstance().getLearnGamList().subscribe(new Consumer<LearnGamListRes>() {
            @Override
            public void accept(LearnGamListRes learnGamListRes) throws Exception {
                activityList = learnGamListRes;
                view.onActivityListLoaded(activityList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                NLog.info("social_activity","obtainActivityList fail -> "+throwable.getMessage());
                // On error the cache is cleared and the view receives null, so the callback must
                // read null as a failed load.
                activityList = null;
                view.onActivityListLoaded(activityList);
            }
        });
    }
}
