/*
 * Loads the trial listening index and the activity list together, keeps both in fields, hands them
 * to the view and posts the sign-log counts on the event bus. Editing the birthday sends the new
 * date and repeats the combined load only after that request succeeds. getListIndexRes returns the
 * stored index, so it is null until the first combined load succeeds. Failures are only logged,
 * and the view keeps what it last showed.
 */
package com.dorrotor.niangaomama.learn.index.v2.home.trial.course;

import com.dorrotor.base_lib.event.EventBusX;
import com.dorrotor.base_lib.model.LearnModel;
import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.base_lib.utils.LoginUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.niangaomama.learn.index.v2.home.LearnTrialRecordCountEvent;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class ObreVioFragmentPresenter implements ObreVioFragmentContract.IPresenter{

    private static final String LOG_TAG = "WY_ECE_ObreVioFragmentPresenter";

    public ObreVioFragmentContract.IView mView;

    /**
     * Written only by getCourseCombine; it stays null until that load succeeds.
     */
    public ListenIndexRes mListenIndexRes;

    public LearnGamListRes mLearnGamListRes;

    public ObreVioFragmentPresenter(ObreVioFragmentContract.IView view){
        mView = view;
    }

    @Override
    public void initData() {
        getCourseCombine();
    }

    @Override
    public void editBabyBirthday(long birthDate) {
        NLog.info(LOG_TAG,"editBabyBirthday...");
        final long userId = LoginUtils.getUserId();
        LearnModel.newInstance().editListenBirthday(userId, birthDate)
                .subscribe(new Consumer<VoidResponse>() {
                    @Override
                    public void accept(VoidResponse res) throws Exception {
                        NLog.info(LOG_TAG,"修改生日成功......");
                        //更新后获取试听页接口
                        getCourseCombine();
                    }
                },new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable error) throws Exception {
                        NLog.info(LOG_TAG,"修改生日失败,message = " + error.getMessage());
                    }
                });
    }

    @Override
    public void onBabyBirthdayChange() {
        getTrialIndex();
    }

    @Override
    public ListenIndexRes getListIndexRes() {
        return mListenIndexRes;
    }

    public void getCourseCombine(){
        NLog.info(LOG_TAG,"getCourseCombine......");
        final long userId = LoginUtils.getUserId();
        // zip waits for one response from each request and pairs them. If either request fails,
        // the error consumer below runs instead, and neither the fields nor the view change. An
        // exception thrown inside apply, for example by the view or while reading the counts, also
        // goes to that error consumer.
        Observable.zip(
                LearnModel.newInstance().listenIndex(userId),
                LearnModel.newInstance().gamList(),
                new BiFunction<ListenIndexRes, LearnGamListRes, Object>() {
                    @Override
                    public Object apply(ListenIndexRes listenIndexRes, LearnGamListRes learnGamListRes) throws Exception {
                        // The fields are assigned before the view call, so getListIndexRes already
                        // returns the new index if the view asks for it during initCourseView.
                        mListenIndexRes = listenIndexRes;
                        mLearnGamListRes = learnGamListRes;
                        mView.initCourseView(mListenIndexRes, mLearnGamListRes);
                        // The event carries both the sign-log count and the total from the same
                        // response, so listeners get values that match what the view was just
                        // given.
                        LearnTrialRecordCountEvent learnTrialRecordCountEvent =
                                new LearnTrialRecordCountEvent(mListenIndexRes.getSignLogNum());
                        learnTrialRecordCountEvent.setSignLogAll(mListenIndexRes.getSignLogAll());
                        EventBusX.post(learnTrialRecordCountEvent);
                        // The returned object only signals completion; the success consumer
                        // ignores it.
                        return new Object();
                    }
                }
        ).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NLog.info(LOG_TAG,"getCourseCombine success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                NLog.info(LOG_TAG,"getCourseCombine fail:" + throwable.getMessage());
            }
        });
    }

    private void getTrialIndex(){
        final long userId = LoginUtils.getUserId();
        // The request is sent only when getUserId returns something other than -1. Both of its
        // handlers are empty, so no field or view changes here.
        if (userId != -1) {
            LearnModel.newInstance().listenIndex(userId).subscribe(new Consumer<ListenIndexRes>() {
                @Override
                public void accept(ListenIndexRes listenIndexRes) throws Exception {
                }
            }, new Consumer<Throwable>() {
                @Override
                public void accept(Throwable throwable) throws Exception {
                }
            });
        }
    }

    private void getSocialActivityList(){
        LearnModel.newInstance().gamList().subscribe(new Consumer<LearnGamListRes>() {
            @Override
            public void accept(LearnGamListRes learnGamListRes) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                // On failure this drops any activity list stored earlier; a successful result is
                // not stored by this method.
                mLearnGamListRes = null;
            }
        });
    }

}
