/*
 * Drives a checkout screen for one trade. It requests the payment channels and the trade details,
 * picks a default channel and runs a payment deadline countdown. It then requests a payment charge
 * from the server, hands it to the Alipay or WeChat Pay service and finishes the screen with the
 * outcome. State is shared through fields: init creates transferVo, which channel selection, the
 * countdown and the result paths all write into, and requestPayment stores the charge that
 * reportPayCallback later reads. Handlers that touch the view check it for null first, because
 * destroy clears it while requests may still be pending.
 */
package mall.dorrotor.com.pay.cashier;

import android.app.Activity;
import android.os.CountDownTimer;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.launcher.ARouter;
import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.PayPageTransferVO;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.PaymentChannelEnum;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.net.bean.TradeGroupBuyDetailBean;
import com.dorrotor.base_lib.net.goods.GoodsNewUserReq;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.pay.res.ChargeBean;
import com.dorrotor.base_lib.net.pay.res.PayChannelBean;
import com.dorrotor.base_lib.net.pay.res.TradeDetailBean;
import com.dorrotor.base_lib.net.pay.res.TradeDetailRes;
import com.dorrotor.base_lib.service.IPayService;
import com.dorrotor.base_lib.service.alipay.charge.AliPayChargeVO;
import com.dorrotor.base_lib.service.wx.pay.WXPayChargeVO;
import com.dorrotor.base_lib.utils.MainThreadUtils;
import com.dorrotor.base_lib.utils.DateTimeUtils;
import com.dorrotor.base_lib.utils.ToastUtils2;
import com.dorrotor.base_lib.utils.JsonUtils;
import com.dorrotor.base_lib.utils.nlog.NLog;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.AppPreferences;

import api.PayRepository;
import api.TradeRepository;

import app.eventbus.EventBusHelper;
import app.exposure2.Tracker;
import app.exposure2.TrackerInfoCache;
import app.ServiceManager;
import app.trade2.TradeHolder;
import app.lansanor.LansaNorManager;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Map;

import org.json.JSONObject;

public class PayCashierPresenter implements PayCashierPresenterContract {

    /**
     * Used only as the log tag when wxPayFor catches an exception.
     */
    public static String TAG = PayCashierPresenter.class.getSimpleName();

    /**
     * Cleared by destroy; the response, timer and pay-result handlers that use it check for null
     * first, so late answers after destroy are dropped.
     */
    public PayCashierView view;
    /**
     * Created in init with the trade id and filled with the chosen channel, trade type, VIP flag,
     * remaining time and success flag, then handed back through finishWithResult. It stays null
     * until init passes its id check, so selectChannel and the countdown must not run before that.
     */
    public PayPageTransferVO transferVo;

    /**
     * Set once in the constructor; init rejects values of zero or below, while confirmPay rejects
     * only negative values.
     */
    public long tradeId;//交易单号
    /**
     * Stored by requestPayment's success handler; reportPayCallback reads its id, so a success
     * report needs a charge obtained by this presenter.
     */
    public ChargeBean charge;//支付凭证前信息
    /**
     * Set to true when the countdown ends or when the computed remaining time is 1000 ms or less;
     * confirmPay then refuses to pay. Nothing here sets it back to false.
     */
    public boolean payTimeout;//支付超时
    /**
     * Default 30 × 60 × 1000 = 1,800,000 ms; queryTradeDetail replaces it with the real remaining
     * time, capped at this same value.
     */
    public long countDownMillis = 30 * 60 * 1000;//默认30分钟
    /**
     * Kept so destroy can cancel it; created only for trades with a payment deadline and time
     * left.
     */
    public CountDownTimer countDownTimer;
    /**
     * Count set from outside through setInstallment; when above zero, pickChannel lets it override
     * the count the server offers for the Hb_fq channel.
     */
    public int fqNum;//哈呗分期数
    /**
     * The count actually sent to createCharge through getFqNum; written by selectInstallment
     * together with the channel choice.
     */
    public int cachedFqNum;//用户触发分期时选择的分期数
    public String trackId; //埋点ID
    public String productName;//产品名称 = 卡片标题
    public String bizType;
    public TradeDetailBean tradeDetail;
    public PayTradeBean payTrade;


    /**
     * Filled by the ARouter inject call in the constructor; if it is still null, both pay paths
     * record a failure event and return null.
     */
    @Autowired
    public IPayService payService;
    /**
     * 支付渠道
     */
    public PaymentChannelEnum paymentChannel;


    /**
     * Injection happens here so payService is ready before any pay call reaches aliPayFor or
     * wxPayFor.
     */
    public PayCashierPresenter(PayCashierView view, long tradeId) {
        this.view = view;
        this.tradeId = tradeId;

        ARouter.getInstance().inject(this);
    }

    /**
     * Keeps the presenter field, transferVo and the view in step; transferVo must already exist,
     * so this works only after init.
     */
    @Override
    public void selectChannel(PaymentChannelEnum paymentChannel) {

        setPaymentChannel(paymentChannel);
        transferVo.setPaymentChannelEnum(paymentChannel);
        view.selectChannel(paymentChannel);
    }

    @Override
    public PayPageTransferVO getTransferVo() {
        return transferVo;
    }

    /**
     * Checks run in a fixed order and stop at the first failure with a toast: no channel, not
     * logged in, negative trade id, then expired deadline. Only WX, Hb_fq and Alipay reach
     * requestPayment; any other channel returns without feedback.
     */
    @Override
    public void confirmPay() {


        PaymentChannelEnum channel = getPaymentChannel();
        if (channel == null) {
            view.showToast("请选择支付方式");
            return;
        }

        boolean isLoggedIn = UserPrefs.isLogin(view.getContext2());
        if (!isLoggedIn) {
            view.showToast("用户未登录");
            return;
        }


        if (getTradeId() < 0) {
            view.showToast("订单号错误，请重新下单");
            return;
        }

        if (isPayTimeout()) {
            view.showToast("支付超时，请重新下单");
            return;
        }


        switch (channel) {
            case WX:
            case Hb_fq:
            case Alipay:
                requestPayment();
                break;
            default:
                break;
        }
    }

    /**
     * Cancelling stops further ticks; clearing view makes pending request handlers and pay
     * callbacks return early.
     */
    @Override
    public void destroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        this.view = null;
    }

    /**
     * The channel response later calls pickChannel, which writes into transferVo, so transferVo is
     * created before any request starts.
     */
    @Override
    public void init() {

        long tradeId = getTradeId();

        // An id of zero or below stops here with the error state and leaves transferVo null.
        if (tradeId <= 0) {

            view.showNetError();
            return;
        }

        transferVo = new PayPageTransferVO();
        transferVo.setTradeId(tradeId);


        //获取支付方式
        queryPayChannels(tradeId);

        //获取订单信息
        queryTradeDetail(tradeId);

        // Runs no matter how the two trade requests end; it reads the user id from preferences,
        // not from the trade.
        checkNewMallUser(UserPrefs.getUserId());
    }

    /**
     * 请求支付渠道信息
     */
    public final void queryPayChannels(long tradeId) {

        // Repeats the id check, so a direct call with an id of zero or below shows the error state
        // instead of reaching the server; the view check covers calls made after destroy.
        if (tradeId <= 0) {

            if (view == null) {
                return;
            }

            view.showToast("参数不合法");
            view.showNetError();
            return;
        }

        PayRepository
                .getChannels(tradeId)
                .subscribe(new HttpRxObserver<ArrayList<PayChannelBean>>(view.getContext2(), this + "queryPayChannels") {
                    @Override
                    public void onValue(@NonNull ArrayList<PayChannelBean> payChannelBeans) {

                        if (view == null) {
                            return;
                        }
                        // An empty or missing list is treated as a load failure.
                        if (CollectionUtils.isCollectionEmpty(payChannelBeans)) {
                            view.showNetError();
                            return;
                        }

                        // Only channels that PaymentChannelEnum accepts reach the view and
                        // pickChannel, so an unsupported channel is never offered or preselected.
                        ArrayList<PayChannelBean> filteredChannels = new ArrayList<>();
                        for (PayChannelBean channelBean : payChannelBeans) {
                            if (PaymentChannelEnum.isValid(channelBean.getChannel())) {
                                filteredChannels.add(channelBean);
                            }
                        }
                        view.setChannels(filteredChannels);
                        // Runs after setChannels, so the view already holds the list when
                        // selectChannel is called on it.
                        pickChannel(filteredChannels);

                    }

                    // Server errors show the server's own message; any other error shows a generic
                    // network toast.
                    @Override
                    public void onFail(@NonNull Throwable t) {
                        if (view != null) {
                            view.showNetError();
                            if (t instanceof ServerException) {
                                view.showToast(t.getMessage());
                            } else {
                                view.showToast("网络开小差,请稍后重试");
                            }
                        }
                        NLog.e(t);
                    }

                });
    }

    /**
     * Picks the preselected channel and count in priority order: a server-offered Hb_fq entry with
     * a positive count, then the channel stored in preferences if it is still listed, then a first
     * usable entry. The winner goes through selectInstallment, which also rewrites the stored
     * preference. If nothing is picked or findByChannel gives null, no channel is selected and
     * confirmPay asks the user to choose.
     */
    public final void pickChannel(ArrayList<PayChannelBean> channelBeans) {
        PayChannelBean hbfqChannel = null;
        for (PayChannelBean channelBean : channelBeans) {
            // Stops at the first Hb_fq entry; any later duplicate is ignored.
            if (channelBean.getChannel().equals(PaymentChannelEnum.Hb_fq.toString())) {
                hbfqChannel = channelBean;
                break;
            }
        }

        PaymentChannelEnum pickedChannelEnums = null;
        int pickedFqNum = 0;
        if (hbfqChannel != null && hbfqChannel.getFqNum() > 0) {
            pickedChannelEnums = PaymentChannelEnum.findByChannel(hbfqChannel.getChannel());
            pickedFqNum = hbfqChannel.getFqNum();
            //已设置的分期数优先
            if (fqNum > 0) {
                // Example: a server count of 12 with fqNum at 6 picks 6, and with fqNum at 0 it
                // picks 12.
                pickedFqNum = fqNum;
            }
        } else {
            //从pref读，格式为 channel+分期数
            String pickedInstallmentStr = AppPreferences.getPayCashierChannel();
            // Parsing splits on '+': a stored "A+3" gives channel "A" and count 3. Without a '+',
            // the whole string stays the channel and reading parts[1] throws, so the count stays
            // -1. A non-numeric count also leaves -1, with parts[0] already taken.
            String pickedInstallmentChannel = pickedInstallmentStr;
            int pickedInstallmentFqNum = -1;
            if (pickedInstallmentStr != null && !TextUtils.isEmpty(pickedInstallmentStr)) {
                try {
                    String[] parts = pickedInstallmentStr.split("\\+");
                    pickedInstallmentChannel = parts[0];
                    pickedInstallmentFqNum = Integer.parseInt(parts[1]);
                } catch (Exception e) {
                    NLog.e(e);
                }
            }

            if (TextUtils.isEmpty(pickedInstallmentChannel)) {
                //pref存储的channel为空，则默认取第一个有效数据
                for (PayChannelBean channelBean : channelBeans) {
                    String channel = channelBean.getChannel();
                    boolean isValid = PaymentChannelEnum.isValid(channel);
                    if (channel.equals(PaymentChannelEnum.Hb_fq.toString())) {
                        isValid = isValid && channelBean.getFqNum() > 0;
                    }

                    if (isValid) {
                        pickedChannelEnums = PaymentChannelEnum.findByChannel(channel);
                        pickedFqNum = channelBean.getFqNum();
                        break;
                    }
                }
            } else {
                //pref存储的channel有效，并且支付列表中包含该值
                boolean pickedSuccess = false;
                // Accepts only an exact match of the stored channel; the stored count applies only
                // to Hb_fq, and every other channel gets 0.
                for (PayChannelBean channelBean : channelBeans) {
                    String channel = channelBean.getChannel();
                    boolean matched = PaymentChannelEnum.isValid(channel) && pickedInstallmentChannel.equals(channel);
                    if (matched) {
                        pickedChannelEnums = PaymentChannelEnum.findByChannel(channel);
                        pickedFqNum = channel.equals(PaymentChannelEnum.Hb_fq.toString()) ? pickedInstallmentFqNum : 0;
                        pickedSuccess = true;
                        break;
                    }
                }

                //支付列表中没有包含这个值，则取第一个
                if (!pickedSuccess && !channelBeans.isEmpty()) {
                    String channel = channelBeans.get(0).getChannel();
                    pickedChannelEnums = PaymentChannelEnum.findByChannel(channel);
                    if (channel.equals(PaymentChannelEnum.Hb_fq.toString())) {
                        pickedFqNum = pickedInstallmentFqNum;
                    }
                }
            }
        }

        // Skipped when no channel was found or findByChannel gave null, so nothing is selected.
        if (pickedChannelEnums != null) {
            selectInstallment(pickedChannelEnums, pickedFqNum);
        }


    }

    /**
     * Only records the count for pickChannel to read on its next run; it does not change
     * cachedFqNum, which is what createCharge sends.
     */
    @Override
    public void setInstallment(PaymentChannelEnum paymentChannelEnums, int fqNum) {
        this.fqNum = fqNum;
    }

    /**
     * 请求订单详情：获取支付总额，截止时间信息
     */
    public final void queryTradeDetail(long tradeId) {

        // Runs before any response and without a view check, so view must still be set; the
        // agreement stays unchecked until a valid amount has been shown.
        view.setAgreementChecked(false);

        TradeRepository
                .getTradeDetail(tradeId)
                .subscribe(new HttpRxObserver<TradeDetailRes>(view.getContext2(), this + "queryTradeDetail") {
                    @Override
                    public void onValue(@NonNull TradeDetailRes tradeDetailRes) {
                        if (view == null) {
                            return;
                        }

                        TradeDetailBean tradeDetailBean = tradeDetailRes.getTrade();

                        // Stored before the null check, so a response without a trade sets any
                        // earlier tradeDetail back to null.
                        tradeDetail = tradeDetailBean;
                        if (tradeDetailBean == null) {
                            view.showNetError();
                            return;
                        }
                        // Returned by getPayTradeBean, which gives null until this response
                        // arrives.
                        payTrade = toPayTrade(tradeDetailRes);


                        transferVo.setTradeType(tradeDetailBean.getTradeType());
                        if (tradeDetailBean.getExtensions() != null) {
                            transferVo.setVip_member_flag(tradeDetailBean.getExtensions().getVip_member_flag());
                        }

                        view.showContent();

                        try {
                            // A missing payment counts as 0; if showing the amount throws, the
                            // catch unchecks the agreement and shows an amount error.
                            long payment = tradeDetailBean.getPayment() != null ? tradeDetailBean.getPayment() : 0;
                            view.showFqAmount(payment);
                            if (payment < 0) {
                                view.showNetError();
                            }
                            view.setAgreementChecked(true);
                        } catch (Exception e) {
                            view.showToast("金额异常");
                            view.setAgreementChecked(false);
                        }

                        // Only trades where isMallTrade, isMathBoxTrade or isPelroRiaTrade is true
                        // get the tip and a countdown; all others hide the tip and never time out
                        // here.
                        if (tradeDetailBean.isMallTrade()
                                || tradeDetailBean.isMathBoxTrade()
                                || tradeDetailBean.isPelroRiaTrade()) {
                            view.setTipVisible(true);
                            //有支付截止时间
                            try {
                                // Remaining time is the allowed interval, in minutes converted to
                                // ms, minus the time since updatedTime. Example: an interval of 15
                                // updated 5 minutes ago gives 900000 - 300000 = 600000 ms; an
                                // interval of 60 updated 10 minutes ago gives 3000000 ms, capped
                                // to 1800000.
                                long now = System.currentTimeMillis();
                                long dueTime = tradeDetailBean.getPaymentInterval() * 60 * 1000;
                                countDownMillis = dueTime - (now - tradeDetailBean.getUpdatedTime());

                                if (countDownMillis > 30 * 60 * 1000) {
                                    countDownMillis = 30 * 60 * 1000;
                                }
                            } catch (Exception e) {
                                // If reading or computing the deadline throws, a full 30 minutes
                                // is assumed.
                                NLog.e(e);
                                countDownMillis = 30 * 60 * 1000;
                            }

                            // With one second or less left, including negative values for
                            // long-past deadlines, the trade is treated as expired at once and no
                            // timer is started.
                            if (countDownMillis <= 1000) {
                                //订单截止时间已过
                                if (view == null) {
                                    return;
                                }

                                setPayTimeout(true);
                                view.showPayTimeout();
                                view.setAgreementChecked(false);

                            } else {
                                // Ticks every 1000 ms until countDownMillis runs out, updating the
                                // tip on each tick.
                                countDownTimer = new PayCountDownTimer(countDownMillis, 1000);
                                countDownTimer.start();
                            }
                        } else {
                            view.setTipVisible(false);
                        }


                    }

                    @Override
                    public void onFail(@NonNull Throwable t) {
                        if (view != null) {
                            view.showNetError();
                            if (t instanceof ServerException) {
                                view.showToast(t.getMessage());
                            } else {
                                view.showToast("网络开小差,请稍后重试");
                            }
                        }
                        NLog.e(t);
                    }
                });

    }

    /**
     * Copies the fields the pay flow needs into a new PayTradeBean; a response without a trade
     * still yields a bean with only the group-buy fields set.
     */
    public final PayTradeBean toPayTrade(TradeDetailRes tradeDetailRes) {
        PayTradeBean payTradeBean = new PayTradeBean();
        TradeDetailBean trade = tradeDetailRes.getTrade();
        if (trade != null) {
            payTradeBean.setTradeId(trade.getTradeId());
            payTradeBean.setTradeType(trade.getTradeType());
            payTradeBean.setPayment(trade.getPayment() != null ? trade.getPayment().longValue() : 0L);
            // Marked as a mall group buy only when the flag is set and a detail URL exists; the
            // URL is copied only in that case.
            boolean isGroupBy = trade.isGroupBy() && !TextUtils.isEmpty(trade.getGroupByDetailUrl());
            payTradeBean.setMallGroupBy(isGroupBy);
            if (isGroupBy) {
                payTradeBean.setGroupByDetailUrl(trade.getGroupByDetailUrl());
            }
            if (trade.getExtensions() != null) {
                payTradeBean.setEarlyTradeSubType(trade.getExtensions().getEarly_trade_sub_type());
            }
        }

        TradeGroupBuyDetailBean groupBuyDetail = tradeDetailRes.getGroupBuyDetail();
        // Group-buy ids come from the first member; with no detail or an empty member list the
        // flag is false and the ids stay unset.
        if (groupBuyDetail != null && !CollectionUtils.isCollectionEmpty(groupBuyDetail.getMembers())) {
            payTradeBean.setGroupBuyEarlyGam(true);
            payTradeBean.setGroupBuyType(groupBuyDetail.getType());
            payTradeBean.setGroupBuyId(groupBuyDetail.getMembers().get(0).getGroupBuyId());
            payTradeBean.setGroupBuyDefineId(groupBuyDetail.getMembers().get(0).getGroupBuyDefineId());
        } else {
            payTradeBean.setGroupBuyEarlyGam(false);
        }
        return payTradeBean;
    }

    /**
     * 请求支付凭证接口
     */
    public final void requestPayment() {
        // Needs paymentChannel to be set, which confirmPay checks first. Sends the channel, the
        // cached count and the trade id, and keeps loading shown until the server answers.
        view.showLoading();

        PayRepository.createCharge(paymentChannel.getChannel(), getFqNum(), tradeId)
                .subscribe(new HttpRxObserver<ChargeBean>(view.getContext2(), this + "truePay") {
                    @Override
                    public void onValue(@NonNull ChargeBean chargeBean) {
                        if (view == null) {
                            return;
                        }
                        view.dismissLoading();
                        // Stored before dispatch because reportPayCallback reads its id after a
                        // successful payment.
                        setCharge(chargeBean);
                        // The SDK is chosen by the charge's paySdk value, not by the channel the
                        // user picked; an unknown value only shows a toast.
                        String paySdk = chargeBean.getPaySdk();
                        if ("aliPay".equals(paySdk)) {
                            // A null result means the SDK was not started, so the user is told to
                            // order again; once started, the outcome arrives later through
                            // onPayResult.
                            if (aliPayFor(chargeBean) == null) {
                                ToastUtils2.showDefaultToast("支付失败，请重新下单");
                            }

                        } else if ("wxPay".equals(paySdk)) {
                            if (wxPayFor(chargeBean) == null) {
                                ToastUtils2.showDefaultToast("支付失败，请重新下单");
                            }
                        } else {
                            ToastUtils2.showDefaultToast("未找到对应的支付方式");
                        }

                    }

                    @Override
                    public void onFail(@NonNull Throwable t) {
                        if (view != null) {
                            view.dismissLoading();
                            if (t instanceof ServerException) {
                                view.showToast(t.getMessage());
                            } else {
                                view.showToast("网络开小差,请稍后重试");
                            }
                        }

                        // The full stack trace is sent with the failure event even when the view
                        // is gone.
                        Tracker.CommonTracker.trackPayFail("getPaymentCharge on error:" + stackTraceOf(t));
                        NLog.e(t);

                    }
                });
    }

    /**
     * 支付宝支付
     */
    public final AliPayChargeVO aliPayFor(ChargeBean chargeBean) {
        // Returns the value object only when payByAli returns true; each earlier failure records a
        // tracker event and returns null, which requestPayment turns into a toast.
        if (view == null) {
            Tracker.CommonTracker.trackPayFail("payByAli mView == null");
            return null;
        }

        if (payService == null) {
            Tracker.CommonTracker.trackPayFail("payByAli payService == null");
            return null;
        }

        ChargeBean.SDKChargeBean aliPayCredential = null;
        try {
            // The credential map is read under "alipay" first and under "hb_fq" when that is
            // absent, so Hb_fq charges use this Alipay path; any parse error leaves the credential
            // null.
            Map<String, Object> credential = chargeBean.getCredential();
            JSONObject credentialObj = new JSONObject(credential);
            JSONObject aliPayCredentialObj = credentialObj.optJSONObject("alipay");
            if (aliPayCredentialObj != null) {
                aliPayCredential = JsonUtils.fromJson2(aliPayCredentialObj.toString(), ChargeBean.SDKChargeBean.class);
            } else { //判断是否是哈呗分期
                JSONObject hbfqObj = credentialObj.optJSONObject("hb_fq");
                if (hbfqObj != null) {
                    aliPayCredential = JsonUtils.fromJson2(hbfqObj.toString(), ChargeBean.SDKChargeBean.class);
                }
            }
        } catch (Exception e) {
            NLog.e(e);
            Tracker.CommonTracker.trackPayFail("payByAli Exception" + stackTraceOf(e));
            aliPayCredential = null;
        }


        if (aliPayCredential == null) {
            Tracker.CommonTracker.trackPayFail("payByAli sdkChargeBean ==null ," + JsonUtils.toJson2(chargeBean));
            return null;
        }

        Activity activity = view.getActivity();

        AliPayChargeVO aliPayChargeVO = new AliPayChargeVO();
        // Only the credential's paySign string is passed to the SDK, as the order info.
        aliPayChargeVO.setOrderInfo(aliPayCredential.getPaySign());

        // Both SDK callbacks are posted to the main thread before reaching onPayResult, which
        // updates the view.
        boolean result = payService.payByAli(activity, aliPayChargeVO, new IPayService.PayCallback() {
            @Override
            public void onSuccess() {
                MainThreadUtils.getMainHandler().post(() -> handleSuccess());
            }

            @Override
            public void onFail(String msg) {
                MainThreadUtils.getMainHandler().post(() -> handleFail(msg));
            }

            private void handleSuccess() {
                onPayResult(true, "");
            }

            private void handleFail(String message) {
                onPayResult(false, message);
            }
        });

        if (!result) {
            Tracker.CommonTracker.trackPayFail("payByAli result false ");
            return null;
        }
        return aliPayChargeVO;
    }

    /**
     * 微信支付
     */
    public final WXPayChargeVO wxPayFor(ChargeBean chargeBean) {
        // Unlike aliPayFor, this has no view check at the start; any exception while reading the
        // credential or starting the SDK is tracked and yields null.
        if (payService == null) {
            Tracker.CommonTracker.trackPayFail("payByWX payService == null");
            return null;
        }
        try {
            Map<String, Object> credential = chargeBean.getCredential();
            JSONObject credentialObj = new JSONObject(credential);
            // Reads only the "wx" key; a missing entry is tracked together with the whole charge
            // serialised.
            JSONObject wxPayCredentialObj = credentialObj.optJSONObject("wx");

            if (wxPayCredentialObj == null) {
                Tracker.CommonTracker.trackPayFail("wxPayCredential == null ," + JsonUtils.toJson2(chargeBean));
                return null;
            }

            ChargeBean.SDKChargeBean wxPayCredential = JsonUtils.fromJson2(wxPayCredentialObj.toString(), ChargeBean.SDKChargeBean.class);
            if (wxPayCredential == null) {
                // A parse that yields null is reported to the user with a toast and is not
                // tracked.
                ToastUtils2.showDefaultToast("数据解析错误，请返回重试~");
                return null;
            }

            WXPayChargeVO wxPayChargeVO = buildWxChargeVo(wxPayCredential);

            payService.payByWX(new IPayService.PayCallback() {
                @Override
                public void onSuccess() {
                    MainThreadUtils.getMainHandler().post(() -> handleSuccess());
                }

                @Override
                public void onFail(String msg) {
                    // Hides the loading state at once on failure, then posts the result to the
                    // main thread like the success path.
                    if (null != view) view.hideLoading19();
                    MainThreadUtils.getMainHandler().post(() -> handleFail(msg));
                }

                private void handleSuccess() {
                    onPayResult(true, "");
                }

                private void handleFail(String message) {
                    onPayResult(false, message);
                }
            }, wxPayChargeVO);

            // Runs once payByWX has returned without throwing, so the loading state is cleared as
            // soon as the SDK has been called.
            if(null != view) view.hideLoading19();
            return wxPayChargeVO;
        } catch (Exception e) {
            Tracker.CommonTracker.trackPayFail("payByWX Exception " + stackTraceOf(e));
            NLog.info(TAG, e.toString());
            return null;
        }
    }

    @NonNull
    public final WXPayChargeVO buildWxChargeVo(ChargeBean.SDKChargeBean wxPayCredential) {
        WXPayChargeVO wxPayChargeVO = new WXPayChargeVO();
        wxPayChargeVO.setAppId(wxPayCredential.getAppId());
        wxPayChargeVO.setMchId(String.valueOf(wxPayCredential.getMchId()));
        wxPayChargeVO.setNonceStr(wxPayCredential.getNonceStr());
        wxPayChargeVO.setPackageStr(wxPayCredential.getPackageStr());
        wxPayChargeVO.setPrePayId(String.valueOf(wxPayCredential.getPrePayId()));
        wxPayChargeVO.setSignType(String.valueOf(wxPayCredential.getSignType()));
        wxPayChargeVO.setTimeStamp(wxPayCredential.getTimeStamp());
        wxPayChargeVO.setTradeId(String.valueOf(wxPayCredential.getTradeId()));
        wxPayChargeVO.setPaySign(wxPayCredential.getPaySign());
        return wxPayChargeVO;
    }

    /**
     * Single sink for both SDKs' results, dropped when the screen is gone; a failure shows the
     * SDK's message and finishes with a false result.
     */
    public void onPayResult(boolean isSuccess, String msg) {
        if (view == null) {
            return;
        }

        if (isSuccess) {
            onPaySuccess(transferVo);
        } else {
            view.showToast(msg);
            showPayFailed(transferVo);
        }
    }


    /**
     * 哈呗分期的期数
     */
    @Override
    public int getFqNum() {
        // Returns cachedFqNum, the count set by selectInstallment, not the fqNum field set by
        // setInstallment.
        return cachedFqNum;
    }

    /**
     * 选择支付方式及分期数，并保存到pref
     */
    @Override
    public void selectInstallment(PaymentChannelEnum paymentChannelEnums, int fqNum) {
        // Caches the count, selects the channel, then saves the pair to preferences, where
        // pickChannel reads it back on a later load; paymentChannelEnums must not be null.
        setCachedFqNum(fqNum);
        selectChannel(paymentChannelEnums);

        AppPreferences.setPayCashierChannel(paymentChannelEnums.getChannel(), fqNum);
    }

    @Override
    public void setCardName(String cardName) {
        this.productName = cardName;
    }

    @Override
    public void setSourceInfo(String trackId, String bizType) {
        this.trackId = trackId;
        this.bizType = bizType;
    }

    @Override
    public TradeDetailBean getTradeDetail() {
        return tradeDetail;
    }

    /**
     * 查询订单支付状态
     */
    @Override
    public void refreshPayStatus() {
        // Maps the server's trade state: 1 shows a retry toast, 2, 4 and 5 open the order detail,
        // and 3, 6 and 7 run the success path; any other value only hides loading.
        if (view == null) {
            return;
        }

        TradeRepository
                .getTradeState(getTradeId())
                .subscribe(new HttpRxObserver<Integer>(view.getContext2(), this + "checkTradeState") {

                    @Override
                    public void onFail(Throwable t) {
                        // Runs the base handler first, then hides loading and checks the agreement
                        // again.
                        super.onFail(t);

                        if (view != null) {
                            view.hideLoading19();
                            view.setAgreementChecked(true);
                        }
                        ToastUtils2.showDefaultToast("网络异常，请稍后重试");
                    }

                    @Override
                    public void onValue(Integer orderState) {
                        if (view == null) {
                            return;
                        }

                        view.hideLoading19();

                        switch (orderState) {
                            case 1:
                                //未支付
                                ToastUtils2.showDefaultToast("支付未完成，请重试");
                                break;
                            case 2:
                            case 4:
                            case 5:
                                view.openOrderDetail();
                                break;
                            case 3:
                            case 6:
                            case 7:
                                onPaySuccess(transferVo);
                                break;
                        }

                    }
                });

    }

    @Override
    public PayTradeBean getPayTradeBean() {
        return payTrade;
    }

    /**
     * Uses view without a check; it is reached only after onPayResult's null check.
     */
    public final void showPayFailed(PayPageTransferVO transferVo) {
        view.finishWithResult(transferVo, false);
    }

    /**
     * The success flag is set on transferVo before finishWithResult passes it back. The steps
     * after finishing use stored trade data, not the view.
     */
    public final void onPaySuccess(PayPageTransferVO transferVo) {

        if (transferVo != null) {
            transferVo.setPaySuccess(true);
        }
        // Needs a stored charge, because reportPayCallback reads its id.
        reportPayCallback();

        view.showToast("支付成功");

        LansaNorManager.INSTANCE.reportTrade(tradeDetail);
        view.finishWithResult(transferVo, true);
        //会员埋点
        if (productName == null || productName.isEmpty()) {
            // An empty or missing product name is replaced by a fixed label before tracking.
            productName = "示例会员卡";
        }

        // Membership tracking fires only for bizType buyMember or renewMember with trade details
        // loaded.
        if (!TextUtils.isEmpty(bizType) && (bizType.equals("buyMember") || bizType.equals("renewMember"))) {
            //会员开通成功
            if (tradeDetail != null) {

                //popTrackerInfo()取不到就用上次缓存的
                String id = TrackerInfoCache.INSTANCE.popTrackerInfo();
                // A non-empty id popped from TrackerInfoCache replaces trackId; otherwise the id
                // from setSourceInfo is kept.
                if (!id.isEmpty()) {
                    trackId = id;
                }

                Tracker.MembershipTracker.trackMemberOpenSuccess(trackId, productName, String.valueOf(tradeDetail.getPayment()), bizType);

            }
        }

        // The holder is posted on the event bus whether or not tradeDetail is null.
        TradeHolder tradeHolder = new TradeHolder();
        tradeHolder.setTrade(tradeDetail);


        // Education renewal prefs are written only when the renewal marker and the series course
        // id are both present; a gift package flag also marks the renewal as a success.
        if (null != tradeHolder.getTrade()
                && null != tradeHolder.getTrade().getExtensions()
                && null != tradeHolder.getTrade().getExtensions().getNew_early_trade_renewal()
                && null != tradeHolder.getTrade().getExtensions().getSeries_course_id()) {

            String alneFenId = tradeHolder.getTrade().getExtensions().getSeries_course_id();
            AppPreferences.EducationPrefs.setEducationRenewSuccessGuide(true, alneFenId);
            if (null != tradeHolder.getTrade().getExtensions().getGift_package_flag()) {

                AppPreferences.EducationPrefs.setEducationRenewSuccess(true, alneFenId);
            }
        }

        EventBusHelper.post(tradeHolder);
    }


    /**
     * Reports the payment result with the trade id, the charge id and the current time; the
     * server's answer is ignored and failures are only logged. It reads view when subscribing, so
     * it must run while the view is set.
     */
    public final void reportPayCallback() {
        PayRepository
                .clientCallback(getTradeId(),
                        getCharge().getId(),
                        DateTimeUtils.formatNowMillis())
                .subscribe(new HttpRxObserver<Boolean>(view.getContext2(), this + "clientPayCallBack") {
                    @Override
                    public void onValue(@NonNull Boolean reportSuccess) {
                    }

                    @Override
                    public void onFail(@NonNull Throwable t) {
                        NLog.e(t);
                    }
                });

    }

    /**
     * Prints the trace into an in-memory writer; try-with-resources closes the PrintWriter after
     * the text is read.
     */
    public static String stackTraceOf(Throwable t) {
        StringWriter sw = new StringWriter();
        try (PrintWriter pw = new PrintWriter(sw)) {
            t.printStackTrace(pw);
            return sw.toString();
        }
    }

    public long getTradeId() {
        return tradeId;
    }

    public void setCachedFqNum(int cachedFqNum) {
        this.cachedFqNum = cachedFqNum;
    }

    public ChargeBean getCharge() {
        return charge;
    }

    public void setCharge(ChargeBean charge) {
        this.charge = charge;
    }

    public boolean isPayTimeout() {
        return payTimeout;
    }

    public void setPayTimeout(boolean payTimeout) {
        this.payTimeout = payTimeout;
    }


    public PaymentChannelEnum getPaymentChannel() {
        return paymentChannel;
    }

    public void setPaymentChannel(PaymentChannelEnum paymentChannel) {
        this.paymentChannel = paymentChannel;
    }

    /**
     * Inner class, so each tick can reach the presenter's view and transferVo; the private
     * constructor limits creation to the presenter.
     */
    public class PayCountDownTimer extends CountDownTimer {


        private PayCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            if (view == null) {
                return;
            }

            // Writes the remaining time into transferVo on each tick, so the result passed back
            // holds the latest value, then shows it as a formatted tip.
            transferVo.setMillisUntilFinished(millisUntilFinished);
            view.showTip(DateTimeUtils.formatDurationColon(millisUntilFinished));
        }

        @Override
        public void onFinish() {
            if (view == null) {
                return;
            }

            // Same end state as the immediate-expiry branch in queryTradeDetail: timeout flag set,
            // timeout shown, agreement unchecked.
            setPayTimeout(true);
            view.showPayTimeout();
            view.setAgreementChecked(false);
        }
    }

    /**
     * Asks the server only when UserPrefs.isMallNewUser(true) returns true, and stores the answer,
     * saving a null answer as false. The outer try logs any exception thrown while building or
     * subscribing to the request.
     */
    public void checkNewMallUser(long userId) {
        try {
            boolean isTodayTipShowed = UserPrefs.isMallNewUser(true);
            if (isTodayTipShowed) {
                ServiceManager.getInstance().getAddressService().checkNewUser(new GoodsNewUserReq(userId))
                        .compose(RxHelper.handleResult())
                        .subscribe(new HttpRxObserver<Boolean>(view.getContext2(), this + "checkIsNewMallUser") {
                            @Override
                            public void onValue(Boolean result) {
                                //true 是新用户,false 不是新用户
                                UserPrefs.setMallIsNewUser(result != null && result);
                            }

                            @Override
                            public void onFail(Throwable t) {
                                NLog.e(t);
                            }
                        });
            }
        } catch (Exception e) {
            NLog.e(e);
        }
    }


}
