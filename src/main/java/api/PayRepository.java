/*
 * Static calls to the pay API for one trade: listing pay channels, creating a charge, and
 * reporting a client-side result. Each request is stamped with whatever user id UserPrefs holds at
 * call time. Each call emits the unwrapped result through handleResult, and all three are keyed on
 * the same tradeId.
 */
package api;

import app.ServiceManager;

import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.pay.req.ClientcallbackReq;
import com.dorrotor.base_lib.net.pay.req.CreateChargeReq;
import com.dorrotor.base_lib.net.pay.req.GetChannelsReq;
import com.dorrotor.base_lib.net.pay.res.ChargeBean;
import com.dorrotor.base_lib.net.pay.res.PayChannelBean;
import com.dorrotor.base_lib.utils.DeviceUtils;
import com.dorrotor.base_lib.utils.UserPrefs;

import io.reactivex.Observable;

import java.util.ArrayList;

public class PayRepository {
    /**
     * The success time is passed along as a string, without parsing.
     */
    public static Observable<Boolean> clientCallback(long tradeId, String chargeId, String clientSuccessTime) {
        ClientcallbackReq reqData = new ClientcallbackReq();
        reqData.setTradeId(tradeId);
        reqData.setChargeId(chargeId);
        reqData.setClientSuccessTime(clientSuccessTime);
        reqData.setUserId(UserPrefs.getUserId());
        return ServiceManager.getInstance().getPayApi().clientCallback(reqData).compose(RxHelper.handleResult());
    }

    /**
     * channel and fqNumber go into the request unchanged. The IP is filled in from DeviceUtils
     * rather than passed in as an argument.
     */
    public static Observable<ChargeBean> createCharge(String channel, int fqNumber, long tradeId) {
        CreateChargeReq reqData = new CreateChargeReq();
        reqData.setChannel(channel);
        reqData.setIp(DeviceUtils.getPlaceholderIp());
        reqData.setFqNum(fqNumber);
        reqData.setTradeId(tradeId);
        reqData.setUserId(UserPrefs.getUserId());
        return ServiceManager.getInstance().getPayApi().createCharge(reqData).compose(RxHelper.handleResult());
    }

    public static Observable<ArrayList<PayChannelBean>> getChannels(long tradeId) {
        GetChannelsReq reqData = new GetChannelsReq();
        reqData.setUserId(UserPrefs.getUserId());
        reqData.setTradeId(tradeId);
        return ServiceManager.getInstance().getPayApi().getChannels(reqData).compose(RxHelper.handleResult());
    }

}
