/*
 * Holds the data for a course detail page and builds the network calls behind it, each returned as
 * an Observable from a ServiceManager service passed through RxHelper.handleResult. The public
 * fields hold the course bean, coupons, barrage list and group buys. They are filled by the
 * setters, and setGroupBuy also prunes the group buys as they arrive. getActiveActivityPriceId and
 * getNewUserActivityPriceId read knowledgeBean, so they give 0 until setKnowledgeBean has stored a
 * bean. Every buy method fills a BuyKnowledgeParam with its own subset of fields and hands it to
 * sendBuyRequest. That method turns the param into a BuyKnowledgeReq through checkBuyParam and
 * adds tracking data before calling the service.
 */
package mall.dorrotor.com.content.detail.common.framework;

import android.content.Context;
import android.text.TextUtils;

import com.dorrotor.base_lib.bean.ActivityPriceInfo;
import com.dorrotor.base_lib.bean.BarrageListItemBean;
import com.dorrotor.base_lib.bean.BuyKnowledgeBean;
import com.dorrotor.base_lib.bean.NewUserActivityPrice;
import com.dorrotor.base_lib.bean.ProgressingGroupBuy;
import com.dorrotor.base_lib.bean.UserFissionBean;
import com.dorrotor.base_lib.education_micro_page_track.EducationSyneTroTracker;
import com.dorrotor.base_lib.net.bean.KnowledgeCouponsBean;
import com.dorrotor.base_lib.net.helper.RxHelper;
import com.dorrotor.base_lib.net.req.BarrageListReq;
import com.dorrotor.base_lib.net.req.BuyKnowledgeReq;
import com.dorrotor.base_lib.net.req.GetUserFissionReq;
import com.dorrotor.base_lib.net.req.KnowledgeCouponReq;
import com.dorrotor.base_lib.net.req.QueryGroupBuyReq;
import com.dorrotor.base_lib.net.res.KnowledgeCouponsResponse;
import com.dorrotor.base_lib.utils.UserPrefs;
import com.dorrotor.base_lib.utils.nlog.NLog;

import app.ServiceManager;
import app.synetro.track.FeedStreamTracker;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * 课程框架Model。
 */
public class KnowledgeFrameworkModel {

    /**
     * Public and also reachable through its getter; a null value makes both price-id lookups below
     * return 0.
     */
    public KnowledgeFrameworkBean knowledgeBean;

    public ArrayList<KnowledgeCouponsBean> coupons;

    public List<BarrageListItemBean> barrageList;

    public ProgressingGroupBuy groupBuy;

    public KnowledgeFrameworkBean getKnowledgeBean() {
        return knowledgeBean;
    }

    public void setKnowledgeBean(KnowledgeFrameworkBean knowledgeBean) {
        this.knowledgeBean = knowledgeBean;
    }

    public ArrayList<KnowledgeCouponsBean> getCoupons() {
        return coupons;
    }

    public void setCoupons(ArrayList<KnowledgeCouponsBean> coupons) {
        this.coupons = coupons;
    }

    public List<BarrageListItemBean> getBarrageList() {
        return barrageList;
    }

    public void setBarrageList(List<BarrageListItemBean> barrageList) {
        this.barrageList = barrageList;
    }

    /**
     * Stores the object and then removes, from its own data list, every item whose remaining time
     * is 1000 or less. Expired items are gathered into a separate list first and removed
     * afterwards, because removing from the list inside its for-each loop would throw
     * ConcurrentModificationException. For example, items with remaining times 500, 1000 and 1001
     * leave only the 1001 item. The caller's object is changed in place, not copied.
     */
    public void setGroupBuy(ProgressingGroupBuy groupBuy) {
        this.groupBuy = groupBuy;
        //去掉过期的拼团
        if (groupBuy != null && groupBuy.getData() != null && groupBuy.getData().size() >= 1) {
            List<ProgressingGroupBuy.ProgressingGroupBuyItem> expiredGroupBuyList = new ArrayList<>();
            for (ProgressingGroupBuy.ProgressingGroupBuyItem item : this.groupBuy.getData()) {
                // The boundary counts as expired: an item with exactly 1000 is removed.
                if (item.getRemainTime() <= 1000) {
                    expiredGroupBuyList.add(item);
                }
            }
            if (expiredGroupBuyList.size() >= 1) {
                for (ProgressingGroupBuy.ProgressingGroupBuyItem item : expiredGroupBuyList) {
                    this.groupBuy.getData().remove(item);
                }
            }
        }
    }

    public ProgressingGroupBuy getGroupBuy() {
        return groupBuy;
    }

    /**
     * 查询优惠券
     *
     * @param context
     * @return
     */
    public Observable<KnowledgeCouponsResponse> queryCoupons(Context context, long goodsId, long newUserActivityPriceId) {
        // The request always carries the goods id and the user id read from UserPrefs for this
        // context.
        KnowledgeCouponReq knowledgeCouponReq = new KnowledgeCouponReq(goodsId, UserPrefs.getUserId(context));
        // Only the value -1 leaves the new-user price id off the request; any other value, 0
        // included, is set on it.
        if (newUserActivityPriceId != -1) {
            knowledgeCouponReq.setNewUserActivityPriceId(newUserActivityPriceId);
        }
        return ServiceManager.getInstance().getThemeService().getKnowledgeCoupons(knowledgeCouponReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 获取正在进行的活动大类
     *
     * @return
     */
    public long getActiveActivityPriceId() {
        // Starts at 0, which is returned when there is no bean, the list is null or empty, or no
        // entry qualifies.
        long goodsDefaultPriceId = 0;
        if (knowledgeBean != null) {
            List<ActivityPriceInfo> infoList = knowledgeBean.getActivityPriceInfoList();
            if (infoList == null || infoList.size() < 1) {
                return goodsDefaultPriceId;
            }
            // The loop never stops early, so the last qualifying entry wins. A type 2 entry always
            // qualifies, and a type 1 entry qualifies only with remaining time above 0 and
            // hasStart equal to 2. For example, [type 2 id 5, type 1 id 9 with remaining 30 and
            // hasStart 2] gives 9, and the reverse order gives 5.
            for (ActivityPriceInfo info : infoList) {
                switch (info.getType()) {
                    case 2:
                        //拼团
                        goodsDefaultPriceId = info.getActivityPriceId();
                        break;
                    case 1:
                        //秒杀
                        if (info.getRemainTime() > 0) {
                            if (info.getHasStart() == 2) {
                                goodsDefaultPriceId = info.getActivityPriceId();
                            }
                        }
                        break;
                    default:
                        break;
                }
            }
        }
        return goodsDefaultPriceId;
    }

    /**
     * 查询新人福利
     *
     * @return
     */
    public long getNewUserActivityPriceId() {
        // Returns 0 when there is no bean or it has no new-user price.
        if (knowledgeBean != null) {
            NewUserActivityPrice newUserActivityPrice = knowledgeBean.getNewUserActivityPrice();
            if (newUserActivityPrice != null) {
                return newUserActivityPrice.getActivityPriceId();
            }
        }
        return 0;
    }

    /**
     * 查询弹幕
     *
     * @param type
     * @param goodsId
     * @return
     */
    public Observable<List<BarrageListItemBean>> fetchBarrageList(int type, long goodsId) {
        BarrageListReq barrageListReq = new BarrageListReq(type, goodsId);
        return ServiceManager.getInstance().getThemeService().getBarrageList(barrageListReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询拼团
     *
     * @return
     */
    public Observable<ProgressingGroupBuy> queryGroupBuy(long goodsId) {
        QueryGroupBuyReq queryGroupBuyReq = new QueryGroupBuyReq(goodsId, 1, 10);
        return ServiceManager.getInstance().getThemeService().queryProgressingGroupBuy(queryGroupBuyReq)
                .compose(RxHelper.handleResult());
    }

    /**
     * 查询用户裂变
     *
     * @param context
     * @param goodsId
     * @return
     */
    public Observable<UserFissionBean> queryUserFission(Context context, long goodsId) {
        // Unlike the other queries, this one goes through the expert service rather than the theme
        // service.
        GetUserFissionReq req = new GetUserFissionReq();
        req.setId(goodsId);
        req.setUserId(UserPrefs.getUserId(context));
        return ServiceManager.getInstance().getExpertService().getUserFission(req)
                .compose(RxHelper.handleResult());
    }

    /**
     * 默认价格购买
     *
     * @param userId
     * @param goodsId
     * @param couponId
     */
    public Observable<BuyKnowledgeBean> buyWithCoupon(long userId, long goodsId, String couponId, String couponName, String channelCode) {
        // Sets only the channel and coupon fields; checkBuyParam later drops any that are empty.
        final BuyKnowledgeParam param = new BuyKnowledgeParam(userId, goodsId);
        param.setChannelCode(channelCode);
        param.setCouponId(couponId);
        param.setCouponName(couponName);
        return sendBuyRequest(param);
    }

    /**
     * 新人福利购买
     *
     * @param userId
     * @param goodsId
     * @param couponId
     * @param newUserActivityPriceId
     */
    public Observable<BuyKnowledgeBean> buyWithNewUserPrice(long userId, long goodsId, String couponId, String couponName, String channelCode, long newUserActivityPriceId) {
        // Same fields as buyWithCoupon plus the new-user price id, which reaches the request only
        // when above 0.
        final BuyKnowledgeParam param = new BuyKnowledgeParam(userId, goodsId);
        param.setChannelCode(channelCode);
        param.setCouponId(couponId);
        param.setCouponName(couponName);
        param.setNewUserActivityPriceId(newUserActivityPriceId);
        return sendBuyRequest(param);
    }

    /**
     * 拼团购买
     *
     * @param userId   用户id
     * @param goodsId  商品id
     * @param defineId 请求参数的defineId
     * @param type     请求参数的type 0 : 单独购买 1:创建拼团 2:参与拼团
     * @param groupId  参与拼团时的拼团id
     */
    public Observable<BuyKnowledgeBean> buyGroupBuy(long userId, long goodsId, long defineId, int type, long groupId, String channelCode) {
        // In the request, type is sent only when defineId is above 0, and groupId only when type
        // is also 2.
        final BuyKnowledgeParam param = new BuyKnowledgeParam(userId, goodsId);
        param.setChannelCode(channelCode);
        param.setDefineId(defineId);
        param.setType(type);
        param.setGroupBuyId(groupId);
        return sendBuyRequest(param);
    }

    /**
     * 秒杀购买
     *
     * @param userId
     * @param goodsId
     * @param secKillId
     */
    public Observable<BuyKnowledgeBean> buySeckill(long userId, long goodsId, long secKillId, String channelCode) {
        // The seckill id is dropped by checkBuyParam unless it is above 0.
        final BuyKnowledgeParam param = new BuyKnowledgeParam(userId, goodsId);
        param.setChannelCode(channelCode);
        param.setSeckillId(secKillId);
        return sendBuyRequest(param);
    }

    /**
     * 新人福利 + 拼团
     *
     * @param userId
     * @param goodsId
     * @param couponId
     * @param newUserActivityPriceId
     */
    public Observable<BuyKnowledgeBean> buyWithNewUserAndActivityPrice(long userId, long goodsId, String channelCode, String couponId, String couponName, long activityPriceId, long newUserActivityPriceId) {
        // Combines coupon, activity price and new-user price; each is copied into the request on
        // its own test in checkBuyParam.
        final BuyKnowledgeParam param = new BuyKnowledgeParam(userId, goodsId);
        param.setChannelCode(channelCode);
        param.setCouponId(couponId);
        param.setCouponName(couponName);
        param.setActivityPriceId(activityPriceId);
        param.setNewUserActivityPriceId(newUserActivityPriceId);
        return sendBuyRequest(param);
    }

    /**
     * 大类拼团购买
     *
     * @param userId
     * @param goodsId
     * @param couponId
     * @param activityPriceId
     */
    public Observable<BuyKnowledgeBean> buyWithActivityPrice(long userId, long goodsId, String channelCode, String couponId, String couponName, long activityPriceId) {
        // Unlike buyWithNewUserAndActivityPrice, this sets no new-user price id.
        final BuyKnowledgeParam param = new BuyKnowledgeParam(userId, goodsId);
        param.setChannelCode(channelCode);
        param.setCouponId(couponId);
        param.setCouponName(couponName);
        param.setActivityPriceId(activityPriceId);
        return sendBuyRequest(param);
    }


    public Observable<BuyKnowledgeBean> buyWithActivity(long userId, long goodsId, long activityId, String channelCode) {
        // Only the activity id is set besides the channel, and it is sent only when above 0.
        final BuyKnowledgeParam param = new BuyKnowledgeParam(userId, goodsId);
        param.setChannelCode(channelCode);
        param.setActivityId(activityId);
        return sendBuyRequest(param);
    }

    /**
     * Order matters: the request is built from the param first, then the click origin and the mall
     * channel code are added to that same request object. The mall channel code comes from
     * EducationSyneTroTracker rather than from the param. It is set as a separate field next to
     * the param's channel code, and only when non-empty.
     */
    public final Observable<BuyKnowledgeBean> sendBuyRequest(BuyKnowledgeParam param) {
        final BuyKnowledgeReq req = checkBuyParam(param);
        //设置购买时的来源信息
        FeedStreamTracker.getInstance().fillClickOrigin(req);
        String channelCode = EducationSyneTroTracker.INSTANCE.getCurrentChannelCode();
        if (!TextUtils.isEmpty(channelCode)) {
            req.setChannelCodeMall(channelCode);
        }
        return ServiceManager.getInstance().getThemeService().buyKnowledge(req)
                .compose(RxHelper.handleResult());
    }

    public final BuyKnowledgeReq checkBuyParam(BuyKnowledgeParam param) {
        // The param is dereferenced here, so a null param throws before any request is built.
        NLog.info("KnowledgeFrameworkModel", "createReq -> " + param.toString());
        // Every optional field is copied only if it is a non-empty string or a value above 0, so 0
        // and negative ids never reach the request.
        final BuyKnowledgeReq req = new BuyKnowledgeReq(param.getUserId(), param.getGoodsId());
        //渠道标识
        String channelCode = param.getChannelCode();
        if (!TextUtils.isEmpty(channelCode)) {
            req.setChannelCode(channelCode);
        }
        //优惠券
        String couponId = param.getCouponId();
        // The coupon name is considered only when a coupon id is present; a name with no id is
        // dropped.
        if (!TextUtils.isEmpty(couponId)) {
            req.setCouponId(couponId);
            String couponName = param.getCouponName();
            if (!TextUtils.isEmpty(couponName)) {
                req.setCouponName(couponName);
            }
        }
        //精品课专享
        long activityId = param.getActivityId();
        if (activityId > 0) {
            req.setActivityId(activityId);
        }
        //拼团
        long defineId = param.getDefineId();
        long groupBuyId = param.getGroupBuyId();
        int groupBuyType = param.getType();
        // Without a positive defineId, the group-buy type and group id are both ignored.
        if (defineId > 0) {
            req.setDefineId(defineId);
            req.setType(groupBuyType);
            //0 : 单独购买 1:创建拼团 2:参与拼团
            if (groupBuyType == 2) {
                req.setGroupBuyId(groupBuyId);
            }
        }
        //大类拼团
        long activityPriceId = param.getActivityPriceId();
        if (activityPriceId > 0) {
            req.setActivityPriceId(activityPriceId);
        }
        //新人福利
        long newUserActivityPriceId = param.getNewUserActivityPriceId();
        if (newUserActivityPriceId > 0) {
            req.setNewUserActivityPriceId(newUserActivityPriceId);
        }
        //秒杀
        long secKillId = param.getSeckillId();
        if (secKillId > 0) {
            req.setSeckillId(secKillId);
        }
        return req;
    }

}
