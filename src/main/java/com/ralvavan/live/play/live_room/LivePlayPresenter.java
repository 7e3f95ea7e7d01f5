/*
 * Loads live room data for one id and passes it to a PlayDataView, alongside two counter requests.
 * loadLiveRoom builds one PushDetailReq and hands the same object to addTrend, addPlayNum and
 * loadPlayRoomData in that order. Each subscribes at once and none waits for another. Only
 * loadPlayRoomData reaches the view, and only on success.
 */
package com.ralvavan.live.play.live_room;

import android.util.Log;

import api.LiveApi;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.base.BaseResponse;
import com.dorrotor.base_lib.net.live.LivePlayBean;
import com.dorrotor.base_lib.net.live.PushDetailReq;
import com.dorrotor.base_lib.utils.ToastUtils2;

import io.reactivex.disposables.Disposable;

public class LivePlayPresenter extends BasePresenter {

    /**
     * Receives room data on success; it is not called on failure.
     */
    public PlayDataView view;

    public LivePlayPresenter(PlayDataView view) {
        this.view = view;
    }

    /**
     * 此方法主要是加载房间基本数据
     *
     * @param live_id 后台的直播ID
     */
    public void loadLiveRoom(long live_id) {
        PushDetailReq req = new PushDetailReq();
        req.setLiveId(live_id);
        addTrend(req);
        addPlayNum(req);
        loadPlayRoomData(req);
    }

    /** 获取直播房间数据
     *
     * @param req 请求参数
     */
    public final void loadPlayRoomData(PushDetailReq req) {
        // A ServerException shows its message as a toast, and any other failure is silent; in both
        // cases the view gets no callback, leaving the screen without room data.
        LiveApi.getLivePlay(req)
                .subscribe(new HttpRxObserver<LivePlayBean>("getPlayRoomData") {

                    @Override
                    public void onFail(Throwable e) {
                        if (e instanceof ServerException) {
                            ToastUtils2.showDefaultToast(e.getMessage());
                        }
                    }

                    @Override
                    public void onValue(LivePlayBean livePullBean) {
                        view.onPlayDataLoaded(livePullBean);
                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {
                    }
                });
    }

    /** 增加播放人次
     *
     * @param req 请求参数
     */
    public final void addPlayNum(PushDetailReq req) {
        // The result is only logged on success, and failures are dropped, so this counter never
        // affects room loading.
        LiveApi.submitPushDetail(req)
                .subscribe(new HttpRxObserver<BaseResponse<Void>>("plusPlayNum") {
                    @Override
                    public void onValue(BaseResponse<Void> vBaseResponse) {
                        Log.i("qcl0710", "播放人数增加成功");
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {
                    }
                });
    }
    
    /**
     * 增加流行度值
     *
     * @param req 请求参数
     */
    public final void addTrend(PushDetailReq req) {
        // Handled like addPlayNum: success is logged and failure is ignored.
        LiveApi.updatePushDetail(req)
                .subscribe(new HttpRxObserver<BaseResponse<Void>>("plusTrend") {
                    @Override
                    public void onValue(BaseResponse<Void> vBaseResponse) {
                        Log.i("qcl0710", "热度增加成功");
                    }

                    @Override
                    public void onFail(Throwable e) {

                    }

                    @Override
                    public void onSubscribed(Disposable disposable) {
                    }
                });
    }

}
