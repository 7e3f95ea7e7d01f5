/*
 * Wraps the fission red-packet, short-link and distribution calls on the mission and growth
 * services. These methods differ in how they finish the chain. generateShortLink and
 * queryFissRedPacket both unwrap with handleResult and switch threads, but in a different order.
 * shareDistribution only switches threads. createFissRedPacket only unwraps, and
 * getDistributionUserDetail passes the response through notHandleResult.
 */
package api;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.CreateFissRedPacketReq;
import com.dorrotor.base_lib.net.req.QueryFissRedPacketReq;
import com.dorrotor.base_lib.net.req.base.VoidReq;
import com.dorrotor.base_lib.net.req.distribution.DistributionShareReq;
import com.dorrotor.base_lib.net.req.distribution.ShortGenerateReq;
import com.dorrotor.base_lib.net.res.CreateFissRedPacketRes;
import com.dorrotor.base_lib.net.res.QueryFissRedPacketRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionShareRes;
import com.dorrotor.base_lib.net.res.distribution.DistributionUserDetailResponse;

import app.ServiceManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * 分销与裂变红包接口
 */
public class DistributionApi {

    /**
     * 创建裂变红包
     */
    public static Observable<CreateFissRedPacketRes> createFissRedPacket(int type) {
        // The type is set through a setter on an otherwise empty request.
        CreateFissRedPacketReq req = new CreateFissRedPacketReq();
        req.setType(type);
        return ServiceManager.getInstance().getMissionService().createFissRedPacket(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 生成短链
     */
    public static Observable<String> generateShortLink(ShortGenerateReq req) {
        // subscribeOn(io) moves the subscription to the io scheduler. observeOn(mainThread)
        // delivers results and errors on the Android main thread, so callers may update views
        // directly.
        return ServiceManager.getInstance().getGrowthService().generateShortLink(req).compose(RxHelper.handleResult())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 分销分享
     */
    public static Observable<DistributionShareRes> shareDistribution(DistributionShareReq req) {
        // No result transformer is applied. The DistributionShareRes is emitted exactly as the
        // service returns it, on the main thread.
        return ServiceManager.getInstance().getMissionService().shareDistribution(req).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * 查询裂变红包
     */
    public static Observable<QueryFissRedPacketRes> queryFissRedPacket(int type) {
        QueryFissRedPacketReq req = new QueryFissRedPacketReq(type);
        // Here the thread switch comes before handleResult, so the operators that transformer adds
        // run after observeOn, on the main thread.
        return ServiceManager.getInstance().getMissionService().queryFissRedPacket(req)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取分销用户详情
     */
    public static Observable<DistributionUserDetailResponse> getDistributionUserDetail() {
        // The whole response is passed on, not unwrapped: the caller checks its code itself.
        return ServiceManager.getInstance().getMissionService().getDistributionUserDetail(new VoidReq())
                .compose(RxHelper.notHandleResult());
    }
}
