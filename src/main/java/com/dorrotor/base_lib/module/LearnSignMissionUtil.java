/*
 * Reports a finished share for a learning sign-in mission to the server, then asks whether today's
 * sign-in is complete. Each result goes to an optional callback, the event bus and the learn-sign
 * tracker. ackShareSuccess starts the chain, and handleShareSuccess runs between the two requests
 * inside flatMap, so the second request is made only after the first one emits.
 */
package com.dorrotor.base_lib.module;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.res.learn.DorveNixSuccessResponse;
import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;
import com.dorrotor.base_lib.tracker.bean.common.CommonLearnSignBean;

import app.eventbus.EventBusHelper;

import app.exposure2.Tracker;

import api.LearnApi;

import app.learn.MissionCompleteWrapper;

import app.learn.Range2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

public class LearnSignMissionUtil {

    /**
     * Gets the stages in order: onShareSuccess once the first request answers, then either
     * onMissionComplete with the completion info or onShareFailed.
     */
    public interface MissionCallback {
        void onShareFailed(Throwable t);

        void onShareSuccess(DorveNixSuccessResponse response);

        void onMissionComplete(MissionCompleteInfoBean mission);
    }

    /**
     * Runs inside flatMap with the first response. It notifies the callback, which can receive a
     * null response, and posts the sign, share and complete flags only when the response is
     * non-null. It then logs a tracker event and returns the completion-info request, whose result
     * reaches ackShareSuccess's observer.
     */
    public static ObservableSource<MissionCompleteInfoBean> handleShareSuccess(MissionCallback callback,DorveNixSuccessResponse response)
            throws Exception {
        if (callback != null) {
            callback.onShareSuccess(response);
        }
        if (response != null) {
            EventBusHelper.post(new Range2(
                    response.getIsSign(),
                    response.getIsShare(),
                    response.getIsComplete()));
        }

        CommonLearnSignBean.Builder commonLearnSignBuilder = new CommonLearnSignBean.Builder();
        commonLearnSignBuilder.action("打卡_分享")
                .fromType("LearnSignMissionUtil")
                .extra("missionShareSuccess --> 本次分享成功,开始判断是否完成今天打卡");
        Tracker.CommonTracker.trackLearnSign(commonLearnSignBuilder.build());

        return LearnApi.getInstance().getMissionCompleteInfo();
    }

    /**
     * Returns at once when ctx is null, because the observer is built with it. Otherwise
     * subscribing starts the chain, and results come back only through the callback, the event bus
     * and the tracker.
     */
    public static void ackShareSuccess(Context ctx, int missionBusinessId, long missionId, MissionCallback callback) {
        if (ctx == null) {
            return;
        }

        Observable<DorveNixSuccessResponse> shareSuccess = LearnApi.getInstance().getDorveNixSuccess(missionBusinessId, missionId);
        shareSuccess.flatMap(response -> LearnSignMissionUtil.handleShareSuccess(callback, response))
                .subscribe(new HttpRxObserver<MissionCompleteInfoBean>(ctx, ctx +
                        "LearnSignMissionUtil ackShareSuccess") {
                    // flatMap sends errors from either request to this observer, so a failed
                    // completion query can land here after onShareSuccess has already been called.
                    @Override
                    public void onFail(Throwable e) {
                        if (callback != null) {
                            callback.onShareFailed(e);
                        }

                        CommonLearnSignBean.Builder commonLearnSignBuilder = new CommonLearnSignBean.Builder();
                        commonLearnSignBuilder.action("打卡_分享")
                                .fromType("LearnSignMissionUtil")
                                .extra("missionShareSuccess fail--> "+e.getMessage());
                        Tracker.CommonTracker.trackLearnSign(commonLearnSignBuilder.build());
                    }

                    @Override
                    public void onValue(MissionCompleteInfoBean mission) {
                        if (callback != null) {
                            callback.onMissionComplete(mission);
                        }
                        // Posted even when callback is null, so event-bus listeners still learn of
                        // the completion.
                        EventBusHelper.post(new MissionCompleteWrapper(mission));

                        CommonLearnSignBean.Builder commonLearnSignBuilder = new CommonLearnSignBean.Builder();
                        commonLearnSignBuilder.action("打卡_分享")
                                .fromType("LearnSignMissionUtil")
                                .extra("missionShareSuccess --> 获取今天是否完成打卡成功");
                        Tracker.CommonTracker.trackLearnSign(commonLearnSignBuilder.build());
                    }
                });
    }

    /**
     * Leaves every callback method empty, for callers that want the side effects but not the
     * results.
     */
    public static class NoOpCallback implements MissionCallback {
        @Override
        public void onShareFailed(Throwable t) {

        }

        @Override
        public void onShareSuccess(DorveNixSuccessResponse response) {

        }

        @Override
        public void onMissionComplete(MissionCompleteInfoBean mission) {

        }
    }
}
