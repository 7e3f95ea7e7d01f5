/*
 * Loads the user's activity list, joins an activity and queries compensate cards through
 * LearnModel's reactive calls, then hands each result to the view. The latest list response and
 * the card list are kept in public fields. A failed list load clears the stored response and sends
 * null to updateView. A successful join reloads the list, posts a change event, opens the detail
 * page and then tells the view.
 */
package com.dorrotor.niangaomama.learn.sign.v2.list;

import android.content.Context;

import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.model.LearnModel;
import com.dorrotor.base_lib.net.req.learn.JoinSignActivityReq;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.learn.PageQueryCompensateCardRes;
import com.dorrotor.base_lib.net.res.learn.UserActivityListRes;
import com.dorrotor.base_lib.utils.ARouterEx;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.sign.v2.detail.UserActivityChangeEvent;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SignActivityListPresenter implements SignActivityListListContract.IPresenter {

    private final static String LOG_TAG = "SignActivityListPresenter";
    /**
     * Every success and error callback below calls this view directly.
     */
    public SignActivityListListContract.IView mView;

    /**
     * This stays null until a list load succeeds and is set back to null when a load fails.
     */
    public UserActivityListRes mUserActivityListRes;
    // 补签卡列表
    public List<PageQueryCompensateCardRes.CardBean> mSignCardList = new ArrayList<>();

    private Context mContext;

    public SignActivityListPresenter(Context context, SignActivityListListContract.IView view) {
        this.mContext = context;
        this.mView = view;
    }

    @Override
    public void loadData() {
        getActivityListData();
    }

    /**
     * 加入活动
     */
    @Override
    public void joinActivity(long activityType, long subscriptionId) {

        // The subscription id is added only when it is not -1.
        JoinSignActivityReq joinActivityReq = new JoinSignActivityReq(activityType);

        if (subscriptionId != -1) {
            joinActivityReq.setSubscriptionId(subscriptionId);
        }

        LearnModel.newInstance().joinActivity(joinActivityReq).subscribe(new Consumer<VoidResponse>() {
            @Override
            public void accept(VoidResponse voidResponse) throws Exception {

                // Only code 10000 counts as success. Any other code returns without refreshing or
                // touching the view.
                if (voidResponse.getCode() == 10000) {
                    // Reloads the list so the view gets the server's state after joining.
                    getActivityListData();
                    // 加入成功后发送EventBus更新数据
                    EventBusX.post(new UserActivityChangeEvent());

                    // 跳转到报名详情页
                    ARouterEx.Learn.skipToUserActivityDetail(true, subscriptionId).navigation();

                    mView.joinActivitySuccess();
                }
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                // Throwable.getMessage may return null, and that null is passed on unchanged.
                mView.toastMsg(throwable.getMessage());
            }
        });
    }

    /**
     * 查询补签卡
     */
    @Override
    public void pageQueryCompensateCard() {
        // Sends a single query with the fixed arguments 100 and 1. No further pages are requested.
        LearnModel.newInstance().pageQueryCompensateCard(100, 1).subscribe(new Consumer<PageQueryCompensateCardRes>() {
            @Override
            public void accept(PageQueryCompensateCardRes compensateCardRes) throws Exception {

                NLog.info(LOG_TAG, "查询补签卡成功");
                // Clearing first makes each query replace the list instead of appending to it. A
                // null or empty response leaves the view with an empty list.
                mSignCardList.clear();

                if (compensateCardRes != null && compensateCardRes.getData() != null && compensateCardRes.getData().size() > 0) {
                    mSignCardList.addAll(compensateCardRes.getData());
                }

                // The same list instance is passed each time, and later queries clear and refill
                // it.
                mView.showSignCardList(mSignCardList);
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {

                mView.toastMsg(throwable.getMessage());
            }
        });
    }


    public void getActivityListData() {
        // The user id is read from LoginUtils each time this is called.
        LearnModel.newInstance().activityList(LoginUtils.getUserId())
                .subscribe(new Consumer<UserActivityListRes>() {
                    @Override
                    public void accept(UserActivityListRes userActivityListRes) throws Exception {
                        NLog.info(LOG_TAG, "activityList --> success");
                        mUserActivityListRes = userActivityListRes;
                        mView.updateView(mUserActivityListRes);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        NLog.info(LOG_TAG, "activityList fail --> " + throwable.getMessage());
                        // Null tells the view that the load failed.
                        mUserActivityListRes = null;
                        mView.updateView(mUserActivityListRes);
                    }
                });
    }
}
