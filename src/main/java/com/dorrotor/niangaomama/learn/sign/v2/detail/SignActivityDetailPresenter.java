/*
 * Loads a user's sign-in activity detail and flipper (barrage) data, then hands each result to the
 * view. getUserActivityDetail selects one of two model queries based on the id. Both the success
 * and the failure path store the result in mActivityDetailRes and call updateView. Flipper errors
 * are swallowed, so the view only hears about successes.
 */
package com.dorrotor.niangaomama.learn.sign.v2.detail;

import android.content.Context;

import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.model.LearnModel;
import com.dorrotor.base_lib.net.res.learn.ActivityDetailRes;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;

import io.reactivex.functions.Consumer;

import java.util.List;

public class SignActivityDetailPresenter implements SignActivityDetailContract.IPresenter {

    private Context mContext;
    /**
     * Holds the last detail result. It is reset to null when either detail query fails.
     */
    public ActivityDetailRes mActivityDetailRes;
    public SignActivityDetailContract.IView mView;


    public SignActivityDetailPresenter(Context context, SignActivityDetailContract.IView view){
        // Keeps only the application context, so the presenter does not hold the caller's context.
        mContext = context.getApplicationContext();
        mView = view;
    }
    @Override
    public void getUserActivityDetail(long subscriptionId) {
        NLog.info("SignActivityDetailPresenter", "fromType = " + subscriptionId);
        // -1 is the sentinel for the activity the user is currently in; any other id queries that
        // specific subscription.
        if (subscriptionId == -1){
            NLog.info("SignActivityDetailPresenter","查询用户当前参与的活动信息");
            LearnModel.newInstance().userActivityDetail(LoginUtils.getUserId(mContext)).subscribe(new Consumer<ActivityDetailRes>() {
                @Override
                public void accept(ActivityDetailRes activityDetailRes) throws Exception {
                    NLog.info("SignActivityDetailPresenter","查询用户当前参与的活动信息 -> success");
                    mActivityDetailRes = activityDetailRes;
                    // The view gets the same object that was just stored, so the field and the
                    // view stay in step.
                    mView.updateView(mActivityDetailRes);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    NLog.info("SignActivityDetailPresenter","查询用户当前参与的活动信息 -> fail:" + throwable.getMessage());
                    // Failure clears the cached result and calls updateView(null), so every IView
                    // implementation must handle a null argument.
                    mActivityDetailRes = null;
                    mView.updateView(null);
                }
            });
        }else {
            NLog.info("SignActivityDetailPresenter","查询用户在  "+ subscriptionId + "  活动的活动信息");
            // Same handling as the branch above, except that the query and the log lines include
            // the subscription id.
            LearnModel.newInstance().getUserActivity(LoginUtils.getUserId(mContext), subscriptionId).subscribe(new Consumer<ActivityDetailRes>() {
                @Override
                public void accept(ActivityDetailRes activityDetailRes) throws Exception {
                    NLog.info("SignActivityDetailPresenter","查询用户在  "+ subscriptionId + "  活动的活动信息 -> success");
                    mActivityDetailRes = activityDetailRes;
                    mView.updateView(mActivityDetailRes);
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                    NLog.info("SignActivityDetailPresenter","查询用户在  "+ subscriptionId + "  活动的活动信息 -> fail:" + throwable.getMessage());
                    mActivityDetailRes = null;
                    mView.updateView(null);
                }
            });
        }
    }

    @Override
    public void getFlipperData() {
        // The literal arguments are passed as they are, and only a successful list reaches the
        // view.
        LearnModel.newInstance().getBarrageList(100, 1L).subscribe(new Consumer<List<BarrageListItemBean>>() {
            @Override
            public void accept(List<BarrageListItemBean> barrageListItemBeans) throws Exception {
                mView.updateFlipperView(barrageListItemBeans);
            }
        }, new Consumer<Throwable>() {
            // Errors are ignored, so after a failed request the view keeps whatever flipper data
            // it already had.
            @Override
            public void accept(Throwable throwable) throws Exception {

            }
        });
    }
}
