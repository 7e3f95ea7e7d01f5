/*
 * Loads listen-index and game-list data for an ObreVioView, caches both, and announces the
 * sign-log count on the event bus. Both initData and a successful birthday save end in
 * loadCourseCombine. That method zips the two LearnApi requests, so the combiner runs only after
 * both have emitted. getListenIndex returns whatever the combiner last stored; nothing else in
 * this class assigns that field, so it is null before the first load. Failures on every path are
 * only logged.
 */
package obrevio;

import com.dorrotor.base_lib.net.res.VoidResponse;
import com.dorrotor.base_lib.net.res.learn.LearnGamListRes;
import com.dorrotor.base_lib.net.res.learn.ListenIndexRes;
import com.dorrotor.base_lib.utils.SessionHelper;
import com.dorrotor.base_lib.utils.nlog.NLog;

import api.LearnApi;

import app.eventbus.EventBusHelper;

import com.dorrotor.niangaomama.learn.index.v2.home.HistoryCountEvent;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;

public class ObreVioPresenterImpl implements ObreVioPresenter {

    public ObreVioView view;
    /**
     * Written by the combiner in loadCourseCombine and read back through getListenIndex.
     */
    public ListenIndexRes listenIndex;
    public LearnGamListRes learnGamList;

    public ObreVioPresenterImpl(ObreVioView view) {
        this.view = view;
    }

    @Override
    public void updateBabyBirthday(long birthday) {
        NLog.info("WY_ECE_ObreVioFragmentPresenter", "editBabyBirthday...");

        LearnApi.getInstance().editListenBirthday(
                SessionHelper.getUserId(),
                birthday)
                .subscribe(new Consumer<VoidResponse>() {
                    @Override
                    public void accept(VoidResponse voidResponse) throws Exception {
                        NLog.info("WY_ECE_ObreVioFragmentPresenter", "修改生日成功......");


                        loadCourseCombine();
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // A failed save is only logged; no reload happens, so the cached data and
                        // the view stay as they were.
                        NLog.info("WY_ECE_ObreVioFragmentPresenter", "修改生日失败,message = " + throwable.getMessage());
                    }
                });
    }

    @Override
    public ListenIndexRes getListenIndex() {
        return listenIndex;
    }

    /**
     * 获取全部数据
     */
    public final void loadCourseCombine() {
        NLog.info("WY_ECE_ObreVioFragmentPresenter", "getCourseCombine......");
        long userId = SessionHelper.getUserId();
        // zip pairs the emissions of the two requests, so the combiner needs both calls to
        // succeed; an error from either one skips it and reaches the error consumer.
        Observable.zip(LearnApi.getInstance().getListenIndex(userId), LearnApi.getInstance().getLearnGamList(), new BiFunction<ListenIndexRes, LearnGamListRes, Object>() {
            @Override
            public Object apply(ListenIndexRes listenIndexRes, LearnGamListRes learnGamListRes) throws Exception {
                // The fields are stored before the view callback, so getListenIndex already
                // returns the new data while onCourseDataLoaded runs.
                listenIndex = listenIndexRes;
                learnGamList = learnGamListRes;
                view.onCourseDataLoaded(listenIndex, learnGamList);

                // Posted after the view update, carrying the sign-log count with the sign-log
                // total as its label.
                HistoryCountEvent eventHistoryCountBean =  new HistoryCountEvent(listenIndex.getSignLogNum());
                eventHistoryCountBean.setLabel(listenIndex.getSignLogAll());
                EventBusHelper.post(eventHistoryCountBean);
                // The combined value carries nothing; any exception thrown above, including one
                // from the view callback, goes to the error consumer instead.
                return new Object();
            }
        }).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                NLog.info("WY_ECE_ObreVioFragmentPresenter", "getCourseCombine success");
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                NLog.info("WY_ECE_ObreVioFragmentPresenter", "getCourseCombine fail:" + throwable.getMessage());
            }
        });
    }

    @Override
    public void initData() {
        loadCourseCombine();
    }

}
