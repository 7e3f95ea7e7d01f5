/*
 * Fetches data for the post-result page and hands it back through the HostCallback given at
 * construction. loadAuthorInfo requests the author's profile for the logged-in user and passes the
 * name to view.showMessage and the avatar URL to view.dispatchEvent. trackLearnSign, given a
 * non-null sign response, fetches mission completion info, sends a check-in tracking event and
 * posts the result on the event bus. Both calls are asynchronous, and their failures are only
 * logged.
 */
package com.dorrotor.app.post.result.presenter;

import android.content.Context;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.net.myBean.PersonalDetailBean;
import com.dorrotor.base_lib.net.res.learn.LearnSignResponse;
import com.dorrotor.base_lib.net.res.learn.MissionCompleteInfoBean;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.LearnApi;
import api.PersonalRepository;
import app.eventbus.EventBusHelper;
import app.learn.MissionCompleteWrapper;
import app.exposure2.Tracker;
import app.webhost.HostCallback;

public class PostResultPresenter {

    public final HostCallback view;

    public PostResultPresenter(HostCallback view) {
        this.view = view;
    }

    public void loadAuthorInfo(Context context, long authorId){
        long userId = UserPrefs.getUserId(context);
        // The profile is requested as seen by the current user id read from UserPrefs, and the
        // author id selects whose profile comes back.
        PersonalRepository.getInstance()
                .getPersonalDetail(userId, authorId)
                .subscribe(new HttpRxObserver<PersonalDetailBean>(view.getContext2(), PostResultPresenter.this + "initAuthorInfo") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(PersonalDetailBean bean) {
                        String userName = bean.getUserName();
                        String headImage = bean.getHeadImage();
                        // Name and avatar travel through the generic HostCallback methods; the
                        // activity maps showMessage to the poster's author name and dispatchEvent
                        // to its avatar.
                        view.showMessage(userName);
                        view.dispatchEvent(headImage);
                    }
                });
    }

    public void trackLearnSign(LearnSignResponse sign){
        // A null sign response skips the network call, so no tracking event and no
        // MissionCompleteWrapper are produced.
        if (sign == null) {
            return;
        }
        LearnApi.getInstance().getMissionCompleteInfo().subscribe(new HttpRxObserver<MissionCompleteInfoBean>(view.getContext2(), PostResultPresenter.this + "trackLearnSign") {
            @Override
            public void onFail(Throwable e) {
                NLog.e(e);
            }

            @Override
            public void onValue(MissionCompleteInfoBean bean) {
                if (bean == null) {
                    return;
                }

                // Any exception while building or sending the tracking event is caught and logged,
                // so the event-bus post below still happens.
                try {
                    // The source label depends only on the UserPrefs flag for whether the learn
                    // home was opened from a mission.
                    String fromTypeDesc = UserPrefs.isLearnHomeFromMission() ? "来自任务" : "主动打卡";
                    Tracker.EarlyEducationTracker.trackDaka(
                            fromTypeDesc,
                            bean.getShareConsecutiveDays(),
                            bean.getShareTotalDays()
                    );
                } catch (Exception e) {
                    NLog.e(e);
                }
                EventBusHelper.post(new MissionCompleteWrapper(bean));
            }
        });
    }

}
