/*
 * Links a detail-page view to its model for one knowledge item. Each action reads the current bean
 * from the model and then does one of two things. Purchase actions send the matching buy request:
 * plain or new-user price, activity price, seckill, fission or group buy. Loader actions fetch the
 * group-buy list, the barrage, coupons and trade credit. Results come back through HttpRxObserver
 * callbacks that update the model and call the view. Each request is tagged as this presenter's
 * string plus a suffix, so cancelRequests can cancel it by tag. updateBean must supply a bean
 * before the buy and load methods run, because most of them read it without null checks.
 */
package mall.dorrotor.com.content.detail.common.framework;

import android.content.Context;

import app.ServiceManager;
import app.exposure2.Tracker;
import app.guest.GuestNavigator;

import api.CourseApi;
import api.CreditApi;

import com.dorrotor.base_lib.base.rx.HttpRxObserver;
import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.bean.BuyKnowledgeBean;
import com.dorrotor.base_lib.bean.CourseSeckillVoBean;
import com.dorrotor.base_lib.bean.NewUserActivityPrice;
import com.dorrotor.base_lib.bean.PayTradeBean;
import com.dorrotor.base_lib.bean.ProgressingGroupBuy;
import com.dorrotor.base_lib.bean.ServerException;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.GetCourseSeckillInfoReq;
import com.dorrotor.base_lib.net.res.GetCourseSeckillInfoRes;
import com.dorrotor.base_lib.net.res.KnowledgeCouponsResponse;
import com.dorrotor.base_lib.net.res.QueryTradeCreditRes;
import com.dorrotor.base_lib.utils.CollectionUtils;
import com.dorrotor.base_lib.utils.RouterPostcards;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import debounce.HttpRequestManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KnowledgeFrameworkPresenter {
    public final KnowledgeView view;
    public final Context context;
    public KnowledgeFrameworkModel model;

    public KnowledgeFrameworkPresenter(KnowledgeView view, KnowledgeFrameworkModel model) {
        this.view = view;
        // The context is read from the view once here and reused for every observer, so it is tied
        // to the view that existed at construction.
        this.context = this.view.getContext2();
        this.model = model;

    }

    /**
     * Used as the callback handed to GuestNavigator in startFissionBuy, so the fission query runs
     * when that route invokes it.
     */
    private void retryBuyFission(Context context, Boolean isIcon) {
        fetchUserFission(context, isIcon);
    }

    /**
     * 获取秒杀信息
     * 如果是秒杀,并且不是已经购买,就需要更新包括状态在内的所有信息
     * 否则直接返回本地的库存数量和状态
     */
    private ObservableSource<GetCourseSeckillInfoRes> fetchSeckillInfo(KnowledgeFrameworkBean entity, CourseSeckillVoBean seckill,
                                              Long aLong) throws Exception {
        // Hits the server on each tick only while seckill is enabled and the bean is not bought.
        // Otherwise it emits the leftNum and status already stored on the seckill object, which
        // lets onSeckillInfo apply the same stop rules without a request.
        if (seckillEnabled && !entity.isBuy()) {
            return ServiceManager
                    .getInstance()
                    .getThemeService()
                    .getCourseSeckillInfo(new GetCourseSeckillInfoReq(entity.getId(), seckill.getId()))
                    .compose(RxHelper.i());
        } else {
            // Reads the captured seckill object on every tick. Unless something else changes that
            // object, the same values are emitted each time.
            return Observable.just(new GetCourseSeckillInfoRes(seckill.getLeftNum(), seckill.getStatus()))
                    .compose(RxHelper.applyIoToMainSchedulers());
        }
    }

    /**
     * 同步秒杀信息
     * 并且在秒杀结束之后取消订阅
     */
    private void onSeckillInfo(GetCourseSeckillInfoRes seckill) throws Exception {
        if (seckill == null) {
            return;
        }

        // The view gets the latest count and status before the stop check, so the final sold-out
        // or ended state is still shown.
        view.updateGroupBuyProgress(seckill.getLeftNum(), seckill.getStatus());

        // Polling stops on any of these: stock at or below zero, a status other than 1, or the
        // model's current bean being bought. For example, leftNum 3 with status 2 disposes the
        // subscription.
        if (seckill.getLeftNum() <= 0 || seckill.getStatus() != 1 || model.getKnowledgeBean().isBuy()) {
            if (seckillDisposable != null && !seckillDisposable.isDisposed()) {
                seckillDisposable.dispose();
            }
        }
    }

    /**
     * Holds the running seckill poll. startSeckillPolling replaces it, and onSeckillInfo disposes
     * it once a stop condition is met.
     */
    public Disposable seckillDisposable;

    /**
     * Returns false rather than throwing when release() has cleared the model or no bean is set.
     */
    public boolean isUserBought() {
        if (model == null) {
            return false;
        }

        KnowledgeFrameworkBean knowledgeBean = model.getKnowledgeBean();
        if (knowledgeBean == null) {
            return false;
        }

        if (knowledgeBean.isBuy()) {
            return true;
        }
        return false;
    }

    public boolean isDialogShown() {
        return dialogShown;
    }

    /**
     * 是否没有裂变分享活动
     */
    public final boolean hasNoFissionActivity() {
        // True when any link is missing: no bean, no fission detail, or a null activity id.
        // buyFission and startFissionBuy both return early on it, which keeps their later unboxing
        // of the activity id from failing. The model itself is not null-checked.
        KnowledgeFrameworkBean entity = model.getKnowledgeBean();
        return entity == null
                || entity.getFissionDetail() == null
                || entity.getFissionDetail().getActivityId() == null;
    }

    /**
     * 通过渠道活动价购买
     */
    public void buyWithChannel() {
        // Uses the bean's channel code together with the model's currently active activity price
        // id.
        buyKnowledgeWithActivity(
                model.getKnowledgeBean().getChannelCode(),
                model.getActiveActivityPriceId()
        );
    }

    /**
     * 购买秒杀
     */
    public void onBuySeckill() {
        buyWithSeckill();
    }

    public void release() {
        // After this, only isUserBought and hasNewUserActivity still check for a missing model.
        // The other methods dereference model directly and must not be called.
        model = null;
    }

    /**
     * 获取在拼团列表
     */
    public void loadGroupBuy() {
        // Requires the bean to carry group-buy info, because its defineId selects which
        // in-progress group list is queried.
        model.queryGroupBuy(model.getKnowledgeBean().getGroupBuyInfoDetail().getDefineId())
                .subscribe(new HttpRxObserver<ProgressingGroupBuy>(context, this + "queryGroupBuy") {
                    @Override
                    public void onFail(Throwable e) {
                        // Clearing the stored group buy on failure means the refreshed view shows
                        // no list rather than a stale one.
                        model.setGroupBuy(null);
                        view.onRefresh();

                        NLog.info("KnowledgeFrameworkPresenter", "queryGroupBuy fial = " + e.getMessage() + e);
                    }

                    @Override
                    public void onValue(ProgressingGroupBuy data) {
                        model.setGroupBuy(data);
                        view.onRefresh();
                    }
                });
    }

    /**
     * 查询交易成功之后的积分值
     */
    public void queryTradeCredit(PayTradeBean payTradeBean) {
        // Asks for the credit earned by this trade for the current user.
        CreditApi.queryTradeCredit(payTradeBean.getTradeId(), UserPrefs.getUserId())
                .subscribe(new HttpRxObserver<QueryTradeCreditRes>(context, this + "QueryTradeCreditVal") {
                    @Override
                    public void onFail(Throwable e) {
                        view.showError();
                    }

                    @Override
                    public void onValue(QueryTradeCreditRes queryTradeCreditRes) {
                        // A missing response, or a credit value of 0 or less, is shown as an error
                        // rather than as a zero-credit result.
                        if (queryTradeCreditRes != null && queryTradeCreditRes.getCreditValue() > 0) {
                            view.showTradeCredit(queryTradeCreditRes);
                        } else {
                            view.showError();
                        }
                    }
                });
    }

    /**
     * Read by fetchSeckillInfo on every tick, so changing it affects the next poll without
     * restarting it.
     */
    public boolean seckillEnabled = false;

    public void setSeckillEnabled(boolean seckillEnabled) {
        this.seckillEnabled = seckillEnabled;
    }

    public boolean dialogShown = false;

    public void setDialogShown(boolean dialogShown) {
        this.dialogShown = dialogShown;
    }

    public boolean hasNewUserActivity() {
        if (model == null) {
            return false;
        }

        KnowledgeFrameworkBean bean = model.getKnowledgeBean();
        if (bean == null) {
            return false;
        }

        return bean.getNewUserActivityPrice() != null;
    }

    public void startFissionBuy(Context context, Boolean isIcon) {
        // Without a fission activity there is nothing to route to, so nothing happens.
        if (hasNoFissionActivity()) {
            return;
        }

        // The retry lambda is passed to the route call so the fission query can be run from there.
        GuestNavigator.INSTANCE.route(
                3,
                () -> retryBuyFission(context, isIcon),
                true,
                null
        );
    }

    public void startSeckillPolling() {
        //取消上一次订阅
        if (seckillDisposable != null && !seckillDisposable.isDisposed()) {
            seckillDisposable.dispose();
        }

        KnowledgeFrameworkBean entity = model.getKnowledgeBean();
        if (entity == null) {
            return;
        }

        CourseSeckillVoBean seckill = entity.getCourseSeckillVoBean();
        if (seckill == null || seckill.getId() == null) {
            return;
        }

        // The interval first fires after 2 seconds and then every 2 seconds. The entity and
        // seckill object are captured now, so a later updateBean does not change what is polled,
        // although onSeckillInfo still reads the model's current bean for isBuy. An error is
        // printed and ends the stream, and flatMap lets a slow request overlap the next tick.
        seckillDisposable = Observable.interval(2L, TimeUnit.SECONDS)
                .flatMap(aLong -> fetchSeckillInfo(entity, seckill, aLong))
                .subscribe(res -> onSeckillInfo(res), Throwable::printStackTrace);
    }

    public void updateBean(KnowledgeFrameworkBean knowledgeBean) {
        // The new bean is stored before anything else, so every branch below and every callback it
        // starts read the new bean.
        model.setKnowledgeBean(knowledgeBean);

        // A bean that is not bought and has group-buy info loads the barrage, then either clears
        // the in-progress groups when activeStatus is 1 or reloads them. A bought bean clears both
        // lists and may report the play as finished.
        if (!model.getKnowledgeBean().isBuy()) {
            if (model.getKnowledgeBean().getGroupBuyInfoDetail() != null) {
                loadBarrage();
                if (model.getKnowledgeBean().getGroupBuyInfoDetail().getActiveStatus() == 1) {
                    // Clears the list in place and refreshes only when it holds entries, which
                    // avoids a redundant refresh on an empty list.
                    if (model.getGroupBuy() != null && model.getGroupBuy().getData() != null && !model.getGroupBuy().getData().isEmpty()) {
                        model.getGroupBuy().getData().clear();
                        view.onRefresh();
                    }

                } else {
                    loadGroupBuy();
                }
            }
        } else {
            // Clearing the list and rescheduling lets the view act on the now-empty barrage once
            // the item is bought.
            if (model.getBarrageList() != null && !model.getBarrageList().isEmpty()) {
                model.getBarrageList().clear();
                view.scheduleBarrage();
            }

            if (model.getGroupBuy() != null && model.getGroupBuy().getData() != null && !model.getGroupBuy().getData().isEmpty()) {
                model.getGroupBuy().getData().clear();
                view.onRefresh();
            }

            int type = knowledgeBean.getType();
            // The play report is sent only for type 1 or 2 items that also have sourceType 1 or 3
            // or a non-zero subItemId.
            if (type == 2 || type == 1) {
                int sourceType = knowledgeBean.getSourceType();
                long subItemId = knowledgeBean.getSubItemId();
                if ((sourceType == 1 ||
                        sourceType == 3 ||
                        subItemId != 0L)
                ) {
                    // This is an exact float comparison: only a stored 1.0F skips the report. For
                    // example, 0.5F or 0.999F still reports.
                    if (knowledgeBean.getPlayPercent() != 1.0F) {
                        // Reports playback with fixed values 1 and 1f for this sub-item, source
                        // and item. A failure is only logged and does not reach the view.
                        CourseApi.reportPlayBehavior(
                                knowledgeBean.getSubItemId(), knowledgeBean.getSourceId(), knowledgeBean.getId(),
                                1, 1f
                        ).subscribe(new HttpRxObserver<String>(context, this + "updatePlayPercent") {

                            @Override
                            public void onFail(Throwable e) {
                                NLog.e(e);
                            }
                        });
                    }
                }
            }
        }
    }

    /******************   拼团交互 on  ***************************/
    public void openGroupBuy() {
        long groupBuyId = model.getKnowledgeBean().getGroupBuyInfoDetail().getGroupBuyId();
        // The tap is tracked before navigation, with the group-buy id and the bean name.
        Tracker.CourseTracker.trackGroupDetail(groupBuyId, getBean().getName());

        // The sale price extra comes from the bean's amount. The group-buy fields come from its
        // group-buy detail, which must not be null.
        RouterPostcards.navigateGroupBuyInfo()
                .withLong("groupBuyId", groupBuyId)
                .withInt("groupType", model.getKnowledgeBean().getGroupBuyInfoDetail().getGroupType())
                .withInt("groupState", model.getKnowledgeBean().getGroupBuyInfoDetail().getActiveStatus())
                .withLong("groupBuyPrice", model.getKnowledgeBean().getGroupBuyInfoDetail().getGroupBuyPrice())
                .withLong("originPrice", model.getKnowledgeBean().getOriginPrice())
                .withLong("salePrice", model.getKnowledgeBean().getAmount())
                .withLong("defineId", model.getKnowledgeBean().getGroupBuyInfoDetail().getDefineId())
                .withLong("goodsId", model.getKnowledgeBean().getId())
                .navigation();
    }

    //    开团
    public void startGroupBuy() {
        // Passes groupType 1 along with the bean's current defineId and groupBuyId.
        buyGroupBuy(model.getKnowledgeBean().getGroupBuyInfoDetail().getDefineId(), 1, model.getKnowledgeBean().getGroupBuyInfoDetail().getGroupBuyId());
    }

    public final void buyFission() {
        if (hasNoFissionActivity()) {
            return;
        }

        // Safe to unbox because the guard above has confirmed the activity id is non-null.
        long activityId = model.getKnowledgeBean().getFissionDetail().getActivityId();
        model.buyWithActivity(
                UserPrefs.getUserId(view.getContext2()),
                model.getKnowledgeBean().getId(),
                activityId,
                model.getKnowledgeBean().getChannelCode()
        ).subscribe(new HttpRxObserver<BuyKnowledgeBean>(context, this + "buyFissionGoods") {

            @Override
            public void onFail(Throwable e) {
                view.showToast25(e.getMessage());
            }

            @Override
            public void onValue(BuyKnowledgeBean data) {
                // On success the view first handles the purchase and then shows loading. The
                // seckill and group-buy purchases do the same.
                view.onBuySuccess(data);
                view.showLoading();
            }
        });
    }

    public final void fetchUserFission(Context context, Boolean isIcon) {
        // The activity id comes from the bean's fission detail, so the caller must ensure one
        // exists. startFissionBuy does this through hasNoFissionActivity.
        model.queryUserFission(context, model.getKnowledgeBean().getFissionDetail().getActivityId())
                .subscribe(new HttpRxObserver<UserFissionBean>(context, this + "buyFissionGoodsProxy") {
                    @Override
                    public void onFail(Throwable e) {
                        // A failure only shows the loading state and gives no error message.
                        view.showLoading();
                    }

                    @Override
                    public void onValue(UserFissionBean data) {
                        // From the icon, a finished fission goes straight to buyFission, and an
                        // unfinished one shows its progress. From any other entry point, progress
                        // is always shown.
                        if (isIcon) {
                            if (data.getIsFinish()) {
                                buyFission();
                            } else {
                                view.showFission(data);
                            }
                        } else {
                            view.showFission(data);
                        }
                    }
                });
    }

    /**
     * 购买知识
     */
    public void buyKnowledge(String channelCode, String lMUUid, String audioQualityPro) {
        KnowledgeFrameworkBean bean = model.getKnowledgeBean();
        NewUserActivityPrice newUserActivityPrice = bean.getNewUserActivityPrice();

        // The new-user activity price decides the endpoint: without it the coupon buy is used, and
        // with it the new-user buy also sends that price's activityPriceId.
        Observable<BuyKnowledgeBean> call = (newUserActivityPrice == null
                ? model.buyWithCoupon
                (UserPrefs.getUserId(view.getContext2()), bean.getId(), channelCode, lMUUid, audioQualityPro)
                : model.buyWithNewUserPrice
                (UserPrefs.getUserId(view.getContext2()), bean.getId(), channelCode, lMUUid, audioQualityPro, newUserActivityPrice.getActivityPriceId()));

        call.subscribe(new HttpRxObserver<BuyKnowledgeBean>(context, this + "buyKnowledgeGoods") {
            @Override
            public void onFail(Throwable e) {
                showError(e);
            }

            @Override
            public void onValue(BuyKnowledgeBean data) {
                view.onBuySuccess(data);
            }
        });
    }

    /**
     * 通过渠道活动价购买
     */
    public final void buyKnowledgeWithActivity(String channelCode, long activityPriceId) {
        KnowledgeFrameworkBean bean = model.getKnowledgeBean();

        // Uses the same new-user split as buyKnowledge, but always sends the given activityPriceId
        // and passes null for the two arguments after the channel code.
        Observable<BuyKnowledgeBean> call = (bean.getNewUserActivityPrice() == null
                ? model.buyWithActivityPrice(
                UserPrefs.getUserId(view.getContext2()), bean.getId(), channelCode, null, null, activityPriceId
        )
                : model.buyWithNewUserAndActivityPrice(
                UserPrefs.getUserId(view.getContext2()), bean.getId(), channelCode, null, null, activityPriceId,
                bean.getNewUserActivityPrice().getActivityPriceId()
        ));

        call.subscribe(new HttpRxObserver<BuyKnowledgeBean>(context, this + "buyKnowledgeGoodsWithActivity") {
            @Override
            public void onFail(Throwable e) {
                showError(e);
            }

            @Override
            public void onValue(BuyKnowledgeBean data) {
                view.onBuySuccess(data);
            }
        });
    }

    /**
     * 购买秒杀
     */
    public final void buyWithSeckill() {
        long userId = UserPrefs.getUserId(view.getContext2());
        long id = model.getKnowledgeBean().getId();
        String channelCode = model.getKnowledgeBean().getChannelCode();

        // Without a seckill object nothing is sent. A seckill object with a null id is bought with
        // seckillId 0.
        if (model.getKnowledgeBean().getCourseSeckillVoBean() != null) {
            CourseSeckillVoBean courseSeckillVoBean = model.getKnowledgeBean().getCourseSeckillVoBean();
            long seckillId = 0;
            if (courseSeckillVoBean != null && courseSeckillVoBean.getId() != null) {
                seckillId = courseSeckillVoBean.getId();
            }
            model.buySeckill(userId, id, seckillId, channelCode)
                    .subscribe(new HttpRxObserver<BuyKnowledgeBean>(context, this + "buyKnowledgeGoodsWithLimit") {

                        @Override
                        public void onFail(Throwable e) {
                            view.showToast25(e.getMessage());
                        }

                        @Override
                        public void onValue(BuyKnowledgeBean data) {
                            view.onBuySuccess(data);
                            view.showLoading();
                        }
                    });
        }
    }

    public boolean isStrangerSwitchOn() {
        // True only when the bean and its group-buy detail exist and strangerSwitch equals 1. The
        // model itself is not null-checked.
        return model.getKnowledgeBean() != null
                && model.getKnowledgeBean().getGroupBuyInfoDetail() != null
                && model.getKnowledgeBean().getGroupBuyInfoDetail().getStrangerSwitch() == 1;
    }

    public void cancelRequests() {
        // The tags are rebuilt exactly as the observers build them. Requests made under other
        // suffixes are not cancelled here.
        HttpRequestManager.getInstance().cancel(this + "buyKnowledgeGoods");//购买知识
        HttpRequestManager.getInstance().cancel(this + "buyFissionGoodsProxy");//强制分享
        HttpRequestManager.getInstance().cancel(this + "getBarrageList");//获取弹幕列表
        HttpRequestManager.getInstance().cancel(this + "queryGroupBuy");//查询拼团
    }

    public long getSourceId() {
        long activeActivityPriceId = model.getActiveActivityPriceId();
        // Maps an active activity price id of 0 to -1 and passes any other value through. For
        // example, 0 gives -1 and 42 gives 42.
        return activeActivityPriceId == 0 ? -1 : activeActivityPriceId;
    }

    /******************  弹幕 on  ***************************/
    public final void loadBarrage() {
        // Uses the group-buy defineId, so the bean must carry group-buy info. A failure is only
        // logged, so the previous barrage list stays in place.
        model.fetchBarrageList(30, model.getKnowledgeBean().getGroupBuyInfoDetail().getDefineId())
                .subscribe(new HttpRxObserver<List<BarrageListItemBean>>(context, this + "getBarrageList") {
                    @Override
                    public void onFail(Throwable e) {
                        NLog.info("KnowledgeFrameworkPresenter", "获取弹幕数据失败......");
                    }

                    @Override
                    public void onValue(List<BarrageListItemBean> data) {
                        model.setBarrageList(data);
                        view.scheduleBarrage();
                    }
                });
    }
    /******************  弹幕 off  ***************************/


    public List<BarrageListItemBean> getBarrageList() {
        return model.getBarrageList();
    }

    public final void showError(Throwable e) {
        // The toast shows the throwable's message as is, so a throwable without a message gives a
        // toast with no useful text.
        view.showToast25(e.getMessage());
    }

    public long getFissionActivityId() {
        // Unboxes the activity id directly, so a fission detail with a non-null id must exist.
        return model.getKnowledgeBean().getFissionDetail().getActivityId();
    }

    public String getFissionActivityName() {
        return model.getKnowledgeBean().getFissionDetail().getActivityName();
    }

    public KnowledgeFrameworkBean getBean() {
        return model.getKnowledgeBean();
    }

    /******************  优惠券 on  ***************************/
    public void loadCoupons() {
        KnowledgeFrameworkBean bean = model.getKnowledgeBean();
        if (bean == null) {
            return;
        }

        // When there is no new-user price, -1 is sent as the coupon id. Otherwise that price's
        // activityPriceId is sent.
        long couponId = -1;
        if (bean.getNewUserActivityPrice() != null) {
            couponId = bean.getNewUserActivityPrice().getActivityPriceId();
        }

        model.queryCoupons(view.getContext2(), bean.getId(), couponId)
                .subscribe(new HttpRxObserver<KnowledgeCouponsResponse>(context, this + "getKnowledgeCoupons") {
                    @Override
                    public void onFail(@NonNull Throwable e) {
                        NLog.e(e);
                    }

                    @Override
                    public void onValue(@NonNull KnowledgeCouponsResponse response) {
                        // The cast requires the response data to be an ArrayList, which is the
                        // type the model stores.
                        ArrayList<KnowledgeCouponsBean> couponsBeans = (ArrayList<KnowledgeCouponsBean>) response.getData();
                        model.setCoupons(couponsBeans);
                    }
                });
    }

    /**
     * 没有优惠券时直接购买，否则按当前价格弹出优惠券选择
     */
    public void buyOrShowCoupons() {
        ArrayList<KnowledgeCouponsBean> coupons = model.getCoupons();
        KnowledgeFrameworkBean bean = model.getKnowledgeBean();
        // With no coupons this buys at once at the active activity price. With coupons, the picker
        // opens only when isFree is 2. Any other isFree value does nothing.
        if (CollectionUtils.isEmpty(coupons)) {
            buyKnowledgeWithActivity(bean.getChannelCode(), model.getActiveActivityPriceId());
        } else if (bean.getIsFree() == 2) {
            // The price starts at amount, or at originPrice when amount is 0. The last listed
            // activity with hasStart 2 and remaining time above 0 then overrides it, and a
            // new-user price overrides everything. For example, amount 0 with origin 9900 and
            // started entries 5900 then 4900 gives 4900. A new-user price of 990 then gives 990.
            long amount = bean.getAmount();
            long originPrice = bean.getOriginPrice();
            if (amount == 0L) {
                amount = originPrice;
            }
            List<ActivityPriceInfo> activityPriceInfoList = bean.getActivityPriceInfoList();
            if (activityPriceInfoList != null && !activityPriceInfoList.isEmpty()) {
                for (ActivityPriceInfo info : activityPriceInfoList) {
                    if (info.getHasStart() == 2 && info.getRemainTime() > 0L) {
                        amount = info.getActivityPrice();
                    }
                }
            }
            long price = bean.getNewUserActivityPrice() != null ? bean.getNewUserActivityPrice().getActivityPrice() : amount;
            view.showCoupons(bean.getId(), coupons, price);
        }
    }

    public long getCouponId() {
        // Maps a new-user activity price id of 0 to -1, just as getSourceId does.
        long id = model.getNewUserActivityPriceId();
        return id == 0 ? -1 : id;
    }
    /******************  优惠券 off  ***************************/


    public ProgressingGroupBuy getProgressingGroupBuy() {
        return model.getGroupBuy();
    }

    public void buyGroupBuy(long defineId, int groupType, long groupBuyId) {
        long userId = UserPrefs.getUserId(view.getContext2());
        long id = model.getKnowledgeBean().getId();
        String channelCode = model.getKnowledgeBean().getChannelCode();

        model.buyGroupBuy(userId, id, defineId, groupType, groupBuyId, channelCode)
                .subscribe(new HttpRxObserver<BuyKnowledgeBean>(context, this + "groupBuyKnowledge") {
                    @Override
                    public void onFail(Throwable e) {
                        // Only server error 11303011 gets the fixed toast and a reload of the
                        // in-progress groups, so the user sees the current groups. Every other
                        // error shows its own message.
                        if (e instanceof ServerException) {
                            if (((ServerException) e).getCode() == 11303011) {
                                view.showToast25("抱歉，您晚了一步，已经成团了");
                                loadGroupBuy();
                            } else {
                                view.showToast25(e.getMessage());
                            }
                        } else {
                            view.showToast25(e.getMessage());
                        }

                    }

                    @Override
                    public void onValue(BuyKnowledgeBean data) {
                        view.onBuySuccess(data);
                        view.showLoading();
                    }
                });
    }
    /******************  拼团交互 off  ***************************/
}
