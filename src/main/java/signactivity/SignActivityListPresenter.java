/*
 * Drives the sign-in activity list screen. Through LearnApi it loads the user's activities, joins
 * an activity and fetches compensate cards, and each outcome is passed to the
 * SignActivityListView. A successful join reloads the list, posts a SignActivityJoinedEvent, opens
 * the activity detail route and then calls onJoinSuccess, in that order. The latest list response
 * and the card list are kept in public fields, which the callbacks overwrite.
 */
package signactivity;

import android.content.Context;

import com.dorrotor.base_lib.net.req.learn.JoinSignActivityReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.utils.LearnRouter;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.LearnApi;

import app.eventbus.EventBusHelper;

import fd.SignActivityJoinedEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SignActivityListPresenter {
    public Context context;
    public SignActivityListView view;
    /**
     * Holds the latest list response, or null after a failed load.
     */
    public UserActivityListRes activityListRes;
    /**
     * One list instance is reused: fetchCompensateCards clears and refills it, so the view
     * receives the same object on every call.
     */
    public List<PageQueryCompensateCardRes.CardBean> compensateCards = new ArrayList<>();

    public SignActivityListPresenter(Context context, SignActivityListView view) {
        this.context = context;
        this.view = view;
    }

    /**
     * A subscriptionId of -1 is not put on the request; any other value is set on it. The value is
     * passed to the detail route in either case.
     */
    public void joinActivity(long id, long subscriptionId) {
        JoinSignActivityReq req = new JoinSignActivityReq(id);
        if (subscriptionId != -1) {
            req.setSubscriptionId(subscriptionId);
        }

        LearnApi.getInstance().joinSignActivity(req).subscribe(new Consumer<VoidResponse>() {
            @Override
            public void accept(VoidResponse res) throws Exception {
                // Only response code 10000 leads to a reload, the event, the navigation and
                // onJoinSuccess. Any other code produces no view callback at all.
                if (res.getCode() == 10000) {
                    startLoadActivityList();
                    EventBusHelper.post(new SignActivityJoinedEvent());
                    LearnRouter.buildSignActivityDetail(true, subscriptionId).navigation();
                    view.onJoinSuccess();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // The message passed on is the throwable's own message, which can be null.
                view.showError(throwable.getMessage());
            }
        });
    }

    /**
     * A failed load is not reported through showError. The view receives null instead, so
     * showActivityList has to cope with a null argument.
     */
    public final void startLoadActivityList() {
        LearnApi.getInstance().getUserActivityList(SessionHelper.getUserId()).subscribe(new Consumer<UserActivityListRes>() {
            @Override
            public void accept(UserActivityListRes res) throws Exception {
                NLog.info("SignActivityListPresenter", "activityList --> success");

                activityListRes = res;
                view.showActivityList(activityListRes);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                NLog.info("SignActivityListPresenter", "activityList fail --> " + throwable.getMessage());

                activityListRes = null;
                view.showActivityList(null);
            }
        });
    }

    /**
     * Delegates directly to startLoadActivityList.
     */
    public void reloadActivityList() {
        startLoadActivityList();
    }

    public void fetchCompensateCards() {
        // Makes one request with the fixed arguments 100 and 1; nothing here requests another
        // page.
        LearnApi.getInstance().getPageQueryCompensateCard(100, 1).subscribe(new Consumer<PageQueryCompensateCardRes>() {
            @Override
            public void accept(PageQueryCompensateCardRes res) throws Exception {
                NLog.info("SignActivityListPresenter", "查询补签卡成功");

                // Clearing before the null and size checks means an empty or missing response
                // shows an empty list, not the previous cards.
                compensateCards.clear();

                if (res != null && res.getData() != null && res.getData().size() > 0) {
                    compensateCards.addAll(res.getData());
                }
                view.showCompensateCards(compensateCards);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                view.showError(throwable.getMessage());
            }
        });
    }
}
